/*
 * Backs a ViewPager with a fixed list of fragments, kept with titles and optional tab icons in
 * parallel lists indexed by page position. Pages are added in order through addFragment or
 * addFragmentWithIconAndTitle, and getCount and getItem read the fragment list. getPageTitle
 * returns plain text while no icons exist and an icon-only span otherwise. Callers can also build
 * highlighted variants through getSpannableStringFromIcon and getPageTitleString.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible fragment reach the resumed state.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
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

class MyPagerAdapter(private val context: Context, fm: FragmentManager,
                     var pageWidth: Float = 1f): FragmentStatePagerAdapter(
    fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * mFragmentList, mFragmentTitleList, iconList and iconOnSelectList must stay the same length
     * with matching order, because every lookup uses the same position for all of them.
     */
    var mFragmentList: MutableList<Fragment> = ArrayList()
    var mFragmentTitleList: MutableList<String> = ArrayList()
    var iconList: MutableList<Int> = ArrayList()
    var iconOnSelectList: MutableList<Int> = ArrayList()
    var spannableList: MutableList<SpannableString> = ArrayList()
    private var currentPosition = 0

    /**
     * Once any page has been added with icons, every page needs icons too. Otherwise the lookup
     * into iconOnSelectList for a page without one throws an index error.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (iconList.isEmpty()) {
            getPageTitleString(position)
        } else {
            getSpannableStringFromIcon(false, position, mFragmentTitleList[position])
        }
    }

    /**
     * The title is a single space whose only character is covered by an ImageSpan, so the tab
     * shows just the icon. The text argument does not appear in the result.
     */
    fun getSpannableStringFromIcon(isHighLight: Boolean, position: Int, text: String): SpannableString {
        val sb = SpannableString(" ")
        var drawable = if (isHighLight) {
            ContextCompat.getDrawable(context, iconList[position])
        } else {
            ContextCompat.getDrawable(context, iconOnSelectList[position])
        }

        if (isHighLight) {

            // Highlighted: the drawable from iconList is kept at its full intrinsic size and
            // tinted with colorOrange.
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // On API 29 and above the tint uses BlendModeColorFilter. Older devices fall back to
            // the PorterDuff overload, and both use SRC_ATOP, which recolors only the icon's
            // opaque pixels.
            drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(
                    BlendModeColorFilter(ContextCompat.getColor(context, R.color.colorOrange), BlendMode.SRC_ATOP)
                )
                drawable
            } else {
                drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorOrange), PorterDuff.Mode.SRC_ATOP)
                drawable
            }
        } else {
            // Not highlighted: the drawable from iconOnSelectList is shrunk to 80 percent and
            // tinted with colorPrimary. For example, a 48 by 48 icon gets bounds of 38 by 38,
            // since 38.4 is truncated by toInt.
            drawable!!.setBounds(0, 0, (drawable.intrinsicWidth * 0.8).toInt(), (drawable.intrinsicHeight * 0.8).toInt())
            drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(
                    BlendModeColorFilter(ContextCompat . getColor (context, R.color.colorPrimary), BlendMode.SRC_ATOP));
                drawable
            } else {
                drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
                drawable
            }
        }

        val imageSpan = ImageSpan(drawable)
        // SPAN_EXCLUSIVE_EXCLUSIVE over the range 0 to 1 makes the image replace exactly the
        // placeholder space.
        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * The highlighted form pads the title with a space on each side and renders the whole string
     * bold at 1.2 times the size. The plain form returns the title with no spans.
     */
    fun getPageTitleString(position: Int, isHighLight: Boolean = false): SpannableString {
        val title: String = if (isHighLight) {
            " " + mFragmentTitleList[position] + " "
        } else {
            mFragmentTitleList[position]
        }
        val spannableString = SpannableString(title)
        if (isHighLight) {
            spannableString.setSpan(RelativeSizeSpan(1.2f), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Every page gets the same width as a fraction of the pager. The default of 1f fills the
     * pager, and smaller values let neighbouring pages show.
     */
    override fun getPageWidth(position: Int): Float {
        return pageWidth
    }

    override fun getItem(position: Int): Fragment {
        currentPosition = position
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * This adds nothing to the icon lists. Pages added this way therefore work with getPageTitle
     * only while no page has icons.
     */
    fun addFragment(fragment: Fragment, title: String = "") {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    /**
     * The title is resolved from the string resource at once, so it is stored in the adapter's
     * current locale.
     */
    fun addFragmentWithIconAndTitle(fragment: Fragment,
                                    @DrawableRes icon: Int = R.mipmap.ic_launcher_thap,
                                    @DrawableRes iconOnSelect: Int = R.mipmap.ic_launcher_thap,
                                    @StringRes resString: Int) {
        mFragmentList.add(fragment)
        iconList.add(icon)
        iconOnSelectList.add(iconOnSelect)
        mFragmentTitleList.add(context.getString(resString))
    }

    init {
        mFragmentList = ArrayList()
        mFragmentTitleList = ArrayList()
    }
}
