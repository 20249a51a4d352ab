/*
 * Provides a full-screen quick-translate panel that the host shows and hides through the Content
 * callbacks. The user types text and picks source and target languages from a sliding picker. The
 * text is translated over the network, and each non-empty result is saved as a "TRANS" history
 * record that is listed below the input. The source and target languages are never held in fields:
 * they live as list positions in PreferencesHelper, which swapping, the picker, history restore
 * and translation all read and write, and setupLanguage re-reads them to relabel the buttons. The
 * host must call setScope before the view is shown, otherwise loading and saving history silently
 * do nothing; it must likewise call setTextToSpeed before the speak buttons can produce sound.
 */
package com.prinero.koreandictionary.ui.chathead

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.florent37.viewanimator.ViewAnimator
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.network.GetTranslateHelper
import com.prinero.koreandictionary.databinding.LayoutQuickTranslateBinding
import com.prinero.koreandictionary.exts.dp2Px
import com.prinero.koreandictionary.exts.getString
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.ChooseLanguageTransAdapter
import com.prinero.koreandictionary.ui.adapters.HistoryQuickTransAdapter
import com.prinero.koreandictionary.ui.chathead.hover.Content
import com.prinero.koreandictionary.ui.notebook.NotebookActivity
import com.prinero.koreandictionary.utils.HomeWatcher
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.view.BounceView

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The view is built inside a theme wrapper, so the inflated layout takes Theme_Prinero no matter
 * which theme the passed context has.
 */
