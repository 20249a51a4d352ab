/*
 * Drives a settings screen built on a RecyclerView: SettingAdapter draws the rows and reports taps
 * through the lambdas held in this fragment's fields. Those lambdas change values in
 * preferencesHelper and then tell the adapter which rows to redraw. Some actions leave the screen
 * for overlay permission, gallery picking, the store or login, and come back through
 * resultLauncher, onActivityResult or onRequestPermissionsResult, which finish the change. Logout
 * and account deletion go through SettingVM and MigiiApiHelper, post EventBus events and refresh
 * rows 16 to 18. The adapter is only built after a 500 ms delay in initView, so a callback that
 * runs earlier finds settingAdapter null and skips its refresh.
 */
package com.prinero.koreandictionary.ui.setting

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.ResultDeleteAccountObject
import com.prinero.koreandictionary.data.network.MigiiApiHelper
import com.prinero.koreandictionary.databinding.FragmentSettingBinding
import com.prinero.koreandictionary.exts.getDeviceId as getAndroidId
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.SettingAdapter
import com.prinero.koreandictionary.ui.chathead.hover.overlay.OverlayPermission
import com.prinero.koreandictionary.ui.lockscreen.LockScreenService
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.ui.main.MainActivity
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.Constants
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.RomUtils
import com.prinero.koreandictionary.utils.Utils
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.event.Event
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Implements View.OnClickListener only for btnMenu, which setOnListener registers.
 */
class SettingFragment : BaseFragment<FragmentSettingBinding>(), View.OnClickListener {
    /**
     * Scoped to the host activity through activityViewModels, so it is the same SettingVM instance
     * the activity and its other fragments get.
     */
    private val viewModelMain: SettingVM by activityViewModels()
    /**
     * Row index last passed by onCallbackNotificationScreen; the cancel branch in showLockScreen
     * and the CODE_LOOK_SCREEN branch of onActivityResult redraw this row. Stays -1 until that
     * callback has run once.
     */
    private var position = -1
    /**
     * Package ids of three other apps, used for the store links and, for the first one only, by
     * isPackageInstalled.
     */
    private val firstAppPackageName = "mobi.eup.easykorean"
    private val secondAppPackageName = "com.eup.heykorea"
    private val thirdAppPackageName = "com.korean.migiitopik"

    /**
     * Dispatches plain row taps by the code the adapter passes; codes not listed here, such as 3,
     * 7 or 9 to 13, do nothing. Codes 5 and 8 are also passed on as the row index to redraw, so
     * those codes must equal the rows' adapter positions.
     */
    private val callbackSettingAdapter: (Int) -> Unit = { value ->
        when (value) {
            1 -> itemTransFast()
            2 -> itemAutoCopy()
            4 -> itemChangeSize()
            5 -> itemSizeWrite(value)
            6 -> itemLanguage()
            8 -> itemVoice(value)
            14 -> itemOtherApp()
            16 -> itemId()
            17 -> itemDeleteAccount()
            18 -> itemFeedbackError()
        }
    }

    /**
     * The same button logs in or out. An empty minderToken means no session, so LoginActivity
     * opens. Otherwise a confirmation dialog is shown, but only while the fragment is resumed; a
     * tap arriving at any other time does nothing.
     */
    private val onLoginLogout: () -> Unit = onLoginLogout@{
        if (preferencesHelper.minderToken == "") {
            // The elvis return leaves the lambda without any action when the fragment has no
            // context.
            startActivity(Intent(context ?: return@onLoginLogout, LoginActivity::class.java))
        } else if (isResumed) {
            AlertMaterialHelper.showYesNoAlert(
                context ?: return@onLoginLogout,
                R.drawable.ic_notification,
                getString(R.string.txt_notification),
                getString(R.string.txt_logout_dialog),
                {
                    trackEvent("logout", "", "")

                    // The token is read when the user confirms, not when the button was tapped.
                    val minderToken = preferencesHelper.minderToken
                    // logout takes a callback that is handed on to
                    // MainActivity.baseAsyncNotebookLogout. It returns a stream observed with this
                    // fragment as lifecycle owner, so updates stop once the fragment is destroyed.
                    context?.let { ctx ->
                        viewModelMain.logout(minderToken, ctx.getAndroidId()) {
                            (activity as? MainActivity)?.baseAsyncNotebookLogout(it)
                        }.observe(this@SettingFragment) { it ->
                            when (it.status) {
                                // LOADING opens the loading dialog, and both SUCCESS and ERROR
                                // close it; any other status is ignored.
                                DataResource.Status.LOADING -> {
                                    showDialogLoading()
                                }

                                DataResource.Status.SUCCESS -> {
                                    toast(getString(R.string.txt_logout_success))
                                    // LOGOUT is posted so that other EventBus subscribers can
                                    // react to the ended session.
                                    EventBus.getDefault()
                                        .post(Event(Event.StateChange.LOGOUT))
                                    // Refreshes positions 16 to 18 (three rows starting at 16), the
                                    // account rows and the login/logout button, which change with login state.
                                    settingAdapter?.notifyItemRangeChanged(16, 3)
                                    hideDialogLoading()
                                }

                                // Rows are redrawn on failure too, so the button is rebuilt from
                                // whatever preferencesHelper now holds.
                                DataResource.Status.ERROR -> {
                                    toast(getString(R.string.txt_logout_failure))
                                    settingAdapter?.notifyItemRangeChanged(16, 3)
                                    hideDialogLoading()
                                }

                                else -> {}
                            }
                        }
                    }
                },
                {}
            )
        }
    }

