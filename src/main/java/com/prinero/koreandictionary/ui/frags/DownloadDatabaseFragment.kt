/*
 * Shows progress while the splash activity downloads and unpacks the dictionary database. initView
 * registers the fragment as the activity's OnCallbackDownloadDb listener before asking it to bind
 * the service for the saved dictionary position, and onDestroy unregisters it. The activity then
 * drives updateProgress, updateUnzip and downloadSuccess, and each of them returns early when
 * isSafe() fails. Texts come from a context localized to MyDatabase.languageApp.
 */
package com.prinero.koreandictionary.ui.frags

import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.databinding.FragmentDownloadDatabaseBinding
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.ui.splash.SplashViewModel
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.LocaleHelper

class DownloadDatabaseFragment : BaseFragment<FragmentDownloadDatabaseBinding>(),
    SplashActivity.OnCallbackDownloadDb {


    companion object {
        fun newInstance(): DownloadDatabaseFragment {
            return DownloadDatabaseFragment()
        }
    }


    /**
     * Activity-scoped, so isUnzipping is shared with the activity and other fragments.
     */
    private val viewModel: SplashViewModel by activityViewModels()

    override fun initView(view: View) {
        (activity as? SplashActivity)?.setOnClickListener(this)
        val currentPosition = preferencesHelper.currentPositionDict
        val context = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        binding.txtTask.text = context.getString(R.string.txt_downloading_data)
        binding.txtMessage.text = context.resources.getString(
            R.string.txt_downloading_database, LanguageHelper.getDictionaryName(currentPosition)
        )
        binding.progressBar.setIndicatorColor(
            ContextCompat.getColor(context, R.color.colorBlueG),
            ContextCompat.getColor(context, R.color.colorRedG),
            ContextCompat.getColor(context, R.color.colorYellowG),
            ContextCompat.getColor(context, R.color.colorGreenG),
        )
        (activity as? SplashActivity)?.bindService(currentPosition)

    }

    override fun onDestroy() {
        (activity as? SplashActivity)?.setOnClickListener(null)
        super.onDestroy()
    }

    override fun updateProgress(progressPercent: Float) {
        if (!isSafe()) return
        val context = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        // Redraws only when the whole-number percent changes: 41.2 then 41.7 both truncate to 41,
        // so the second update is skipped. The label still shows the raw float, such as "41.2%".
        if (progressPercent.toInt() != binding.progressBar.progress) {
            with(binding) {
                progressBar.setProgressCompat(progressPercent.toInt(), true)
                textProgress.text = context.resources?.getString(
                    if (viewModel.isUnzipping) {
                        R.string.txt_unzipping_
                    } else {
                        R.string.txt_downloading_
                    }, "$progressPercent%"
                )
            }
        }
    }

    override fun updateUnzip(percent: Int) {
        if (!isSafe()) return
        if (percent != binding.progressBar.progress) {
            with(binding) {
                progressBar.setProgressCompat(percent, true)
                // Uses the fragment's own resources rather than the localized context, so this
                // label follows the app's current locale.
                textProgress.text = String.format(
                    resources.getString(R.string.txt_extracting), percent
                )
            }
        }
    }

    override fun downloadSuccess() {
        if (!isSafe()) return
        val context = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        // updateProgress reads this flag, so later progress updates show the unzipping label
        // instead of the downloading one.
        viewModel.isUnzipping = true
        binding.txtTask.text = context.getString(R.string.txt_download_data_success)
        binding.txtMessage.text = context.getString(R.string.txt_message_download_database_success)
    }





}
