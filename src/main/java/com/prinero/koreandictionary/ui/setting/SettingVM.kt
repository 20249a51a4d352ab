/*
 * An AndroidViewModel for settings that adds nothing to BaseAndroidViewModel.
 */
package com.prinero.koreandictionary.ui.setting

import android.app.Application

import com.prinero.koreandictionary.base.BaseAndroidViewModel

class SettingVM(application: Application) : BaseAndroidViewModel(application)
