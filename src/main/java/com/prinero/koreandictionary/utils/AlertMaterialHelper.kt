/*
 * Builds and shows the app's dialogs from one singleton. Most show methods inflate a view binding
 * or configure a MaterialAlertDialogBuilder with the rounded theme. They then pass it, with a
 * setup callback of type (AlertDialog) -> Unit, to showDialog, which creates the AlertDialog, runs
 * the setup before show(), sets the window animation style and shows it. The setup callbacks wire
 * the listeners that report a user's choice back through the caller's lambdas. The flashcard and
 * course lists take a separate path that pins the window near the top edge, and two public flags
 * stop the premium dialogs from being stacked.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.MyDatabase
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
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.setOnCustomTouchViewScale
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.AccountPremiumAdapter
import com.prinero.koreandictionary.ui.adapters.DialogListAdapter

/**
 * Declared as an object, so the two flags below exist once per process and are shared by every
 * caller.
 */
object AlertMaterialHelper {
    /**
     * Setup for the premium account list: it shows the given users in a vertical RecyclerView and
     * keeps isShowDialogAccountPremium true for as long as the dialog is open.
     */
    private class AccountPremiumDialogSetup(
        private val binding: DialogAccountPremiumBinding,
        private val context: Context,
        private val list: List<DataCheckPremium.User>,
    ) : (AlertDialog) -> Unit {
        override fun invoke(dialog: AlertDialog){
            // reset the flag once the dialog closes (the close button dismisses, back cancels)
            dialog.setOnDismissListener() {
                isShowDialogAccountPremium = false
            }
            // This flag is set on every setup and cleared by the dismiss listener above.
            isShowDialogAccountPremium = true
            // A RecyclerView lays out nothing until it has a layout manager, so the manager is
            // attached before the adapter.
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.VERTICAL
            binding.rcvAccount.layoutManager = manager
            val accountPremiumAdapter = AccountPremiumAdapter(list)
            binding.rcvAccount.adapter = accountPremiumAdapter
        }
    }

