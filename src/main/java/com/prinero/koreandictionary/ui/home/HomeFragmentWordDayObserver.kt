/*
 * Turns each word-of-the-day emission into a list holding a heading string and then the item, and
 * hands that list to the home adapter.
 */
package com.prinero.koreandictionary.ui.home

import android.util.Log
import androidx.lifecycle.Observer
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.CoursesLearn

class HomeFragmentWordDayObserver(private val fragmentInline: HomeFragment,private val fragment: HomeFragment) :
        Observer<CoursesLearn?> {

    override fun onChanged(result: CoursesLearn?) {
        Log.d("check_data_workday", "id: " + result?.id + " kind: " + result?.kind)
        val data: MutableList<Any> = ArrayList()
        if (result != null) {
            val saying = fragmentInline.getString(R.string.txt_today_saying)
            data.add(saying)
            data.add(result)
        }
        // A null result still sends an empty list to the adapter.
        fragment.homeAdapter?.updateSearchResult(data)
    }

}
