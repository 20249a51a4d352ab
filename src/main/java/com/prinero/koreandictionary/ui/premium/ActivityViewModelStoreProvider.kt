/*
 * Gives a fragment its host activity's ViewModelStore when invoked, so view models live as long as
 * the activity.
 */
package com.prinero.koreandictionary.ui.premium

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
