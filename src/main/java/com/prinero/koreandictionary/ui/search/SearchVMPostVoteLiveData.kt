/*
 * Each invoke() yields a new MutableLiveData for DataResource-wrapped votes, without an initial
 * value, so nothing reaches observers until one is set.
 */
package com.prinero.koreandictionary.ui.search

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.VoteRequest

private object SearchVMPostVoteLiveData : () -> MutableLiveData<DataResource<VoteRequest.Vote>> {
    override fun invoke(): MutableLiveData<DataResource<VoteRequest.Vote>> =
        MutableLiveData<DataResource<VoteRequest.Vote>>()
}
