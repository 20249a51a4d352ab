/*
 * Supplies a view pager with a fixed list of fragments and their tab titles. Each title is plain
 * text, unless any icon has been registered, in which case it is a one-character span that draws a
 * tinted icon. Fragments, titles and icons sit in parallel lists filled in the order of the add
 * calls, so index i in each list belongs to the same page. The adapter resumes only the current
 * fragment, and every page reports the width fraction given at construction.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.prinero.koreandictionary.R

/**
 * pageWidth is the fraction of the pager's width that each page takes; the default 1f fills it.
 */
class SearchVPAdapter constructor(
    private val context: Context,
    fm: FragmentManager,
    private var pageWidth: Float = 1f
) : FragmentStatePagerAdapter(
    fm,
    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * These lists are read by page position, and both add methods append to them together.
     */
    private var mFragmentList: MutableList<Fragment> = ArrayList()
    private var mFragmentTitleList: MutableList<String> = ArrayList()
    /**
     * Only addFragmentWithIconAndTitle fills the icon lists, so they line up with the fragments
     * only when every page is added through that method. Whether iconList is empty decides which
     * title style getPageTitle returns.
     */
    private var iconList: MutableList<Int> = ArrayList()
    private var iconOnSelectList: MutableList<Int> = ArrayList()
    /**
     * Holds the last position that getItem was asked for.
     */
    private var currentPosition = 0

    var spannableList: List<SpannableString> = ArrayList()

    init {
        mFragmentList = ArrayList()
        mFragmentTitleList = ArrayList()
    }

    /**
     * Returns the stored instance instead of creating one, so a position outside 0 until getCount
     * throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        currentPosition = position
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * The title defaults to empty, and no icon entries are added.
     */
    fun addFragment(fragment: Fragment, title: String = "") {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    /**
     * The title is resolved from the string resource at once, through the constructor's context.
     * Both icons default to the launcher mipmap.
     */
    fun addFragmentWithIconAndTitle(
        fragment: Fragment,
        @DrawableRes icon: Int = R.mipmap.ic_launcher_thap,
        @DrawableRes iconOnSelect: Int = R.mipmap.ic_launcher_thap,
        @StringRes resString: Int
    ) {
        mFragmentList.add(fragment)
        iconList.add(icon)
        iconOnSelectList.add(iconOnSelect)
        mFragmentTitleList.add(context.getString(resString))

    }

    /**
     * When at least one icon is registered, every tab title becomes the icon span built with
     * isHighLight false: the iconOnSelect drawable at 80% size, tinted colorGray5. The returned
     * span holds only the icon.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if (iconList.isEmpty()) {
            getPageTitleString(position)
        } else {
            getSpannableStringFromIcon(
                false,
                position,
                mFragmentTitleList[position]
            )
        }
    }

    /**
     * With isHighLight, the title gets one space on each side, and the whole string is set 1.2
     * times larger and bold. For example, "Word" becomes " Word ", with both spans over 0..6.
     */
    fun getPageTitleString(position: Int, isHighLight: Boolean = false): SpannableString {
        val text = if (isHighLight) " ${mFragmentTitleList[position]} " else mFragmentTitleList[position]
        val spannableString = SpannableString(text)
        if (isHighLight) {
            spannableString.setSpan(
                RelativeSizeSpan(1.2f), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    private fun getSpannableStringFromIcon(
        isHighLight: Boolean,
        position: Int,
        text: String
    ): SpannableString {
        // A single space gives the ImageSpan one character to replace, matching the span range
        // 0..1.
        val imageText: CharSequence = " "
        // isHighLight false picks iconOnSelectList and true picks iconList. A null drawable from
        // getDrawable makes the !! below throw NullPointerException.
        val img = if (!isHighLight) {
            ContextCompat.getDrawable(context, iconOnSelectList[position])
        } else {
            ContextCompat.getDrawable(context, iconList[position])
        }
        if (!isHighLight) {
            // The intrinsic size is scaled by 0.8 and truncated, so a 48x48 icon is drawn at
            // 38x38.
            img!!.setBounds(
                0,
                0,
                (img.intrinsicWidth * 0.8).toInt(),
                (img.intrinsicHeight * 0.8).toInt()
            )
            // BlendModeColorFilter exists from API 29 (Q), and older versions use the deprecated
            // PorterDuff overload. Both apply SRC_ATOP, which keeps the icon's alpha and replaces
            // its colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                img.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(context, R.color.colorGray5),
                    BlendMode.SRC_ATOP
                )
            } else {
                @Suppress("DEPRECATION")
                img.setColorFilter(
                    ContextCompat.getColor(context, R.color.colorGray5),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        } else {
            // The highlighted icon keeps its full intrinsic size and takes the colorTextBlack
            // tint.
            img!!.setBounds(0, 0, img.intrinsicWidth, img.intrinsicHeight)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                img.colorFilter = BlendModeColorFilter(ContextCompat.getColor(context, R.color.colorTextBlack), BlendMode.SRC_ATOP)
            } else {
                @Suppress("DEPRECATION")
                img.setColorFilter(ContextCompat.getColor(context, R.color.colorTextBlack), PorterDuff.Mode.SRC_ATOP)
            }
        }
        val imageSpannableString = SpannableString(imageText)
        // ALIGN_BOTTOM lines up the icon's bottom with the bottom of the text line.
        val imageSpan = ImageSpan(img, ALIGN_BOTTOM)
        imageSpannableString.setSpan(
            imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return imageSpannableString
    }

    /**
     * Every position gets the same fraction.
     */
    override fun getPageWidth(position: Int): Float {
        return pageWidth
    }

}
