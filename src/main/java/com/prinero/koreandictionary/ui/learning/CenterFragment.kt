/*
 * Shows a paging banner carousel built from banner data stored in preferences as JSON. initView
 * loads and parses that JSON through getDataBanner, whose callback runs synchronously, so listItem
 * is filled before setupAdapter reads it. setupAdapter builds a CenterAdapter from the first
 * entry's banners, sizes the pager and starts a lifecycle-bound loop that flips pages. A tapped
 * banner hands back a string, which is opened with an ACTION_VIEW intent when not empty.
 */
package com.prinero.koreandictionary.ui.learning

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataBanner
import com.prinero.koreandictionary.data.models.ItemAds
import com.prinero.koreandictionary.data.models.TypeFeature
import com.prinero.koreandictionary.databinding.FragmentCenterBinding
import com.prinero.koreandictionary.exts.spToPx
import com.prinero.koreandictionary.ui.adapters.CenterAdapter
import com.prinero.koreandictionary.utils.CoroutineHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CenterFragment : BaseFragment<FragmentCenterBinding>() {
    private var centerAdapter: CenterAdapter? = null

    /**
     * Each load appends at most one ItemAds.
     */
    val listItem:MutableList<ItemAds> = mutableListOf()

    override fun initView(view: View) {
        try {
            getDataBanner {
                listItem.addAll(it)
            }
        } catch (e: NullPointerException) {
            getDataBanner {
                listItem.addAll(it)
            }
        }
        setupAdapter()
    }

    private fun setupAdapter() {
        binding.apply {
            // Only the first ItemAds is shown; with none, the pager gets no adapter and no loop
            // starts.
            val adapterAds = listItem.firstOrNull() ?: return

            val dataListBanner = listOf<DataBanner>().toMutableList()

            adapterAds.data.forEach {
                dataListBanner.add(it)
            }
            // The first lambda sizes the pager to 300 by 150 sp converted to pixels.
            centerAdapter = CenterAdapter(dataListBanner, {
                pager.layoutParams.height =
                    150f.spToPx(pager.context)
                pager.layoutParams.width =
                    300f.spToPx(pager.context)
            }, onCallbackBanner)
            pager.adapter = centerAdapter
            // Advance the banner pager every 4 seconds, wrapping back to the first page
            CoroutineHelper(viewLifecycleOwner).scope.launch {
                // With 3 banners the pages go 0, 1, 2, 0, and so on; the first change, after 4
                // seconds, goes to page 0.
                var position = 0
                while (true) {
                    delay(4000)
                    // Page changes run on the main thread, as view updates require.
                    withContext(Dispatchers.Main) {
                        pager.setCurrentItem(position)
                        position += 1
                        if (position >= adapterAds.data.size) {
                            position = 0
                        }
                    }
                }
            }
        }
    }

    private val onCallbackBanner: (String) -> Unit = {
        if (it.isNotEmpty()) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(it)
            startActivity(i)
        }
    }

    private fun getDataBanner(onData: (List<ItemAds>) -> Unit) {
        val items = mutableListOf<ItemAds>()
        // Malformed JSON gives null instead of throwing.
        val dataBanner: MutableList<DataBanner>? = try {
            val gson = Gson()
            val type = object : TypeToken<MutableList<DataBanner>>() {}.type
            gson.fromJson(preferencesHelper.centerBanner, type)
        } catch (e: JsonSyntaxException) {
            null
        }
        // With no stored banners the list stays empty.
        if (!dataBanner.isNullOrEmpty()) {
            // All stored banners go into one ItemAds of type BANNER.
            items.add(ItemAds(TypeFeature.BANNER,dataBanner))
        }
        onData(items)
    }

    companion object {
        fun newInstance() = CenterFragment().apply { arguments = Bundle() }
    }
}
