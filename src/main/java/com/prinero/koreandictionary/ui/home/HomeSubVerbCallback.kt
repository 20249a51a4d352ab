/*
 * Forwards the list produced by the fragment's sub-verb loader straight to the home adapter.
 */
package com.prinero.koreandictionary.ui.home

internal class HomeSubVerbCallback(private val fragment: HomeFragment) :
        Function1<List<Any>,Unit> {
    override fun invoke(data: List<Any>) {
        fragment.homeAdapter?.updateSearchResult(data)
    }

}
