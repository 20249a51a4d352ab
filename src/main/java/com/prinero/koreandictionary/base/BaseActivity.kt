/*
 * Generic base activity that inflates its `ViewBinding` subtype, applies the stored font size and
 * locale, and gives subclasses shared helpers for loading dialogs, debounced clicks, notebook sync
 * and navigation to the search, notebook and premium screens. `onCreate` must finish building
 * `binding` before `initView` runs. App-wide events delivered to `onEventListener` recreate the
 * activity, remove ad views, or switch clipboard watching on or off. Clipboard watching is tied to
 * the lifecycle: it is added in `onStart`/`onResume` and removed in `onPause`. While it is on,
 * each newly copied text opens a search or is handed to an already running search screen.
 */
package com.prinero.koreandictionary.base

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogWattingBinding
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.notebook.NotebookActivity
import com.prinero.koreandictionary.ui.premium.PremiumBSF
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.LocaleHelper
import com.prinero.koreandictionary.utils.getBinding
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.utils.event.Event.StateChange
import com.prinero.koreandictionary.workers.SyncNoteWorker
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<V : ViewBinding> : BaseAppActivity(), ClipboardManager.OnPrimaryClipChangedListener {

    companion object {
        /**
         * Shared by every activity through the companion, so a text already handled in one
         * activity is not handled again by another within the one-second reset window.
         */
        var lastCopied: String = ""
    }

    /**
     * Assigned in `onCreate` before `initView`; touching it earlier throws because it is
     * `lateinit`.
     */
    lateinit var binding: V
    var loadingDialog: AlertDialog? = null

    private var clipboardManager: ClipboardManager? = null

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {

        setColorStatusBar(R.color.colorPrimary)

        // The style is applied before `super.onCreate` and `setContentView`, so every inflated
        // view picks it up; stored value 2 gives Large, and any value outside 0–2 falls back to
        // Medium.
        theme?.applyStyle(
            when (preferencesHelper.changeFontSize) {
                0 -> R.style.FontStyle_Small
                1 -> R.style.FontStyle_Medium
                2 -> R.style.FontStyle_Large
                else -> R.style.FontStyle_Medium
            }, true
        )

        super.onCreate(savedInstanceState)
        binding = getBinding(this)

        setContentView(binding.root)
        initView()
    }


    fun setColorStatusBar(@ColorRes color: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    fun setFullStatusBar() {
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    private var mLastTime: Long = 0
    /**
     * Debounces clicks per activity: with `mLastTime` at 1000 ms, a click at 1300 ms is dropped
     * (300 is not over 500), while one at 1600 ms runs and moves `mLastTime` to 1600.
     */
    fun oneClick(onCallback: () -> Unit) {
        val nowTime = SystemClock.elapsedRealtime()
        if (nowTime - mLastTime > 500) {
            mLastTime = nowTime
            onCallback()
        }
    }

    override fun onEventListener(event: Event) {

        when (event.state) {

            StateChange.RE_FONT_SIZE_APP -> {
                // Recreating reruns `onCreate`, which reads the new font size and applies the
                // matching style.
                recreate()
            }
            StateChange.AUTO_COPY_TRANS -> {

                if (preferencesHelper.isAutoCopyToTranslate) {
                    registerClipboard()
                } else {
                    unregisterClipboard()
                }
            }
            StateChange.REMOVE_ADS -> {
                removeAds()
            }

            else -> {}
        }


    }

    private fun removeAds() {
        // Both ad views are looked up by id and may be absent from a given layout, so every access
        // is null-safe.
        val containerAdView = findViewById<FrameLayout>(R.id.idLayoutAdsBanner)
        containerAdView?.layoutParams?.height = 0
        containerAdView?.removeAllViews()

        val cardNative = findViewById<CardView>(R.id.native_ad_view)
        if (cardNative?.visibility != View.GONE) {
            cardNative?.visibility = View.GONE
        }
    }

    private fun registerClipboard() {
        // listener
        if (preferencesHelper.isAutoCopyToTranslate) {
            // The null check keeps a single listener even though both `onStart` and `onResume`
            // call this method.
            if (clipboardManager == null) {
                clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager!!.addPrimaryClipChangedListener(this)
            }
        }
    }

    private fun unregisterClipboard() {
        if (clipboardManager != null) {
            clipboardManager?.removePrimaryClipChangedListener(this)
            // Clearing the reference lets the next `registerClipboard` call attach a fresh
            // listener.
            clipboardManager = null
        }
    }

    fun showDialogLoading(cancelable: Boolean = false, canceledOnTouchOutside: Boolean = false) {
        // A new dialog is built only when none is showing, so repeated calls do not stack dialogs;
        // the transparent background leaves just the progress indicator visible.
        if (loadingDialog == null || loadingDialog?.isShowing == false) {
            val builder =
                MaterialAlertDialogBuilder(this)
            builder.setBackground(ColorDrawable(Color.TRANSPARENT))

            val binding = DialogWattingBinding.inflate(LayoutInflater.from(builder.context), null, false)

            binding.progressBar.setIndicatorColor(
                ContextCompat.getColor(builder.context, R.color.colorBlueG),
                ContextCompat.getColor(builder.context, R.color.colorRedG),
                ContextCompat.getColor(builder.context, R.color.colorYellowG),
                ContextCompat.getColor(builder.context, R.color.colorGreenG)
            )
            builder.setView(binding.root)
            loadingDialog = builder.create()
            loadingDialog?.setCancelable(cancelable)
            loadingDialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
            loadingDialog?.show()
        }
    }

    // hide dialog loading
    fun hideDialogLoading() {
        if (loadingDialog != null && loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Premium users first enqueue a notebook sync and observe its `WorkInfo` under this activity's
     * lifecycle. The callback gets true on SUCCEEDED and false on FAILED or null info, while
     * queued or running states keep waiting. Non-premium users get true at once.
     */
    fun baseAsyncNotebookLogout(onCallback: (Boolean) -> Unit) {
        if (preferencesHelper.isPremium) {
            toast(getString(R.string.txt_syncing_notebooks))
            WorkManager.getInstance(this)
                .getWorkInfoByIdLiveData(
                    SyncNoteWorker.startScheduleSync(
                        this,
                        preferencesHelper.userId,
                        preferencesHelper.minderToken,
                        true
                    )
                )
                .observe(this) { workInfo ->

                    if (workInfo == null) {
                        // false o day
                        onCallback.invoke(false)
                    }


                    if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
                        toast(getString(R.string.txt_sync_success))
                        onCallback.invoke(true)
                    } else if (workInfo?.state == WorkInfo.State.FAILED) {
                        onCallback.invoke(false)
                    }
                }
        } else {
            onCallback.invoke(true)
        }
    }

    fun alertPremium(conClickCallback: () -> Unit) {
        AlertMaterialHelper.showNotePremium(this, conClickCallback)
    }

    fun toPremium() {
        val bsf = PremiumBSF.newInstance()
        bsf.show(supportFragmentManager, bsf.tag)
    }

    fun baseStartNoteBook(
        idWord: Int, word: String, mean: String,
        date: Long, romaja: String, typeWord: String
    ) {
        val intent = Intent(this, NotebookActivity::class.java)
        val bundle = Bundle()

        bundle.putInt("KEY_ID_WORD", idWord)
        bundle.putString("KEY_WORD", word)
        bundle.putString("KEY_MEAN", mean)
        bundle.putLong("KEY_DATE", date)
        bundle.putString("KEY_ROMAJA", romaja)
        bundle.putString("KEY_TYPE_WORD", typeWord)
        // Marks the launch as a save-to-notebook request, alongside the word data packed under the
        // `KEY_*` extras.
        bundle.putBoolean("KEY_IS_SAVE_NOTEBOOK", true)

        intent.putExtras(bundle)
        startActivity(intent)
    }


    override fun onPrimaryClipChanged() {

        // The setting may be switched off while a listener is still attached, so the listener
        // detaches itself and ignores this change.
        if (!preferencesHelper.isAutoCopyToTranslate) {
            unregisterClipboard()
            return
        }

        val clipData = clipboardManager?.primaryClip

        if (clipData != null) {
            if (!clipboardManager!!.hasPrimaryClip()) {
                return
            }

            if (clipData.itemCount < 1) return

            val item = clipData.getItemAt(0)
            // Only the first clip item is used; `coerceToText` also turns non-text items such as
            // URIs into text, and surrounding whitespace is trimmed.
            val copiedString = item.coerceToText(this).toString().trim()

            if (copiedString.isNotEmpty()) {

                if (lastCopied != copiedString) {
                    lastCopied = copiedString

                    // If the search screen is already running, the text is passed through
                    // preferences plus an event for that screen to read, instead of launching
                    // another search activity.
                    if (preferencesHelper.isSearchActivityRunning) {
                        preferencesHelper.textCopied = copiedString
                        EventBus.getDefault().post(Event(Event.StateChange.SEARCH_IN_ACTIVITY_SEARCH))
                    } else {
                        // -1 as the word id marks a search started from copied text rather than
                        // from a known entry.
                        baseStartSearch(copiedString, -1)
                    }

                    // Repeated notifications for the same text within a second are dropped. If the
                    // activity is destroyed first, this coroutine is cancelled and `lastCopied`
                    // keeps its value.
                    lifecycleScope.launch {
                        delay(1000)
                        lastCopied = ""
                    }
                }
            }
        }
    }

    fun baseStartSearch(query: String, idWord: Int) {
        val intent = Intent(this, SearchActivity::class.java)
        val bundle = Bundle()

        bundle.putString("WORD_SEARCH", query)
        bundle.putInt("ID_WORD_SEARCH", idWord)

        intent.putExtras(bundle)
        startActivity(intent)
    }


    override fun onStart() {
        // Clipboard listening starts here and in onResume, and is removed again in onPause.
        registerClipboard()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        registerClipboard()
    }

    override fun onPause() {
        super.onPause()
        unregisterClipboard()
    }

    override fun onDestroy() {
        hideDialogLoading()
        loadingDialog = null
        // Cancelling also stops any pending `lastCopied` reset started in `onPrimaryClipChanged`.
        lifecycleScope.cancel()
        super.onDestroy()
    }

}
