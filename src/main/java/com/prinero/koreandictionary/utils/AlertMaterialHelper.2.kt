package com.prinero.koreandictionary.utils

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Context.CLIPBOARD_SERVICE
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doOnTextChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.data.models.DataCheckPremium
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.DialogAccountPremiumBinding
import com.prinero.koreandictionary.databinding.DialogActivationCodeBinding
import com.prinero.koreandictionary.databinding.DialogActivationErrorBinding
import com.prinero.koreandictionary.databinding.DialogAddNewNotebookBinding
import com.prinero.koreandictionary.databinding.DialogAddSimpleItemBinding
import com.prinero.koreandictionary.databinding.DialogCommunityTermsOfUseBinding
import com.prinero.koreandictionary.databinding.DialogContactBinding
import com.prinero.koreandictionary.databinding.DialogImportEntryBinding
import com.prinero.koreandictionary.databinding.DialogListBottonBinding
import com.prinero.koreandictionary.databinding.DialogLoginBinding
import com.prinero.koreandictionary.databinding.DialogNoInternetBinding
import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import com.prinero.koreandictionary.databinding.DialogSearchFlastBinding
import com.prinero.koreandictionary.databinding.DialogSeeMoreFlashCardBinding
import com.prinero.koreandictionary.databinding.DialogShareCategoryBinding
import com.prinero.koreandictionary.databinding.DialogSimpleRecyclerviewBinding
import com.prinero.koreandictionary.databinding.DialogTranslateCameraBinding
import com.prinero.koreandictionary.databinding.DialogTranslateTransBinding
import com.prinero.koreandictionary.databinding.DialogUpgradePremiumBinding
import com.prinero.koreandictionary.databinding.LayoutDialogRoundedBinding
import com.prinero.koreandictionary.databinding.LayoutRepostBinding
import kotlin.jvm.internal.Ref

/**
 * Factory for the app's Material dialogs. It holds no state apart from two flags that stop the
 * premium dialogs from stacking. Each public method builds a themed builder, inflates its layout
 * and passes a setup callback to showDialog.
 */
object AlertMaterialHelper {

    /**
     * Non-cancelable message with a single retry button. The dialog can only close through that
     * button, which runs callback before dismissing.
     */
    fun showDownloadData(context: Context, msg: String, callback: () -> Unit) {
        val dialog = MaterialAlertDialogBuilder(
            context,
            R.style.RoundShapeTheme
        )
            .setCancelable(false)
            .setMessage(msg)
            .setPositiveButton(context.resources.getString(R.string.txt_retry)) { dialog, _ ->
                callback.invoke()
                dialog.dismiss()
            }
        showDialog(dialog, showDownloadDataCallback())
    }

    /**
     * Runs on the created dialog before showDialog shows it. The !! throws if the dialog has no
     * window or attributes. Tapping outside is blocked too, so retry is the only way out.
     */
    private fun showDownloadDataCallback(): (AlertDialog) -> Unit = { dialog ->
        dialog.window!!.attributes!!.windowAnimations = R.style.DialogTheme
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Picks the camera-translation language stored in languageTransCamera. A row tap saves the
     * choice and hands the dialog to onCallback without dismissing it, so the caller decides
     * whether it closes.
     */
    fun showChooseLanguageTransCamera(
        context: Context,
        preferencesHelper: PreferencesHelper,
        isFrom: Boolean,
        onCallback: (AlertDialog) -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val binding = DialogTranslateCameraBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)
        showDialog(
            dialog,
            showChooseLanguageTransCameraCallback(
                preferencesHelper,
                isFrom,
                binding,
                onCallback
            )
        )
    }

    /**
     * Icons start from the stored languageTransCamera. A value other than "vi", "en" or "ja"
     * leaves all three as the layout draws them.
     */
    private fun showChooseLanguageTransCameraCallback(
        preferencesHelper: PreferencesHelper,
        isFrom: Boolean,
        binding: DialogTranslateCameraBinding,
        onCallback: (AlertDialog) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        when (preferencesHelper.languageTransCamera) {
            "vi" -> {
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_checked_24)
            }

            "en" -> {
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_checked_24)
                binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
            }

