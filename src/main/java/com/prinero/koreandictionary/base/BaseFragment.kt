/*
 * Base fragment for screens that inflates a view binding of type V, registers with the default
 * EventBus for as long as its view exists, and calls the subclass's initView once the view is
 * created. Shared helpers cover a single reusable loading dialog and permission checks that run a
 * callback only when everything is already granted. Others build intents for the search and
 * notebook screens, show premium prompts and forward analytics to a hosting BaseAppActivity.
 * isSafe combines lifecycle flags so delayed callbacks can check them before touching views.
 */
package com.prinero.koreandictionary.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogWattingBinding
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.notebook.NotebookActivity
import com.prinero.koreandictionary.ui.premium.PremiumBSF
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.getBinding
import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<V : ViewBinding> : Fragment() {
    private var _binding: V? = null
    /**
     * Set true in onViewCreated and never cleared here, so it only marks that a view was created
     * at least once; isSafe pairs it with view != null.
     */
    var isCreated = false
    var hasInitializedRootView = false

    val preferencesHelper: PreferencesHelper by lazy {
        PreferencesHelper(requireContext())
    }

    lateinit var navController: NavController

    val binding: V
        get() = _binding
            ?: throw RuntimeException("Chỉ nên sử dụng ràng buộc sau onCreateView và trước onDestroyView")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getBinding(this, inflater, container)
        // Registration happens on each view creation and is matched by unregister in
        // onDestroyView, because EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregister and dismiss the loading dialog before the view and binding are released, so
        // no event or dialog outlives the view.
        EventBus.getDefault().unregister(this)
        hideDialogLoading()
        loadingDialog = null
        super.onDestroyView()
        _binding = null
        "".length
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCreated = true
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    abstract fun initView(view: View)

    /**
     * Returns true only if every permission passes; a null context shows a toast and returns
     * false.
     */
    private fun hasPermissions(activityContext: Context?, vararg permissions: String): Boolean {
        activityContext?.let { context ->
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return false

                }
            }

            return true
        }
        toast("Context null")

        return false
    }


    /**
     * When anything is missing, the system request starts and callback is not called here; the
     * result comes back through the activity's permission-result callback tagged with reqCode. A
     * context that is not an Activity only shows a toast.
     */
    fun checkAndRequestPermission(activityContext: Context, reqCode: Int, callback: () -> Unit, vararg arrPermission: String) {
        when (activityContext) {
            is Activity -> {

                if (!hasPermissions(activityContext, *arrPermission)) {
                    ActivityCompat.requestPermissions(activityContext, arrPermission, reqCode)
                } else {
                    callback()

                }
            }
            else -> toast("Error null context permission ! ")
        }

    }

    fun baseStartSearch(query: String, idWord: Int) {
        // Returns silently when the fragment is not attached to an activity.
        val context = activity ?: return
        val intent = Intent(context, SearchActivity::class.java)
        val bundle = Bundle()
        bundle.putString("WORD_SEARCH", query)
        bundle.putInt("ID_WORD_SEARCH", idWord)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private var loadingDialog: AlertDialog? = null

    fun showDialogLoading(
        cancelable: Boolean = false,
        canceledOnTouchOutside: Boolean = false,
    ) {
        // Skips building while a dialog is showing, so repeated calls do not stack dialogs;
        // requireContext throws if the fragment is detached.
        if (loadingDialog?.isShowing != true) {
            val builder = MaterialAlertDialogBuilder(requireContext())

            // Colour 0 is fully transparent, so only the inflated progress layout is visible.
            builder.setBackground(ColorDrawable(0))
            val alertLog = DialogWattingBinding.inflate(LayoutInflater.from(builder.context), null, false)

            alertLog.progressBar.setIndicatorColor(
                ContextCompat.getColor(builder.context, R.color.colorBlueG),
                ContextCompat.getColor(builder.context, R.color.colorRedG),
                ContextCompat.getColor(builder.context, R.color.colorYellowG),
                ContextCompat.getColor(builder.context, R.color.colorGreenG)
            )
            builder.setView(alertLog.root)


            loadingDialog = builder.create()
            loadingDialog?.setCancelable(cancelable)
            loadingDialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)

            loadingDialog?.show()
        }
    }

    fun baseStartNoteBook(idWord: Int, word: String, mean: String, date: Long, romaja: String, typeWord: String) {
        val context = activity ?: return
        val intent = Intent(context, NotebookActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("KEY_ID_WORD", idWord)
        bundle.putString("KEY_WORD", word)
        bundle.putString("KEY_MEAN", mean)
        bundle.putLong("KEY_DATE", date)
        bundle.putString("KEY_ROMAJA", romaja)
        bundle.putString("KEY_TYPE_WORD", typeWord)
        // Every call marks the request as a save to the notebook.
        bundle.putBoolean("KEY_IS_SAVE_NOTEBOOK", true)

        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun trackEvent(action: String, category: String, label: String) {
        // Does nothing when the host is absent or is another activity type.
        if (activity is BaseAppActivity) {
            (activity as BaseAppActivity).trackEvent(action, category, label)
        }
    }

    fun hideDialogLoading() {
        if (loadingDialog?.isShowing == true && loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }


    fun alertPremium(conClickCallback: () -> Unit) {
        // The event is tracked even when the context is null and no dialog appears.
        trackEvent("click", "premium_dialog", "")
        AlertMaterialHelper.showNotePremium(context ?: return, conClickCallback)
    }

    fun toPremium(){
        val bsf = PremiumBSF.newInstance()
        // Shown through the child fragment manager, which ties the sheet to this fragment.
        bsf.show(childFragmentManager, bsf.tag)
    }

    /**
     * An empty default gives each subclass a subscriber method, which EventBus requires at
     * register; subclasses override it to handle Event posts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventListener(event: Event) {}

    /**
     * Checks creation, attachment and view presence together before UI work from a delayed
     * callback.
     */
    fun isSafe(): Boolean =
        isCreated && !isRemoving && activity != null && !isDetached && isAdded && view != null && context != null

}
