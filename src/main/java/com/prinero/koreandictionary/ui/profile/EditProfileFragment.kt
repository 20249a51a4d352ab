/*
 * Shows the profile of the current account from the activity-scoped ProfileVM in editable fields
 * and sends edits back through viewModel.editProfile. initView wires the click and touch listeners
 * and starts observing accountLiveData. Each successful Account emission refills the form and
 * rebinds the three gender boxes as one exclusive group, whose choice is kept in gender. save
 * compares the form with the last received account and submits only changed, complete input while
 * a network is present. The two host callbacks from newInstance live in plain fields; the Bundle
 * set as arguments holds no entries.
 */
package com.prinero.koreandictionary.ui.profile

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.ResultAccount.Account
import com.prinero.koreandictionary.databinding.FragmentEditProfileBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.ApplicationUtils
import com.prinero.koreandictionary.view.CpnCheckBox
import java.util.Calendar

class EditProfileFragment : BaseFragment<FragmentEditProfileBinding>(),
    View.OnClickListener,
    ProfileActivity.OnCallbackListener {
    private var currentAccount: Account? = null
    private val viewModel: ProfileVM by activityViewModels()

    private var showEditCallback: ((Boolean) -> Unit)? = null
    private var changePasswordCallback: (() -> Unit)? = null

    /**
     * Gender code: -1 means nothing chosen yet, 0 none, 1 male, 2 female, matching both the
     * mapping in updateDataUser and the checkbox listeners.
     */
    private var gender = -1

    override fun initView(view: View) {
        // Tells the host the edit screen is showing; onDestroyView sends true when it closes.
        showEditCallback?.invoke(false)
        setOnListener()
        observe()
        // Returning false leaves the touch to the EditText, and reacting only to ACTION_UP opens
        // one dialog per tap rather than one per DOWN or MOVE event.
        binding.edtDateOfBirth.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) showDialogDate()
            false
        }
        // Despite its name, showPopupSex opens the language menu for this field.
        binding.edtLanguage.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) showPopupSex()
            false
        }
    }

    override fun onResume() {
        trackEvent("profile", "profile", "")
        super.onResume()
    }

    private fun observe() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.accountLiveData.observe(viewLifecycleOwner) {
            // Any earlier validation message from showSignUpErrorEmail is hidden on every new
            // emission.
            binding.txtError.isGone()
            when (it?.status) {
                DataResource.Status.SUCCESS -> when (it.data) {
                    is Account -> updateDataUser(it.data)
                    else -> {

                    }
                }
                DataResource.Status.ERROR -> {
                    // Only a lost connection produces feedback; other errors leave the form
                    // unchanged.
                    context?.let { con ->
                        if (!con.isNetWork()) AlertMaterialHelper.showNoInternet(requireContext()) {}
                    }
                }
                else -> {

                }
            }
            binding.root.clearFocus()
        }
    }

    /**
     * Boxes are reset before one is checked, so stale state from an earlier account never remains;
     * for example gender 2 checks only cbFemale and sets gender to 2.
     */
    private fun updateDataUser(account: Account?) {
        account?.let {
            currentAccount = account
            binding.edtNickName.setText(it.username ?: "")
            binding.edtEmail.setText(it.email ?: "")
            binding.cbMale.resetState()
            binding.cbFemale.resetState()
            binding.cbNone.resetState()
            // Without a stored gender nothing else is filled in
            when (it.gender ?: return) {
                0 -> {
                    binding.cbNone.setCheck(true)
                    gender = 0
                }
                1 -> {
                    binding.cbMale.setCheck(true)
                    gender = 1
                }
                2 -> {
                    binding.cbFemale.setCheck(true)
                    gender = 2
                }
            }

            // A null or unknown code falls back to the English label, e.g. "de" shows txt_english.
            when (it.language ?: "") {
                "en" -> binding.edtLanguage.setText(getString(R.string.txt_english))
                "vi" -> binding.edtLanguage.setText(getString(R.string.txt_vietnam))
                "ja" -> binding.edtLanguage.setText(getString(R.string.txt_japanese))
                "ru" -> binding.edtLanguage.setText(getString(R.string.txt_russia))
                "zh-TW" -> binding.edtLanguage.setText(getString(R.string.txt_tw))
                "zh-CN" -> binding.edtLanguage.setText(getString(R.string.txt_china))
                "es" -> binding.edtLanguage.setText(getString(R.string.txt_es))
                else -> binding.edtLanguage.setText(getString(R.string.txt_english))
            }

            binding.edtDateOfBirth.setText(it.birthday ?: "")

            binding.cbFemale.isRadioCheckBox(true)
            binding.cbMale.isRadioCheckBox(true)
            binding.cbNone.isRadioCheckBox(true)
            // Checking one box stores its code and unchecks the other two, keeping at most one
            // checked; unchecking a box leaves gender as it was.
            binding.cbFemale.setOnChangeCheckBox(object : CpnCheckBox.OnChangeCheckBox {
                override fun onChecked(isChecked: Boolean) {
                    if (isChecked) {
                        gender = 2
                        binding.cbMale.setCheck(false)
                        binding.cbNone.setCheck(false)
                    }
                }
            })
            binding.cbMale.setOnChangeCheckBox(object : CpnCheckBox.OnChangeCheckBox {
                override fun onChecked(isChecked: Boolean) {
                    if (isChecked) {
                        gender = 1
                        binding.cbFemale.setCheck(false)
                        binding.cbNone.setCheck(false)
                    }
                }
            })
            binding.cbNone.setOnChangeCheckBox(object : CpnCheckBox.OnChangeCheckBox {
                override fun onChecked(isChecked: Boolean) {
                    if (isChecked) {
                        gender = 0
                        binding.cbFemale.setCheck(false)
                        binding.cbMale.setCheck(false)
                    }
                }
            })
        }
    }

    private fun setOnListener() {
        binding.btnUpdate.setOnClickListener(this)
        binding.btnImageChangePassword.setOnClickListener(this)
        binding.btnTextChangePassword.setOnClickListener(this)
        binding.layoutEditProfile.setOnClickListener(this)
        (activity as? ProfileActivity)?.setOnCallbackListenner(this)
    }

    /**
     * The picker always opens at today's date, not at the date already in the field.
     */
    private fun showDialogDate() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(
            requireContext(),
            AlertDialog.THEME_HOLO_LIGHT,
            mDateSetListener,
            year,
            month,
            day
        )
        // The transparent window and button backgrounds are set after show(), because getButton
        // returns the buttons only once the dialog is shown.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton?.setBackgroundColor(Color.TRANSPARENT)
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.setBackgroundColor(Color.TRANSPARENT)
        val neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        neutralButton?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * DatePicker months are zero-based, so month + 1 is written and padded to two digits below 9;
     * year 1999, month 0, day 5 gives "1999-01-05", while month 9 gives "10".
     */
    private val mDateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            val date = year.toString() + "-" + (
                if (month < 9) "0" + (month + 1) else (month + 1).toString()
                ) + "-" + (
                if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
                )
            binding.edtDateOfBirth.setText(date)
        }

    private fun save() {
        trackEvent("profile", "update", "")
        val strNickName = binding.edtNickName.text.toString().trim()
        val strBirthday = binding.edtDateOfBirth.text.toString().trim()
        val selectedGender = gender
        // Only the Vietnamese label maps to "vi"; every other label, including those set from
        // other language codes in updateDataUser, is sent as "en".
        val strLangauage = if (binding.edtLanguage.text.toString() == getString(
                R.string.txt_vietnam
            )
        ) "vi" else "en"
        // With no account received yet, nothing is checked or sent.
        currentAccount?.let {
            // Unchanged input returns without a request or a message.
            if (it.username == strNickName &&
                it.birthday == strBirthday &&
                it.gender == selectedGender &&
                it.language == strLangauage
            ) {
                return
            }

            if (strNickName.isNotEmpty() && strBirthday.isNotEmpty()) {
                // When offline the request is skipped with no message.
                if (context.isNetWork()) viewModel.editProfile(strNickName, strBirthday, strLangauage, selectedGender)
            } else {
                // Only one message is shown, and an empty nickname takes precedence over an empty
                // birthday.
                if (strNickName.isEmpty()) showSignUpErrorEmail(getString(R.string.txt_user_name_empty))
                else if (strBirthday.isEmpty()) showSignUpErrorEmail(getString(R.string.txt_birthday_empty))
            }
        }
    }

    /**
     * Shows any validation text, not only email errors, until the next account emission hides it.
     */
    private fun showSignUpErrorEmail(message: String) {
        binding.txtError.text = message
        binding.txtError.isVisible()
    }

    private fun showPopupSex() {
        // The menu has two entries, so only English and Vietnamese can be chosen here.
        val popupMenu = PopupMenu(context, binding.edtLanguage)
        popupMenu.menuInflater.inflate(R.menu.popup_menu_language, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_english -> binding.edtLanguage.setText(R.string.txt_english)
                R.id.action_vietnam -> binding.edtLanguage.setText(R.string.txt_vietnam)
            }
            // Returning true marks every click as handled, including ids not matched above.
            true
        }
        popupMenu.show()
    }

    override fun onDestroyView() {
        (activity as? ProfileActivity)?.setOnCallbackListenner(null)
        showEditCallback?.invoke(true)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            onCallbackShowEdit: ((Boolean) -> Unit)? = null,
            onCallbackToChangePassword: (() -> Unit)? = null,
        ) = EditProfileFragment().apply {
            // Inside this Bundle.apply, showEditCallback and changePasswordCallback resolve to the
            // fragment's fields, since Bundle has no such members; the Bundle itself stays empty.
            val args = Bundle().apply {
                showEditCallback = onCallbackShowEdit
                changePasswordCallback = onCallbackToChangePassword
            }
            arguments = args
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnImageChangePassword,
            R.id.btnTextChangePassword -> {
                changePasswordCallback?.invoke()
            }

            R.id.btnUpdate -> save()
            // Tapping the background hides the keyboard, guarded by isResumed so requireActivity
            // and the binding are used only while the fragment is active.
            R.id.layoutEditProfile -> {
                if (isResumed)
                ApplicationUtils.hideKeyboardFrom(requireActivity(), binding.rootView)
            }
        }
    }

    /**
     * Called by ProfileActivity through OnCallbackListener; the isResumed check skips the call
     * when the fragment is not in the foreground.
     */
    override fun onClearForcusble() {
        if (isResumed) binding.edtNickName.clearFocus()
    }
}
