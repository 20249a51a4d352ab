/*
 * Supplies a fragment pager with its pages. Each page sits at the same index in parallel lists of
 * fragments and titles, plus two drawable ids when it is added with icons. Pages are added in
 * order before the pager reads them, and getCount follows the fragment list. getPageTitle returns
 * the plain title until any icon has been added; after that it returns a one-character string that
 * shows only the page's tinted icon.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.prinero.koreandictionary.R

class LearningTabAdapter(
    private val context: Context,
    fm: FragmentManager,
    private var pageWidth: Float = 1f
) : FragmentPagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private var currentPosition = 0
    private var mFragmentList: MutableList<Fragment> = ArrayList()
    private var mFragmentTitleList: MutableList<String> = ArrayList()
    private var iconList: MutableList<Int> = ArrayList()
    private var iconOnSelectList: MutableList<Int> = ArrayList()
    var spannableList: MutableList<SpannableString> = ArrayList()

    init {
        mFragmentList = ArrayList()
        mFragmentTitleList = ArrayList()
    }

    override fun getItem(position: Int): Fragment {
        currentPosition = position
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFragment(fragment: Fragment, title: String = "") {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    fun addFragmentWithIconAndTitle(
        fragment: Fragment,
        icon: Int = R.mipmap.ic_launcher_thap,
        iconOnSelect: Int = R.mipmap.ic_launcher_thap,
        @StringRes resString: Int
    ) {
        mFragmentList.add(fragment)
        iconList.add(icon)
        iconOnSelectList.add(iconOnSelect)
        mFragmentTitleList.add(context.getString(resString))
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A single icon added through addFragmentWithIconAndTitle switches every tab to the icon
        // form; with an empty icon list the title text is used.
        return if (iconList.isEmpty()) {
            getPageTitleString(position)
        } else
            getSpannableStringFromIcon(false, position, mFragmentTitleList[position])
    }

    fun getPageTitleString(position: Int, isHighLight: Boolean = false): SpannableString {
        // Highlighting pads the title with a space on each side, so "Word" becomes " Word " and
        // both spans below cover all six characters.
        val text = if (isHighLight) " ${mFragmentTitleList[position]} " else mFragmentTitleList[
                position]

        return SpannableString(text).apply {
            if (isHighLight) {
                setSpan(
                    RelativeSizeSpan(1.2f),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Builds a label of one space covered by an ImageSpan, so the tab shows only the icon and the
     * text argument is never drawn. The unhighlighted form uses the iconOnSelectList entry scaled
     * to 80 percent and tinted colorGray5; a 48x48 drawable, for example, gets 38x38 bounds. The
     * highlighted form uses the iconList entry at full intrinsic size and tints it colorTextBlack.
     */
    private fun getSpannableStringFromIcon(
        isHighLight: Boolean,
        position: Int,
        text: String
    ): SpannableString {
        val drawable = if (!isHighLight) {
            ContextCompat.getDrawable(
                context,
                iconOnSelectList[position]
            )
        } else {
            ContextCompat.getDrawable(context, iconList[position])
        }

        if (!isHighLight) {
            drawable!!.apply {
                setBounds(
                    0,
                    0,
                    (intrinsicWidth * 0.8).toInt(),
                    (intrinsicHeight * 0.8).toInt()
                )
                // BlendModeColorFilter needs API 29 (Q), so older versions take the PorterDuff
                // overload; SRC_ATOP keeps the icon's shape and replaces its colours.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    colorFilter = BlendModeColorFilter(
                        ContextCompat.getColor(context, R.color.colorGray5),
                        BlendMode.SRC_ATOP
                    )
                } else {
                    setColorFilter(
                        ContextCompat.getColor(context, R.color.colorGray5),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        } else {
            drawable!!.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    colorFilter = BlendModeColorFilter(
                        ContextCompat.getColor(context, R.color.colorTextBlack),
                        BlendMode.SRC_ATOP
                    )
                } else {
                    setColorFilter(
                        ContextCompat.getColor(context, R.color.colorTextBlack),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        }

        // ImageSpan draws the drawable inside the bounds set above, so the size chosen there is
        // the size shown on the tab.
        return SpannableString(" ").apply {
            setSpan(
                ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
    }

    override fun getPageWidth(position: Int): Float {
        return pageWidth
    }
}
