/*
 * Lets the user change their account password from three text fields. A click on the update button
 * runs changePassword, which trims the inputs and checks them locally, writing any problem into
 * txtError. Only input that passes, on a context where isNetWork() is true, reaches
 * getChangePassword. That method asks the activity-scoped ProfileVM for the change and observes
 * the result. On success it clears the fields, shows a toast and invokes the callback given to
 * newInstance.
 */
package com.prinero.koreandictionary.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.FragmentChangePasswordBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import kotlin.jvm.JvmStatic

class ChangePasswordFragment : BaseFragment<FragmentChangePasswordBinding>() {

    /**
     * Set only by newInstance; when null, success just clears the fields and shows the toast.
     */
    private var onPasswordChanged: (() -> Unit)? = null

    private val viewModel: ProfileVM by activityViewModels()

    override fun initView(view: View) {
        binding.btnUpdatePassword.setOnClickListener {
            changePassword()
        }
    }

    private fun getChangePassword(password: String, newPassword: String) {
        // Each call observes a fresh result from the view model, tied to the view lifecycle so
        // updates stop once the view is destroyed.
        viewModel.changePassword(password, newPassword).observe(viewLifecycleOwner) {
            when (it.status) {
                DataResource.Status.SUCCESS -> {
                    binding.edtNewPassword.setText("")
                    binding.edtPassword.setText("")
                    binding.edtReNewPassword.setText("")
                    toast(getString(R.string.txt_change_password_success))
                    onPasswordChanged?.invoke()
                }
                DataResource.Status.ERROR -> {
                    binding.txtError.isVisible()
                    // Uses the generic error text when the result carries no message.
                    binding.txtError.text = it.message ?: getString(R.string.txt_error)
                }
                else -> {}
            }
        }
    }

    private fun changePassword() {
        val password = binding.edtPassword.text.toString().trim()
        val newPassword = binding.edtNewPassword.text.toString().trim()
        val reNewPassword = binding.edtReNewPassword.text.toString().trim()

        // If the current password is filled but either new field is blank, the new-password
        // message is shown.
        if (password.isEmpty() || newPassword.isEmpty() || reNewPassword.isEmpty()) {
            if (password.isEmpty()) {
                showSignUpErrorEmail(getString(R.string.txt_password_empty))
            } else {
                showSignUpErrorEmail(getString(R.string.txt_new_password_empty))
            }
        } else {
            when {
                password.isEmpty() -> {
                    showSignUpErrorEmail(getString(R.string.txt_enter_your_password))
                }

                // Counted after trimming, so "  abcde " becomes "abcde", five characters, and is
                // rejected.
                newPassword.length < 6 -> {
                    showSignUpErrorEmail(getString(R.string.txt_password_must_6_characters))
                }

                reNewPassword != newPassword -> {
                    showSignUpErrorEmail(getString(R.string.txt_password_not_match))
                }

                else -> {
                    // When isNetWork() is not true, nothing is sent and no message is shown.
                    if (context?.isNetWork() == true) {
                        getChangePassword(password, newPassword)
                    }
                }
            }
        }
    }

    private fun showSignUpErrorEmail(message: String) {
        binding.txtError.text = message
        binding.txtError.isVisible()
    }

    companion object {
        @JvmStatic
        fun newInstance(onCallback: (() -> Unit)? = null): ChangePasswordFragment {
            val fragment = ChangePasswordFragment()
            val args = Bundle()
            // The bundle stays empty; the callback is held only as a field on this instance.
            fragment.arguments = args
            fragment.onPasswordChanged = onCallback
            return fragment
        }
    }
}
