package com.prinero.koreandictionary.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataCheckPremium
import com.prinero.koreandictionary.databinding.DialogAccountPremiumBinding
import com.prinero.koreandictionary.databinding.DialogCommunityTermsOfUseBinding
import com.prinero.koreandictionary.databinding.DialogContactBinding
import com.prinero.koreandictionary.databinding.DialogListBottonBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.setOnCustomTouchViewScale
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.AccountPremiumAdapter
import com.prinero.koreandictionary.ui.adapters.DialogListAdapter

object AlertMaterialHelper {
    /**
     * Each setup class wires the views of a binding that has already been inflated to the dialog
     * it is invoked with.
     */
    private class AccountPremiumDialogSetup(
        private val binding: DialogAccountPremiumBinding,
        private val context: Context,
        private val list: List<DataCheckPremium.User>,
    ) : (AlertDialog) -> Unit {
        override fun invoke(dialog: AlertDialog){
            // reset the flag once the dialog is cancelled
            dialog.setOnCancelListener() {
                isShowDialogAccountPremium = false
            }
            // This flag is set on every setup but is cleared only by the cancel listener above, so
            // closing the dialog without cancelling leaves it true.
            isShowDialogAccountPremium = true
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.VERTICAL
            binding.rcvAccount.layoutManager = manager
            val accountPremiumAdapter = AccountPremiumAdapter(list)
            binding.rcvAccount.adapter = accountPremiumAdapter
        }
    }

    private class ComunityTermsDialogSetup(
        private val binding: DialogCommunityTermsOfUseBinding,
        private val onCallBackComunity: () -> Unit,
        private val context: Context,
        private val onCallBackHomepageTermsOfUse: () -> Unit,
        private val onClose: () -> Unit,
        private var clickCount: Int,
        private var isChecked: Boolean,
        ) : (AlertDialog) -> Unit {
        override fun invoke(dialog: AlertDialog) {
            binding.checkboxTerm.setOnClickListener() {
                // The count starts from the value the caller passes in. With 0, the first click
                // checks the box, the second unchecks it, and so on.
                clickCount = clickCount.plus(1)
                // an odd number of clicks means the box is checked
                isChecked = clickCount % 2 != 0
                Log.d("checked", isChecked.toString())
                if (isChecked) {
                    binding.relativeLayout3.setBackgroundResource(R.drawable.bg_btn_agree_term)
                    // The agree button's listener is replaced on every toggle. Until the checkbox
                    // is first clicked, this code sets no listener on it at all.
                    binding.btnAgree.setOnClickListener() {
                        onCallBackComunity()
                        // Using cancel rather than dismiss also fires any cancel listener on the
                        // dialog.
                        dialog.cancel()
                    }
                } else {
                    binding.relativeLayout3.setBackgroundResource(R.drawable.bg_btn_dont_agree_term)
                    binding.btnAgree.setOnClickListener() {
                        context.toast(
                            context.getString(R.string.txt_disagree)
                        )
                    }
                }
            }
            binding.txtSeeMore.setOnClickListener() {
                onCallBackHomepageTermsOfUse()
            }
            binding.btnClose.setOnClickListener {
                onClose()
                dialog.cancel()
            }
        }
    }

    private class DialogFilterSetup(
        private val binding: DialogListBottonBinding,
        private val context: Context,
        private val currentPosition: Int,
        private val onCallback: (key: String) -> Unit,
    ) : (AlertDialog) -> Unit {
        override fun invoke(it: AlertDialog){
            binding.txtTitle.setText(context.resources.getString(R.string.txt_filter))
            // The list order fixes each key's position: "ALL" is 0, "SAVED" is 1 and "CATEGORY" is
            // 2.
            val listFilter = mutableListOf<String>()
            listFilter.add("ALL")
            listFilter.add("SAVED")
            listFilter.add("CATEGORY")
            DialogListAdapter(
                currentPosition,
                onClick = { key ->
                    onCallback(key)
                    it.dismiss()
                }).apply {
                // The adapter is attached before its data is loaded.
                binding.rcvListButton.adapter = this
                updateData(listFilter)
            }
        }
    }

