/*
 * Supplies a new, empty MutableLiveData<Boolean> each time it is invoked.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData

internal object ForumVMReadNotifLivedata : Function0<MutableLiveData<Boolean>> {
    override operator fun invoke() = MutableLiveData<Boolean>()
}
