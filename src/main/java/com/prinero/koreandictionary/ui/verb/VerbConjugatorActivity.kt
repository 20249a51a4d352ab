/*
 * Hosts the verb conjugator screen: it shows a banner ad, places ListVerbFragment in the frame
 * layout and wires the search box into VerbConjugatorVM. Text typed in the SearchView flows
 * through a BehaviorSubject that the view model subscribes to. Each new text restarts the
 * suggestion list from its first page.
 */
package com.prinero.koreandictionary.ui.verb

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.databinding.ActivityVerbConjugatorBinding
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class VerbConjugatorActivity : BaseActivity<ActivityVerbConjugatorBinding>(), View.OnClickListener {

    private val viewModel by viewModels<VerbConjugatorVM>()


    override fun initView() {

        trackEvent("Lookupverb", "View", "")

        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            loadBanner(binding.idLayoutAdsBanner.adView)
        }

        // Loads the first page for the empty starting query before the search box is wired up.
        viewModel.suggestionSearch()
        setOnClickListener()

        viewModel.search(search())

        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, ListVerbFragment.newInstance()).commit()
    }

    /**
     * Each text change, including an emptied box, is pushed as a new value; a null text is
     * dropped.
     */
    private fun search(): Observable<String> {
        val behaviorSubject = BehaviorSubject.create<String>()

        binding.searchView.setOnQueryTextFocusChangeListener { view, isFocus ->
            if (isFocus) {
                trackEvent("Lookupverb", "search", "")
            }
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves the submit to the SearchView's default handling.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return if (newText != null) {
                    behaviorSubject.onNext(newText)
                    true
                } else {
                    false
                }
            }
        })
        return behaviorSubject
    }

    private fun setOnClickListener() {
        binding.btnBack.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden first so it does not stay open after the activity closes.
        binding.searchView.hideKeyboard()
        super.onBackPressed()
    }

}
