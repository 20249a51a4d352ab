/*
 * Creates a distinct, empty MutableLiveData of DataResource-wrapped History lists per call, so
 * updates to one holder never reach observers of another.
 */
package com.prinero.koreandictionary.ui.search

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.History

private object SearchVMGetSuggestionSearchLiveData : () -> MutableLiveData<DataResource<List<History>>> {
    override fun invoke(): MutableLiveData<DataResource<List<History>>> {
        return MutableLiveData<DataResource<List<History>>>()
    }
}
