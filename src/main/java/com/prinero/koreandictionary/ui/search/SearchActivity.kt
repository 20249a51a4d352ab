/*
 * Runs a search passed in through the intent by reading the "WORD_SEARCH" extra. When that text is
 * non-blank, it swaps a HomeFragment built with it into the container. It also keeps the
 * preferencesHelper.isSearchActivityRunning flag true between onStart and onStop.
 */
package com.prinero.koreandictionary.ui.search

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.databinding.ActivitySearchBinding
import com.prinero.koreandictionary.ui.home.HomeFragment

class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    override fun initView() {
        getDataIntent()
    }

    // While this screen is up, a copied text searches here (BaseActivity reads the flag).
    override fun onStart() {
        super.onStart()
        preferencesHelper.isSearchActivityRunning = true
    }

    override fun onStop() {
        preferencesHelper.isSearchActivityRunning = false
        super.onStop()
    }

    private fun getDataIntent() {
        intent.extras?.let {
            // A missing extra returns early, and blank text is also skipped, so the container
            // stays empty in both cases.
            val textSearch = it.getString("WORD_SEARCH") ?: return
            if (textSearch.isNotBlank()) {
                addFragment(textSearch)
            }
        }
    }

    private fun addFragment(coppyTextSearch: String) {
        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        supportFragmentManager.beginTransaction()
        beginTransaction.replace(
            R.id.container, HomeFragment.newInstance(
                coppyTextSearch
            )
        )
        // Commits synchronously and does not throw if state was already saved, but such a change
        // can be missing after a state restore.
        beginTransaction.commitNowAllowingStateLoss()
    }
}
