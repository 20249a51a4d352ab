/*
 * Each invoke() call builds a new, empty MutableLiveData of String.
 */
package com.prinero.koreandictionary.ui.search

import androidx.lifecycle.MutableLiveData

private object SearchVMChangeTextLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData<String>()
}
