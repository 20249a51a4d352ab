/*
 * Runs a translation screen. The user enters text by typing, handwriting, voice or camera, and the
 * view model returns a translation that is shown with its romanization, while history and
 * word-analytics lists fill the area below. initView wires listeners, observers, ads and lists,
 * then calls saveLanguageData, which writes the language positions to preferences, relabels the
 * buttons and points the offline translator at the pair. When the device has no network, each
 * translation emission also runs the on-device translator, whose text overwrites the answer. A
 * successful translation waits in resultSave until the input is cleared or the keyboard closes,
 * and is then written to history unless a request is still loading.
 */
package com.prinero.koreandictionary.ui.translate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ActivityTranslateBinding
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.HistoryAdapter
import com.prinero.koreandictionary.ui.adapters.TranslateAnalyticsAdapter
import com.prinero.koreandictionary.ui.camera.CameraActivity
import com.prinero.koreandictionary.ui.dialog.HandWriteDialogBTSFragment
import com.prinero.koreandictionary.ui.dialog.MicroBTSDialog
import com.prinero.koreandictionary.ui.history.HistoryViewModel
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.Constants
import com.prinero.koreandictionary.utils.CoroutineHelper
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.OfflineTranslateHelper
import com.prinero.koreandictionary.utils.PermissionHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import com.prinero.koreandictionary.utils.google.ads.loadRewardedAd
import com.prinero.koreandictionary.utils.google.ads.requestNewInterstitial
import com.prinero.koreandictionary.utils.google.ads.showIntervalAds
import com.prinero.koreandictionary.view.BounceView

/**
 * Serves as the click listener for every button registered in setListener and as a global layout
 * listener on the root view, which it uses to tell whether the soft keyboard is open.
 */
