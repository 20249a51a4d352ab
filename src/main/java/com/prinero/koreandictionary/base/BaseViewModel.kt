/*
 * Empty common ViewModel supertype that the app's view models extend.
 */
package com.prinero.koreandictionary.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
}