    /**
     * Setup for the community terms dialog. clickCount and isChecked are its mutable state, seeded
     * by the caller and changed on each checkbox click. showDialogComunityTermOfUse passes 0 and
     * false, so each dialog starts unchecked.
     */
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
            // The agree button's listener is replaced on every checkbox click. Until the first
            // click, this setup sets no listener on btnAgree.
            binding.checkboxTerm.setOnClickListener() {
                // Worked example: the third click makes clickCount 3 and 3 % 2 is 1, so isChecked
                // becomes true. The fourth makes it 4 and 4 % 2 is 0, so it becomes false again.
                clickCount = clickCount.plus(1)
                // an odd number of clicks means the box is checked
                isChecked = clickCount % 2 != 0
                Log.d("checked", isChecked.toString())
                // While checked, agree reports acceptance first and then cancels the dialog, so
                // the caller's callback runs before the dialog closes.
                if (isChecked) {
                    binding.relativeLayout3.setBackgroundResource(R.drawable.bg_btn_agree_term)
                    binding.btnAgree.setOnClickListener() {
                        onCallBackComunity()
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
            // "See more" runs onCallBackHomepageTermsOfUse and does not close the dialog.
            binding.txtSeeMore.setOnClickListener() {
                onCallBackHomepageTermsOfUse()
            }
            // Close runs onClose before cancelling, so the caller learns of the refusal even
            // though the dialog is gone.
            binding.btnClose.setOnClickListener {
                onClose()
                dialog.cancel()
            }
        }
    }

    /**
     * Setup that fills the shared list-button layout with three fixed filter keys. It passes
     * currentPosition to DialogListAdapter unchanged.
     */
    private class DialogFilterSetup(
        private val binding: DialogListBottonBinding,
        private val context: Context,
        private val currentPosition: Int,
        private val onCallback: (key: String) -> Unit,
    ) : (AlertDialog) -> Unit {
        override fun invoke(dialog: AlertDialog){
            // The title is set from the localized txt_filter string, while the keys below are
            // fixed strings that go to the adapter as they are.
            binding.txtTitle.setText(context.resources.getString(R.string.txt_filter))
            val listFilter = mutableListOf<String>()
            listFilter.add("ALL")
            listFilter.add("SAVED")
            listFilter.add("CATEGORY")
            // The adapter's callback forwards the key and then dismisses, so one tap both reports
            // the choice and closes the dialog.
            DialogListAdapter(
                currentPosition,
                onCallback = { key ->
                    onCallback(key)
                    dialog.dismiss()
                }).apply {
                binding.rcvListButton.adapter = this
                updateData(listFilter)
            }
        }
    }

    /**
     * Setup for the contact dialog. Each of its three buttons starts an external activity through
     * setOnCustomTouchViewScale.
     */
    private class ContactDialogSetup(
        private val binding: DialogContactBinding,
        private val context: Context,
    ) : (AlertDialog) -> Unit {
        override fun invoke(dialog: AlertDialog){
            binding.btnEmail.setOnCustomTouchViewScale(ContactMailIntentCallback(context))

            // The group URL depends on MyDatabase.languageApp. "vi" gets its own URL, while "en"
            // and every other value keep the default built on the next line.
            binding.btnFacebook.setOnCustomTouchViewScale { v, event ->
                var facebookUrl = "https://www.facebook.com/groups/" + "sample.dictionary.group"
                if (MyDatabase.languageApp == "en") {
                } else if (MyDatabase.languageApp == "vi") {
                    facebookUrl = "https://www.facebook.com/groups/sample.learning.group"
                }
                // Only http or https URLs are handed to ACTION_VIEW, which opens them in whatever
                // app handles web links.
                if (facebookUrl.startsWith("http://") || facebookUrl.startsWith("https://")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(facebookUrl)
                    startActivity(context, intent, null)
                }
            }
            // ACTION_DIAL only opens the dialer with the number filled in. It places no call, so
            // no call permission is needed.
            binding.btnPhone.setOnCustomTouchViewScale { v, event ->
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + "0123456789")
                startActivity(context, intent, null)
            }
        }
    }