class TranslateActivity : BaseActivity<ActivityTranslateBinding>(),
    View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Holds the language positions and the translation, history and analytics streams;
     * saveLanguageData mirrors its positions into preferences.
     */
    val viewModel: TranslateVM by viewModels()
    /**
     * Used only by onToNotebook, to delete history rows.
     */
    private val viewModelHistory: HistoryViewModel by viewModels()
    /**
     * inLeft, inRight and rotate are loaded in initView and played by the swap button, so they
     * must not be touched before initView runs.
     */
    private lateinit var inLeft: Animation
    private lateinit var inRight: Animation
    private lateinit var rotate: Animation
    /**
     * True while a translation emission is neither SUCCESS nor ERROR; saveHistory does nothing
     * while it is set.
     */
    private var isLoad = false
    /**
     * Stays null until setupRecyclerView, so history emissions before then update nothing.
     */
    private var historyAdapter: HistoryAdapter? = null
    private var listHistory: List<History> = mutableListOf()
    private var counter = 0
    private var speakTextHelper: SpeakTextHelper? = null
    var offlineTranslate: OfflineTranslateHelper? = null
    private var coroutineHelper: CoroutineHelper? = null
    /**
     * Pair of (trimmed input, translated text) set on each successful translation; two empty
     * strings mean nothing is waiting to be saved, and saveHistory resets it to that.
     */
    var resultSave: Pair<String, String> = Pair("", "")

    /**
     * Handed to resultPermission as the follow-up launcher; when that activity returns, the camera
     * opens only if hasPermissions now reports the camera permissions granted.
     */
    private val resultLauncherCamera: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
            startCamera()
        }
    }

    /**
     * Receives the system answer for the camera permissions and passes it to resultPermission with
     * the explanation strings, the follow-up launcher and a block that opens the camera.
     */
    private val requestCamera: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val title = getString(R.string.txt_title_permission_camera)
        val content = getString(R.string.txt_content_permission_camera)
        permissionsHelper.resultPermission(
            title, content, permissions, resultLauncherCamera
        ) {
            startCamera()
        }
    }

    /**
     * Analytics words from the previous emission; the next emission shows them ahead of its own
     * words, and a new successful translation empties the list.
     */
    val oldAnalytic = mutableListOf<Word>()

    /**
     * Microphone counterpart of resultLauncherCamera: on return, the voice dialog opens only if
     * the microphone permissions are now granted.
     */
    private val resultLauncherMicro: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_MICRO)) {
                startMicro()
            }
        }

    /**
     * Passes the microphone permission answer to resultPermission with its own strings, launcher
     * and a block that opens the voice dialog.
     */
    private val requestMicro: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        val title = getString(R.string.txt_title_permission_micro)
        val content = getString(R.string.txt_content_permission_micro)
        permissionsHelper.resultPermission(
            title, content, it, resultLauncherMicro
        ) {
            startMicro()
        }
    }

    /**
     * Runs when a history row is tapped: it puts the word back in the input and, when both stored
     * positions are not -1, restores that language pair. The positions are set before
     * saveLanguageData so the preferences receive the history entry's pair, and only then is the
     * word translated.
     */
    private val onTranslate: (History) -> Unit = { history ->
        binding.edtInputText.setText(history.word ?: "")
        if (history.transFrom != -1 && history.transTo != -1) {
            viewModel.fromLangPosition = history.transFrom
            viewModel.toLangPosition = history.transTo
            saveLanguageData()
        }
        viewModel.getTranslate(history.word ?: "")
    }

    /**
     * Deletes the tapped history entry through the history view model, then reloads the history
     * list from the deletion callback so the removed row disappears.
     */
    private val onToNotebook: (History) -> Unit = {
        val list = mutableListOf<History>()
        list.add(it)
        viewModelHistory.deleteHistories(list) {
            viewModel.loadListHistory()
        }
    }

    /**
     * Lazy, so the helper is built on first use rather than during activity construction.
     */
    internal val permissionsHelper by lazy { PermissionHelper(this) }

    /**
     * Handwriting search callback: the trimmed input text wins over the passed word, which is used
     * only when the input is empty or blank. For example, input "  " and word "사랑" translates "사랑"
     * and writes it into the input.
     */
    private val onSearch: (String) -> Unit = { word ->
        val trimmedWord = binding.edtInputText.text.toString().trim { it <= ' ' }
        val currentWord = if (trimmedWord.isNotEmpty()) trimmedWord else word
        viewModel.getTranslate(currentWord)
        binding.edtInputText.setText(currentWord)

        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            showIntervalAds()
        }
    }

    /**
     * Appends the picked character to the current input and retranslates the whole string; for
     * example, input "사" plus "랑" translates "사랑".
     */
    private val onSelectWord: (String) -> Unit = {
        val newWord = binding.edtInputText.text.toString() + it
        binding.edtInputText.setText(newWord)
        viewModel.getTranslate(newWord)
    }

    /**
     * Removes the last character and retranslates; for example, "사랑" becomes "사". The cursor moves
     * to the end of the trimmed text, and empty input does nothing.
     */
    private val onBackspace: () -> Unit = {
        val text = binding.edtInputText.text.toString()
        if (text.isNotEmpty()) {
            val temp = text.substring(0, text.length - 1)
            binding.edtInputText.setText(temp)
            binding.edtInputText.setSelection(binding.edtInputText.text.toString().trim().length)
            viewModel.getTranslate(temp)
        }
    }

    /**
     * Runs when the user accepts the ad prompt: it shows a wait toast and opens
     * ConversationActivity from loadRewardedAd's callback instead of opening it at once.
     */
    private val onAgreeCallback: () -> Unit = {
        toast(getString(R.string.please_wait_a_moment))
        val intent = Intent(this, ConversationActivity::class.java)
        loadRewardedAd {
            startActivity(intent)
        }
    }
    /**
     * The cancel choice of the ad prompt does nothing.
     */
    private val onCancelCallback: () -> Unit = {}

    /**
     * Shows the model download banner for the pair saved in preferences. Both zh-CN and zh-TW map
     * to "zh", so from zh-TW to ko gives the label "ZH - KO".
     */
    private fun showDownloadLanguage() {
        val languageFrom =
            if (LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateFrom) == "zh-CN"
                || LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateFrom) == "zh-TW"
            ) "zh" else LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateFrom)
        val languageTo =
            if (LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateTo) == "zh-CN"
                || LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateTo) == "zh-TW"
            ) "zh" else LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateTo)

        val tempTxt = "$languageFrom - $languageTo".uppercase()
        offlineTranslate?.setLanguage(
            languageFrom,
            languageTo
        )
        // The banner appears when the model check is not true (a null helper counts as missing)
        // and the two languages differ; for a same-language pair it stays hidden.
        if (offlineTranslate?.isModelExist() != true && languageFrom != languageTo) {
            binding.cardBottom.isVisible()
            binding.constraintDownloadTranslate.visibility = View.VISIBLE
            binding.tvLanguageDownload.text = tempTxt.uppercase()
        } else {
            binding.constraintDownloadTranslate.visibility = View.GONE
        }
    }

    /**
     * Requests an interstitial for later interval ads and loads the banner, each under the ad
     * condition.
     */
    private fun loadAds() {
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            requestNewInterstitial()
        }
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            loadBanner(binding.idLayoutAdsBanner.adView)
        }
    }

    private fun startNoteBook(
        idWord: Int,
        word: String,
        mean: String,
        romaja: String?,
        date: Long,
        typeWord: String
    ) {
        // Requires Korean on at least one side. koreanText always ends up being the side that contains
        // Korean, and it is passed to baseStartNoteBook before otherText.
        val otherText: String
        val koreanText: String
        // With no Korean on either side, the user is asked to save Korean and nothing is stored.
        if (!word.hasKorean() && !mean.hasKorean()) {
            toast(getString(R.string.txt_please_save_korean_in_your_notebook))
            return
        } else {
            // When both sides contain Korean, mean is taken as the Korean side; for example, word
            // "hello" and mean "안녕" give koreanText "안녕" and otherText "hello".
            if (mean.hasKorean()) {
                otherText = word
                koreanText = mean
            } else {
                otherText = mean
                koreanText = word
            }
        }

        // A null romaja is passed on as an empty string.
        baseStartNoteBook(idWord, koreanText, otherText, date, romaja ?: "", typeWord)
    }


    /**
     * Routes every listed view's clicks to onClick, where the view id picks the action, registers
     * the root layout listener used for keyboard detection, and adds the bounce animation to the
     * listed buttons.
     */
    private fun setListener() {
        binding.apply {
            btnBack.setOnClickListener(this@TranslateActivity)
            btnTrans.setOnClickListener(this@TranslateActivity)
            fabSwap.setOnClickListener(this@TranslateActivity)
            btnCamera.setOnClickListener(this@TranslateActivity)
            btnMicro.setOnClickListener(this@TranslateActivity)
            btnChat.setOnClickListener(this@TranslateActivity)
            btnPen.setOnClickListener(this@TranslateActivity)
            btnKeyboard.setOnClickListener(this@TranslateActivity)
            btnDesText.setOnClickListener(this@TranslateActivity)
            btnOrgText.setOnClickListener(this@TranslateActivity)
            btnDelete.setOnClickListener(this@TranslateActivity)
            ivSpeakSrc.setOnClickListener(this@TranslateActivity)
            tvLanguageDownload.setOnClickListener(this@TranslateActivity)
            idLayoutTrans.ivSpeakDst.setOnClickListener(this@TranslateActivity)
            idLayoutTrans.ivCopy.setOnClickListener(this@TranslateActivity)
            idLayoutTrans.ivAddToNotebook.setOnClickListener(this@TranslateActivity)
            root.viewTreeObserver.addOnGlobalLayoutListener(this@TranslateActivity)
            BounceView.addAnimTo(btnTrans)
            BounceView.addAnimTo(btnCamera)
            BounceView.addAnimTo(btnMicro)
            BounceView.addAnimTo(btnPen)
            BounceView.addAnimTo(btnKeyboard)
            BounceView.addAnimTo(btnDesText)
            BounceView.addAnimTo(btnOrgText)
            BounceView.addAnimTo(btnChat)
            BounceView.addAnimTo(tvLanguageDownload)
            BounceView.addAnimTo(btnDelete)
            BounceView.addAnimTo(ivSpeakSrc)
            BounceView.addAnimTo(idLayoutTrans.ivSpeakDst)
            BounceView.addAnimTo(idLayoutTrans.ivCopy)
            BounceView.addAnimTo(idLayoutTrans.ivAddToNotebook)
        }
    }

    /**
     * Inserts the pending translation into history only if the activity is alive, resultSave holds
     * both parts, nothing is loading and the input is not empty. The stored word is the current
     * input text and the meaning is resultSave.second, with the saved language positions and the
     * app language.
     */
    private fun saveHistory() {
        if (!isDestroyed) {
            if (resultSave.first != "" && resultSave.second != "" && !isLoad) {
                if (!binding.edtInputText.text.isNullOrEmpty()) {
                    viewModel.insertHistory(
                        History(
                            idWord = -1,
                            word = binding.edtInputText.text.toString(),
                            mean = resultSave.second,
                            romaja = binding.idLayoutTrans.tvAnswRomaji.text.toString().trim(),
                            transFrom = viewModel.fromLangPosition,
                            transTo = viewModel.toLangPosition,
                            date = System.currentTimeMillis(),
                            typeSave = "TRANS",
                            typeWord = "w",
                            lang = MyDatabase.languageApp
                        )
                    )
                }
                // Resetting here, even when the input was empty, stops later layout passes from
                // inserting the same translation again, because onGlobalLayout calls this on every
                // pass while the keyboard is closed.
                resultSave = Pair("", "")
            }
        }
    }


    /**
     * Order matters: preferences are written first because bindText and showDownloadLanguage read
     * the positions from preferences, not from the view model. The raw codes set here are then set
     * again by showDownloadLanguage with zh-CN and zh-TW mapped to zh.
     */
    private fun saveLanguageData() {
        preferencesHelper.positionTranslateFrom = viewModel.fromLangPosition
        preferencesHelper.positionTranslateTo = viewModel.toLangPosition
        bindText()
        offlineTranslate?.setLanguage(
            LanguageHelper.getLanguageCode(viewModel.fromLangPosition),
            LanguageHelper.getLanguageCode(viewModel.toLangPosition)
        )
        showDownloadLanguage()
    }

    /**
     * Reads both names from preferences, so the saved positions must be valid indexes into
     * listLanguage.
     */
    private fun bindText() {
        binding.btnOrgText.text =
            LanguageHelper.listLanguage[preferencesHelper.positionTranslateFrom].name
        binding.btnDesText.text =
            LanguageHelper.listLanguage[preferencesHelper.positionTranslateTo].name
        binding.tvSpeakSrc.text =
            LanguageHelper.listLanguage[preferencesHelper.positionTranslateFrom].name
        binding.idLayoutTrans.tvSpeakDst.text =
            LanguageHelper.listLanguage[preferencesHelper.positionTranslateTo].name
    }

    /**
     * Attaches the translation and history observers. Both are tied to this activity's lifecycle.
     */
    private fun observeView() {
        binding.apply {
            // Every emission, including loading and error, logs an event with the target language
            // name.
            viewModel.translation.observe(this@TranslateActivity) {
                trackEvent(
                    "translate", LanguageHelper.listLanguage[preferencesHelper.positionTranslateTo].name,
                    ""
                )
                // Without network, the on-device translator handles the current input; its result
                // is posted to the UI thread and shows the card with its text, whatever status
                // this emission has.
                if (!this@TranslateActivity.isNetWork()) {
                    offlineTranslate?.translate(edtInputText.text.toString().trim()) {
                        runOnUiThread {
                            binding.idLayoutTrans.cardTransResult.isVisible()
                            binding.idLayoutTrans.tvAnsw.text = it
                        }
                    }
                }
                // A null emission clears the result area and brings back the history list.
                if (it == null) {
                    viewModel.loadListHistory()
                    idLayoutTrans.cardTransResult.isGone()
                    return@observe
                }

                when (it.status) {
                    DataResource.Status.SUCCESS -> {
                        isLoad = false
                        progressbar.isGone()
                        val data = it.data
                        if (data == null) {
                            viewModel.loadListHistory()
                            idLayoutTrans.cardTransResult.isGone()
                            return@observe
                        }

                        // With no sentences the card is hidden, but history is not reloaded.
                        if (data.sentences.isNullOrEmpty()) {
                            binding.idLayoutTrans.cardTransResult.isGone()
                            return@observe
                        }

                        btnDelete.isVisible()
                        ivSpeakSrc.isVisible()
                        binding.idLayoutTrans.cardTransResult.visibility = View.VISIBLE
                        binding.rvBottom.isGone()

                        // Only the first sentence's translation and transliteration are used.
                        val tempText = data.sentences?.get(0)?.trans
                        val romaji = data.sentences?.get(0)?.srcTranslit
                        if (tempText.isNullOrEmpty()) {
                            binding.idLayoutTrans.cardTransResult.isGone()
                        } else {
                            binding.idLayoutTrans.cardTransResult.isVisible()
                            // Asks the view model to look up the translated text, with "kovi" when
                            // it contains Korean and "viko" otherwise.
                            viewModel.searchWordForTranslateTab(
                                if (tempText.hasKorean()) "kovi" else "viko", tempText
                            )
                            binding.idLayoutTrans.tvAnsw.text = tempText
                            // Records the trimmed input and its translation so that saveHistory
                            // can store them later.
                            resultSave =
                                Pair(binding.edtInputText.text.toString().trim(), tempText)
                            // Empties the previous analytics so the next analytics emission does
                            // not show words from the earlier translation.
                            oldAnalytic.clear()
                        }
                        // The romaji text changes only when a transliteration is present;
                        // otherwise the previous text stays.
                        romaji?.let {
                            binding.idLayoutTrans.tvAnswRomaji.text = it
                        }
                    }

                    DataResource.Status.ERROR -> {
                        idLayoutTrans.cardTransResult.isGone()
                        idLayoutTrans.cardTransResult.isGone()
                        progressbar.isGone()
                        isLoad = false

                    }

                    else -> {
                        // Any status other than SUCCESS or ERROR is treated as loading: saving is
                        // blocked and the spinner is shown.
                        isLoad = true
                        idLayoutTrans.cardTransResult.isGone()
                        progressbar.isVisible()
                    }
                }
            }

            // Each history emission refreshes the adapter, shows the list only when it has rows,
            // and hides the analytics list.
            viewModel.listHistory.observe(this@TranslateActivity) {
                listHistory = it
                this@TranslateActivity.historyAdapter?.updateData(listHistory)
                if (listHistory.isEmpty()) {
                    rvBottom.isGone()
                } else {
                    rvBottom.isVisible()
                }
                rvAnalytics.isGone()
            }
        }
    }

    /**
     * Blank text is not copied and no toast is shown.
     */
    private fun copyText(text: String) {
        if (!text.isBlank()) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "16842753", text
            )
            clipboard.setPrimaryClip(clip)
            toast(getString(R.string.text_copied))
        }
    }

    /**
     * Opens the camera at once when permitted; otherwise it starts the permission request handled
     * by requestCamera.
     */
    private fun openCamera() {
        trackEvent("Translate", "Camera", "Camera")
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
            startCamera()
        } else {
            permissionsHelper.requestPermission(requestCamera, *Constants.PERMISSIONS_CAMERA)
        }
    }

    /**
     * Microphone counterpart of openCamera, using requestMicro.
     */
    private fun openMicro() {
        trackEvent("Translate", "Voice", "")
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_MICRO)) {
            startMicro()
        } else {
            permissionsHelper.requestPermission(requestMicro, *Constants.PERMISSIONS_MICRO)
        }
    }

    /**
     * Internal because the permission launchers also call it. The recognized text is translated
     * (null becomes "") and written into the input.
     */
    internal fun startMicro() {
        val voiceToTextBottomSheet =
            MicroBTSDialog.newInstance(callbackWord = {
                viewModel.getTranslate(it ?: "")
                binding.edtInputText.setText(it)
                if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
                    showIntervalAds()
                }
            })
        voiceToTextBottomSheet.show(
            supportFragmentManager, voiceToTextBottomSheet.tag
        )
    }

    /**
     * Starts CameraActivity without waiting for a result; nothing comes back to this screen.
     */
    internal fun startCamera() {
        val intent = Intent(this, CameraActivity::class.java)
        startActivity(intent)
    }

    /**
     * Focuses the input and puts the cursor at the end so handwriting appends there, then opens
     * the handwriting sheet with the search, append and backspace callbacks.
     */
    private fun startHandWrite() {
        trackEvent("Translate", "Draw", "")
        binding.edtInputText.requestFocus()
        binding.edtInputText.isPressed = true
        binding.edtInputText.setSelection(binding.edtInputText.text.toString().trim().length)
        val handWriteBTSFragment =
            HandWriteDialogBTSFragment.newInstance(onSearch, onSelectWord, onBackspace)
        handWriteBTSFragment.show(supportFragmentManager, handWriteBTSFragment.tag)
    }

    /**
     * Order matters: offlineTranslate must exist before saveLanguageData calls it, and
     * coroutineHelper before setupRecyclerView reads it with !!. The animations must be loaded
     * before any swap click. onInitSuccess reruns the banner check once the translator is ready.
     */
    override fun initView() {
        viewModel.addCategory("Favorite", System.currentTimeMillis())
        offlineTranslate = OfflineTranslateHelper(this)
        offlineTranslate?.onInitSuccess = {
            showDownloadLanguage()
        }
        setListener()
        coroutineHelper = CoroutineHelper(this)
        speakTextHelper = SpeakTextHelper(this)
        inLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
        inRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate)
        observeView()
        loadAds()
        setupRecyclerView()
        saveLanguageData()
    }

    /**
     * The view is dereferenced with !!, so a null view throws.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnBack -> onBackPressed()
            R.id.btnMicro -> openMicro()
            R.id.btnChat -> {
                trackEvent("Translate", "Conversion", "")
                val intent = Intent(this, ConversationActivity::class.java)
                // Premium users open the conversation screen directly with ADS set to false;
                // others first see the ad prompt.
                if (preferencesHelper.isPremium) {
                    intent.putExtra(ADS, false)
                    startActivity(intent)
                } else {
                    dialogShowCase()
                }

            }

            R.id.iv_copy -> copyText(binding.idLayoutTrans.tvAnsw.text.toString())
            R.id.btnCamera -> openCamera()
            R.id.iv_speak_src -> speak(binding.edtInputText.text.toString(), binding.imgSpeakSrc)
            R.id.iv_speak_dst -> speak(binding.idLayoutTrans.tvAnsw.text.toString(), binding.idLayoutTrans.imgSpeakDst)
            R.id.btnPen -> startHandWrite()
            R.id.iv_add_to_notebook -> {
                // Saves to the notebook only when both the input and the answer are non-blank.
                if (binding.edtInputText.text.toString()
                        .trim().isNotEmpty() && binding.idLayoutTrans.tvAnsw.text.toString()
                        .trim().isNotEmpty()
                ) {
                    startNoteBook(
                        -1,
                        binding.edtInputText.text.toString().trim(),
                        binding.idLayoutTrans.tvAnsw.text.toString(),
                        binding.idLayoutTrans.tvAnswRomaji.text.toString(),
                        System.currentTimeMillis(),
                        "w"
                    )
                }
            }

            // This title uses the raw codes without zh mapping, so from zh-TW to ko reads "ZH-TW -
            // KO".
            R.id.tvLanguageDownload -> {
                val tempTxt =
                    "${LanguageHelper.getLanguageCode(viewModel.fromLangPosition)} - ${
                        LanguageHelper.getLanguageCode(viewModel.toLangPosition)
                    }".uppercase()
                val title = getString(R.string.txt_download) + " " + tempTxt
                val mess = getString(R.string.download_translation_desc)

                AlertMaterialHelper.showYesNoAlert(
                    this, R.drawable.ic_notification, title, mess,
                    {
                        // Without network, the no-internet alert appears instead of the download.
                        if (isNetWork()) {
                            // The model downloads while the loading dialog shows; the dialog closes
                            // when it ends, and onInitSuccess then checks the model again so the
                            // banner hides once the model is present.
                            AlertMaterialHelper.showLoadingDialog(
                                this,
                                getString(R.string.txt_downloading),
                                DownloadConfirmCallback(this)
                            )
                        } else {
                            AlertMaterialHelper.showNoInternet(this) {}
                        }
                    }, {}
                )
            }

            // The chooser's callback copies both positions from preferences into the view model,
            // so the choice reaches the view model through preferences. It then retranslates the
            // input and persists the pair.
            R.id.btnDesText -> {
                AlertMaterialHelper.showChooseLanguageTans(
                    this, false, preferencesHelper
                ) {
                    viewModel.toLangPosition = preferencesHelper.positionTranslateTo
                    viewModel.fromLangPosition = preferencesHelper.positionTranslateFrom
                    bindText()
                    viewModel.getTranslate(binding.edtInputText.text.toString())
                    if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
                        showIntervalAds()
                    }
                    saveLanguageData()
                }
            }

            // saveHistory runs before the input is cleared because it skips empty input. The
            // result views are then reset and history is shown again.
            R.id.btnDelete -> {
                saveHistory()
                binding.edtInputText.setText("")
                binding.idLayoutTrans.cardTransResult.isGone()
                binding.idLayoutTrans.tvAnsw.setText("")
                binding.idLayoutTrans.tvAnswRomaji.setText("")
                binding.rvBottom.isVisible()
                binding.rvAnalytics.isGone()
                viewModel.loadListHistory()
            }

            // Same flow as the target-language chooser, opened with true.
            R.id.btnOrgText -> {
                AlertMaterialHelper.showChooseLanguageTans(
                    this, true, preferencesHelper
                ) {
                    viewModel.toLangPosition = preferencesHelper.positionTranslateTo
                    viewModel.fromLangPosition = preferencesHelper.positionTranslateFrom
                    bindText()
                    viewModel.getTranslate(binding.edtInputText.text.toString())
                    if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
                        showIntervalAds()
                    }
                    saveLanguageData()
                }
            }

            R.id.btnTrans -> {
                trackEvent("Translate", "Type", "")
                viewModel.getTranslate(binding.edtInputText.text.toString())
                binding.edtInputText.hideKeyboard()
            }

            // Swaps the pair, moves the answer into the input and retranslates that answer. The
            // card is hidden, but the answer text is not cleared, so it is still there to
            // translate; an empty answer triggers no request.
            R.id.fabSwap -> {
                if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
                    showIntervalAds()
                }
                v.startAnimation(rotate)
                viewModel.swap()
                binding.edtInputText.setText(binding.idLayoutTrans.tvAnsw.text ?: "")
                saveLanguageData()
                bindText()
                binding.btnOrgText.startAnimation(inRight)
                binding.btnDesText.startAnimation(inLeft)

                binding.idLayoutTrans.cardTransResult.isGone()

                if (binding.idLayoutTrans.tvAnsw.text.toString().isNotEmpty()) {
                    viewModel.getTranslate(binding.idLayoutTrans.tvAnsw.text.toString())
                }
                binding.edtInputText.hideKeyboard()
            }
        }
    }

    /**
     * Korean text uses the helper's default call. Other text first sets the helper to the app
     * language and passes false.
     */
    private fun speak(text: String, view: ImageView) {
        if (text.hasKorean())
            speakTextHelper?.speakText(text, null, view)
        else {
            speakTextHelper?.setLanguage(MyDatabase.languageApp)
            speakTextHelper?.speakText(text, null, view, false)
        }
    }

    /**
     * Asks the user to accept an ad before using conversation; accepting runs onAgreeCallback.
     */
    private fun dialogShowCase() {
        val title = getString(R.string.hello)
        val mess = getString(R.string.see_ads_tu_use_this_feature)
        AlertMaterialHelper.showYesNoAlert(
            this, R.drawable.ic_notification, title, mess, onAgreeCallback, onCancelCallback
        )
    }

    /**
     * The history adapter's notebook action saves the row into the category held in idFavorite.
     * Row taps run onTranslate and the delete action runs onToNotebook.
     */
    private fun setupRecyclerView() {
        binding.rvBottom.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        historyAdapter = HistoryAdapter(
            onToNoteBook = {
                saveToEntry(viewModel.idFavorite, it.word ?: "", it.mean ?: "", it.phonetic ?: "")
            }, onCallback = onTranslate, onDeleteNoteBook = onToNotebook
        )
        binding.rvBottom.adapter = historyAdapter
        binding.rvBottom.setHasFixedSize(true)
        viewModel.loadListHistory()

        // analytics
        binding.rvAnalytics.layoutManager = LinearLayoutManager(this)
        // Needs coroutineHelper from initView. Taps open a search, the speak action reuses speak,
        // and notebook saves go through startNoteBook.
        val adapterAnalytics = TranslateAnalyticsAdapter(this,
            coroutineHelper!!.scope,
            itemClickCallback = {
                trackEvent("Translate", "Click", "Click")
                baseStartSearch(it, -1)
            },
            onCallbackSpeak = { t, v -> speak(t, v) },
            onCallbackToNoteBook = {
                startNoteBook(
                    -1,
                    it.word ?: "",
                    it.shortMean,
                    it.romanja ?: "",
                    System.currentTimeMillis(),
                    "w"
                )
            },
        )
        binding.rvAnalytics.adapter = adapterAnalytics
        // Each non-empty emission is shown after the previous one: old [A, B] and new [C] display
        // [A, B, C], and oldAnalytic becomes [C]. A null or empty emission hides the list.
        viewModel.wordAnalyticsResult.observe(this) {
            val tempList = mutableListOf<Word>()
            if (!it.isNullOrEmpty()) {
                tempList.addAll(oldAnalytic)
                tempList.addAll(it)
                adapterAnalytics.replaceData(tempList)
                oldAnalytic.clear()
                oldAnalytic.addAll(it)
                binding.rvAnalytics.isVisible()
                binding.rvBottom.isGone()
            } else {
                binding.rvAnalytics.isGone()
            }
        }
    }


    /**
     * A blank word or meaning stores nothing. The LiveData result decides the toast: true means
     * added, anything else means already present.
     */
    private fun saveToEntry(idCategory: Long, word: String, mean: String, romaja: String) {
        if (word.trim() == "" || mean.trim() == "") return
        val entry = Entry(
            word = word,
            mean = mean,
            romaja = romaja,
            idCategory = idCategory,
            type = "w"
        )
        viewModel.addEntry(entry).observe(this) {
            if (it) {
                toast(String.format(getString(R.string.txt_addsuccess), word))
            } else {
                toast(getString(R.string.txt_already_in_the_dictionary))
            }
        }
    }

    /**
     * Stops text-to-speech before the base class tears down.
     */
    override fun onDestroy() {
        speakTextHelper?.shutdown()
        super.onDestroy()
    }

    /**
     * Example: a root height of 2000 and r.bottom of 1200 give a keypad of 800, above 300, so the
     * banner hides. Otherwise the keyboard counts as closed, the pending translation is saved and
     * the banner is shown.
     */
    override fun onGlobalLayout() {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = binding.root.rootView.height
        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight: Int = screenHeight - r.bottom
        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
            // keyboard is opened
            binding.root.apply {
                binding.idLayoutAdsBanner.adView.isGone()
            }
        } else {
            saveHistory()
            binding.idLayoutAdsBanner.adView.isVisible()
        }
    }

    companion object {
        /**
         * Intent extra key telling ConversationActivity whether to show ads.
         */
        const val ADS = "ADS"
    }
}
