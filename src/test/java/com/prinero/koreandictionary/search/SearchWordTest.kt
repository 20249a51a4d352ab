package com.prinero.koreandictionary.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prinero.koreandictionary.ui.home.HomeFragment
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.ui.search.WordFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchWordTest {
    @Before
    fun setUp() = Dict.setUp()

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun search(word: String): HomeFragment {
        val intent = Intent(Dict.ctx, SearchActivity::class.java).putExtra("WORD_SEARCH", word)
        val act = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        return act.supportFragmentManager.fragments.first() as HomeFragment
    }

    @Test
    fun searchShowsMeanings() { // D1
        val home = search("사랑")
        val words = home.childFragmentManager.fragments.filterIsInstance<WordFragment>().first()
        assertTrue(Dict.waitFor { words.wordAdapter?.wordList?.any { it.word == "사랑" } == true })
        Dict.waitFor { false }
        println("TEXTS " + texts(words.view))
    }
}
