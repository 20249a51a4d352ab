/*
 * Shows one period's user ranking as a vertical RecyclerView list; TopUserForumFragment creates
 * one instance per tab and fills it through setData.
 */
package com.prinero.koreandictionary.ui.forum

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.forum.model.TopUserData
import com.prinero.koreandictionary.databinding.FragmentTopUserBinding
import com.prinero.koreandictionary.ui.adapters.forum.TopUserAdapter

class TopUserFragment : BaseFragment<FragmentTopUserBinding>() {
    private var topUserAdapter: TopUserAdapter? = null

    override fun initView(view: View) {
        setupView()
    }

    private fun setupView() {
        binding.rvTopUser.apply {
            topUserAdapter = TopUserAdapter(requireContext())
            adapter = topUserAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Null or empty input is ignored and keeps the earlier rows; a call made before setupView
     * creates the adapter is dropped silently.
     */
    fun setData(dataList: ArrayList<TopUserData.UserRank>?) {
        if (dataList.isNullOrEmpty()) return
        topUserAdapter?.setData(dataList)
    }
}