    private class ContactDialogSetup(
        private val binding: DialogContactBinding,
        private val context: Context,
    ) : (AlertDialog) -> Unit {
        override fun invoke(it: AlertDialog){
            binding.btnEmail.setOnCustomTouchViewScale(ContactEmailTouchAction(context))

            binding.btnFacebook.setOnCustomTouchViewScale { v, event ->
                var facebookUrl = "https://www.facebook.com/groups/" + "sample.dictionary.group"
                if (MyDatabase.languageApp == "en") {
                } else if (MyDatabase.languageApp == "vi") {
                    facebookUrl = "https://www.facebook.com/groups/sample.learning.group"
                }
                // Only http or https links are sent to a viewer.
                if (facebookUrl.startsWith("http://") || facebookUrl.startsWith("https://")) {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(facebookUrl)
                    startActivity(context, i, null)
                }
            }
            binding.btnPhone.setOnCustomTouchViewScale { v, event ->
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + "0123456789")
                startActivity(context, intent, null)
            }
        }
    }

    private class DialogLevelSetup(
        private val binding: DialogListBottonBinding, private val currentPosition: Int,
        private val onCallback: (key: String) -> Unit,
    ) :
        (AlertDialog) -> Unit {
        override fun invoke(it: AlertDialog){
            binding.txtTitle.isGone()
            // Positions come from the order of this list. "ALL" is last here, at index 6, but
            // first in the filter list, at index 0.
            val listLevel = mutableListOf<String>()
            listLevel.add("BEGINNER_1")
            listLevel.add("BEGINNER_2")
            listLevel.add("INTERMEDIATE_1")
            listLevel.add("INTERMEDIATE_2")
            listLevel.add("ADVANCED_1")
            listLevel.add("ADVANCED_2")
            listLevel.add("ALL")
            DialogListAdapter(
                currentPosition,
                onClick = { key ->
                    onCallback(key)
                    it.dismiss()
                }).apply {
                binding.rcvListButton.adapter = this
                updateData(listLevel)
            }
        }
    }

    fun showDialogAccountPremium(
        context: Context, list: List<DataCheckPremium.User>,
        inflater: LayoutInflater,
    ) {
        // The binding is inflated here so the dialog's view and the setup work on the same view
        // instances.
        val binding = DialogAccountPremiumBinding.inflate(inflater)
        showDialog(
            context, binding, AccountPremiumDialogSetup(binding, context, list),
            positiveButtonTitle = "close"
        )
    }

    fun showContact(context: Context, inflater: LayoutInflater) {
        val binding = DialogContactBinding.inflate(inflater)
        showDialog(
            context, binding, ContactDialogSetup(binding, context),
            positiveButtonTitle = context.getString(R.string.txt_ok).uppercase()
        )
    }

    fun showDialogLevel(context: Context, position: Int, inflater: LayoutInflater, onCallback: (key: String) -> Unit) {
        val binding = DialogListBottonBinding.inflate(inflater)
        showDialog(
            context,
            binding,
            DialogLevelSetup(
                binding = binding,
                currentPosition = position,
                onCallback = onCallback
            )
        )
    }

    fun showDialogFilter(
        context: Context,
        currentPosition: Int,
        inflater: LayoutInflater,
        onCallback: (key: String) -> Unit,
    ) {
        val binding = DialogListBottonBinding.inflate(inflater)
        showDialog(
            context, binding, DialogFilterSetup(
                binding = binding,
                context = context,
                currentPosition = currentPosition,
                onCallback = onCallback
            )
        )
    }

    fun showDescription(
        context: Context,
        str: String,
        positiveButtonTitle: String? = null
    ) = showAlert(
        context, str, title = "KoMate",
        positiveButtonTitle, null
    )

    fun showDialogComunityTermOfUse(
        context: Context,
        onCallBackComunity: () -> Unit,
        onClose: () -> Unit,
        onCallBackHomepageTermsOfUse: () -> Unit,
        binding: DialogCommunityTermsOfUseBinding,
    ) {
        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setView(binding.root)
        val alertDialog = alertBuilder.create()
        // Touching outside the dialog does not close it, but the back button still cancels it.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(true)
        // The dialog is shown before the setup runs. The setup only attaches listeners to views
        // that already belong to the dialog.
        alertDialog.show()
        ComunityTermsDialogSetup(
            binding = binding,
            onCallBackComunity = onCallBackComunity,
            context = context,
            onCallBackHomepageTermsOfUse = onCallBackHomepageTermsOfUse,
            onClose = onClose,
            clickCount = 0,
            isChecked = false
        ).invoke(alertDialog)
    }

    /**
     * This state lives in the singleton object, so it is shared across every caller for the life
     * of the process.
     */
    var isShowDialogAccountPremium = false

}