    /**
     * Adapter hook for choosing a lock-screen image; the storage permission check runs before the
     * gallery opens.
     */
    private val onCallbackChooseImage: () -> Unit = {
        checkPermissionAndPickImage()
    }

    /**
     * Receives three views from the adapter and binds them in order to the store pages of the
     * first, second and third package fields.
     */
    private val onCallbackOtherApp: (View, View, View) -> Unit = { firstAppView, secondAppView, thirdAppView ->
        firstAppView.setOnClickListener {
            this.startDetailStores()
        }

        secondAppView.setOnClickListener {
            this.startDetailStoresSecondApp()
        }

        thirdAppView.setOnClickListener {
            this.startDetailStoresThirdApp()
        }
    }

    /**
     * Same flow as row code 17, so the adapter can start deletion by either path.
     */
    private val onCallBackDeleteAccount: () -> Unit = {
        itemDeleteAccount()
    }

    /**
     * value is the row to redraw. The folder picker opens preset to the stored folderNotification,
     * and only choices 0, 1 and 3 are saved; any other value, 2 included, keeps the old setting,
     * yet the row is still redrawn.
     */
    private val onChooseCategory: (Int) -> Unit = { value ->
        context?.let { ctx ->
            AlertMaterialHelper.showFolderRemind(
                ctx,
                preferencesHelper.folderNotification
            ) { it ->
                when (it) {
                    0 -> preferencesHelper.folderNotification = 0
                    1 -> preferencesHelper.folderNotification = 1
                    3 -> preferencesHelper.folderNotification = 3
                }
                settingAdapter?.notifyItemChanged(value)
            }
        }
    }

    /**
     * Does nothing when the host is not MainActivity. The confirm lambda logs the click and opens
     * the purchase screen.
     */
    private val onCallbackShowPremium: () -> Unit = {
        (activity as? MainActivity)?.alertPremium {
            trackEvent("premium", "Click_dialog", "TRUE")
            (activity as? MainActivity)?.toPremium()
        }
    }

    /**
     * Handed to the adapter so it can ask whether the first app is installed; requireActivity
     * throws if this runs while the fragment is detached.
     */
    private val appInstall: () -> Boolean = {
        isPackageInstalled(requireActivity().packageManager)
    }

    /**
     * Opens premium, posts EVENT_PUSH_SALE for subscribers, logs the click and redraws row 18.
     */
    private val onPremium: () -> Unit = {
        toPremium()
        EventBus.getDefault().post(Event(Event.StateChange.EVENT_PUSH_SALE))
        trackEvent("premium", "Click_dialog", "FALSE")
        settingAdapter?.notifyItemChanged(18)
    }