    /**
     * Setup for the level picker. It hides the title and offers six level keys followed by ALL.
     * Both showDialogLevel and the "course" branch of showDialogList use it, and a tap reports the
     * key and dismisses the dialog.
     */
    private class DialogLevelSetup(
        private val binding: DialogListBottonBinding, private val currentPosition: Int,
        private val onCallback: (key: String) -> Unit,
    ) :
        (AlertDialog) -> Unit {
        override fun invoke(dialog: AlertDialog){
            binding.txtTitle.isGone()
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
                onCallback = { key ->
                    onCallback(key)
                    dialog.dismiss()
                }).apply {
                binding.rcvListButton.adapter = this
                updateData(listLevel)
            }
        }
    }

    /**
     * Shows the premium account list with a "close" button. Its setup sets
     * isShowDialogAccountPremium, which this method checks on entry.
     */
    fun showDialogAccountPremium(
        context: Context, list: List<DataCheckPremium.User>,
        inflater: LayoutInflater = LayoutInflater.from(context),
    ) {
        // While a previous account dialog is open, the flag is true and no second dialog is built.
        if (isShowDialogAccountPremium) return
        val binding = DialogAccountPremiumBinding.inflate(inflater)
        // The close button dismisses, which fires the setup's dismiss listener and clears the flag
        // for the next call.
        showDialog(
            context, binding, AccountPremiumDialogSetup(binding, context, list),
            positiveButtonTitle = "close"
        )
    }

    /**
     * Contact dialog with an uppercased, localized OK button that only dismisses it.
     */
    fun showContact(context: Context, inflater: LayoutInflater = LayoutInflater.from(context)) {
        val binding = DialogContactBinding.inflate(inflater)
        showDialog(
            context, binding, ContactDialogSetup(binding, context),
            positiveButtonTitle = context.getString(R.string.txt_ok).uppercase()
        )
    }

    /**
     * The caller supplies the inflater, and position is forwarded as DialogLevelSetup's
     * currentPosition.
     */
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

    /**
     * Message dialog titled "KoMate". Its button label falls back to OK inside showAlert, and the
     * button runs no action.
     */
    fun showDescription(
        context: Context,
        str: String,
        positiveButtonTitle: String? = null
    ) = showAlert(
        context, str, title = "KoMate",
        positiveButtonTitle, null
    )

    /**
     * Unlike the other dialogs, this one is built with a plain AlertDialog.Builder and shown
     * directly, without the rounded theme or the animation style that showDialog applies. Back
     * cancels it, but a touch outside does not.
     */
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
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(true)
        // The dialog is shown before the setup runs, which is fine here because the setup only
        // attaches click listeners to views that already exist in binding.
        alertDialog.show()
        // A new setup with zero clicks is created on every call, so a reopened dialog never keeps
        // the previous checkbox state.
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
     * True while the premium account dialog is open. AccountPremiumDialogSetup sets it, its
     * dismiss listener clears it, and showDialogAccountPremium reads it.
     */
    var isShowDialogAccountPremium = false

    /**
     * App-wide guard against stacking the upgrade dialog. UpgradePremiumDialogInit sets it when
     * the dialog is set up and clears it when the dialog is cancelled.
     */
    var isAlertDialogUpgradePremium = false

    fun alertDialogUpgradePremium(context: Context) {
        // When the flag is already set, this returns before anything is inflated.
        if (isAlertDialogUpgradePremium) return
        val binding = DialogUpgradePremiumBinding.inflate(LayoutInflater.from(context))
        showDialog(context, binding, UpgradePremiumDialogInit(binding))
    }

    /**
     * Two-argument form: "see more" opens the terms page and closing does nothing more.
     */
    fun showDialogComunityTermOfUse(context: Context, onCallBackComunity: () -> Unit) =
        showDialogComunityTermOfUse(
            context, onCallBackComunity, onClose = {},
            onCallBackHomepageTermsOfUse = {
                startActivity(
                    context,
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://dictionary.example/infor/term?hl=en")),
                    null
                )
            },
            binding = DialogCommunityTermsOfUseBinding.inflate(LayoutInflater.from(context))
        )

    /**
     * Non-cancelable message with a single retry button, which runs callback before dismissing.
     */
    fun showDownloadData(context: Context, msg: String, callback: () -> Unit) {
        // The builder is configured here but not created. showDialog creates and shows it.
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
            .setCancelable(false)
            .setMessage(msg)
            .setPositiveButton(context.resources.getString(R.string.txt_retry)) { dialog, _ ->
                callback.invoke()
                dialog.dismiss()
            }
        showDialog(dialog, DownloadDataDialogHandler)
    }

    /**
     * Picks the camera-translation language. A row tap saves the choice and hands the dialog to
     * onCallback without dismissing it, so the caller decides when it closes.
     */
    fun showChooseLanguageTransCamera(
        context: Context,
        preferencesHelper: PreferencesHelper,
        isTransFrom: Boolean,
        onCallback: (AlertDialog) -> Unit
    ) {
        // Inflating with a null parent and attachToRoot set to false gives a detached root view,
        // which showDialog then installs as the dialog's content.
        val binding = DialogTranslateCameraBinding.inflate(LayoutInflater.from(context), null, false)
        showDialog(
            context, binding,
            ChooseLanguageCameraDialogInit(preferencesHelper, isTransFrom, binding, onCallback)
        )
    }

    /**
     * Picks the source (isFrom) or target language of the translator; a row tap saves it,
     * calls callback and closes the dialog.
     */
    fun showChooseLanguageTans(
        context: Context,
        isFrom: Boolean,
        preferencesHelper: PreferencesHelper,
        callback: () -> Unit
    ) {
        val binding = DialogTranslateTransBinding.inflate(LayoutInflater.from(context), null, false)
        showDialog(
            context, binding,
            ChooseLanguageTransDialogInit(isFrom, preferencesHelper, binding, callback)
        )
    }

    /**
     * The title, hint and button text are written to the binding before the dialog exists, so the
     * dialog opens with them already in place. onCallback goes to AddNoteDialogInit unchanged.
     */
    fun showAddNote(
        context: Context, title: String, edtHin: String, txtBtn: String, onCallback: (String) -> Unit
    ) {
        val binding = DialogAddNewNotebookBinding.inflate(LayoutInflater.from(context), null, false)
        binding.txtTitle.text = title
        binding.edtNotebook.hint = edtHin
        binding.btnAddNewNotebook.text = txtBtn
        showDialog(context, binding, AddNoteDialogInit(binding, onCallback))
    }

    /**
     * Same pattern as showAddNote for the activation-code field. Here the setup also receives
     * context.
     */
    fun showActivateCode(
        context: Context, title: String, edtHin: String, txtBtn: String, onCallback: (String) -> Unit
    ) {
        val binding = DialogActivationCodeBinding.inflate(LayoutInflater.from(context), null, false)
        binding.txtTitle.text = title
        binding.edtCode.hint = edtHin
        binding.btnActivateCode.text = txtBtn
        showDialog(context, binding, ActivationCodeDialogInit(binding, context, onCallback))
    }

    /**
     * The two content strings fill separate text views, and ActivationErrorDialogInit receives
     * only the already-filled binding.
     */
    fun showActivationError(
        context: Context, title: String, content1: String, content2: String
    ) {
        val binding = DialogActivationErrorBinding.inflate(LayoutInflater.from(context), null, false)
        binding.tvTitle.text = title
        binding.tvContent1.text = content1
        binding.tvContent2.text = content2
        showDialog(context, binding, ActivationErrorDialogInit(binding))
    }

    /**
     * Size picker: onCallback gets "SMALL", "MEDIUM" or "LARGE".
     */
    fun showChangeSizeApp(
        context: Context, title: String, currentSize: Int, onCallback: (String) -> Unit
    ) {
        // currentSize is passed through as the list's current position, and title goes to the
        // setup rather than being set here.
        val binding = DialogListBottonBinding.inflate(LayoutInflater.from(context), null, false)
        showDialog(context, binding, ChangeSizeDialogInit(binding, title, currentSize, onCallback))
    }

    /**
     * Voice picker: onCallback gets "SMALL" (female) or "MEDIUM" (male).
     */
    fun showChooseVoice(
        context: Context, title: String, currentPosition: Int, onCallback: (String) -> Unit
    ) {
        val binding = DialogListBottonBinding.inflate(LayoutInflater.from(context), null, false)
        showDialog(context, binding, ChooseVoiceDialogInit(binding, title, currentPosition, onCallback))
    }

    /**
     * onCallback gets the chosen folder key: 0 history, 1 notebook, 3 note word.
     */
    fun showFolderRemind(context: Context, currentPosition: Int, onCallback: (Int) -> Unit) {
        // The folder list also needs context, which FolderRemindSetup receives along with the
        // current position.
        val binding = DialogListBottonBinding.inflate(LayoutInflater.from(context), null, false)
        showDialog(context, binding, FolderRemindSetup(binding, context, currentPosition, onCallback))
    }

    /**
     * onCallbackGetCode receives a setter for the share code (null on failure), so the code can
     * arrive after the dialog is already showing.
     */
    fun showDialogShareCategory(
        context: Context,
        onCallbackGetCode: ((String?) -> Unit) -> Unit,
        onCallbackShare: (String) -> Unit,
        onCallbackTurnOff: () -> Unit
    ) {
        // This inflates without a null parent, unlike the translate dialogs above.
        val binding = DialogShareCategoryBinding.inflate(LayoutInflater.from(context))
        showDialog(
            context, binding,
            ShareCategorySetup(binding, onCallbackGetCode, context, onCallbackShare, onCallbackTurnOff)
        )
    }

    /**
     * Standard AlertDialog buttons close the dialog after their listener runs, so each callback
     * fires once and the dialog is then gone. Being non-cancelable, it can only be closed through
     * these buttons.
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
        showDialog(dialog, OpenShareDialogCallback)
    }

    /**
     * icon is a drawable resource id passed straight to setIcon.
     */
    fun showTipAlert(
        context: Context, icon: Int, title: String, desc: String, onCallback: () -> Unit
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        dialog.setTitle(title).setMessage(desc).setPositiveButton(R.string.txt_ok) { _, _ ->
            onCallback.invoke()
        }.setIcon(icon).setCancelable(false)
        showDialog(dialog, TipAlertDialogCallback)
    }

    /**
     * Same two-button pattern as showOpenShare, but the caller supplies the icon resource, the
     * title and the message.
     */
    fun showYesNoAlert(
        context: Context,
        imgResId: Int,
        title: String,
        message: String,
        onAgree: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        dialog.setTitle(title).setMessage(message).setPositiveButton(
            R.string.txt_ok
        ) { _, _ -> onAgree.invoke() }.setNegativeButton(R.string.txt_close) { _, _ ->
            onCancel.invoke()
        }.setIcon(imgResId).setCancelable(false)
        showDialog(dialog, YesNoAlertDialogCallback)
    }

    /**
     * Asks for permission to draw over other apps. The two callbacks leave the actual permission
     * request to the caller.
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
        showDialog(dialog, LockScreenNoOp)
    }

    /**
     * Same layout as showLockScreen, with a title and text supplied by the caller.
     */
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
        showDialog(dialog, NotifPermissionDialogCallback)
    }

    /**
     * type picks the list. "filter" opens a normally placed dialog (keys ALL, SAVED, CATEGORY),
     * while "flashcard" (ALL, SAVED) and "course" (BEGINNER_1 .. ADVANCED_2, ALL) open one pinned
     * near the top with the given width. onCallback gets the chosen key. Any other type shows
     * nothing.
     */
    fun showDialogList(
        type: String, isCourses: Boolean, context: Context, currentPosition: Int, width: Int = 0, density: Float = 0f, onCallback: (String) -> Unit
    ) {
        // The builder and binding are made before type is checked. For an unrecognised type they
        // are simply never shown.
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val binding = DialogListBottonBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setView(binding.root)

        // "filter" goes through the regular showDialog, so the window keeps its default placement
        // and width. "flashcard" and "course" go through the positioning overload below.
        when(type) {
            "filter" -> {
                showDialog(dialog, DialogFilterSetup(binding, context, currentPosition, onCallback))
            }

            "flashcard" -> {
                showDialogList(isCourses, dialog, width, density, DialogListSetup(binding, currentPosition, onCallback))
            }

            "course" -> {
                showDialogList(isCourses, dialog, width, density, DialogLevelSetup(binding, currentPosition, onCallback))
            }
        }
    }

    /**
     * Creates the dialog, pins its window to a top corner with the given width, and shows it after
     * running the callback.
     */
    private fun showDialogList(
        isCourses: Boolean, dialog: MaterialAlertDialogBuilder, width: Int, density: Float, callback: (AlertDialog) -> Unit
    ) {
        val alertDialog = dialog.create()
        // A window feature must be requested before the dialog's content is set up, so this call
        // comes right after create() and before show().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With no window there are no attributes to position, so nothing is shown.
        val params = alertDialog.window?.attributes ?: return

        // Courses open in the top-left corner. Everything else opens in the top-right corner.
        if (isCourses) {
            params.gravity = Gravity.TOP or Gravity.START
        } else {
            params.gravity = Gravity.TOP or Gravity.END
        }

        // width is in pixels and is used as the window width as given.
        params.width = width
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The offset is 28 dp converted to pixels. For example, at density 2.75 it is (28 ×
        // 2.75).toInt() = 77 px, while the default density of 0f gives an offset of 0.
        params.y = (28 * density).toInt()
        // The modified attributes are assigned back so the window applies the new gravity, size
        // and offset.
        alertDialog.window?.attributes = params

        if (!alertDialog.isShowing) {
            MyLogger.d("true")
            callback(alertDialog)
            // The animation style is written into the same attributes object before show(), so it
            // is in place when the window appears.
            params.windowAnimations = R.style.DialogTheme
            alertDialog.show()
        } else {
            MyLogger.d("false")
        }
    }

    /**
     * Retry dialog: close only dismisses it, retry runs onCallback first.
     */
    fun showNoInternet(context: Context, onCallback: () -> Unit) {
        // NoInternetSetup is given the binding, the context and the retry action.
        val binding = DialogNoInternetBinding.inflate(LayoutInflater.from(context), null, false)
        showDialog(context, binding, NoInternetSetup(binding, context, onCallback))
    }

    /**
     * onData receives a consumer, so the category list can be delivered after the dialog is on
     * screen. onSelectedCallback receives the selection as an ArrayList<Int>.
     */
    fun showSelectCategoryForum(
        context: Context, onSelectedCallback: (ArrayList<Int>) -> Unit, onData: ((List<CategoryForum>) -> Unit) -> Unit
    ) {
        val binding = DialogSimpleRecyclerviewBinding.inflate(LayoutInflater.from(context))
        showDialog(context, binding, SelectCategoryForumDialogInit(binding, context, onData, onSelectedCallback))
    }

    /**
     * Report dialog; the typed reason goes to onCallback.
     */
    fun showForumReporter(context: Context, onCallback: (String) -> Unit) {
        // Uses the same report layout as showFeedbackOpenDict, but with a different setup.
        val binding = LayoutRepostBinding.inflate(LayoutInflater.from(context))
        showDialog(context, binding, ForumReporterSetup(binding, context, onCallback))
    }

    /**
     * Single-field edit dialog, prefilled from oldText (a comment). It closes when
     * actionOnYesEditText returns true.
     */
    fun showSimpleEditTextDF(
        context: Context,
        title: String,
        hint: String,
        oldText: Any?,
        actionOnYesEditText: ((String) -> Boolean)? = null
    ) {
        // The trailing false and the optional actionOnYesEditText are passed to
        // SimpleEditTextDialogInit unchanged.
        val binding = DialogAddSimpleItemBinding.inflate(LayoutInflater.from(context))
        showDialog(
            context, binding,
            SimpleEditTextDialogInit(context, binding, oldText, title, hint, false, actionOnYesEditText)
        )
    }

    /**
     * Search dialog. observerData hands the setup a consumer for word lists, and the three lambdas
     * are forwarded to NoteSearchLastDialogInit unchanged.
     */
    fun showNoteSearchLast(
        context: Context, observerData: ((List<Word>) -> Unit) -> Unit, onTextChange: (String) -> Unit, onCallback: (Word) -> Unit
    ) {
        val binding = DialogSearchFlastBinding.inflate(LayoutInflater.from(context))
        showDialog(
            context, binding,
            NoteSearchLastDialogInit(binding, context, observerData, onCallback, onTextChange)
        )
    }

    /**
     * Rounded notice whose single action lambda is forwarded to NotePremiumSetup.
     */
    fun showNotePremium(context: Context, onAction1: () -> Unit) {
        val binding = LayoutDialogRoundedBinding.inflate(LayoutInflater.from(context))
        showDialog(context, binding, NotePremiumSetup(binding, context, onAction1))
    }

    /**
     * Free-text feedback; the finish button sends the text.
     */
    fun showFeedbackOpenDict(
        context: Context, onRepost: (String) -> Unit
    ) {
        val binding = LayoutRepostBinding.inflate(LayoutInflater.from(context))
        showDialog(context, binding, FeedbackOpenDictSetup(binding, context, onRepost))
    }

    /**
     * Non-cancelable choice between updating now and later. Each button runs its callback, and the
     * dialog then closes on its own.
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
        showDialog(dialog, UpdateDatabaseDialogCallback)
    }

    /**
     * Not cancelable. onFeedback gets the feedback text (null above 3 stars) and the rating.
     */
    fun showDialogRating(
        context: Context, onFeedback: (String?, Float) -> Unit
    ) {
        // The binding's root becomes the builder's view before the setup sees the dialog, and
        // onClose is passed as a no-op.
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogRatingV2Binding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        dialog.setCancelable(false)
        showDialog(dialog, RatingDialogSetup(binding, onFeedback, context, onClose = {}))
    }

    /**
     * Not cancelable. Login and close each run their callback before the dialog closes.
     */
    fun showDialogLogin(
        context: Context, onCallBackLogin: () -> Unit, onClose: () -> Unit
    ) {
        // Same construction as showDialogRating, using the login layout.
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogLoginBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        dialog.setCancelable(false)
        showDialog(dialog, LoginDialogSetup(binding, onCallBackLogin, onClose))
    }

    /**
     * romaja may be null, which leaves the romaja line empty.
     */
    fun showSeeMoreFlashCard(
        context: Context,
        word: String = "",
        mean: String = "",
        romaja: String? = "",
        preferencesHelper: PreferencesHelper
    ) {
        // A null romaja is turned into an empty string here, before it reaches the setup.
        val binding = DialogSeeMoreFlashCardBinding.inflate(LayoutInflater.from(context))
        showDialog(
            context, binding,
            SeeMoreFlashCardDialogInit(binding, word, mean, preferencesHelper, romaja ?: "")
        )
    }

    /**
     * Non-cancelable loading dialog. onCallback receives the dialog and has to dismiss it, because
     * no button here closes it.
     */
    fun showLoadingDialog(context: Context, title: String, onCallback: (AlertDialog) -> Unit) {
        // Uses the import-entry layout. title goes to the setup rather than being set on the
        // binding here.
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        val binding = DialogImportEntryBinding.inflate(LayoutInflater.from(context))
        dialog.setView(binding.root)
        dialog.setCancelable(false)
        showDialog(dialog, LoadingDialogSetup(binding, onCallback, title))
    }

    /**
     * Shows binding's layout in a themed dialog with setup run on it; positiveButtonTitle, when
     * given, adds a button that closes the dialog.
     */
    private fun showDialog(
        context: Context,
        binding: ViewBinding,
        setup: (AlertDialog) -> Unit,
        positiveButtonTitle: String? = null
    ) {
        // Every dialog built through this overload uses the rounded theme and the binding's root
        // as its whole content.
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
        dialog.setView(binding.root)
        // Without a title, no button is added, and the dialog closes only by back, by an outside
        // tap, or by whatever its setup wires up.
        if (positiveButtonTitle != null) {
            dialog.setPositiveButton(positiveButtonTitle) { d, _ -> d.dismiss() }
        }
        showDialog(dialog, setup)
    }

    /**
     * Plain message dialog; the positive button (OK unless given) runs onPositive, if any.
     */
    private fun showAlert(
        context: Context,
        message: String,
        title: String?,
        positiveButtonTitle: String?,
        onPositive: (() -> Unit)?
    ) {
        // A null title reaches setTitle as null, which leaves the title area empty.
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonTitle ?: context.getString(R.string.txt_ok)) { _, _ ->
                onPositive?.invoke()
            }
        // The empty setup means a plain alert still gets the shared animation and show path.
        showDialog(dialog) {}
    }

    /**
     * Builds the AlertDialog, runs the callback on it, then sets the window animation and shows
     * it. The callback runs before this method's show(), so it can set listeners, flags or
     * window attributes first.
     */
    fun showDialog(dialog: MaterialAlertDialogBuilder, callback: (AlertDialog) -> Unit) {
        // Every builder passed in ends up here, so this is the single place where the animation
        // style is applied and show() is called.
        val alertDialog = dialog.create()
        if (!alertDialog.isShowing) {
            MyLogger.d("true")
            // The window is read before the callback runs, and the null check below uses this
            // earlier value.
            val window = alertDialog.window
            callback(alertDialog)
            // If the dialog has no window, the callback has still run but the dialog is not
            // shown.
            if (window != null) {
                val attributes = window.attributes ?: return
                // The animation style is set on the window's own attributes object just before
                // show(), so the dialog appears with the shared animation.
                attributes.windowAnimations = R.style.DialogTheme
                alertDialog.show()
            }
        } else {
            MyLogger.d("false")
        }
    }
}
