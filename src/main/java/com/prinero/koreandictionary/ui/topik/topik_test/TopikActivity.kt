/*
 * Inflates the TOPIK screen layout and copies the level passed in the launching intent into
 * preferences, offset by one.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import android.os.Bundle
import com.prinero.koreandictionary.databinding.ActivityTopikBinding
import com.prinero.koreandictionary.ui.topik.BaseTopikActivity
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.PreferencesHelper

class TopikActivity : BaseTopikActivity() {
    private lateinit var binding: ActivityTopikBinding
    private val preferenceHelper: PreferencesHelper by lazy {
        PreferencesHelper(this)
    }
    protected val globalHelper: GlobalHelper by lazy { GlobalHelper() }
    private var levelTopik: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopikBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        getDataFromIntent()
    }

    private fun getDataFromIntent() {
        val bundle = intent?.extras
        // Without extras, levelTopik keeps its default of 1 and preferences are not written.
        if (null == bundle) return
        // A bundle lacking LEVEL_TOPIK yields 0 from getInt, so the stored level becomes 1.
        levelTopik =
            bundle.getInt("LEVEL_TOPIK")

        // The stored value is one more than the extra: an extra of 2 stores 3.
        preferenceHelper.levelTopik = levelTopik + 1
    }
}