    /**
     * Receives the raw reply body from MigiiApiHelper.deleteAccount. A non-empty body is parsed
     * with Gson into ResultDeleteAccountObject. Only status 200 or 204 counts as deleted and
     * starts the local logout in onClickBtnSigount. An empty body shows a generic error toast
     * instead.
     */
    private val onPostDeleteAccount: StringCallback = object : StringCallback {
        override fun execute(string: String) {
            if (string.isNotEmpty()) {
                val obj = Gson().fromJson(
                    string,
                    ResultDeleteAccountObject::class.java
                )

                Log.d(
                    "check_delete_account", Gson().toJson(obj)
                )

                // Example: a body whose status is 204 shows the success toast and then logs out,
                // while a status of 400 matches no branch and nothing visible happens.
                when (obj.status) {
                    200, 204 -> {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.delete_account_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        onClickBtnSigount()
                    }
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Lock-screen switch. The row index is stored in position first, because the dialog in
     * showLockScreen and onActivityResult redraw that row later, after this lambda has returned.
     * The row is also redrawn at once.
     */
    @SuppressLint("InlinedApi")
    private val onCallbackNotificationScreen: (Int, Boolean) -> Unit = { pos, isChecked ->
        position = pos
        showLockScreen(isChecked)
        settingAdapter?.notifyItemChanged(pos)
        trackEvent("Lockscreen", if (isChecked) "on" else "off", "")
    }

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment is created. On return the callback ignores the activity result and reads the
     * actual overlay permission, stores it in setShowChatHead and redraws row 1.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The elvis return drops the result when the fragment has lost its context.
            val canDrawOverlays =
                OverlayPermission.hasRuntimePermissionToDrawOverlay(context ?: return@registerForActivityResult)
            preferencesHelper.setShowChatHead = canDrawOverlays
            trackEvent("Settings", "QuickTranslate", "True")
            settingAdapter?.notifyItemChanged(1)
        }

    /**
     * Null until initAdapter runs after the delay in initView, and every use goes through a safe
     * call. Once built, the same adapter is reused whenever initAdapter runs again.
     */
    var settingAdapter: SettingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun initView(view: View) {
        // launchWhenCreated waits until the lifecycle is at least CREATED. For the next 500 ms the
        // list has no adapter and btnMenu has no listener.
        lifecycleScope.launchWhenCreated {
            delay(500)
            setOnListener()
            initAdapter()
        }
    }

    /**
     * Turns the lock screen service on or off; turning it on first asks for the
     * overlay permission when it is missing.
     */
    @SuppressLint("InlinedApi")
    private fun showLockScreen(isShow: Boolean) {
        // Returns at once when detached, so the requireContext calls below have a context.
        if (context == null) return

        if (isShow) {
            // Below API 23 the overlay permission is granted at install, so only newer versions
            // need the runtime check before the service starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(requireContext())) {
                AlertMaterialHelper.showLockScreen(context ?: return, {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + requireContext().packageName)
                        )

                        // Uses the older startActivityForResult with CODE_LOOK_SCREEN, which
                        // onActivityResult handles, not resultLauncher.
                        startActivityForResult(intent, CODE_LOOK_SCREEN)
                    }
                }, {
                    // Cancel branch: redraws the row at position so its switch is rebuilt from the
                    // stored, unchanged state.
                    settingAdapter?.notifyItemChanged(position)
                })
            } else {
                // The flag is saved before the service starts. ContextCompat calls
                // startForegroundService on API 26 and above and startService below that, here
                // with the application context.
                preferencesHelper.isLockScreen = true
                ContextCompat.startForegroundService(
                    requireContext().applicationContext,
                    Intent(requireContext(), LockScreenService::class.java)
                )
            }
        } else {
            // STATE is set to 0 before stopService and to -1 after it; both writes go to the
            // static field on LockScreenService.
            LockScreenService.STATE = 0
            preferencesHelper.isLockScreen = false
            requireContext().stopService(
                Intent(
                    context ?: return,
                    LockScreenService::class.java
                )
            )
            LockScreenService.STATE = -1
        }
    }

    /**
     * Returns without binding when there is no activity. The adapter is built once, with
     * preferencesHelper and ten callbacks passed by position; several share the type () -> Unit,
     * so the compiler would not catch two of them swapped. A new layout manager is made on every
     * call because one LayoutManager cannot be attached to two RecyclerViews.
     */
    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(activity ?: return)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        if (settingAdapter == null) {
            settingAdapter =
                SettingAdapter(
                    preferencesHelper,
                    callbackSettingAdapter,
                    onCallbackNotificationScreen,
                    onLoginLogout,
                    onPremium,
                    onChooseCategory,
                    onCallbackChooseImage,
                    onCallbackShowPremium,
                    onCallbackOtherApp,
                    appInstall,
                    onCallBackDeleteAccount
                )
        }
        binding.rcvSetting.layoutManager = linearLayoutManager
        binding.rcvSetting.adapter = settingAdapter
    }

    private fun setOnListener() {
        binding.btnMenu.setOnClickListener(this)
    }

    private fun itemId() {

    }

    /**
     * Row code 14 always opens the first app's store page; the other two apps can only be reached
     * through the views handed to onCallbackOtherApp.
     */
    private fun itemOtherApp() {
        startDetailStores()
    }

    /**
     * Checks the first app's package id, held in the firstAppPackageName field, not this app's own
     * package. Flag 0 only tests whether it exists.
     */
    private fun isPackageInstalled(packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(firstAppPackageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Tries the market scheme first so an installed store app opens; when no activity handles it,
     * the same package id is opened as a web store page.
     */
    private fun startDetailStores() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$firstAppPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$firstAppPackageName")
                )
            )
        }
    }

    /**
     * Same two-step store link as startDetailStores, for secondAppPackageName.
     */
    private fun startDetailStoresSecondApp() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$secondAppPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$secondAppPackageName")
                )
            )
        }
    }

    /**
     * Same two-step store link as startDetailStores, for thirdAppPackageName.
     */
    private fun startDetailStoresThirdApp() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$thirdAppPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$thirdAppPackageName")
                )
            )
        }
    }

    /**
     * Hands off to Utils.actionFeedBack with an empty completion lambda, so nothing is refreshed
     * afterwards.
     */
    private fun itemFeedbackError() {
        trackEvent("Settings", "Feedback", "")

        Utils.actionFeedBack(context ?: return, preferencesHelper) {
        }
    }

    /**
     * Deleting needs a session: with an empty minderToken only the not-logged-in toast appears.
     * After confirmation the request runs in MigiiApiHelper, and its reply arrives in
     * onPostDeleteAccount.
     */
    private fun itemDeleteAccount() {
        if (preferencesHelper.minderToken == "") {
            Toast.makeText(
                context ?: return,
                getString(R.string.dont_login),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            AlertMaterialHelper.showYesNoAlert(
                requireContext(),
                R.drawable.ic_notification,
                getString(R.string.txt_warning),
                getString(R.string.txt_title_warning),
                {
                    trackEvent("delete_account", "", "")
                    MigiiApiHelper().deleteAccount(
                        preferencesHelper.minderToken,
                        onPostDeleteAccount
                    )
                },
                {}
            )
        }
    }

    /**
     * The dialog opens at index 0 when the stored voice is VOICE_FEMALE_KO and at 1 for any other
     * value. Its reply is a string: SMALL stores the female voice and MEDIUM the male one, and any
     * other string stores nothing but still redraws rowPosition.
     */
    private fun itemVoice(rowPosition: Int) {
        AlertMaterialHelper.showChooseVoice(
            context ?: return,
            context?.getString(R.string.txt_voice) ?: return,
            if (preferencesHelper.voiceId == Constants.TalkID.VOICE_FEMALE_KO) 0 else 1
        ) {
            when (it) {
                "SMALL" -> {
                    preferencesHelper.voiceId = Constants.TalkID.VOICE_FEMALE_KO
                    trackEvent("Settings", "Voice", "FEMALE")
                }
                "MEDIUM" -> {
                    preferencesHelper.voiceId = Constants.TalkID.VOICE_MALE_KO
                    trackEvent("Settings", "Voice", "MALE")
                }
            }
            settingAdapter?.notifyItemChanged(rowPosition)
        }
    }

    /**
     * Opens SplashActivity with the SELECT_LANGUAGE extra set to true.
     */
    private fun itemLanguage() {
        trackEvent("Settings", "Language", "")

        val intent = Intent(requireContext(), SplashActivity::class.java)
        intent.putExtra("SELECT_LANGUAGE", true)
        startActivity(intent)
    }

    /**
     * Uses the size picker for the handwriting window: SMALL, MEDIUM and LARGE store 0, 1 and 2 in
     * handwriteSize, and the stored value is also the preset. Any other string changes nothing;
     * the row is redrawn either way.
     */
    private fun itemSizeWrite(rowPosition: Int) {
        trackEvent("Settings", "DrawingWindowSize", "")
        AlertMaterialHelper.showChangeSizeApp(
            context ?: return,
            context?.getString(R.string.txt_size_window) ?: return,
            preferencesHelper.handwriteSize
        ) {
            when (it) {
                "SMALL" -> preferencesHelper.handwriteSize = 0
                "MEDIUM" -> preferencesHelper.handwriteSize = 1
                "LARGE" -> preferencesHelper.handwriteSize = 2
            }
            settingAdapter?.notifyItemChanged(rowPosition)
        }
    }

    /**
     * Same picker for the app text size, saved in changeFontSize. No row is redrawn;
     * RE_FONT_SIZE_APP is posted for subscribers instead, even when the choice did not change.
     */
    private fun itemChangeSize() {
        trackEvent("Settings", "Textsize", "")
        AlertMaterialHelper.showChangeSizeApp(
            context ?: return,
            context?.getString(R.string.txt_text_size) ?: return,
            preferencesHelper.changeFontSize
        ) {
            when (it) {
                "SMALL" -> preferencesHelper.changeFontSize = 0
                "MEDIUM" -> preferencesHelper.changeFontSize = 1
                "LARGE" -> preferencesHelper.changeFontSize = 2
            }
            EventBus.getDefault().post(Event(Event.StateChange.RE_FONT_SIZE_APP))
        }
    }

    /**
     * Stores nothing here; it only posts AUTO_COPY_TRANS for whichever subscriber handles auto
     * copy.
     */
    private fun itemAutoCopy() {
        EventBus.getDefault().post(Event(Event.StateChange.AUTO_COPY_TRANS))
    }

    private fun itemTransFast() {
        // Works as a toggle: this side alone stores the flag (the row does not). Turning the setting
        // on may need the overlay permission; turning it off never does.
        if (!preferencesHelper.setShowChatHead) {
            checkDrawOverlayPermission()
        } else {
            trackEvent("Settings", "QuickTranslate", "False")
            preferencesHelper.setShowChatHead = false
            settingAdapter?.notifyItemChanged(1)
        }
    }

    /**
     * Three routes lead to the same enable step: below API 23, when Settings.canDrawOverlays
     * already allows it, or when OverlayPermission reports the permission. Only when both checks
     * say no does it open the system overlay screen through resultLauncher, whose callback then
     * stores the real outcome.
     */
    private fun checkDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(requireContext())) {
                val canDrawOverlays =
                    OverlayPermission.hasRuntimePermissionToDrawOverlay(context ?: return)
                if (!canDrawOverlays) {
                    // The package Uri makes the settings screen open on this app's own entry.
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${context?.packageName}")
                    )
                    resultLauncher.launch(intent)
                } else {
                    trackEvent("Settings", "QuickTranslate", "True")
                    preferencesHelper.setShowChatHead = true
                    settingAdapter?.notifyItemChanged(1)
                }
            } else {
                trackEvent("Settings", "QuickTranslate", "True")
                preferencesHelper.setShowChatHead = true
                settingAdapter?.notifyItemChanged(1)
            }
        } else {
            trackEvent("Settings", "QuickTranslate", "True")
            preferencesHelper.setShowChatHead = true
            settingAdapter?.notifyItemChanged(1)
        }
    }

    /**
     * Handles the two request codes sent through the older startActivityForResult path:
     * CODE_LOOK_SCREEN from showLockScreen and pickImageRequest from getImageFormGallery. Replies
     * to resultLauncher do not arrive here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CODE_LOOK_SCREEN) {
            // Starts as true, so below API 23 the permission block is skipped and the vendor step
            // after it still runs.
            var canDrawOverlays = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canDrawOverlays = Settings.canDrawOverlays(context ?: return)
                // The stored flag follows the actual permission; resultCode is not read in this
                // branch.
                preferencesHelper.isLockScreen = canDrawOverlays
                if (preferencesHelper.isLockScreen) {
                    ContextCompat.startForegroundService(
                        context?.applicationContext ?: return,
                        Intent(context ?: return, LockScreenService::class.java)
                    )
                }
                settingAdapter?.notifyItemChanged(position)
            }
            // When the RomUtils vendor check passes, a vendor permission editor for this package
            // is also opened, with a toast asking for the background start right. If that editor
            // is missing, the exception is caught and only printed.
            if (canDrawOverlays && RomUtils.isXiaomi()) {
                try {
                    preferencesHelper.isLockScreen = canDrawOverlays
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.putExtra(
                        "extra_pkgname",
                        context?.packageName ?: return
                    )

                    startActivity(intent)
                    toast(getString(R.string.txt_please_grant_start_in_background))
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            }
        } else if (requestCode == pickImageRequest) {
            if (resultCode == Activity.RESULT_OK) {
                val data = data?.data ?: return

                val path: String? = getPath(data)

                if (path != null) {
                    compressorImage(File(path))
                }

                toast(getString(R.string.success))
            }
        }
    }

    private fun openMenu() {
        (activity as? MainActivity)?.openOrCloseDrawer()
    }

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult matches on it.
     */
    private val requestPickFromGallery = 596
    private fun checkPermissionAndPickImage() {
        //check permission
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            //not granted request for it
            try {
                // The runtime request is only made on API 23 and above; a RuntimeException from it
                // is caught and printed.
                if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.M
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        requestPickFromGallery
                    )
                }
            } catch (e: java.lang.RuntimeException) {
                e.printStackTrace()
            }
        } else  //granted
            getImageFormGallery()
    }

    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private val pickImageRequest = 824
    /**
     * Uses ACTION_PICK on the external images collection; when no activity can pick, the exception
     * is only printed.
     */
    private fun getImageFormGallery() {
        try {
            val pickPhoto = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            startActivityForResult(pickPhoto, pickImageRequest)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the DATA column for the picked Uri. Returns null when the query gives no cursor, the
     * column is absent or the cursor has no rows. The cursor is closed before returning whenever
     * one was opened.
     */
    private fun getPath(uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = activity?.contentResolver?.query(uri, projection, null, null, null)
        if (cursor != null) {
            val column_index = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA)
            val path = if (column_index >= 0 && cursor.moveToFirst()) cursor.getString(column_index) else null
            cursor.close()
            return path
        } else return null
    }

    /**
     * Compressor.compress is a suspend function, so it runs in lifecycleScope and is cancelled if
     * the fragment is destroyed first. Its output file's absolute path becomes
     * lockScreenImagePath, and lockPosition is set to CODE_LOOK_SCREEN.
     */
    private fun compressorImage(file: File) {
        lifecycleScope.launch(Dispatchers.Main) {
            val compressedImageFile = Compressor.compress(requireContext(), file)

            preferencesHelper.lockScreenImagePath = compressedImageFile.absolutePath
            preferencesHelper.lockPosition = CODE_LOOK_SCREEN
        }
    }

    /**
     * Event hook overridden from BaseFragment. LOGIN and LOGOUT redraw rows 16 to 18,
     * STOP_LOCK_SCREEN redraws row 10 and REMOVE_ADS row 18; other states are ignored.
     */
    override fun onEventListener(event: Event) {
        if (event.state == Event.StateChange.LOGIN || event.state == Event.StateChange.LOGOUT) {
            settingAdapter?.notifyItemRangeChanged(16, 3)
        } else if (event.state == Event.StateChange.STOP_LOCK_SCREEN) {
            settingAdapter?.notifyItemChanged(10)
        } else if (event.state == Event.StateChange.REMOVE_ADS) {
            settingAdapter?.notifyItemChanged(18)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == requestPickFromGallery) {
            // An interrupted request can return empty arrays, so any result other than exactly one
            // permission and one grant is treated as a denial.
            if (permissions.size != 1 || grantResults.size != 1) {
                toast(getString(R.string.error_permission_gallery_deny))
                //permission denied
                return
            }

            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                toast(getString(R.string.error_permission_gallery_deny))
                //permission denied
            } else {
                getImageFormGallery()
            }
        }
    }

    override fun onResume() {
        MyLogger.d("purchaseData:  ${preferencesHelper.purchaseData}")

        // Refreshes the three account rows on every resume, because a login finished in
        // LoginActivity lands back here without any other callback.
        settingAdapter?.notifyItemRangeChanged(16, 3)
        super.onResume()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnMenu) {
            openMenu()
        }
    }

    /**
     * Local logout after the server has deleted the account. It follows the same flow as
     * onLoginLogout, but with no dialog and no toasts, and only onPostDeleteAccount calls it.
     */
    private fun onClickBtnSigount() {
        val minderToken = preferencesHelper.minderToken

        viewModelMain.logout(minderToken, requireContext().getAndroidId()) {
            (activity as? MainActivity)?.baseAsyncNotebookLogout(it)
        }.observe(this) { it ->
            when (it.status) {
                DataResource.Status.LOADING -> {
                    showDialogLoading()
                }

                DataResource.Status.SUCCESS -> {
                    EventBus.getDefault().post(Event(Event.StateChange.LOGOUT))
                    settingAdapter?.notifyItemRangeChanged(16, 3)
                    hideDialogLoading()
                }

                DataResource.Status.ERROR -> {
                    settingAdapter?.notifyItemRangeChanged(16, 3)
                    hideDialogLoading()
                }

                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingFragment {
            // Attaches an empty Bundle, so arguments is non-null for fragments built here.
            val fragment = SettingFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
        /**
         * Request code shared by showLockScreen and onActivityResult; compressorImage also writes
         * it into lockPosition.
         */
        const val CODE_LOOK_SCREEN = 1977
    }
}
