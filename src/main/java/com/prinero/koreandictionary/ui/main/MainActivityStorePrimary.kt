/*
 * Each invocation reads the wrapped activity's ViewModelStore at call time, not when this object
 * is built.
 */
package com.prinero.koreandictionary.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityStorePrimary(private val activity: ComponentActivity) :
        Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