            "ja" -> {
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_checked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
            }
        }
        binding.llEnglish.setOnClickListener {
            preferencesHelper.languageTransCamera = "en"
            binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_checked_24)
            binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
            binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
            // The dialog stays open after the callback; the toast confirms the saved choice.
            onCallback.invoke(dialog)
            showToast(dialog.context, dialog.context.getString(R.string.action_done))
        }
        binding.llJapanese.setOnClickListener {
            preferencesHelper.languageTransCamera = "ja"
            binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
            binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_checked_24)
            binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
            onCallback.invoke(dialog)
            showToast(dialog.context, dialog.context.getString(R.string.action_done))
        }
        binding.llVietnamese.setOnClickListener {
            preferencesHelper.languageTransCamera = "vi"
            binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
            binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
            binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_checked_24)
            onCallback.invoke(dialog)
            showToast(dialog.context, dialog.context.getString(R.string.action_done))
        }
        if (isFrom) {
            // With isFrom true the English and Japanese rows are hidden and only the Vietnamese
            // row stays selectable.
            binding.llHeaderJp.visibility = View.VISIBLE
            binding.llEnglish.visibility = View.GONE
            binding.llJapanese.visibility = View.GONE
        } else {
            binding.llHeaderJp.visibility = View.GONE
            binding.llEnglish.visibility = View.VISIBLE
            binding.llJapanese.visibility = View.VISIBLE
            // The flag is picked once, when the dialog opens; tapping a row afterwards does not
            // change it.
            if (preferencesHelper.languageTransCamera == "en") {
                binding.imageFlagJp.setImageResource(R.drawable.flag_en)
            } else {
                binding.imageFlagJp.setImageResource(R.drawable.flag_japan)
            }
        }
    }

    /**
     * Two modes. With isFrom the choice goes into languageTransCamera, otherwise into
     * languageTransVideo. Every row tap saves the value, updates the icons, dismisses, and only
     * then calls callback, so the callback already sees the new preference.
     */
    fun showChooseLanguageTans(
        context: Context,
        isFrom: Boolean,
        preferencesHelper: PreferencesHelper,
        callback: () -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(
            context, R.style.RoundShapeTheme
        )
        val binding = DialogTranslateTransBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)
        showDialog(
            dialog, showChooseLanguageTansCallback(
                isFrom, preferencesHelper, binding, callback
            )
        )
    }

    private fun showChooseLanguageTansCallback(
        isFrom: Boolean,
        preferencesHelper: PreferencesHelper,
        binding: DialogTranslateTransBinding,
        callback: () -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        if (isFrom) {
            // In this branch "ko" is marked with ivCheckJp, both here and in the llKo handler, and
            // ivCheckKo always ends unchecked. A value outside ko, en, ar and vi leaves the icons
            // as the layout draws them.
            when (preferencesHelper.languageTransCamera) {
                "ko" -> {
                    binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_checked_24)
                    binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                }
                "en" -> {
                    binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_checked_24)
                    binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                }
                "ar" -> {
                    binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_checked_24)
                }
                "vi" -> {
                    binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_checked_24)
                    binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                    binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                }
            }
            binding.llJp.visibility = View.VISIBLE
            binding.llKo.setOnClickListener {
                preferencesHelper.languageTransCamera = "ko"
                binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_checked_24)
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                dialog.dismiss()
                callback.invoke()
            }
            binding.llEn.setOnClickListener {
                preferencesHelper.languageTransCamera = "en"
                binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_checked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                dialog.dismiss()
                callback.invoke()
            }
            binding.llVn.setOnClickListener {
                preferencesHelper.languageTransCamera = "vi"
                binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_checked_24)
                binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                dialog.dismiss()
                callback.invoke()
            }
            binding.llAr.setOnClickListener {
                preferencesHelper.languageTransCamera = "ar"
                binding.ivCheckJp.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_checked_24)
                dialog.dismiss()
                callback.invoke()
            }
            // The check-all row is hidden and given an empty listener in this mode.
            binding.llCheckAll.visibility = View.GONE
            binding.llCheckAll.setOnClickListener {  }
        } else {
            binding.llJp.visibility = View.GONE
            binding.llCheckAll.visibility = View.VISIBLE

            // Only the stored choice's icon is set and the others keep the layout's image. A value
            // outside ko, vi, ar and en checks nothing.
            when (preferencesHelper.languageTransVideo) {
                "ko" -> binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_checked_24)
                "vi" -> binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_checked_24)
                "ar" -> binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_checked_24)
                "en" -> binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_checked_24)
            }

            // These handlers leave ivCheckJp untouched, since llJp is hidden in this mode.
            binding.llKo.setOnClickListener {
                preferencesHelper.languageTransVideo = "ko"
                binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_checked_24)
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                dialog.dismiss()
                callback.invoke()
            }

            binding.llVn.setOnClickListener {
                preferencesHelper.languageTransVideo = "vi"
                binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_checked_24)
                binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                dialog.dismiss()
                callback.invoke()
            }

            binding.llAr.setOnClickListener {
                preferencesHelper.languageTransVideo = "ar"
                binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_checked_24)
                dialog.dismiss()
                callback.invoke()
            }

            binding.llEn.setOnClickListener {
                preferencesHelper.languageTransVideo = "en"
                binding.ivCheckKo.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckEn.setImageResource(R.drawable.ic_check_circle_checked_24)
                binding.ivCheckVi.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                binding.ivCheckAr.setImageResource(R.drawable.ic_check_circle_unchecked_24)
                dialog.dismiss()
                callback.invoke()
            }
        }
    }

    /**
     * Single-field input dialog. The callback fires only for non-blank input, and the dialog then
     * closes.
     */
    fun showAddNote(
        context: Context, title: String, edtHin: String, txtBtn: String, onCallback: (String) -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(
            context, R.style.RoundShapeTheme
        )

        val binding = DialogAddNewNotebookBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)
        binding.txtTitle.text = title
        binding.edtNotebook.hint = edtHin
        binding.btnAddNewNotebook.text = txtBtn
        showDialog(dialog, showAddNoteCallback(binding, onCallback))
    }

    private fun showAddNoteCallback(
        binding: DialogAddNewNotebookBinding, onCallback: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()

        binding.btnAddNewNotebook.setOnClickListener {
            // Blank means empty after trim(). The callback still gets the untrimmed text, so "
            // Verbs " is passed with its spaces.
            if (binding.edtNotebook.text.toString().trim().isEmpty()) {
                binding.errDialog.visible()
            } else {
                binding.errDialog.gone()
                onCallback.invoke(binding.edtNotebook.text.toString())
                dialog.dismiss()
            }
        }

        binding.ibCloseDialog.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Code-entry dialog. On submit it closes, opens the activation dialog and then hands the code
     * to onCallback.
     */
    fun showActivateCode(
        context: Context, title: String, edtHin: String, txtBtn: String, onCallback: (String) -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogActivationCodeBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)
        binding.txtTitle.text = title
        binding.edtCode.hint = edtHin
        binding.btnActivateCode.text = txtBtn
        showDialog(dialog, showActivateCodeCallback(binding, context, onCallback))
    }

    private fun showActivateCodeCallback(
        binding: DialogActivationCodeBinding, context: Context, onCallback: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.apply {
            btnActivateCode.setOnClickListener {
                if (edtCode.text.toString().trim().isEmpty()) {
                    errDialog.visible()
                } else {
                    errDialog.gone()
                    // This dialog is dismissed and the activation dialog is shown before
                    // onCallback runs. Anything the callback opens is therefore shown after the
                    // activation dialog.
                    dialog.dismiss()
                    AlertMaterialHelper.showActivationError(
                        context,
                        context.getString(R.string.txt_activating),
                        context.getString(R.string.txt_sec50),
                        context.getString(R.string.txt_cancel_it)
                    )
                    // The code is passed untrimmed; only the emptiness check trims.
                    onCallback.invoke(edtCode.text.toString())
                }
            }
            ibCloseDialog.setOnClickListener { dialog.dismiss() }
        }
    }

    fun showActivationError(
        context: Context, title: String, content1: String, content2: String
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogActivationErrorBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)
        binding.tvTitle.text = title
        binding.tvContent1.text = content1
        binding.tvContent2.text = content2
        showDialog(dialog, showActivationErrorCallback(binding))
    }

    private fun showActivationErrorCallback(binding: DialogActivationErrorBinding): (AlertDialog) -> Unit =
        { dialog ->
            dialog.show()
            binding.btnOk.setOnClickListener { dialog.dismiss() }
        }

    /**
     * Text-size picker on the shared list layout. See showChangeSizeAppCallback for how positions
     * map to ids.
     */
    fun showChangeSizeApp(
        context: Context, title: String, currentSize: Int, onCallback: (String) -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val binding = DialogListBottonBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)
        showDialog(dialog, showChangeSizeAppCallback(binding, title, currentSize, onCallback))
    }

    //    share cate
    fun showDialogShareCategory(
        context: Context,
        onCallbackGetCode: ((String) -> Unit) -> Unit,
        onCallbackShare: (String) -> Unit,
        onCallbackTurnOff: () -> Unit
    ) {
        // onCallbackGetCode receives a setter for the code text, so the code can arrive after the
        // dialog is already showing.
        val dialog = MaterialAlertDialogBuilder(
            context, R.style.RoundShapeTheme
        )
        val binding = DialogShareCategoryBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        showDialog(
            dialog, showDialogShareCategoryCallback(
                binding, onCallbackGetCode, context, onCallbackShare, onCallbackTurnOff
            )
        )
    }

    private fun showDialogShareCategoryCallback(
        binding: DialogShareCategoryBinding,
        onCallbackGetCode: ((String) -> Unit) -> Unit,
        context: Context,
        onCallbackShare: (String) -> Unit,
        onCallbackTurnOff: () -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        onCallbackGetCode.invoke { code -> binding.tvCode.text = code }
        binding.btnShare.setOnClickListener {
            // Shares whatever tvCode holds at tap time, which is still the layout's text if no
            // code has arrived. Sharing keeps the dialog open; only turning sharing off closes it.
            onCallbackShare.invoke(binding.tvCode.text.toString())
        }
        binding.btnTurnOff.setOnClickListener {
            onCallbackTurnOff.invoke()
            dialog.dismiss()
        }
    }

    /**
     * Not cancelable, so one of the two buttons must be chosen. AlertDialog closes itself after
     * either button handler runs.
     */
    fun showOpenShare(
        context: Context, onAgreeCallback: () -> Unit, onCancelCallback: () -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        dialog.setTitle(R.string.txt_notification)
            .setMessage(R.string.mess_sharing_is_off)
            .setPositiveButton(R.string.turn_on_sharing) { _, _ -> onAgreeCallback.invoke() }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancelCallback.invoke() }
            .setIcon(R.drawable.ic_notification).setCancelable(false)
        showDialog(dialog, showOpenShareCallback())
    }

    /**
     * Nothing to set up: the builder already holds title, message, icon and buttons. The other
     * empty callbacks below work the same way.
     */
    private fun showOpenShareCallback(): (AlertDialog) -> Unit = { }

    fun showTipAlert(
        context: Context, icon: Int, title: String, desc: String, onCallback: () -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        dialog.setTitle(title).setMessage(desc).setPositiveButton(R.string.txt_ok) { _, _ ->
            onCallback.invoke()
        }.setIcon(icon).setCancelable(false)
        showDialog(dialog, showTipAlertCallback())
    }

    private fun showTipAlertCallback(): (AlertDialog) -> Unit = { }

    /**
     * Same shape as showTipAlert with a second button. Back and outside taps do nothing because
     * the dialog is not cancelable.
     */
    fun showYesNoAlert(
        context: Context,
        icon: Int,
        title: String,
        desc: String,
        onAgreeCallback: () -> Unit,
        onCancelCallback: () -> Unit,
    ) {
        val dialog = MaterialAlertDialogBuilder(
            context, R.style.RoundShapeTheme
        )
        dialog.setTitle(title).setMessage(desc).setPositiveButton(
            R.string.txt_ok
        ) { _, _ -> onAgreeCallback.invoke() }.setNegativeButton(R.string.txt_close) { _, _ ->
            onCancelCallback.invoke()
        }.setIcon(icon).setCancelable(false)
        showDialog(dialog, showYesNoAlertCallback())
    }

    private fun showYesNoAlertCallback(): (AlertDialog) -> Unit = { }

    /**
     * Asks for the draw-over-other-apps permission; the caller acts on whichever button is chosen.
     */
    fun showLockScreen(
        context: Context, onAgreeCallback: () -> Unit, onCancelCallback: () -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        dialog.setTitle(R.string.txt_permission_appear_on_top)
            .setMessage(R.string.txt_show_word_on_lockscreen)
            .setPositiveButton(R.string.txt_action_allow) { _, _ -> onAgreeCallback.invoke() }
            .setNegativeButton(R.string.txt_action_deny) { _, _ -> onCancelCallback.invoke() }
            .setIcon(R.drawable.ic_notification).setCancelable(false)
        showDialog(dialog, showLockScreenCallback())
    }

    private fun showLockScreenCallback(): (AlertDialog) -> Unit = { }

    fun showNotifPermission(
        context: Context,
        title: String,
        content: String,
        onAgreeCallback: () -> Unit,
        onCancelCallback: () -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        dialog.setTitle(title)
            .setMessage(content)
            .setPositiveButton(R.string.txt_action_allow) { _, _ -> onAgreeCallback.invoke() }
            .setNegativeButton(R.string.txt_action_deny) { _, _ -> onCancelCallback.invoke() }
            .setIcon(R.drawable.ic_notification).setCancelable(false)
        showDialog(dialog, showNotifPermissionCallback())
    }

    private fun showNotifPermissionCallback(): (AlertDialog) -> Unit = { }


    /**
     * type picks the list. "filter" opens a normally placed dialog, while "flashcard" and "course"
     * open one pinned near the top with the given width. Any other type shows nothing.
     */
    fun showDialogList(
        type: String, isCourses: Boolean, context: Context, currentPosition: Int, width: Int = 0, density: Float = 0f, onCallback: (String) -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val binding = DialogListBottonBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)

        when(type) {
            "filter" -> {
                showDialog(dialog, showDialogListFilterCallback(binding, context, currentPosition, onCallback))
            }

            "flashcard" -> {
                // density converts the 28 dp top offset. With the default 0 the offset is 0.
                showDialogList(isCourses, dialog, width, density, showDialogListFlashcardCallback(binding, currentPosition, onCallback))
            }

            "course" -> {
                showDialogList(isCourses, dialog, width, density, showDialogListCourseCallback(binding, currentPosition, onCallback))
            }
        }
    }

    /**
     * Variant of showDialog for anchored lists. The window is positioned first, then the callback
     * runs, then the dialog is shown here.
     */
    private fun showDialogList(
        isCourses: Boolean, dialog: MaterialAlertDialogBuilder, width: Int, density: Float, callback: (AlertDialog) -> Unit
    ) {
        val alertD = dialog.create()
        // Requested before show(), so the window is created without a title area.
        alertD.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Without a window there is nothing to position, so the callback never runs and nothing is
        // shown.
        val params = alertD.window?.attributes ?: return

        if (isCourses) {
            // Courses anchor to the top start corner; the other lists anchor to the top end
            // corner.
            params.gravity = Gravity.TOP or Gravity.START
        } else {
            params.gravity = Gravity.TOP or Gravity.END
        }

        params.width = width
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 28 dp converted to pixels. For example, density 2.75 gives (28 * 2.75).toInt() = 77 px
        // below the top edge.
        params.y = (28 * density).toInt()
        alertD.window?.attributes = params

        if (!alertD.isShowing) {
            MyLogger.d("true")
            callback(alertD)
            params.windowAnimations = R.style.DialogTheme
            alertD.show()
        } else {
            MyLogger.d("false")
        }
    }

    /**
     * Filter rows come from ListData.dialogList over the raw string array. onCallback gets the
     * chosen row's id as a string.
     */
    private fun showDialogListFilterCallback(
        binding: DialogListBottonBinding,
        context: Context,
        currentPosition: Int,
        onCallback: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()

        binding.imageFlag.setImageResource(R.drawable.ic_sort_dialog)
        binding.textTitleDialog.text = context.getString(R.string.title_dialog_list_filter)

        val list = context.resources.getStringArray(R.array.filter_type).toList()
        val newList = ListData.dialogList(list, currentPosition)
        val adapter = DialogListAdapter()
        binding.rcDialogList.adapter = adapter
        adapter.setData(newList)

        adapter.setOnItemClick {
            onCallback.invoke(it.id.toString())
            dialog.dismiss()
        }
    }

    /**
     * Flashcard rows are numbered from 1, so currentPosition is 1-based and shifted down by one
     * before it reaches ListData.dialogList. onCallback gets the row's text, not its id.
     */
    private fun showDialogListFlashcardCallback(
        binding: DialogListBottonBinding,
        currentPosition: Int,
        onCallback: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()

        binding.imageFlag.setImageResource(R.drawable.ic_check_circle_checked_24)
        binding.textTitleDialog.text = "FLASHCARD TYPES"

        val list = MyApp.instance?.getTypeFlashcard() ?: emptyList()
        val adapter = DialogListAdapter()
        binding.rcDialogList.adapter = adapter
        val newList = list.mapIndexed { index, s -> DialogListData(index + 1, s) }
        adapter.setData(ListData.dialogList(newList, currentPosition - 1))

        adapter.setOnItemClick {
            onCallback.invoke(it.data.toString())
            dialog.dismiss()
        }
    }

    /**
     * Course rows are numbered from 1 and currentPosition is 1-based. The callback reports a
     * 0-based index, so tapping the third course sends "2".
     */
    private fun showDialogListCourseCallback(
        binding: DialogListBottonBinding,
        currentPosition: Int,
        onCallback: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()

        binding.imageFlag.setImageResource(R.drawable.ic_check_circle_checked_24)
        binding.textTitleDialog.text = "Course".uppercase()

        val list = MyApp.instance?.getListCourseJp() ?: emptyList()
        val newList = list.mapIndexed { index, s -> DialogListData(index + 1, s) }
        val adapter = DialogListAdapter(true)
        binding.rcDialogList.adapter = adapter
        adapter.setData(ListData.dialogList(newList, currentPosition - 1))

        adapter.setOnItemClick {
            onCallback.invoke((it.id - 1).toString())
            dialog.dismiss()
        }
    }

    /**
     * Size rows are numbered from 1. currentSize 1 maps to index 0, and a tap reports the 1-based
     * id, so the second size sends "2".
     */
    private fun showChangeSizeAppCallback(
        binding: DialogListBottonBinding, title: String, currentSize: Int, onCallback: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()

        binding.imageFlag.setImageResource(R.drawable.ic_round_format_size)
        binding.textTitleDialog.text = title

        val list = dialog.context.resources.getStringArray(R.array.size_app).toList()
        val newList = list.mapIndexed { index, s -> DialogListData(index + 1, s) }
        val adapter = DialogListAdapter()
        binding.rcDialogList.adapter = adapter
        adapter.setData(ListData.dialogList(newList, currentSize - 1))

        adapter.setOnItemClick {
            onCallback.invoke(it.id.toString())
            dialog.dismiss()
        }
    }

    fun showChooseVoice(
        context: Context, title: String, currentPosition: Int, onCallback: (String) -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogListBottonBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)
        showDialog(
            dialog, showChooseVoiceCallback(binding, title, currentPosition, onCallback)
        )
    }

    /**
     * Voice rows are numbered from 0 and currentPosition is passed unshifted, so tapping the first
     * voice sends "0".
     */
    private fun showChooseVoiceCallback(
        binding: DialogListBottonBinding, title: String, currentPosition: Int, onCallback: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()

        binding.imageFlag.setImageResource(R.drawable.ic_round_surround_sound)
        binding.textTitleDialog.text = title
        val list = dialog.context.resources.getStringArray(R.array.name_voice).toList()
        val newList = list.mapIndexed { index, s -> DialogListData(index, s) }
        val adapter = DialogListAdapter()
        binding.rcDialogList.adapter = adapter
        adapter.setData(ListData.dialogList(newList, currentPosition))
        adapter.setOnItemClick {
            onCallback.invoke(it.id.toString())
            dialog.dismiss()
        }
    }

    fun showFolderRemind(context: Context, currentPosition: Int, onCallback: (Int) -> Unit) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogListBottonBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)
        showDialog(dialog, showFolderRemindCallback(binding, context, currentPosition, onCallback))
    }

    /**
     * Folder rows are numbered from 1, while currentPosition is passed to ListData.dialogList
     * unshifted. onCallback receives the id as an Int.
     */
    private fun showFolderRemindCallback(
        binding: DialogListBottonBinding, context: Context, currentPosition: Int, onCallback: (Int) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.textTitleDialog.text = "Folder Types"
        val list0 = context.resources.getStringArray(R.array.folder_types).toList()
        val list = list0.mapIndexed { index, s -> DialogListData(index + 1, s) }

        val adapter = DialogListAdapter()
        binding.rcDialogList.adapter = adapter
        adapter.setData(ListData.dialogList(list, currentPosition))

        adapter.setOnItemClick {
            onCallback.invoke(it.id)
            dialog.dismiss()
        }
    }

    /**
     * Retry dialog. "Try again" closes it and calls onCallback only when the app's connectivity
     * flag says online.
     */
    fun showNoInternet(context: Context, onCallback: () -> Unit) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogNoInternetBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)
        showDialog(dialog, showNoInternetCallback(binding, context, onCallback))
    }

    private fun showNoInternetCallback(
        binding: DialogNoInternetBinding, context: Context, onCallback: () -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.btTryAgain.setOnClickListener {
            var isCanCall = true
            // A missing MyApp instance or an unset flag counts as offline. The dialog then stays
            // open and shows a toast.
            if (MyApp.instance?.getBoolean(Constant.KEY_HAS_INTERNET) != true) {
                showToast(dialog.context, context.getString(R.string.txt_no_connection))
                isCanCall = false
            }
            if (isCanCall) {
                dialog.dismiss()
                onCallback.invoke()
            }
        }
        binding.btCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Multi-select of forum categories. onData receives a setter, so the list can be delivered
     * after the dialog is showing.
     */
    fun showSelectCategoryForum(
        context: Context, onSelectedCallback: (ArrayList<Int>) -> Unit, onData: ((List<CategoryForum>) -> Unit) -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogSimpleRecyclerviewBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        showDialog(dialog, showSelectCategoryForumCallback(binding, context, onData, onSelectedCallback))
    }

    private fun showSelectCategoryForumCallback(
        binding: DialogSimpleRecyclerviewBinding,
        context: Context,
        onData: ((List<CategoryForum>) -> Unit) -> Unit,
        onSelectedCallback: (ArrayList<Int>) -> Unit,
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()

        val progressDialog = ProgressDialog(context)
        progressDialog.setTitle("Category")
        progressDialog.setMessage(context.getString(R.string.txt_loading_data))

        val seleList = ArrayList<Int>()
        binding.apply {
            val adapter = CategoryForumAdapter {
                // The adapter reports the whole current selection each time, so the list is
                // replaced rather than appended to.
                seleList.clear()
                seleList.addAll(it)
            }
            rcSimpleRecyclerview.adapter = adapter
            btnSave.setOnClickListener {
                // Saving with nothing selected keeps the dialog open and shows a toast.
                if (seleList.isNotEmpty()) {
                    onSelectedCallback.invoke(seleList)
                    dialog.dismiss()
                } else {
                    showToast(dialog.context, dialog.context.getString(R.string.txt_no_item_selected))
                }
            }
            onData.invoke {
                adapter.setData(it)
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Report dialog for a forum user. The input starts prefilled, and picking a reason replaces
     * its text.
     */
    fun showForumReporter(context: Context, onCallback: (String) -> Unit) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = LayoutRepostBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        showDialog(dialog, showForumReporterCallback(binding, context, onCallback))
    }

    private fun showForumReporterCallback(
        binding: LayoutRepostBinding, context: Context, onCallback: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.instructionToReport.text = dialog.context.getString(R.string.txt_select_problem)
        binding.uiWarningLayout.visible()
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.reportInputEdt.setText("Tài khoản này giả mạo Le Thi Hoa")
        val strList = context.resources.getStringArray(R.array.reason_report_user).toList()
        binding.reasonReportRcv.adapter = ReportReasonAdapter {
            // Picking a reason overwrites anything typed so far.
            binding.reportInputEdt.setText(it.toString())
        }.apply {
            collectData(strList)
        }
        binding.btnSubmit.setOnClickListener {
            // Only a completely empty field is ignored; whitespace-only text is still submitted.
            if (binding.reportInputEdt.text.isEmpty()) return@setOnClickListener
            onCallback.invoke(binding.reportInputEdt.text.toString())
            showToast(dialog.context, "Đã gửi báo cáo")
            dialog.dismiss()
        }
    }

    /**
     * Single-line input. The text is trimmed before onDoneClickListener sees it.
     */
    fun showSimpleEditTextDF(
        context: Context,
        dialogTitle: String,
        edtHint: String,
        commentEntry: Any,
        onDoneClickListener: ((String) -> Boolean)? = null
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogAddSimpleItemBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        showDialog(dialog, showSimpleEditTextDFCallback(context, binding, commentEntry, dialogTitle, edtHint, false, onDoneClickListener))
    }

    private fun showSimpleEditTextDFCallback(
        context: Context,
        binding: DialogAddSimpleItemBinding,
        commentEntry: Any,
        dialogTitle: String,
        edtHint: String,
        isEdit: Boolean,
        onDoneClickListener: ((String) -> Boolean)?
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.tvTitle.text = dialogTitle
        binding.edtContent.hint = edtHint
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnDone.setOnClickListener {
            // With no listener, null != false holds, so Done just closes the dialog and the text
            // goes nowhere.
            val text = binding.edtContent.text.toString().trim()
            // The listener decides whether the dialog may close
            if (onDoneClickListener?.invoke(text) != false) dialog.dismiss()
        }
    }


    /**
     * Search dialog. observerData gets a setter for result updates, onTextChange receives each
     * non-empty query, and onCallback receives the picked word before the dialog closes.
     */
    fun showNoteSearchLast(
        context: Context, observerData: ((List<Word>) -> Unit) -> Unit, onTextChange: (String) -> Unit, onCallback: (Word) -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogSearchFlastBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        showDialog(dialog, showNoteSearchLastCallback(binding, context, observerData, onCallback, onTextChange))
    }

    private fun showNoteSearchLastCallback(
        binding: DialogSearchFlastBinding,
        context: Context,
        observerData: ((List<Word>) -> Unit) -> Unit,
        onCallback: (Word) -> Unit,
        onTextChange: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.apply {
            val adapter = SearchViewAdapter()
            rcSearchLast.adapter = adapter
            observerData.invoke { adapter.collectData(it) }
            adapter.setOnItemClick {
                onCallback.invoke(it)
                dialog.dismiss()
            }
            // Clearing the field hides the action row but does not call onTextChange, so the last
            // results stay in the adapter.
            searchLastEdt.doOnTextChanged { text, _, _, _ ->
                if (text.toString().isNotEmpty()) {
                    onTextChange.invoke(text.toString())
                    // flashSearchView is shown on the first non-empty text and never hidden again
                    // here; tapping it closes the dialog.
                    flashSearchView.visible()
                    llLayoutAction.visibility = View.VISIBLE
                    llCountWord.visibility = View.GONE
                } else {
                    llLayoutAction.visibility = View.GONE
                }
            }
            searchLastEdt.requestFocus()
            flashSearchView.setOnClickListener { dialog.dismiss() }
        }
    }

    /**
     * Single-action dialog; onAction1 runs before the dialog closes.
     */
    fun showNotePremium(context: Context, onAction1: () -> Unit) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = LayoutDialogRoundedBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        showDialog(dialog, showNotePremiumCallback(binding, context, onAction1))
    }

    private fun showNotePremiumCallback(
        binding: LayoutDialogRoundedBinding, context: Context, onAction1: () -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.btnAction1.setOnClickListener {
            onAction1.invoke()
            dialog.dismiss()
        }
    }


    /**
     * Logs a "contact" event each time the dialog is requested, before anything is shown.
     */
    fun showContact(context: Context) {
        MyApp.instance?.trackEvent("contact", "", "")
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogContactBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        showDialog(dialog, showContactCallback(binding, context))
    }

    private fun showContactCallback(
        binding: DialogContactBinding, context: Context
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        @SuppressLint("SetTextI18n") binding.tvIDFacebook.text = "Example Page @example"
        @SuppressLint("SetTextI18n") binding.tvIDDiscord.text = "contact.example"

        val android_id: String = Settings.Secure.getString((context).contentResolver, Settings.Secure.ANDROID_ID)

        binding.tvEmail.text = "contact@mail.example"
        // Tapping the title ten times reveals the device id
        var countClickContact = 0
        binding.tvTitleInformation.setOnClickListener {
            // The counter lives per dialog. Only the tenth tap reveals the id; later taps change
            // nothing.
            countClickContact++
            if (countClickContact == 10) {
                binding.llError.visible()
                binding.tvAnDroidId.text = "ID: $android_id"
            }
        }
        binding.ivCopyAnIdroid.setOnClickListener { v ->
            val clipboard = (v.context as Context).getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The clip carries the device id that was read when the dialog opened.
            val clip = ClipData.newPlainText("simple text", android_id)
            clipboard.setPrimaryClip(clip)
        }

        binding.tvEmail.setOnClickListener {
            (it.context as Context).shareEmail(binding.tvEmail.text.toString())
        }
        binding.tvIDDiscord.setOnClickListener {
            it.context.openUrl("https://chat.example/invite")
        }
        binding.tvIDFacebook.setOnClickListener {
            it.context.openFacebook("https://social.example/page/")
        }
        binding.ivFacebook.setOnClickListener {
            it.context.openFacebook("https://social.example/page/")
        }

        binding.ivDiscord.setOnClickListener {
            it.context.openUrl("https://chat.example/invite")
        }
        binding.btClose.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Free-text feedback. An empty field keeps the dialog open, but whitespace-only text is sent.
     */
    fun showFeedbackOpenDict(
        context: Context, onRepost: (String) -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = LayoutRepostBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        showDialog(
            dialog, showFeedbackOpenDictCallback(binding, context, onRepost)
        )
    }

    private fun showFeedbackOpenDictCallback(
        binding: LayoutRepostBinding, context: Context, onRepost: (String) -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnSubmit.setOnClickListener {
            val content = binding.reportInputEdt.text.toString()
            if (content.isEmpty()) return@setOnClickListener
            onRepost.invoke(content)
            dialog.dismiss()
        }
    }

    /**
     * Not cancelable, so the user must pick update or later.
     */
    fun showUpdateDatabase(
        context: Context, onAgreeCallback: () -> Unit, onCancelCallback: () -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        dialog.setTitle(R.string.txt_notification)
            .setMessage(R.string.txt_update_db)
            .setPositiveButton(R.string.update) { _, _ -> onAgreeCallback.invoke() }
            .setNegativeButton(R.string.action_later) { _, _ -> onCancelCallback.invoke() }
            .setIcon(R.drawable.ic_notification).setCancelable(false)
        showDialog(dialog, showUpdateDatabaseCallback())
    }

    private fun showUpdateDatabaseCallback(): (AlertDialog) -> Unit = { }


    /**
     * Not cancelable. Send passes the text and star rating exactly as they are, including empty
     * text or a 0 rating.
     */
    fun showDialogRating(
        context: Context, onFeedback: (String, Float) -> Unit, onClose: () -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogRatingV2Binding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        dialog.setCancelable(false)
        showDialog(dialog, showDialogRatingCallback(binding, onFeedback, context, onClose))
    }

    private fun showDialogRatingCallback(
        binding: DialogRatingV2Binding, onFeedback: (String, Float) -> Unit, context: Context, onClose: () -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.btnSend.setOnClickListener {
            onFeedback.invoke(binding.edtFeedback.text.toString(), binding.ratingBar.rating)
            dialog.dismiss()
        }
        binding.btnClose.setOnClickListener {
            onClose.invoke()
            dialog.dismiss()
        }
    }

    /**
     * Not cancelable. Login and close each run their callback before dismissing.
     */
    fun showDialogLogin(
        context: Context, onCallBackLogin: () -> Unit, onClose: () -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogLoginBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        dialog.setCancelable(false)
        showDialog(
            dialog, showDialogLoginCallback(binding, onCallBackLogin, onClose)
        )
    }

    private fun showDialogLoginCallback(
        binding: DialogLoginBinding, onCallBackLogin: () -> Unit, onClose: () -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.btnLogin.setOnClickListener {
            onCallBackLogin.invoke()
            dialog.dismiss()
        }
        binding.btnClose.setOnClickListener {
            onClose.invoke()
            dialog.dismiss()
        }
    }

    /**
     * App-wide guard against stacking the upgrade dialog. It is set to true when the dialog is set
     * up and reset by the dialog's dismiss listener.
     */
    var isAlertDialogUpgradePremium = false
    fun alertDialogUpgradePremium(context: Context) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogUpgradePremiumBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        // The builder and binding are created even when a dialog is already open; only the show is
        // skipped.
        if (!isAlertDialogUpgradePremium) {
            showDialog(
                dialog,
                alertDialogUpgradePremiumCallback(binding)
            )
        }
    }

    /**
     * This callback does not call show(); showDialog shows the dialog after the callback returns.
     */
    private fun alertDialogUpgradePremiumCallback(binding: DialogUpgradePremiumBinding): (AlertDialog) -> Unit =
        { dialog ->
            isAlertDialogUpgradePremium = true
            dialog.setOnDismissListener { isAlertDialogUpgradePremium = false }
            binding.btnClose.setOnClickListener { dialog.dismiss() }
        }



    fun showDialogComunityTermOfUse(
        context: Context,
        onCallBackHomepageTermsOfUse: () -> Unit,
        onCallBackComunity: () -> Unit,
        onClose: () -> Unit
    ) {
        // The Refs hold state that the callback lambdas change after this method returns. isAgreed
        // starts false.
        val isAgreed = Ref.BooleanRef()
        val selectedIndex = Ref.IntRef()
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogCommunityTermsOfUseBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        dialog.setCancelable(false)
        showDialog(
            dialog, showDialogComunityTermOfUseCallback(
                binding,
                selectedIndex,
                isAgreed,
                onCallBackComunity,
                context,
                onCallBackHomepageTermsOfUse,
                onClose
            )
        )
    }

    private fun showDialogComunityTermOfUseCallback(
        binding: DialogCommunityTermsOfUseBinding,
        selectedIndex: Ref.IntRef,
        isAgreed: Ref.BooleanRef,
        onCallBackComunity: () -> Unit,
        context: Context,
        onCallBackHomepageTermsOfUse: () -> Unit,
        onClose: () -> Unit
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked -> isAgreed.element = isChecked }
        binding.tvTermsOfUse.setOnClickListener { onCallBackHomepageTermsOfUse.invoke() }
        binding.btnContinue.setOnClickListener {
            // Continue does nothing until the checkbox is ticked. Since the dialog is not
            // cancelable, Close is the only other way out.
            if (isAgreed.element) {
                onCallBackComunity.invoke()
                dialog.dismiss()
            }
        }
        binding.btnClose.setOnClickListener {
            onClose.invoke()
            dialog.dismiss()
        }
    }

    /**
     * romaja may be null, which leaves tvRomaja empty.
     */
    fun showSeeMoreFlashCard(
        context: Context,
        word: String = "",
        mean: String = "",
        romaja: String? = "",
        preferencesHelper: PreferencesHelper
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogSeeMoreFlashCardBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        showDialog(dialog, showSeeMoreFlashCardCallback(binding, word, mean, preferencesHelper, romaja))
    }

    private fun showSeeMoreFlashCardCallback(
        binding: DialogSeeMoreFlashCardBinding,
        word: String,
        mean: String,
        preferencesHelper: PreferencesHelper,
        romaja: String?
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.tvWord.text = word
        binding.tvMean.text = mean
        binding.tvRomaja.text = romaja
    }


    /**
     * Same stacking guard as isAlertDialogUpgradePremium, for the account dialog.
     */
    var isShowDialogAccountPremium = false
    fun showDialogAccountPremium(
        context: Context, list: List<DataCheckPremium.User>
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogAccountPremiumBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        if (!isShowDialogAccountPremium) {
            showDialog(
                dialog, showDialogAccountPremiumCallback(binding, context, list)
            )
        }
    }

    /**
     * Shows only the number of accounts in list, so an empty list shows 0.
     */
    private fun showDialogAccountPremiumCallback(
        binding: DialogAccountPremiumBinding, context: Context, list: List<DataCheckPremium.User>
    ): (AlertDialog) -> Unit = { dialog ->
        isShowDialogAccountPremium = true
        dialog.setOnDismissListener { isShowDialogAccountPremium = false }
        binding.tvCountAccount.text = list.size.toString()
        binding.btnClose.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Non-cancelable loading dialog. onCallback receives the dialog after it is shown and has to
     * dismiss it, because no button here closes it.
     */
    fun showLoadingDialog(context: Context, title: String, onCallback: (AlertDialog) -> Unit) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogImportEntryBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        dialog.setCancelable(false)
        showDialog(
            dialog, showLoadingDialogCallback(binding, onCallback, title)
        )
    }

    private fun showLoadingDialogCallback(
        binding: DialogImportEntryBinding, onCallback: (AlertDialog) -> Unit, title: String
    ): (AlertDialog) -> Unit = { dialog ->
        dialog.show()
        binding.txtLoading.text = title
        onCallback.invoke(dialog)
    }

    /**
     * Builds the AlertDialog, runs the callback on it, then sets the window animation and shows
     * it. The callback runs before this method's own show(), so it can set listeners, flags or
     * window attributes first. Most callbacks here also call dialog.show() themselves, so their
     * view setup happens with the dialog already on screen.
     */
    fun showDialog(dialog: MaterialAlertDialogBuilder, callback: (AlertDialog) -> Unit) {
        val alertD = dialog.create()
        if (!alertD.isShowing) {
            MyLogger.d("true")
            val windowLP = alertD.window
            callback(alertD)
            // If the dialog has no window, the callback has still run but this method does not
            // show the dialog. In that case a callback that calls show() itself is the only way
            // the dialog appears.
            if (windowLP != null) {
                val attributes = windowLP.attributes ?: return
                // Every dialog opened through this helper gets the DialogTheme animation, set just
                // before the final show().
                attributes.windowAnimations = R.style.DialogTheme
                alertD.show()
            }
        } else {
            MyLogger.d("false")
        }
    }
}
