/*
 * Lets the user pick one of three sort orders for categories from a bottom sheet. On open, the
 * choice stored in preferencesHelper.stateSortCategory is applied again to highlight its row. A
 * tap stores the new index (0 name, 1 date, 2 number of words), highlights it, passes the index
 * and its label to the callback registered through newInstance, then closes the sheet. The
 * callback sits in a companion-object field, so every instance of this dialog shares it.
 */
package com.prinero.koreandictionary.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.databinding.DialogCategorySortBinding

class SortCategoryDialog : BaseBottomSheetFrag<DialogCategorySortBinding>(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun initView(view: View) = binding.run {
        // The sheet opens with the last saved choice highlighted. A stored value outside 0..2
        // leaves every row unhighlighted.
        factoryClick(preferencesHelper.stateSortCategory)
        btnName.setOnClickListener(this@SortCategoryDialog)
        btnDate.setOnClickListener(this@SortCategoryDialog)
        btnNumberWord.setOnClickListener(this@SortCategoryDialog)
    }


    /**
     * Each branch writes its index back to the preference before recoloring, so one call both
     * saves and shows the choice. Any other state does neither.
     */
    private fun factoryClick(state: Int) = binding.run {
        when (state) {
            0 -> {
                preferencesHelper.stateSortCategory = 0
                setStateColor(btnName, imgName, btnDate, imgDate, btnNumberWord, imgNumberWord)
            }

            1 -> {
                preferencesHelper.stateSortCategory = 1
                setStateColor(btnDate, imgDate, btnName, imgName, btnNumberWord, imgNumberWord)
            }

            2 -> {
                preferencesHelper.stateSortCategory = 2
                setStateColor(btnNumberWord, imgNumberWord, btnName, imgName, btnDate, imgDate)
            }
        }
    }

    /** Highlights the selected option and resets the other two. */
    private fun setStateColor(
        viewSelect: TextView, imgSelect: ImageView,
        view1: TextView, img1: ImageView,
        view2: TextView, img2: ImageView
    ) {
        // Nothing is recolored when the fragment has no context, for example after it is detached.
        context?.let { context ->
            viewSelect.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBlueLight
                )
            )
            viewSelect.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )
            imgSelect.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBlueLight
                )
            )
            // The selected icon is tinted blue over a light-blue background, matching its
            // highlighted text row.
            imgSelect.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorBlue
                )
            )
            view1.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBackground
                )
            )
            view1.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorGray5
                )
            )
            img1.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBackground
                )
            )
            // Unselected icons are tinted with colorBackground, the same color as their own
            // background, so only the selected row's icon stands out.
            img1.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorBackground
                )
            )
            view2.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBackground
                )
            )
            view2.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorGray5
                )
            )
            img2.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBackground
                )
            )
            img2.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorBackground
                )
            )
        }
    }


    companion object {
        /**
         * This static reference outlives any single dialog. Each newInstance call replaces it, so
         * every instance invokes the last callback registered.
         */
        private var thisOnCallback: ((value: Int, valueStr: String) -> Unit)? = null

        @JvmStatic
        fun newInstance(onCallback: (value: Int, valueStr: String) -> Unit): SortCategoryDialog {
            val fragment = SortCategoryDialog()
            thisOnCallback = onCallback
            return fragment
        }
    }

    /**
     * Each branch follows the same order: save and highlight through factoryClick, report the
     * index with its localized label, then dismiss. Other ids are ignored.
     */
    override fun onClick(v: View?) = when (v!!.id) {
        R.id.btnDate -> {
            factoryClick(1)
            thisOnCallback?.invoke(1, getString(R.string.txt_date))
            dismiss()
        }

        R.id.btnName -> {
            factoryClick(0)
            thisOnCallback?.invoke(0, getString(R.string.txt_name))
            dismiss()
        }

        R.id.btnNumberWord -> {
            factoryClick(2)
            thisOnCallback?.invoke(2, getString(R.string.txt_number_word))
            dismiss()
        }

        else -> {}
    }
}
