/*
 * Base dialog fragment that inflates a view binding of the subclass type V, applies a rounded
 * theme in onCreate, and sizes the window in onStart from the subclass's width() and height(). The
 * binding exists only between onCreateView and onDestroyView. initView runs in onViewCreated after
 * the binding is set, so subclasses can read binding there.
 */
package com.prinero.koreandictionary.base

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.getBinding

abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment() {
    private var _binding: V? = null

    val preferencesHelper: PreferencesHelper by lazy {
        PreferencesHelper(requireContext())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.RoundShapeTheme
        )
    }

    /**
     * Throws outside the view lifecycle instead of returning null, so a late callback that touches
     * views fails loudly.
     */
    val binding: V
        get() = _binding
            ?: throw RuntimeException("Chỉ nên sử dụng ràng buộc sau onCreateView và trước onDestroyView")


    abstract fun width(): Int

    abstract fun height(): Int


    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val width = width()
            val height = height()

            val window = dialog.window!!
            // When the context is gone the method returns before setLayout, which leaves the
            // window at its default size.
            val context = context ?: return
            window.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.colorOpacity_0
                    )
                )
            )

            dialog.window!!.setLayout(width, height)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getBinding(this, inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    abstract fun initView(view: View)


    /**
     * Returns false at the first permission that is not granted. A null context skips the loop and
     * yields true, and so does an empty permission list.
     */
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

}
