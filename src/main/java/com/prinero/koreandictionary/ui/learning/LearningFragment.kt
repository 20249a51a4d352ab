/*
 * Hosts the learning screen: a tab strip linked to a view pager whose pages are the vocabulary and
 * grammar fragments, plus the center fragment when MyDatabase.languageApp is "vi". initView first
 * hooks the menu button, which toggles MainActivity's drawer, then builds the pager adapter and
 * adds the pages. A tab listener rewrites the titles on every selection so that only the chosen
 * tab shows its selected form.
 */
package com.prinero.koreandictionary.ui.learning

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.databinding.FragmentLearningBinding
import com.prinero.koreandictionary.ui.adapters.LearningTabAdapter
import com.prinero.koreandictionary.ui.main.MainActivity

class LearningFragment : BaseFragment<FragmentLearningBinding>(), View.OnClickListener {


    /**
     * The page fragments are created once with this fragment and handed to the adapter as its
     * pages.
     */
    private var vocabularyFragment = VocabularyFragment.newInstance()
    private var grammarFragment = GrammarFragment.newInstance()
    private var centerFragment = CenterFragment.newInstance()

    private lateinit var adapter: LearningTabAdapter
    var filter:Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun initView(view: View) {
        setOnListener()
        initTabLayout()
    }

    private fun initTabLayout() {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Without an attached activity the method stops here, before the adapter is created or any
        // page is added.
        val context: Context = activity ?: return
        adapter = LearningTabAdapter(context, childFragmentManager)
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabCount = binding.tabLayout.tabCount
                // Every tab is first reset to its unselected title, so the previously chosen tab
                // loses its selected form; then only the current tab gets the selected title.
                for (i in 0 until tabCount) {
                    binding.tabLayout.getTabAt(i)?.text =
                        adapter.getPageTitleString(i, false)
                }
                tab?.text = adapter.getPageTitleString(binding.tabLayout.selectedTabPosition, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        val languageApp = MyDatabase.languageApp
        // Only "vi" gets the third, center tab; any other language value gives two tabs.
        if (languageApp == "vi") {
            adapter.addFragment(
                vocabularyFragment,
                resources.getString(R.string.txt_word)
            )
            adapter.addFragment(
                grammarFragment,
                resources.getString(R.string.txt_grammar)
            )
            adapter.addFragment(
                centerFragment,
                resources.getString(R.string.txt_center)
            )
        } else {
            adapter.addFragment(
                vocabularyFragment,
                resources.getString(R.string.txt_word)
            )
            adapter.addFragment(
                grammarFragment,
                resources.getString(R.string.txt_grammar)
            )
        }
        binding.viewPager.isSelected = false
        binding.viewPager.adapter = adapter
        // The limit equals the page count, so with three tabs it is 3 and every page is kept alive
        // off screen instead of being torn down when the user switches tabs.
        binding.viewPager.offscreenPageLimit = adapter.count
    }

    private fun setOnListener() {
        binding.btnMenu.setOnClickListener(this)
    }

    private fun openMenu() {
        // The drawer is toggled only when the host is MainActivity; with any other host the tap
        // does nothing.
        if (activity is MainActivity) {
            (activity as MainActivity).openOrCloseDrawer()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnMenu -> openMenu()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = LearningFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}
