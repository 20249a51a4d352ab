/*
 * Renders one column of an exam description table as a LinearLayout. The column has a heading
 * chosen by index, uses the first string as its type label and adds the remaining strings as
 * fixed-height centered rows with thin dividers between them. Call setData after construction: it
 * sizes the view to a third of the given width and then builds the rows.
 */
package com.prinero.koreandictionary.ui.topik.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemViewDesPartExamBinding
import com.prinero.koreandictionary.utils.GlobalHelper

class ItemDesPartExam(context: Context) : LinearLayout(context) {
    private var binding: ItemViewDesPartExamBinding =
        ItemViewDesPartExamBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(index: Int, widthScreen: Int, listString: ArrayList<String>) {
        // Three columns share the width; for example, 1080 px gives each column 360 px.
        val layoutParams = LayoutParams(widthScreen / 3, LayoutParams.WRAP_CONTENT)
        this.layoutParams = layoutParams
        initUI(index, listString)
    }

    private fun initUI(index: Int, listString: ArrayList<String>) {
        listString.forEach {
            Log.d("check_stringdes", it)
        }
        // Indices 0 and 1 show a right divider to separate them from the next column, and index 2
        // shows none; any other index leaves the heading as it was inflated.
        when (index) {
            0 -> {
                binding.tvName.text = context.getString(R.string.content_exam)
                binding.viewLeft.isVisible = false
                binding.viewRight.isVisible = true
            }
            1 -> {
                binding.tvName.text = context.getString(R.string.number_ques)
                binding.viewLeft.isVisible = false
                binding.viewRight.isVisible = true
            }
            2 -> {
                binding.tvName.text = context.getString(R.string.time)
                binding.viewLeft.isVisible = false
                binding.viewRight.isVisible = false
            }
        }

        // listString must not be empty, or this line throws IndexOutOfBoundsException.
        binding.tvType.text = listString[0]
        // lineHeigth sets the height of each divider and itemHeigth the height of each text row.
        val lineHeigth = GlobalHelper().convertDpToPixel( 1, context)
        val itemHeigth = GlobalHelper().convertDpToPixel(50, context)
        var line = 0
        // The first entry is shown in tvType; the rest become rows separated by dividers
        listString.forEach { s ->
            if (line != 0) {
                val textView = TextView(context)
                val lp = LayoutParams(LayoutParams.MATCH_PARENT, itemHeigth)
                textView.layoutParams = lp
                textView.gravity = Gravity.CENTER
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorTextBlack))
                textView.typeface = ResourcesCompat.getFont(textView.context, R.font.nunito_regular);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                textView.text = s
                binding.layoutNamePart.addView(textView)
                // No divider follows the last string; for example, with four strings the rows for
                // entries 1 to 3 get dividers after entries 1 and 2 only.
                if (line != listString.size - 1) {
                    val view = View(context)
                    val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, lineHeigth)
                    view.layoutParams = layoutParams
                    view.setBackgroundColor(Color.parseColor("#d2d2d2"))
                    binding.layoutNamePart.addView(view)
                }
            }
            line++
        }
    }
}