class QuickTranslateView(ctx: Context) : FrameLayout(ContextThemeWrapper(ctx, R.style.Theme_Prinero)) ,
    Content,
    View.OnClickListener,
    HistoryQuickTransAdapter.OnCallbackListener,
    HomeWatcher.OnHomePressedListener {

    /**
     * The binding and the helpers are nullable, so every access goes through "?." and simply does
     * nothing while a value is unset.
     */
    private var binding: LayoutQuickTranslateBinding? = null
    private var preferenceHelper: PreferencesHelper? = null
    private var speakTextHelper: SpeakTextHelper? = null
    /**
     * Stays null until setScope is called, and every launch on it is skipped until then.
     */
    private var scope: CoroutineScope? = null
    private var historyAdapter: HistoryQuickTransAdapter? = null
    private var chooseLanguageTransAdapter: ChooseLanguageTransAdapter? = null
    /**
     * Records whether the picker was opened from the source button or the target button, so the
     * picker callback knows which preference to overwrite.
     */
    private var isFrom = false
    private var homeWatcher: HomeWatcher? = null

    /**
     * The watcher is created once and reused across attaches; watching starts on each attach and
     * stops on detach, so home presses are reported only while the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (homeWatcher == null) {
            homeWatcher = HomeWatcher(context)
            homeWatcher?.setOnHomePressedListener(this)
        }
        homeWatcher?.startWatch()
    }

    override fun onDetachedFromWindow() {
        homeWatcher?.stopWatch()
        super.onDetachedFromWindow()
    }

    init {
        // Maps the stored app language code to a Locale, matching the code without regard to case,
        // and falls back to en-US for any unlisted code.
        val locale: Locale = when {
            MyDatabase.languageApp.equals("vi", ignoreCase = true) -> Locale("vi", "VN")
            MyDatabase.languageApp.equals("en", ignoreCase = true) -> Locale("en", "US")
            MyDatabase.languageApp.equals("ru", ignoreCase = true) -> Locale("ru", "RU")
            MyDatabase.languageApp.equals("es", ignoreCase = true) -> Locale("es", "ES")
            MyDatabase.languageApp.equals("zh-CN", ignoreCase = true) -> Locale("zh", "CN")
            MyDatabase.languageApp.equals("zh-TW", ignoreCase = true) -> Locale("zh", "TW")
            MyDatabase.languageApp.equals("ja", ignoreCase = true) -> Locale("ja", "JP")
            else -> Locale("en", "US")
        }
        // The process default and the resource configuration are changed before inflation, so the
        // strings in the inflated layout come from the chosen locale.
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        context.resources.updateConfiguration(config, null)
        preferenceHelper = PreferencesHelper(context)
        // Inflation must come before initView, because every setup step works through the binding.
        binding = LayoutQuickTranslateBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        setListener()
        setupLanguage()
        initAdapter()
        initDataChooseLanguage()
    }

    private fun setupLanguage() {
        // If preferenceHelper is null, the method returns before setting either label; the stored
        // positions index listLanguage directly, so an out-of-range position throws.
        binding?.btnChooseLanguageFrom?.text = LanguageHelper.listLanguage[preferenceHelper?.positionTranslateFrom ?: return].name
        binding?.btnChooseLanguageTo?.text = LanguageHelper.listLanguage[preferenceHelper?.positionTranslateTo ?: return].name
    }

    /**
     * A null helper is accepted, and the speak actions then do nothing.
     */
    fun setTextToSpeed(speakTextHelper: SpeakTextHelper?){
        this.speakTextHelper = speakTextHelper
    }

    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    private fun setListener() {
        binding?.apply {
            btnChooseLanguageFrom.setOnClickListener(this@QuickTranslateView)
            btnChooseLanguageTo.setOnClickListener(this@QuickTranslateView)
            btnTrans.setOnClickListener(this@QuickTranslateView)
            btnCopyTo.setOnClickListener(this@QuickTranslateView)
            btnToNotebook.setOnClickListener(this@QuickTranslateView)
            btnClear.setOnClickListener(this@QuickTranslateView)
            btnSwapTrans.setOnClickListener(this@QuickTranslateView)
            btnSpeak.setOnClickListener(this@QuickTranslateView)
            btnCloseChooseLanguage.setOnClickListener(this@QuickTranslateView)
            btnCopyFrom.setOnClickListener(this@QuickTranslateView)
            BounceView.addAnimTo(btnTrans)
            BounceView.addAnimTo(btnCopyTo)
            BounceView.addAnimTo(btnToNotebook)
            BounceView.addAnimTo(btnClear)
            BounceView.addAnimTo(btnSwapTrans)

            edtInputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The translate button is dimmed to half alpha and made unclickable while the
                    // input is empty, and the clear button is shown only while there is text.
                    if (s?.length ?: 0 > 0) {
                        btnTrans.alpha = 1F
                        btnTrans.isClickable = true
                        btnClear.isVisible()
                    } else {
                        btnClear.isGone()
                        btnTrans.alpha = 0.5F
                        btnTrans.isClickable = false
                    }
                }
                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    private fun initAdapter() {
        if (historyAdapter == null) {
            historyAdapter = HistoryQuickTransAdapter(context)
        }
        LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
            binding?.rcvHistory?.let {
                it.layoutManager = this
                it.adapter = historyAdapter
                historyAdapter?.setOnClickListener(this@QuickTranslateView)
            }
        }
    }

    /**
     * Refuses to open the notebook unless at least one side contains Korean, and puts the Korean
     * side on the front of the card. Example: word "hello" with mean "안녕" gives card "안녕" and
     * cardBack "hello". In the swap idiom, also() runs before the assignment, so cardBack receives
     * the old card value. When both sides are Korean the swap still happens, because only cardBack
     * is tested.
     */
    private fun startNoteBook(idWord: Int, word: String, mean: String, romaja: String, date: Long, typeWord: String) {
        var card = word
        var cardBack = mean

        if (!card.hasKorean() && !cardBack.hasKorean()) {
            context.toast(getString(R.string.txt_please_save_korean_in_your_notebook))
        } else {
            if (cardBack.hasKorean()) card = mean.also { cardBack = card }
            baseStartNoteBook(idWord, card, cardBack, date, romaja, typeWord)
        }
    }

    private fun initDataChooseLanguage() {
        // A selection is stored into the source or target position depending on isFrom; the list
        // is then refreshed, the panel slides away and the button labels are rebuilt from the new
        // positions.
        chooseLanguageTransAdapter = ChooseLanguageTransAdapter {
            if (isFrom) {
                preferenceHelper?.positionTranslateFrom = it.position
            }else {
                preferenceHelper?.positionTranslateTo = it.position
            }
            chooseLanguageTransAdapter?.notifyDataSetChanged()
            closeChooseLanguage()
            setupLanguage()
        }
        binding?.rcvChooseLanguage?.adapter = chooseLanguageTransAdapter
    }

    /**
     * isFrom is set before the data is handed over, so a later selection writes to the preference
     * for the button that opened the picker.
     */
    private fun updateChooseLanguage(isFrom: Boolean, onCallback:(() -> Unit)?= null) {
        this.isFrom = isFrom
        val position = if (isFrom) {
            preferenceHelper?.positionTranslateFrom ?: 0
        }else {
            preferenceHelper?.positionTranslateTo ?: 0
        }
        // The currently selected language code, taken from position 0 when preferences are
        // missing, is passed along with the list so the adapter can mark it; onCallback is passed
        // on unchanged.
        val selected = LanguageHelper.getLanguageCode(position)
        chooseLanguageTransAdapter?.relateData(LanguageHelper.listLanguage, selected, onCallback)
    }

    private fun baseStartNoteBook(
        idWord: Int, card: String, cardBack: String, date: Long, romaja: String, typeWord: String) {
        // Sends the card data as extras under fixed keys, with the save-to-notebook flag set to
        // true.
        Intent(context, NotebookActivity::class.java).apply {
            val bundle = Bundle().apply {
                putInt("KEY_ID_WORD", idWord)
                putString("KEY_WORD", card)
                putString("KEY_MEAN", cardBack)
                putLong("KEY_DATE", date)
                putString("KEY_ROMAJA", romaja)
                putString("KEY_TYPE_WORD", typeWord)
                putBoolean("KEY_IS_SAVE_NOTEBOOK", true)
            }
            putExtras(bundle)
            // NEW_TASK is needed to start an activity from a context that may not be an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            context.startActivity(this)
        }
    }

    override fun getView(): View {
        return this
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    /**
     * Registration here and unregistration in onHidden must stay paired, because EventBus throws
     * when the same subscriber registers twice.
     */
    override fun onShown() {
        EventBus.getDefault().register(this)
        getListHistory()
    }

    override fun onHidden() {
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btnClear ->  {
                binding?.edtInputText?.hideKeyboard()
                clearText()
            }
            R.id.btnCopyTo -> copyText(binding?.txtAnsw?.text.toString())
            R.id.btnTrans -> {
                binding?.apply {
                    // Returns early on empty input, and calls observeEditText with an empty
                    // callback, so an offline press does nothing except show the progress
                    // indicator.
                    if (edtInputText.text.toString().isEmpty()) return
                    observeEditText(edtInputText.text.toString()) { }
                    root.hideKeyboard()
                    // The progress indicator is shown here and hidden only in the translate
                    // response callback.
                    progress.isVisible()
                    root.clearFocus()
                }
            }
            R.id.btnSwapTrans -> {
                binding?.edtInputText?.hideKeyboard()
                swapTrans()
            }
            R.id.btnChooseLanguageFrom -> chooseLanguage(true)
            R.id.btnChooseLanguageTo -> chooseLanguage(false)
            // Speaks only a non-empty answer, with all spaces removed first.
            R.id.btnSpeak -> binding?.txtAnsw?.text.toString().takeIf { it.isNotEmpty() }?.let {
                speakTextHelper?.speakText(it.replace(" ", ""), null, binding?.btnSpeak)
            }
            R.id.btnCloseChooseLanguage -> closeChooseLanguage()
            R.id.btnCopyFrom -> copyText(binding?.edtInputText?.text.toString())
            R.id.btnToNotebook -> {
                binding?.apply {
                    if (edtInputText.text.toString().trim().isEmpty() || txtAnsw.text.toString().trim().isEmpty()) {
                        return
                    }
                    // Id -1 marks a card that did not come from a dictionary entry; the timestamp
                    // is now and the word type is "w".
                    startNoteBook(-1, edtInputText.text.toString().trim(), txtAnsw.text.toString(),
                        txtAnswRomaji.text.toString(), System.currentTimeMillis(), "w")
                }

            }
        }
    }

    private fun copyText(text: String) {
        // Blank text is ignored, so copying an empty field shows no toast.
        if (text.isBlank() || binding == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is a fixed string and is not shown to the user.
        val clip = ClipData.newPlainText("16842753", text)
        clipboard.setPrimaryClip(clip)
        context.applicationContext.toast(getString(R.string.text_copied))
    }

    private fun clearText() {
        binding?.txtAnsw?.text = ""
        binding?.txtAnswRomaji?.text = ""
        binding?.edtInputText?.setText("")
    }

    private fun closeChooseLanguage() {
        binding?.apply {
            // Slides the picker panel 500 dp to the right to hide it; chooseLanguage runs the
            // reverse animation to bring it back.
            ViewAnimator
                .animate(viewChooseLanguage)
                .translationX(0f, 500f.dp2Px(context))
                .dp().duration(200).start()
        }
    }

    private fun chooseLanguage(isFrom: Boolean) {
        // The slide-in runs as the callback handed to the adapter, not directly in this method.
        updateChooseLanguage(isFrom) {
            binding?.apply {
                ViewAnimator
                    .animate(viewChooseLanguage)
                    .translationX(500f, 0f.dp2Px(context))
                    .dp().duration(200).start()
            }
        }
    }

    /**
     * Swaps the stored languages, relabels the buttons, exchanges the input and answer texts and
     * then translates the new input. Because observeEditText runs afterwards, Korean input with
     * target "ko" is swapped a second time.
     */
    private fun swapTrans() {
        swap()
        setupLanguage()
        binding?.apply {
            val text = edtInputText.text.toString()
            edtInputText.setText(txtAnsw.text)
            txtAnsw.text = text

            observeEditText(edtInputText.text.toString()) { }
        }
    }

    private fun observeEditText(word: String, callBackNetwork: () -> Unit) {
        // Example: source en and target ko with input "안녕" needs a swap, so the languages become
        // ko to en before the request is sent; in either branch no request is made while offline.
        if (needAutoSwapLanguage(word)) {
            swap()
            setupLanguage()
            if (context.isNetWork()) {
                getTranslate(word)
            } else {
                callBackNetwork.invoke()
            }
        } else if (context.isNetWork()) {
            getTranslate(word)
        } else {
            callBackNetwork.invoke()
        }
    }

    private fun getTranslate(query: String) {
        // Both codes are read at call time, so they reflect any swap that observeEditText has just
        // made.
        val translateFixedLanguage = LanguageHelper.listLanguage[preferenceHelper?.positionTranslateFrom ?: 0].code
        val translateMainLanguage = LanguageHelper.listLanguage[preferenceHelper?.positionTranslateTo ?: 0].code
        GetTranslateHelper().translate(translateFixedLanguage, translateMainLanguage, query) { _, textAnswer, textAnswerRomaji ->
            binding?.apply {
                progress.isGone()
                // INVISIBLE keeps the layout space of the answer and the speak button; a null
                // romanization hides only its own line.
                if (textAnswer.isNullOrEmpty()) {
                    txtAnsw.isInVisible()
                    btnSpeak.isInVisible()
                }else {
                    txtAnsw.isVisible()
                    btnSpeak.isVisible()
                    txtAnsw.text = textAnswer
                    if (textAnswerRomaji == null) {
                        txtAnswRomaji.isInVisible()
                    } else {
                        txtAnswRomaji.isVisible()
                        txtAnswRomaji.text = textAnswerRomaji
                    }
                    // History is saved only for a non-empty answer.
                    saveHistory(textAnswer)
                }
            }
        }
    }

    private fun saveHistory(result: String) {
        binding?.apply {
            // The input is read again when the response arrives, so the saved word is whatever the
            // field holds at that moment.
            val query = edtInputText.text
            if (query.isNullOrEmpty()) return

            // Launched on the Main dispatcher of the host-supplied scope, and the list is reloaded
            // after the insert, so a new entry appears at once.
            scope?.launch(Dispatchers.Main) {
                PrineroDb.getInstance(context).insertHistory(
                    History(
                        idWord = -1,
                        word = edtInputText.text.toString(),
                        mean = result,
                        hanja = txtAnswRomaji.text.toString().trim(),
                        transFrom = preferenceHelper?.positionTranslateFrom ?: 0,
                        transTo = preferenceHelper?.positionTranslateTo ?: 0,
                        date = System.currentTimeMillis(),
                        typeSave = "TRANS",
                        typeWord = "w",
                        lang = MyDatabase.languageApp
                    )
                )
                getListHistory()
            }
        }
    }

    private fun needAutoSwapLanguage(query: String): Boolean {
        val translateMainLanguage = LanguageHelper.listLanguage[preferenceHelper?.positionTranslateTo ?: 0].code
        // Only Korean input with target language code "ko" triggers a swap; any other input keeps
        // the current direction.
        return query.hasKorean() && translateMainLanguage == "ko"
    }

    fun getListHistory() {
        // Loads the last 10 "TRANS" records; an empty result leaves the adapter untouched, so any
        // earlier entries stay on screen.
        scope?.launch(Dispatchers.Main) {
            val histories = PrineroDb.getInstance(context)
                .getListHistory("TRANS", 10)
            if (histories.isNotEmpty()) {
                historyAdapter?.updateData(histories)
            }
        }
    }

    private fun swap() {
        // The positions are exchanged through a temporary variable; with missing preferences both
        // read as 0.
        val from = preferenceHelper?.positionTranslateFrom ?: 0
        preferenceHelper?.positionTranslateFrom = preferenceHelper?.positionTranslateTo ?: 0
        preferenceHelper?.positionTranslateTo = from
    }

    override fun onSpeakListener(word: String, imageView: ImageView) {
        // Korean words are spoken without changing the engine language, while any other word first
        // sets the engine to the target language.
        if (word.hasKorean()) {
            speakTextHelper?.speakText(word.replace(" ", ""), null, imageView)
        }else {
            // Position 46 is used only when preferences are missing.
            speakTextHelper?.setLanguage(LanguageHelper.getLanguageCode(preferenceHelper?.positionTranslateTo ?: 46))
            speakTextHelper?.speakText(word.replace(" ", ""), null, imageView)
        }
    }

    override fun onCallback(history: History) {
        binding?.apply {
            // Fills the fields from the record, using empty strings for null values, and always
            // shows the speak button.
            edtInputText.setText(history.word ?: "")
            txtAnsw.text = history.mean ?: ""
            txtAnswRomaji.text = history.hanja ?: ""
            btnSpeak.isVisible()
        }
        // The language pair is restored only when both stored positions differ from -1; otherwise
        // the current pair stays.
        if (history.transFrom != -1 && history.transTo != -1) {
            preferenceHelper?.positionTranslateFrom = history.transFrom
            preferenceHelper?.positionTranslateTo = history.transTo
            setupLanguage()
        }
    }

    override fun onToNoteBook(history: History) {
        // Returns without opening anything when the word or meaning is null; a missing hanja
        // becomes "" and a missing word type becomes "TRANS".
        startNoteBook(history.idWord, history.word ?: return, history.mean ?:return, history.hanja ?: "",
            history.date, history.typeWord ?: "TRANS")
    }

    @Subscribe
    fun onEventMainThread(event: Event) {
        // With the input focused, the first hide event only drops focus and the keyboard; a later
        // event, or one arriving without focus, is forwarded as a back event.
        if (event.state == Event.StateChange.ON_HIDE_KEY_BOARD_CHAT_HEAD) {
            val edtInputText = binding?.edtInputText
            if (edtInputText != null && edtInputText.isFocused) {
                edtInputText.clearFocus()
                edtInputText.hideKeyboard()
            } else {
                EventBus.getDefault().post(Event(Event.StateChange.ON_BACK_CHAT_HEAD))
            }
        }
    }

    override fun onHomePressed() {
        // Both a short and a long home press post the same back event that the unfocused
        // hide-keyboard path uses.
        EventBus.getDefault().post(Event(Event.StateChange.ON_BACK_CHAT_HEAD))
    }

    override fun onHomeLongPressed() {
        EventBus.getDefault().post(Event(Event.StateChange.ON_BACK_CHAT_HEAD))
    }
}
