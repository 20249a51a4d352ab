/*
 * On each word-trend emission, sends the adapter a recommended-words section, then starts the
 * word-of-the-day observer and the sub-verb load. For non-premium users with the banner flag set,
 * it also parses a stored in-house ad from JSON and sends that. Each branch calls
 * updateSearchResult separately, so the adapter receives several lists one after another. Each
 * emission registers a new word-day observer on the view lifecycle owner.
 */
package com.prinero.koreandictionary.ui.home

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.DataAdsInHouse
import com.prinero.koreandictionary.data.models.ObjWordTrend
import com.prinero.koreandictionary.data.models.WordTrend

class HomeWordTrendObserver(private val fragmentInline: HomeFragment,private val fragment: HomeFragment) :
        Observer<List<WordTrend.Result>?> {

    override fun onChanged(listWordTrend: List<WordTrend.Result>?) {
        val allData: MutableList<Any> = mutableListOf()
        // add word trend
        if (listWordTrend != null && listWordTrend.isNotEmpty()) {
            allData.add(fragmentInline.getString(R.string.txt_recommended_words))
            allData.add(ObjWordTrend(listWordTrend))
        }
        // This call is made even when the list is empty, which happens for a null or empty trend
        // list.
        fragment.homeAdapter?.updateSearchResult(allData)

        // word day
        fragment.viewModel?.getWordDay()?.observe(fragment.viewLifecycleOwner, HomeFragmentWordDayObserver(fragment,fragment))


        // sub verb
        fragment.getDataSubVerb(HomeSubVerbCallback(fragment))


        // ads in house
        if (!fragment.preferencesHelper.isPremium && fragment.preferencesHelper.isHasBannerTop2) {
            val dataSource: MutableList<Any> = mutableListOf()
            val strAdsInHouse: String = fragment.preferencesHelper.dataAdsInHouse
            var dataAdsInHouse: DataAdsInHouse? = null

            try {
                // Malformed JSON is caught and leaves dataAdsInHouse null, so no ad list is sent.
                dataAdsInHouse = Gson().fromJson(strAdsInHouse, DataAdsInHouse::class.java)
            } catch (ignored: JsonSyntaxException) {
            }

            if (dataAdsInHouse != null) {
                dataSource.add(dataAdsInHouse)
            }
            if (dataSource.isNotEmpty()) {
                fragment.homeAdapter?.updateSearchResult(dataSource)
            }
        }

    }

}
