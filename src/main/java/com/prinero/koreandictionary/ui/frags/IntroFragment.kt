/*
 * Builds a paged onboarding screen: a ViewPager2 filled by IntroAdapterVP with four ItemIntro
 * entries, a dots indicator bound to the pager, and Continue and Skip buttons. Texts come from the
 * context returned by LocaleHelper.setLocale for MyDatabase.languageApp. Continue moves forward
 * one page until the last page, and from there it hands off to the login callback. Skip hands off
 * to the same callback at any time, and a page-change listener hides Skip on the last page.
 */
package com.prinero.koreandictionary.ui.frags

import android.annotation.SuppressLint
import android.view.View
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.ItemIntro
import com.prinero.koreandictionary.databinding.FragmentIntroBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.IntroAdapterVP
import com.prinero.koreandictionary.utils.LocaleHelper

class IntroFragment : BaseFragment<FragmentIntroBinding>(), View.OnClickListener {
    /**
     * Invoked at the start of every initView call; a null value makes the call do nothing.
     */
    private var thisCallback: (() -> Unit)? = null
    /**
     * Fired by Continue on the last page or by Skip on any page; both callbacks are set only
     * through newInstance.
     */
    private var thisLoginCallback: (() -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View) {

        // The button labels are read from this context so they follow the stored app language.
        val myContext = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        thisCallback?.invoke()

        binding.btnContinue.setOnClickListener(this)
        binding.btnSkip.setOnClickListener(this)

        binding.viewPager.apply {
            adapter = IntroAdapterVP(this@IntroFragment, initData())
            isUserInputEnabled = true
        }
        binding.dotsIndicator.setViewPager2(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Hide "skip" on the last page
                if (binding.viewPager.currentItem >= binding.viewPager.adapter!!.itemCount - 1) {
                    binding.btnSkip.isGone()
                } else {
                    binding.btnSkip.isVisible()
                }
            }
        })

        binding.btnContinue.text = myContext.getString(R.string.txt_continue)
        binding.btnSkip.text = myContext.getString(R.string.txt_skip)
    }

    private fun initData(): MutableList<ItemIntro> {
        val myContext = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        val listData = mutableListOf<ItemIntro>()

        listData.add(
            ItemIntro(
                myContext.getString(R.string.txt_title_intro_1),
                myContext.getString(R.string.txt_content_intro_1),
                R.drawable.img_bg_intro_1
            )
        )
        listData.add(
            ItemIntro(
                myContext.getString(R.string.txt_title_intro_2),
                myContext.getString(R.string.txt_content_intro_2),
                R.drawable.img_bg_intro_2
            )
        )
        listData.add(
            ItemIntro(
                myContext.getString(R.string.txt_title_intro_3),
                myContext.getString(R.string.txt_content_intro_3),
                R.drawable.img_bg_intro_3
            )
        )
        listData.add(
            ItemIntro(
                myContext.getString(R.string.txt_title_intro_4),
                myContext.getString(R.string.txt_content_intro_4),
                R.drawable.img_bg_intro_4
            )
        )


        // The order of the adds is the page order, so adding or removing an entry changes which
        // index counts as last.
        return listData
    }

    override fun onClick(v: View?) {
        // Clicks from views other than the two buttons match no branch and do nothing.
        when (v!!.id) {
            R.id.btnContinue -> {
                // With four pages, a press at index 2 smooth-scrolls to 3. At index 3 this test
                // fails and the login callback fires instead.
                if (binding.viewPager.currentItem < binding.viewPager.adapter!!.itemCount - 1) {
                    binding.viewPager.setCurrentItem(
                        binding.viewPager.currentItem + 1,
                        true
                    )
                } else {
                    thisLoginCallback?.invoke()
                }
            }

            R.id.btnSkip -> {
                thisLoginCallback?.invoke()
            }
        }
    }

    companion object {
        fun newInstance(onCallback: (() -> Unit), onLoginCallback: (() -> Unit)): IntroFragment {
            return IntroFragment().also {
                it.thisCallback = onCallback
                it.thisLoginCallback = onLoginCallback
            }
        }
    }
}
