/*
 * Shows the user's profile, switches one button between login and logout, and offers a premium
 * upgrade. On each start it fills the field hints, then either shows placeholder text when the
 * stored token is empty or asks the shared ProfileVM to load the profile. The result arrives
 * through accountLiveData, which fills the fields and sets the premium button. Logout asks for
 * confirmation, then observes the LiveData returned by viewModel.logout to drive the loading
 * dialog, toasts and an EventBus LOGOUT post. viewModel.isChangeProfile changes how a profile
 * result is reported and is cleared once handled.
 */
package com.prinero.koreandictionary.ui.profile

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.ResultAccount
import com.prinero.koreandictionary.databinding.FragmentProfileBinding
import com.prinero.koreandictionary.exts.getDeviceId as getAndroidId
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus

class ProfileFragment : BaseFragment<FragmentProfileBinding>(),
    View.OnClickListener {

    /**
     * activityViewModels scopes the view model to the host activity, so other fragments of that
     * activity share this instance, its accountLiveData and its isChangeProfile flag.
     */
    private val viewModel: ProfileVM by activityViewModels()

    override fun initView(view: View) {
        onListener()
        // The observer is bound to viewLifecycleOwner, so it is registered once per created view;
        // the loads started in onStart report back through it.
        observe()
    }

    override fun onStart() {
        binding.txtNickName.setHintText(getString(R.string.txt_nick_name))
        binding.txtEmail.setHintText(getString(R.string.txt_email))
        binding.txtGender.setHintText(getString(R.string.txt_gender))
        binding.txtDateOfBirthr.setHintText(getString(R.string.txt_date_of_birthr))
        binding.txtLanguage.setHintText(getString(R.string.txt_language))
        // An empty token means signed out: each field shows its own label as content and the
        // button reads login. Otherwise the profile is fetched again on every start, and the
        // fields keep their old text until the result arrives.
        if (preferencesHelper.minderToken.isEmpty()) {
            binding.txtNickName.setContentText(getString(R.string.txt_nick_name))
            binding.txtEmail.setContentText(getString(R.string.txt_email))
            binding.txtGender.setContentText(getString(R.string.txt_gender))
            binding.txtDateOfBirthr.setContentText(getString(R.string.txt_date_of_birthr))
            binding.txtLanguage.setContentText(getString(R.string.txt_language))
            binding.btnLogout.text = getString(R.string.txt_login)
        } else {
            viewModel.getProfile(preferencesHelper.minderToken)
            binding.btnLogout.text = getString(R.string.txt_logout)
        }
        super.onStart()
    }

    private fun onListener() {
        binding.btnLogout.setOnClickListener(this)
        binding.btnPremium.setOnClickListener(this)
    }

    override fun onResume() {
        // The premium flag is read again on every resume, so the button follows the stored value
        // after the user returns from another screen.
        preferencesHelper.isPremium.let {
            if (it) {
                binding.btnPremium.isGone()
            } else {
                binding.btnPremium.isVisible()
            }
        }
        super.onResume()
    }

    private fun observe() {
        viewModel.accountLiveData.observe(viewLifecycleOwner) {
            // A null resource, and LOADING, fall through to the empty else branch, so nothing
            // changes.
            when (it?.status) {
                DataResource.Status.SUCCESS -> {
                    it.data?.let { account -> updateDataUser(account) }
                    // While isChangeProfile is set, a success only shows the change toast and
                    // clears the flag, so later loads take the normal path; button visibility is
                    // left as it was.
                    if (viewModel.isChangeProfile) {
                        toast(getString(R.string.txt_change_profile_success))
                        viewModel.isChangeProfile = false
                    } else {
                        binding.btnPremium.text = getString(R.string.txt_up_premium)
                        if (preferencesHelper.isPremium) {
                            binding.btnPremium.isGone()
                        } else {
                            binding.btnPremium.isVisible()
                        }
                    }
                }

                DataResource.Status.ERROR -> {
                    // requireContext would throw once the fragment is detached, so without a
                    // context the error is ignored.
                    if (context != null) {
                        // With a network, an error either reports a failed profile change or hides
                        // the premium button. Without one, a no-internet alert with an empty
                        // action is shown.
                        if (requireContext().isNetWork()) {
                            if (viewModel.isChangeProfile) {
                                toast(getString(R.string.txt_change_profile_eror))
                                viewModel.isChangeProfile = false
                            } else {
                                binding.btnPremium.isGone()
                            }
                        } else {
                            AlertMaterialHelper.showNoInternet(requireContext()) {

                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun updateDataUser(account: ResultAccount.Account) {
        // Null username or email is shown as an empty string rather than the placeholder.
        binding.txtNickName.setContentText(account.username ?: "")
        binding.txtEmail.setContentText(account.email ?: "")
        // Null or unknown codes fall back to English; for example "ko" shows the English label.
        when (account.language ?: "") {
            "en" -> {
                binding.txtLanguage.setContentText(getString(R.string.txt_english))
            }
            "vi" -> {
                binding.txtLanguage.setContentText(getString(R.string.txt_vietnam))
            }
            "ja" -> {
                binding.txtLanguage.setContentText(getString(R.string.txt_japanese))
            }
            "ru" -> {
                binding.txtLanguage.setContentText(getString(R.string.txt_russia))
            }
            else -> {
                binding.txtLanguage.setContentText(getString(R.string.txt_english))
            }
        }
        binding.txtDateOfBirthr.setContentText(account.birthday ?: "")
        // Any other gender value, including null, adds no case, so the field keeps whatever text
        // it already held.
        when (account.gender) {
            1 -> {
                binding.txtGender.setContentText(getString(R.string.txt_male))
            }
            2 -> {
                binding.txtGender.setContentText(getString(R.string.txt_female))
            }
            0 -> {
                binding.txtGender.setContentText(getString(R.string.txt_other))
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {
            R.id.btnLogout -> {
                // The token decides what the same button does: with a token it confirms logout,
                // without one it opens login.
                if (preferencesHelper.minderToken.isNotEmpty()) {
                    context?.let {
                        AlertMaterialHelper.showYesNoAlert(
                            it,
                            R.drawable.ic_notification,
                            getString(R.string.txt_notification),
                            getString(R.string.txt_logout_dialog),
                            {
                                showDialogLoading()
                                trackEvent("logout", "", "")
                                // The context is read again when the user confirms; without it,
                                // the logout request is not sent.
                                val currentContext = context ?: return@showYesNoAlert
                                // The device id is sent with the token. The lambda passes the
                                // async callback to the host only when the host is a
                                // ProfileActivity. The result is observed with the fragment itself
                                // as owner, not its view lifecycle.
                                viewModel.logout(preferencesHelper.minderToken, currentContext.getAndroidId())
                                { onAsyncCallback ->
                                    (activity as? ProfileActivity)?.baseAsyncNotebookLogout(onAsyncCallback)
                                }.observe(this@ProfileFragment) {
                                    when (it.status) {
                                        DataResource.Status.LOADING -> showDialogLoading()
                                        // On success the screen is closed through the host's back
                                        // press, after the dialog is hidden.
                                        DataResource.Status.SUCCESS -> {
                                            toast(getString(R.string.txt_logout_success))
                                            EventBus.getDefault().post(Event(Event.StateChange.LOGOUT))
                                            hideDialogLoading()
                                            (activity as? ProfileActivity)?.onBackPressed()
                                        }
                                        // Failure also posts LOGOUT, so listeners react the same
                                        // way either way, but the screen stays open.
                                        DataResource.Status.ERROR -> {
                                            toast(getString(R.string.txt_logout_failure))
                                            EventBus.getDefault().post(Event(Event.StateChange.LOGOUT))
                                            hideDialogLoading()
                                        }
                                    }
                                }
                            }, {
                            })
                    }

                } else {
                    // After login the user returns here, and onStart runs again to re-check the
                    // token.
                    activity?.let {
                        startActivity(Intent(it, LoginActivity::class.java))
                    }
                }
            }

            R.id.btnPremium -> {
                // The click is tracked before toPremium, then EVENT_PUSH_SALE is posted to
                // EventBus listeners.
                trackEvent("premium", "Click_dialog", "FALSE")
                toPremium()
                EventBus.getDefault().post(Event(Event.StateChange.EVENT_PUSH_SALE))
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
