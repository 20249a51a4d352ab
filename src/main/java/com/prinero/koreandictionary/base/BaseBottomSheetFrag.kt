/*
 * Base bottom sheet fragment that inflates a view binding in onCreateView and is registered with
 * the default EventBus only while its view exists. It hands the created view to the subclass
 * through initView. fixHeight sizes the sheet to a fraction of the screen once the first layout
 * pass finishes. isSafe lets callers check that the fragment is still attached with a view before
 * touching the UI.
 */
package com.prinero.koreandictionary.base

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.utils.getBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBottomSheetFrag<V : ViewBinding> : BottomSheetDialogFragment() {
    private var _binding: V? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView, where _binding is null.
     */
    val binding: V
        get() = _binding
            ?: throw RuntimeException("Chỉ nên sử dụng ràng buộc sau onCreateView và trước onDestroyView")

    val preferencesHelper: PreferencesHelper by lazy {
        PreferencesHelper(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getBinding(inflater, container)
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun trackEvent(action: String, category: String, label: String) {
        MyApp.instance?.trackEvent(action, category, label)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventListener(event: Event) {
        // implement on children
    }

    abstract fun initView(view: View)

    /**
     * mHeight is a fraction of the full display height: 0.8 on a 2000 px tall screen gives 1600
     * px, used both as the view height and as the sheet's peek height. The listener removes itself
     * after its first run, so the sizing happens only once.
     */
    fun fixHeight(view: View, mHeight: Double) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                val dialog = dialog
                val bottomSheet: FrameLayout? =
                    dialog?.findViewById(R.id.design_bottom_sheet)
                val screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels
                val height = (mHeight * screenHeight).toInt()
                if (view.layoutParams != null) {
                    view.layoutParams.height = height
                    view.requestLayout()
                } else {
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    view.requestLayout()
                }

                bottomSheet?.let {
                    val bottomSheetBehavior: BottomSheetBehavior<View> =
                        BottomSheetBehavior.from(it)
                    if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetBehavior.peekHeight = height
                    bottomSheetBehavior.isHideable = false
                } ?: kotlin.run {
                    isCancelable = false
                }

                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun isSafe(): Boolean {
        // False if the fragment is not added, is being removed, has no activity, is detached or
        // has no view.
        return !(!isAdded || isRemoving || activity == null || isDetached || view == null)
    }
}
