/*
 * Base for dialog fragments built around a view binding. onCreate sets a rounded theme, and
 * onCreateDialog inflates the binding through getBinding and hands its root to a Material alert
 * dialog builder using that theme. The subclass fills the views in initView before the dialog is
 * created.
 */
package com.prinero.koreandictionary.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.utils.getBinding

abstract class BaseAlertDialog<V : ViewBinding> : DialogFragment() {
    /**
     * Assigned only in onCreateDialog, so binding throws when read before the dialog is built.
     */
    private var _binding: V? = null

    val binding: V
        get() = _binding
            ?: throw RuntimeException("Chỉ nên sử dụng ràng buộc sau onCreateView và trước onDestroyView")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundShapeTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), theme)
        val inflater = LayoutInflater.from(requireContext())
        _binding = getBinding(inflater)
        builder.setView(binding.root)
        val view = binding.root
        initView(view)
        val dialog = builder.create()
        // The animation style is applied, and show() is called, only when the dialog already has a
        // window with attributes.
        dialog.window?.attributes?.let {
            it.windowAnimations = R.style.DialogTheme
            dialog.show()
        }
        return dialog
    }

    abstract fun initView(view: View)


}
