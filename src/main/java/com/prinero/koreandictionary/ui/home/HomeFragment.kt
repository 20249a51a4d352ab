/*
 * Runs the dictionary home screen: a feature grid from HomeAdapter, a SearchView with a history
 * and suggestion list, and a ViewPager of result tabs that all follow one query. Query changes
 * pass through setTextForSearchView, which lowercases the text, or through the SearchView submit
 * listener, which uses it as typed. Both write the text to Constants.textSearch, to the
 * activity-scoped SearchVM's changeText and to a BehaviorSubject given to
 * SearchVM.observeSearchView. The view model's per-tab LiveData then call back here to start each
 * search. A stack of past queries drives the back-arrow button, and the isSearch flag decides
 * whether typing refreshes the suggestion list. When opened with copied text, the fragment
 * switches to a back-menu mode that skips the grid and records no query history.
 */
package com.prinero.koreandictionary.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.DataAdsInHouse
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.models.ItemFunction
import com.prinero.koreandictionary.data.models.ObjWordTrend
import com.prinero.koreandictionary.data.models.TypeFeature
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.DialogCommunityTermsOfUseBinding
import com.prinero.koreandictionary.databinding.FragmentHomeBinding
import com.prinero.koreandictionary.exts.getListSettingFunction
import com.prinero.koreandictionary.exts.hideKeyBoarsWhenScrollRcv
import com.prinero.koreandictionary.exts.forShowCaseView
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.setOnCustomClickView
import com.prinero.koreandictionary.ui.adapters.HomeAdapter
import com.prinero.koreandictionary.ui.adapters.SearchAdapter
import com.prinero.koreandictionary.ui.adapters.SearchVPAdapter
import com.prinero.koreandictionary.ui.camera.CameraActivity
import com.prinero.koreandictionary.ui.dialog.HandWriteDialogBTSFragment
import com.prinero.koreandictionary.ui.dialog.MicroBTSDialog
import com.prinero.koreandictionary.ui.forum.ForumActivity
import com.prinero.koreandictionary.ui.learning.ItemLearningActivity
import com.prinero.koreandictionary.ui.main.MainActivity
import com.prinero.koreandictionary.ui.notebook.NotebookActivity
import com.prinero.koreandictionary.ui.search.ExampleFragment
import com.prinero.koreandictionary.ui.search.ImageFragment
import com.prinero.koreandictionary.ui.search.KoreaEnglishFragment
import com.prinero.koreandictionary.ui.search.KoreaKoreaFragment
import com.prinero.koreandictionary.ui.search.NoteFragment
import com.prinero.koreandictionary.ui.search.OpenSourceFragment
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.ui.search.SearchGrammarFragment
import com.prinero.koreandictionary.ui.search.SearchVM
import com.prinero.koreandictionary.ui.search.WordFragment
import com.prinero.koreandictionary.ui.translate.TranslateActivity
import com.prinero.koreandictionary.ui.verb.DetailVerbBTS
import com.prinero.koreandictionary.ui.verb.VerbConjugatorActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.Constants
import com.prinero.koreandictionary.utils.CoroutineHelper
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.PermissionHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.api.AdsInHouseApi
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.view.AnimationTouchView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Stack
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Receives custom clicks for the toolbar buttons through onCustomClick, and the SearchView close
 * event through onClose.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(),
    AnimationTouchView.Companion.OnCustomAnimOnClick,
    SearchView.OnCloseListener {
    /**
     * Read from the arguments in onCreate. When it is non-empty, initView turns on back-menu mode
     * and fills the search box with it.
     */
    private var thisCopyTextSearch: String? = null
    /**
     * Set to true only in initView, and only when copied text was passed in. While it is true, the
     * menu button calls back in SearchActivity, the language icon and home grid are not built, and
     * pushToStack records nothing.
     */
    private var isBackMenu = false
    /**
     * Built again on each initView, after any earlier instance is shut down, and shut down in
     * onDestroy. It stays null if the view is created without a context.
     */
    private var speakTextHelper: SpeakTextHelper? = null
    /**
     * Stays null in back-menu mode, because setupHomeAdapter runs only when isBackMenu is false.
     */
    var homeAdapter: HomeAdapter? = null

    /**
     * These four views are captured by onCallView as the home adapter binds its feature items, and
     * setShowCase uses them as tutorial targets. Any one that has not been captured yet is passed
     * to the sequence as null.
     */
    private var translateView: View? = null
    private var notebookView: View? = null
    private var socialView: View? = null
    private var verbView: View? = null

    /**
     * Assigned in initVP before the tab listener or page listener can run. Both read page titles
     * from it.
     */
    private lateinit var adapter: SearchVPAdapter
    /**
     * Marks suggestion mode. Gaining focus sets it; losing focus and startSearch clear it.
     * onQueryTextChange only rebuilds suggestions while it is true.
     */
    private var isSearch = false
    /**
     * Kept on the fragment rather than the view, so initSearch creates it once and reattaches it
     * to each new RecyclerView.
     */
    private var searchAdapter: SearchAdapter? = null
    /**
     * Holds the history or suggestion source currently observed. Its observers are removed before
     * a new source is assigned, so only one source feeds getHistory at a time.
     */
    private var suggestionLiveData: LiveData<*>? = null

    /**
     * Bottom entry is the empty-string marker pushed on first use, so a size above one means a
     * previous query exists. Neighbouring entries always differ, because pushToStack only pushes
     * text that differs from the top and pops leave the rest intact.
     */
    private val stackQuery = Stack<String>()
    /**
     * Replays the latest search text to any new subscriber. searchTextFromSearchView returns it,
     * and it becomes the stream that SearchVM.observeSearchView consumes.
     */
    val subject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Scoped to the host activity, so other fragments of that activity share the same HomeVM. The
     * lazy block runs once, on first access, and keeps whatever it produced then.
     */
    val viewModel by lazy {
        activity?.let { ViewModelProvider(it).get(HomeVM::class.java) }
    }

    private val viewModelSearch by lazy {
        // Shared with the other search screens of the same activity through the activity's
        // ViewModelStore. It carries the search text, the history and every tab's results.
        activity?.let { ViewModelProvider(it).get(SearchVM::class.java) }
    }

    /**
     * The eight tab fragments are created with this fragment and reused when its view is rebuilt.
     * The order of the addFragment calls in initVP sets their tab positions.
     */
    private var koreaKoreaFragment: KoreaKoreaFragment = KoreaKoreaFragment.newInstance()

    private var koreaEnglishFragment: KoreaEnglishFragment = KoreaEnglishFragment.newInstance()

    private var wordFragment: WordFragment = WordFragment.newInstance()

    private var openDictFragment: OpenSourceFragment = OpenSourceFragment.newInstance()

    private var exampleFragment: ExampleFragment = ExampleFragment.newInstance()

    private var grammarFragment: SearchGrammarFragment = SearchGrammarFragment.newInstance()

    private var imageFragment: ImageFragment = ImageFragment.newInstance()

    private var noteFragment: NoteFragment = NoteFragment.newInstance()

    /**
     * Bound to requireActivity on first use, so the first use must happen while the fragment is
     * attached.
     */
    val permissionsHelper by lazy { PermissionHelper(requireActivity()) }

    /**
     * Opens the verb detail bottom sheet for the tapped position. It uses the child fragment
     * manager, so the sheet belongs to this fragment.
     */
    private val onCallbackToDetailVerb: (Int) -> Unit = { position ->
        trackEvent("wordtoday", "Click", "")
        DetailVerbBTS.newInstance(position).apply {
            this.show(this@HomeFragment.childFragmentManager, this.tag)
        }
    }
    /**
     * Strips every space before speaking, so "a b c" is read as "abc". The image is passed along
     * to the speech helper.
     */
    private val callbackSpeak: (String, ImageView) -> Unit = { text, img ->
        speakTextHelper?.speakText(text.replace(" ", ""), null, img)
    }
    /**
     * Only premium users reach ItemLearningActivity, which receives the id, a fixed image resource
     * and the title as extras. Other users get the premium alert, whose action opens the premium
     * screen.
     */
    private val callbackSeeMoreWordDay: (id: String, title: String) -> Unit = { id, title ->
        if (preferencesHelper.isPremium) {
            context?.let { context ->
                val intent = Intent(context, ItemLearningActivity::class.java)
                val bundle = Bundle()
                bundle.putString("LEARNING_ID", id)
                bundle.putInt("LEARNING_IMAGE_SRC", R.drawable.img_item_learning_1)
                bundle.putString("LEARNING_TITLE", title)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        } else {
            alertPremium { toPremium() }
        }
    }
    /**
     * Runs when a history or suggestion row is tapped. It stores the trimmed word as the view
     * model's search text, pushes it to changeText, the subject and the stack, then calls the view
     * model's submit hook. An IllegalStateException from the submit or focus steps is logged and
     * does not stop the method. The query is then blanked and set again by startSearch, so the box
     * ends up showing the tapped word.
     */
    private val onCallbackToSearchActivity: (History) -> Unit = { history ->
        val textSearch = history.word?.trim().toString()
        if (textSearch.isNotEmpty()) {
            viewModelSearch?.searchText = textSearch
            Constants.textSearch = textSearch
            viewModelSearch?.changeText?.value = textSearch
            subject.onNext(textSearch.trim())
            pushToStack(textSearch)
        }
        try {
            if (viewModelSearch?.searchText?.isNotEmpty() == true) {
                viewModelSearch?.onTextSubmit?.invoke(viewModelSearch?.searchText!!)
            }
            binding.searchView.clearFocus()
        } catch (e: IllegalStateException) {
            MyLogger.d("error : ${e.localizedMessage}")
        }
        binding.searchView.setQuery("", true)
        binding.searchView.clearFocus()
        history.word?.let { startSearch(it) }
    }
    /**
     * All four launchers are property initializers, so they register while the fragment is being
     * constructed, which the Activity Result API requires. The permission-request launchers lead
     * to onRequest…Result, and the activity-result launchers lead to onResult…, which check the
     * permission again.
     */
    private val resultLauncherCamera =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultCamera(result)
        }

    private val requestCamera =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            onRequestCameraResult(map)
        }

    private val resultLauncherMicro =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultMicro(result)
        }

    private val requestMicro =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            onRequestMicroResult(map)
        }
    /**
     * Called by the handwriting sheet. Text already in the search box, trimmed of spaces and
     * control characters, takes priority over the query the sheet passes in.
     */
    private val onSearch: (String) -> Unit = { query ->
        trackEvent("search", "draw", "")
        val text = binding.searchView.query.toString().trim { it <= ' ' }
        startSearch(if (text.isNotEmpty()) text else query)
    }
    /**
     * Appends the character picked in the handwriting sheet to the current query without
     * submitting, so "ab" plus "c" becomes "abc".
     */
    private val onSelectWord: (String) -> Unit = { word ->
        setTextForSearchView(binding.searchView.query.toString() + word, isKeyboard = false)
    }
    /**
     * Removes the last UTF-16 unit of the query, so "abc" becomes "ab". An empty query is left as
     * it is.
     */
    private val onBackspace: () -> Unit = {
        val text = binding.searchView.query.toString()
        if (text.isNotEmpty()) {
            setTextForSearchView(text.substring(0, text.length - 1), isKeyboard = false)
        }
    }

    /**
     * Reports the banner tap to AdsInHouseApi with the stored user, group and ad ids, and the
     * fixed values 1 and 1. It then opens the link with ACTION_VIEW, or goes to the premium screen
     * when the link is empty.
     */
    private val onCallbackBanner: (action: String, link: String, _package: String, style: String, name: String) -> Unit = { _, link, _, _, name ->
        AdsInHouseApi().postAdsInhouseAction(
            preferencesHelper.userId.toString(),
            preferencesHelper.idGroupADS.toString(),
            preferencesHelper.idAdADS, 1, 1, name, null
        )
        Log.d(
            "check_action_ads",
            "userId = ${preferencesHelper.userId} idGroupAd = ${preferencesHelper.idGroupADS} adID = ${preferencesHelper.idAdADS}"
        )
        if (link.isNotEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } else {
            toPremium()
        }
    }
    /**
     * Either a link or a package name enables the jump; without a package name the link is
     * opened.
     */
    private val onCallBackBanerSubAndTop2: (action: String, link: String, _package: String, style: String, name: String) -> Unit = { _, link, _package, _, name ->
        AdsInHouseApi().postAdsInhouseAction(
            preferencesHelper.userId.toString(),
            preferencesHelper.idGroupADS.toString(),
            preferencesHelper.idAdADS, 2, 1, name, null
        )
        if (link.isNotEmpty() || _package.isNotEmpty()) {
            // Reports with the values 2 and 1, where the top banner uses 1 and 1. A package name
            // takes priority: package "a.b" opens its Play Store details page even when a link is
            // also set.
            val url = if (_package.isNotEmpty()) "https://play.google.com/store/apps/details?id=$_package" else link
            GlobalHelper().visit(requireActivity(), url)
        }
    }
    /**
     * Logs the "see more" tap on the word-of-the-day section and opens the verb conjugator.
     */
    private val onCallbackMoreVerb: () -> Unit = {
        trackEvent("wordtoday", "SeeMore", "")
        startVerbConjugator()
    }

    /**
     * Flags both dictionary tabs as chip-driven before the text changes, so the flags are already
     * set when the new query reaches them.
     */
    private val onChipClickListener: (word: String) -> Unit = { word ->
        koreaKoreaFragment.isClickChip = true
        koreaEnglishFragment.isClickChip = true
        setTextForSearchView(word, isKeyboard = false)
    }
    /**
     * Stores the root view of the hierarchy that the bound feature view belongs to, one per
     * feature type. Any other type is ignored.
     */
    private val onCallView: (view: View, typeFeature: TypeFeature) -> Unit = { view, typeFeature ->
        when (typeFeature) {
            TypeFeature.TRANSLATE -> translateView = view.rootView
            TypeFeature.NOTEBOOK -> notebookView = view.rootView
            TypeFeature.SOCIAL -> socialView = view.rootView
            TypeFeature.WERB -> verbView = view.rootView
            else -> {}
        }
    }
    /**
     * Handles taps on the feature grid. Community opens the forum only after the terms were
     * accepted; otherwise it shows the terms dialog, set up by TermsDialogInitializer with fresh
     * Ref holders and this fragment.
     */
    private val callback: (typeFeature: TypeFeature) -> Unit = { typeFeature ->
        when (typeFeature) {
            TypeFeature.TRANSLATE -> startTranslate()
            TypeFeature.NOTEBOOK -> startNotebook()
            TypeFeature.SOCIAL -> {
                if (!preferencesHelper.isAgreeTermComunity) {
                    context?.let { context ->
                        val terms = DialogCommunityTermsOfUseBinding.inflate(layoutInflater)
                        AlertMaterialHelper.showDialog(MaterialAlertDialogBuilder(context).setView(terms.root),
                            TermsDialogInitializer(terms, Ref.IntRef(), Ref.BooleanRef(), context, this, this))
                    }
                } else {
                    trackEvent("Community", "View", "")
                    context?.let { context ->
                        startActivity(Intent(context, ForumActivity::class.java))
                    }
                }
            }
            TypeFeature.WERB -> startVerbConjugator()
            else -> {}
        }
    }
    /**
     * Runs the tutorial sequence, then clears the flag so the welcome dialog is not shown again.
     * Cancelling clears the same flag without running the tutorial.
     */
    private val onAgreeCallback: () -> Unit = {
        setShowCase()
        preferencesHelper.isDialogShowCaseView = false
    }
    private val onCancelCallback: () -> Unit = {
        preferencesHelper.isDialogShowCaseView = false
    }
    /**
     * Order matters here. The screen width is saved and speech is set up first, and back-menu mode
     * is decided before the grid is built. The view model wiring, which also installs the
     * SearchView query listener, comes before the tabs and before any copied text is set. History
     * observation and search-list setup come last.
     */
    override fun initView(view: View) {
        trackEvent(category = "home", action = "", label = "")
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        preferencesHelper.widthScreen = displayMetrics.widthPixels
        speakTextHelper?.shutdown()
        // With no context the elvis operator returns from initView itself, so none of the later
        // setup runs.
        speakTextHelper = SpeakTextHelper(context = context ?: return)
        // Copied text means the screen is opened for a one-off search. The language button is
        // hidden and the menu icon becomes a back arrow.
        if (thisCopyTextSearch?.isNotEmpty() == true) {
            binding.btnLanguage.isInVisible()
            binding.btnMenu.setImageResource(R.drawable.ic_back)
            isBackMenu = true
        }
        if (!isBackMenu) {
            setupIconLanguage()
            setupHomeAdapter()
        }
        setupViewModel()
        // Shows the welcome dialog only while the stored flag is still set; both dialog buttons
        // clear it.
        if (preferencesHelper.isDialogShowCaseView) {
            dialogShowCase()
        }
        initVP()
        // Fills the box with the copied text without submitting. setTextForSearchView still sends
        // it to changeText and the subject.
        if (thisCopyTextSearch?.isNotEmpty() == true) {
            setTextForSearchView(thisCopyTextSearch!!,isKeyboard = false)
        }
        observe()
        initSearch()
    }

    /**
     * Reads the copied text here, before initView, so initView can decide on back-menu mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            thisCopyTextSearch = it.getString(COPPY_WORD_SEARCH);
        }
    }

    /**
     * Called on every onResume, so all button listeners are bound again each time. The keyboard
     * button is hidden here each time.
     */
    private fun setOnClickListener() {
        with(binding) {
            searchView.setOnCloseListener(this@HomeFragment)
            btnMenu.setOnCustomClickView(this@HomeFragment)
            btnKeyboard.setOnCustomClickView(this@HomeFragment)
            btnMicro.setOnCustomClickView(this@HomeFragment)
            btnPen.setOnCustomClickView(this@HomeFragment)
            btnCamera.setOnCustomClickView(this@HomeFragment)
            btnLanguage.setOnCustomClickView(this@HomeFragment)
            btnBackTask.setOnCustomClickView(this@HomeFragment)
            btnKeyboard.isGone()
        }
    }

    /**
     * Builds the result tabs. Their positions are Word 0, Example 1, Grammar 2, KoKo 3, KoEn 4,
     * OpenDict 5, Image 6 and Note 7. KoEn is only added when the app language is not "en", which
     * shifts the last three tabs down by one.
     */
    private fun initVP() {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        adapter = SearchVPAdapter(activity ?: return, childFragmentManager)

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            // Resets every tab title to the unselected form, then gives the selected tab the
            // selected form from getPageTitleString(i, true).
            override fun onTabSelected(tab: TabLayout.Tab?) {
                repeat(binding.tabLayout.tabCount) { i ->
                    binding.tabLayout.getTabAt(i)?.text = adapter.getPageTitleString(i, false)
                }
                tab?.text = adapter.getPageTitleString(binding.tabLayout.selectedTabPosition, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

        adapter.addFragment(wordFragment, resources.getString(R.string.txt_word))
        adapter.addFragment(exampleFragment, resources.getString(R.string.txt_example))
        adapter.addFragment(grammarFragment, resources.getString(R.string.txt_grammar))
        adapter.addFragment(koreaKoreaFragment, resources.getString(R.string.korea_korea))
        // isEn is written here so that the page listener below can map positions when the KoEn tab
        // is missing.
        if (MyDatabase.languageApp != "en") {
            adapter.addFragment(koreaEnglishFragment, resources.getString(R.string.korea_english))
            viewModelSearch?.isEn = false
        }else{
            viewModelSearch?.isEn = true
        }

        adapter.addFragment(openDictFragment, resources.getString(R.string.txt_open_source))
        adapter.addFragment(imageFragment, resources.getString(R.string.txt_image))
        adapter.addFragment(noteFragment, resources.getString(R.string.txt_note))
        binding.viewPager.isSelected = false
        binding.viewPager.adapter = adapter
        // A limit equal to the page count keeps every result page alive while the user swipes.
        binding.viewPager.offscreenPageLimit = adapter.count

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Maps the page position to the full eight-tab layout before choosing the
                // analytics event. With isEn true, position 4 (OpenDict) becomes 5 and position 6
                // (Note) becomes 7; positions below 4 stay as they are. Position 0 logs nothing.
                when (if (viewModelSearch?.isEn == true && position >= 4) position + 1 else position) {
                    0 -> {

                    }
                    1 -> {
                        trackEvent(
                            category = "click_search_example_in_home",
                            action = "click_search_example_in_home",
                            label = ""
                        )
                    }
                    2 -> {
                        trackEvent(
                            category = "click_search_grammar_in_home",
                            action = "click_search_grammar_in_home",
                            label = ""
                        )
                    }
                    3 -> {
                        trackEvent(
                            category = "click_search_koko_in_home",
                            action = "click_search_koko_in_home",
                            label = ""
                        )
                    }
                    4 -> {
                        trackEvent(
                            category = "click_search_koen_in_home",
                            action = "click_search_koen_in_home",
                            label = ""
                        )
                    }
                    5 -> {
                        trackEvent(
                            category = "click_search_opendict_in_home",
                            action = "click_search_opendict_in_home",
                            label = ""
                        )
                    }
                    6 -> {
                        trackEvent(
                            category = "click_search_image_in_home",
                            action = "click_search_image_in_home",
                            label = ""
                        )
                    }
                    7 -> {
                        trackEvent(
                            category = "click_search_note_in_home",
                            action = "click_search_note_in_home",
                            label = ""
                        )
                    }
                }
                // Stores the raw pager position, not the mapped one.
                viewModelSearch?.indexSearch = position
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    /**
     * Builds the two-column feature grid. The adapter receives every callback defined above, and
     * its data is loaded only after it is attached to the RecyclerView.
     */
    private fun setupHomeAdapter() {
        homeAdapter = HomeAdapter(context ?: return,CoroutineHelper(viewLifecycleOwner),callback,onCallbackMoreVerb,
            onCallbackToDetailVerb,onCallbackBanner,onChipClickListener,onCallView,callbackSeeMoreWordDay,callbackSpeak,onCallBackBanerSubAndTop2)
        val manager =
            GridLayoutManager(requireContext(), 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 takes one of the two columns, so two such items share a row. Types 1
                // to 6 span both columns, and any other type gets -1.
                return when (homeAdapter?.getItemViewType(position)) {
                    0 -> {
                        1
                    }
                    1 -> {
                        2
                    }
                    2 -> {
                        2
                    }
                    3 -> {
                        2
                    }
                    4 -> {
                        2
                    }
                    5 -> {
                        2
                    }
                    6 -> {
                        2
                    }
                    else -> {
                        -1
                    }
                }
            }
        }
        with(binding.rcvHome) {
            layoutManager = manager
            adapter = homeAdapter
            setHasFixedSize(true)
        }
        setDataHomeAdapter()
    }

    /**
     * Links the suggestion list to search focus. The focus listener is set on every view creation,
     * and the elvis operator returns early when there is no context.
     */
    private fun initSearch() {
        val layoutManager = LinearLayoutManager(context ?: return)
        layoutManager.orientation = RecyclerView.VERTICAL
        with(binding) {
            rcvSearch.layoutManager = layoutManager
            // The adapter is created only when none exists yet. It, the layout manager and the
            // hook that hides the keyboard on scroll are given to each new view.
            if (searchAdapter == null) {
                searchAdapter = SearchAdapter(onCallbackToSearchActivity)
            }
            rcvSearch.adapter = searchAdapter
            rcvSearch.setHasFixedSize(true)
            context?.hideKeyBoarsWhenScrollRcv(rcvSearch)
            with(binding) {
                // On focus loss while resumed, the back arrow is hidden and three result tabs show
                // their detail again. Focus gain turns on suggestion mode and observes history for
                // an empty query or suggestions otherwise; focus loss hides both the list and the
                // hint.
                searchView.setOnQueryTextFocusChangeListener { _, isFocus ->
                    if (isResumed) {
                        if (!isFocus) {
                            hideBackArrow()
                            wordFragment.showDetail()
                            koreaKoreaFragment.showDetail()
                            koreaEnglishFragment.showDetail()
                        }
                    }
                    if (isFocus) {
                        isSearch = true
                        rcvSearch.isVisible()
                        suggestionLiveData?.removeObservers(viewLifecycleOwner)
                        if (searchView.query.toString() == "") {
                            suggestionLiveData = viewModelSearch?.getListHistory()?.also { liveData ->
                                liveData.observe(viewLifecycleOwner, Observer {
                                    getHistory(it)
                                })
                            }
                        } else {
                            suggestionLiveData = viewModelSearch?.getSuggestionSearch(searchView.query.toString())
                                ?.also { liveData ->
                                    liveData.observe(viewLifecycleOwner, Observer {
                                        getHistory(it)
                                    })
                                }
                        }
                    } else {
                        isSearch = false
                        hintTv.isGone()
                        rcvSearch.isGone()
                    }
                }
            }

        }
    }

    /**
     * Shows three states. SUCCESS with rows shows the list and gives the rows, with the view
     * model's isHistory flag, to the adapter; SUCCESS with no rows shows only the hint; any other
     * status hides both.
     */
    private fun getHistory(it: DataResource<List<History>>?) {
        if (it?.status == DataResource.Status.SUCCESS) {
            if (it.data?.size!! > 0) {
                binding.rcvSearch.isVisible()
                binding.hintTv.isGone()
                viewModelSearch?.let { vm ->
                    searchAdapter?.updateData(vm.isHistory, it.data)
                }
            } else {
                binding.hintTv.isVisible()
                binding.rcvSearch.isGone()
            }
        } else {
            binding.hintTv.isGone()
            binding.rcvSearch.isGone()
        }
    }

    /**
     * The query change from setTextForSearchView is posted, so it runs after isSearch has been
     * cleared here. onQueryTextChange therefore does not treat it as typing.
     */
    private fun startSearch(query: String) {
        setTextForSearchView(query,isKeyboard = false)
        isSearch = false
    }

    /**
     * Picks a flag from the current database name, and any name without its own branch falls back
     * to the English icon. MyDatabase.getInstance is called, with its result unused, before
     * databaseName is read. Glide loads the icon with a circle crop.
     */
    private fun setupIconLanguage() {
        context?.let { context ->
            MyDatabase.getInstance(context)
            MyDatabase.databaseName.let { language ->
                val icon = when (language) {
                    "kocn" -> {
                        R.drawable.img_cn
                    }
                    "koja" -> {
                        R.drawable.img_jp
                    }

                    "koru" -> {
                        R.drawable.img_russia
                    }

                    "koes" -> {
                        R.drawable.img_es
                    }

                    "kotw" -> {
                        R.drawable.img_tw
                    }

                    "kovi" -> {
                        R.drawable.img_vi
                    }
                    else -> {
                        R.drawable.img_en
                    }
                }
                context.let {
                    Glide.with(context)
                        .load(icon)
                        .optionalCircleCrop()
                        .into(binding.btnLanguage)
                }
            }
        }
    }



    /**
     * Central entry for programmatic searches. It expands the app bar, removes each backslash-r
     * pair of characters and lowercases the text with the default locale, so "Hello" becomes
     * "hello". That text then goes to Constants, changeText, the subject and the stack. The
     * SearchView update is posted to the view's queue, and isKeyboard is passed through as
     * SearchView's submit flag.
     */
    fun setTextForSearchView(text: String,isKeyboard : Boolean = false) {
        binding.appBarLayout.setExpanded(true)
        val word = text.replace("\\r", "")
        val textConverted = word.lowercase(Locale.getDefault())
        Constants.textSearch = textConverted
        viewModelSearch?.changeText?.value = textConverted
        subject.onNext(textConverted)
        binding.searchView.post {
            setQueryFromText(textConverted, isKeyboard)
        }
        pushToStack(textConverted)
    }

    /**
     * With submit true, setQuery also calls onQueryTextSubmit. With false it only changes the text
     * and calls onQueryTextChange.
     */
    private fun setQueryFromText(textConverted: String, submit: Boolean) {
        binding.searchView.setQuery(textConverted, submit)
    }

    /**
     * Records a query for the back arrow and also saves it to history as Word(-1, text). Starting
     * empty, "a" gives ["", "a"] and "b" gives ["", "a", "b"]. Pushing "b" again pops it and runs
     * again, which saves "b" to history again and leaves the stack the same. The recursion ends
     * after one level because neighbouring entries differ.
     */
    private fun pushToStack(text: String) {
        if (isBackMenu) return
        if (stackQuery.isEmpty()) {
            stackQuery.push("")
        }
        if (text != stackQuery.peek()) {
            viewModelSearch?.insertHistory(Word(-1, text))
            stackQuery.push(text)
        } else if (stackQuery.size > 1) {
            stackQuery.pop()
            pushToStack(text)
        }

        if (stackQuery.size > 1) {
            showBackArrow()
        }
    }

    private fun showBackArrow() {
        binding.btnBackTask.visibility = View.VISIBLE
    }

    /**
     * For non-premium users with the top banner enabled, the stored ad JSON is parsed first.
     * Malformed JSON leaves adsInHouse null and adds no banner. Each updateSearchResult call
     * passes one section to HomeAdapter; the banner goes first, then the function tiles, both
     * synchronously.
     */
    private fun setDataHomeAdapter() {
        //ads top1
        if (!preferencesHelper.isPremium && preferencesHelper.isHasBannerTop1) {
            val bannerTop: MutableList<Any> = ArrayList()
            var adsInHouse : DataAdsInHouse? = null
            try {
                adsInHouse = Gson().fromJson(preferencesHelper.dataAdsInHouse,
                    DataAdsInHouse::class.java)
            }catch (e : JsonSyntaxException){

            }
            if(adsInHouse != null){
                if(adsInHouse.ads != null){
                    bannerTop.add(adsInHouse.ads!!)
                    if (bannerTop.isNotEmpty()) {
                        homeAdapter?.updateSearchResult(bannerTop)
                    }
                }
            }
       }
        getDataFunc{data->
            homeAdapter?.updateSearchResult(data)
        }
        //word Trend, then word of the day, random verbs and banner top2
        viewModel?.getWordTrend("w")?.observe(viewLifecycleOwner, HomeWordTrendObserver(this, this))

    }

    /**
     * sortedBy is stable, so every id that sortedFunctions does not contain gets key 99 and keeps
     * the order getListSettingFunction returned. The finished list is passed to onData
     * synchronously.
     */
    private fun getDataFunc(onData: (List<Any>) -> Unit){
        // in the order saved in MoreSettingActivity; ids it does not name go last
        val bannerFunction: List<ItemFunction> = getListSettingFunction()
            .sortedBy { preferencesHelper.sortedFunctions.indexOf(it.id.toString()).takeIf { i -> i >= 0 } ?: 99 }
        val funcList: MutableList<Any> = ArrayList()
        funcList.addAll(bannerFunction)
        onData.invoke(funcList)
    }

    /**
     * Each emission builds a new list holding the title and the ObjWordTrend wrapper. An empty or
     * null list still calls onData, with an empty list.
     */
    private fun getDataWordTrend(onData: (List<Any>) -> Unit){
        viewModel?.getWordTrend("w")?.observe(viewLifecycleOwner, Observer { list ->
            val wordList: MutableList<Any> = ArrayList()
            if (list != null && list.isNotEmpty()) {
                val titleWordTrend = getString(R.string.txt_recommended_words)
                wordList.add(titleWordTrend) //title
                wordList.add(ObjWordTrend(list)) //words
            }
            onData.invoke(wordList)
        })
    }

    /**
     * listVerb is created once per call, outside the observer, so every emission adds to that same
     * list and passes it on. A null emission passes it unchanged.
     */
    internal fun getDataSubVerb(onData: (List<Any>) -> Unit){
        val listVerb: MutableList<Any> = ArrayList()
        viewModel?.getSubVerb()?.observe(viewLifecycleOwner, Observer { listSubVerb ->
            if (listSubVerb != null) {
                val titleVerb = getString(R.string.txt_verb_title)
                listVerb.add(titleVerb) //title
                listVerb.addAll(listSubVerb)
            }
            onData.invoke(listVerb)
        })
    }

    /**
     * A new list is built on every emission. A null word still calls onData, with an empty list.
     */
    private fun getDataWordDay(onData: (List<Any>) -> Unit){
        viewModel?.getWordDay()?.observe(viewLifecycleOwner, Observer { mWord ->
            Log.d("check_data_workday","id: ${mWord?.id} kind: ${mWord?.kind}")
            val wordDayList: MutableList<Any> = ArrayList()
            if (mWord != null) {
                val titleWordDay = getString(R.string.txt_today_saying)
                wordDayList.add(titleWordDay) //title
                wordDayList.add(mWord) //words
            }
            onData.invoke(wordDayList)
        })
    }

    /**
     * onData is called only when the JSON parses and has ads. Otherwise the callback never runs.
     */
    private fun getDataBanner(onData: (List<Any>) -> Unit){
        val bannerTop: MutableList<Any> = ArrayList()
        var adsInHouse : DataAdsInHouse? = null
        try {
            adsInHouse = Gson().fromJson(preferencesHelper.dataAdsInHouse,
                DataAdsInHouse::class.java)
        }catch (e : JsonSyntaxException){

        }
        if(adsInHouse != null){
            if(adsInHouse.ads != null){
                bannerTop.add(adsInHouse.ads!!)
                onData.invoke(bannerTop)
            }
        }
    }

    /**
     * Unlike getDataBanner, this passes the whole parsed DataAdsInHouse object instead of its ads
     * field. It skips the callback only when parsing fails or yields null.
     */
    private fun getDataBannerTop2(onData: (List<Any>) -> Unit){
        val bannerTop: MutableList<Any> = ArrayList()
        var adsInHouse : DataAdsInHouse? = null
        try {
            adsInHouse = Gson().fromJson(preferencesHelper.dataAdsInHouse,
                DataAdsInHouse::class.java)
        }catch (e : JsonSyntaxException){

        }
        if(adsInHouse != null){
            bannerTop.add(adsInHouse)
            onData.invoke(bannerTop)
        }
    }

    /**
     * Logs the tap, then either opens the voice dialog or asks for the microphone permissions
     * through requestMicro. onRequestMicroResult handles the answer.
     */
    private fun openMicro() {
        trackEvent(category = "Search", action = "Voice", label = "")
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_MICRO)) {
            startMicro()
        } else {
            permissionsHelper.requestPermission(requestMicro, *Constants.PERMISSIONS_MICRO)
        }
    }

    private fun openCamera() {
        trackEvent(category = "Search", action = "Camera", label = "Camera")
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
            startCamera()
        } else {
            permissionsHelper.requestPermission(requestCamera, *Constants.PERMISSIONS_CAMERA)
        }
    }

    /**
     * Ignores the returned result and checks the camera permission again. The camera opens only if
     * the permission is now granted.
     */
    private fun onResultCamera(result: ActivityResult) {
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
            startCamera()
        }
    }

    /**
     * Passes the grant map, the explanation strings and the follow-up launcher to
     * PermissionHelper. PermissionHelper decides when to call the lambda that opens the camera.
     */
    private fun onRequestCameraResult(map: Map<String, Boolean>) {
        permissionsHelper.resultPermission(
            getString(R.string.txt_title_permission_camera),
            getString(R.string.txt_content_permission_camera),
            map,
            resultLauncherCamera
        ) { startCamera() }
    }

    /**
     * Microphone version of onResultCamera: it checks the permission again on return and opens the
     * dialog only if it is granted.
     */
    private fun onResultMicro(result: ActivityResult) {
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_MICRO)) {
            startMicro()
        }
    }

    private fun onRequestMicroResult(map: Map<String, Boolean>) {
        permissionsHelper.resultPermission(
            getString(R.string.txt_title_permission_micro),
            getString(R.string.txt_content_permission_micro),
            map,
            resultLauncherMicro
        ) { startMicro() }
    }

    /**
     * A null word from the voice dialog ends the lambda early. A recognized word starts a search
     * only while the fragment is resumed.
     */
    internal fun startMicro() {
        MicroBTSDialog.newInstance { word ->
            trackEvent("search", "voice", "")
            if (isResumed)
                startSearch(word ?: return@newInstance)
        }.apply {
            this.show(childFragmentManager, this.tag)
        }
    }

    internal fun startCamera() {
        startActivity(Intent(requireContext(), CameraActivity::class.java))
    }

    private fun startTranslate() {
        startActivity(Intent(requireContext(), TranslateActivity::class.java))
    }

    /**
     * Logs the draw action, clears the query text and opens the handwriting sheet. The sheet
     * receives the search, append and backspace callbacks.
     */
    private fun startHandWrite() {
        trackEvent(category = "Search", action = "Draw", label = "")
        HandWriteDialogBTSFragment.newInstance(onSearch,onSelectWord,onBackspace).apply {
            this.show(childFragmentManager, this.tag)
        }
    }

    private fun startNotebook() {
        startActivity(Intent(requireContext(), NotebookActivity::class.java))
    }

    private fun startVerbConjugator() {
        startActivity(Intent(requireContext(), VerbConjugatorActivity::class.java))
    }

    /**
     * Listeners are bound before super.onResume. When hosted by MainActivity, a history pick there
     * is sent to setTextForSearchView without submitting.
     */
    override fun onResume() {
        setOnClickListener()
        if (activity is MainActivity) {
            (activity as MainActivity).setOnClickSearchFromHistory(object : StringCallback {
                override fun execute(str: String) {
                    setTextForSearchView(str,isKeyboard = false)
                }

            })
        }
        super.onResume()
    }


    /**
     * Argument keys. newInstance stores the copied text under COPPY_WORD_SEARCH even when it is
     * null, and onCreate reads it back from there.
     */
    companion object {
        const val ID_WORD_SEARCH = "ID_WORD_SEARCH"
        const val WORD_SEARCH = "WORD_SEARCH"
        const val COPPY_WORD_SEARCH = "COPPY_WORD_SEARCH"
        fun newInstance(copyTextSearch: String? = null): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            args.putString(COPPY_WORD_SEARCH, copyTextSearch)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returning true tells SearchView the close is handled, so its default clearing and collapsing
     * do not run; only the keyboard is hidden.
     */
    override fun onClose(): Boolean {
        binding.searchView.hideKeyboard()
        return true
    }

    /**
     * Dispatches taps by view id. In back-menu mode the menu button calls onBackPressed on a
     * SearchActivity host; otherwise it toggles the MainActivity drawer. The pen button clears the
     * query with submit before opening the handwriting sheet.
     */
    override fun onCustomClick(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.btnMenu -> {
                if (isBackMenu) {
                    if (activity != null && activity is SearchActivity) {
                        (activity as SearchActivity?)?.onBackPressed()
                    }
                } else {
                    if (activity != null && activity is MainActivity) {
                        (activity as MainActivity?)?.openOrCloseDrawer()
                    }
                }
            }
            R.id.btnLanguage -> {
                (activity as? MainActivity)?.startSplashActivity()
            }
            R.id.btnCamera -> {
                openCamera()
            }
            R.id.btnMicro -> {
                openMicro()
            }
            R.id.btnPen -> {
                binding.searchView.setQuery("", true)
                startHandWrite()
            }
            // Drops the current query and submits the one below it. With ["", "a", "b"], "b" is
            // popped and "a" is submitted, and the arrow stays because size 2 is above one. A
            // second tap submits "" and hides the arrow. The submit listener does not push, so
            // going back adds nothing to the stack.
            R.id.btnBackTask -> {
                stackQuery.pop()
                if (!stackQuery.isEmpty()) {
                    binding.searchView.setQuery(stackQuery.peek(), true)
                }
                binding.searchView.clearFocus()
                if (stackQuery.size <= 1) {
                    hideBackArrow()
                }
            }
        }

    }

    /**
     * Called when SearchVM reports an empty query. It clears the whole stack, including the
     * empty-string marker, and hides the back arrow.
     */
    private fun refreshStack() {
        stackQuery.clear()
        hideBackArrow()
    }

    private fun hideBackArrow() {
        binding.btnBackTask.isGone()
    }


    /**
     * Connects SearchVM to this screen. On submit of non-empty text, the database is refreshed and
     * the word, Korean and Korean-English searches run; open dictionary runs only when minderToken
     * is not empty. Each per-tab LiveData starts its own search when it gets a non-empty value.
     * The last line also installs the SearchView query listener.
     */
    private fun setupViewModel() {
        viewModelSearch?.setQueryChangeListener(object : StringCallback {
            override fun execute(str: String) {
                if (str.isEmpty()) {
                    refreshStack()
                }
            }

        })
        viewModelSearch?.changeText?.observe(viewLifecycleOwner, Observer {
            setupChangeTextObserve(it)
        })

        viewModelSearch?.setQuerySubmitListener {
            if (it.isNotEmpty()) {
                MyDatabase.getInstance(context ?: return@setQuerySubmitListener)
                    .refresh()
                viewModelSearch?.searchWord()
                viewModelSearch?.searchWordKorea()
                viewModelSearch?.searchWordKoreaEnglish()
                if (preferencesHelper.minderToken != "") viewModelSearch?.getOpenDict()
            }
        }
        viewModelSearch?.queryWordLiveData?.observe(viewLifecycleOwner, Observer {
           setupWordObserve(it)
        })

        viewModelSearch?.queryWordKoreaLiveData?.observe(viewLifecycleOwner, Observer {
            setupKoreaObserve(it)
        })

        viewModelSearch?.queryWordKoreaEnglishLiveData?.observe(viewLifecycleOwner, Observer {
            setupKoreaEnglishObserve(it)
        })

        viewModelSearch?.queryExampleLiveData?.observe(viewLifecycleOwner, Observer {
           setupExampleObserve(it)
        })

        viewModelSearch?.queryGrammarLiveData?.observe(viewLifecycleOwner, Observer {
            setupGrammarObserve(it)
        })

        viewModelSearch?.queryOpenDictLiveData?.observe(viewLifecycleOwner, Observer {
            setupOpenDictObserve(it)
        })

        viewModelSearch?.queryImageLiveData?.observe(viewLifecycleOwner, Observer {
            setupImageObserve(it)
        })

        viewModelSearch?.queryNoteLiveData?.observe(viewLifecycleOwner, Observer {
            setupNoteObserve(it)
        })
        viewModelSearch?.observeSearchView(searchTextObservable = searchTextFromSearchView(binding.searchView))
    }

    /**
     * A non-blank query logs a search and shows the result pager, and in back-menu mode hides the
     * copied-text holder. A blank one hides the pager and shows the suggestion list, loading the
     * empty placeholder image in back-menu mode.
     */
    private fun setupChangeTextObserve(textChange: String) {
        if (textChange.trim() != "") {
            MyApp.instance?.trackEvent("Search", "Search", "")
            binding.viewPager.isVisible()
            if (isBackMenu) binding.layoutHolderCopySearch.isGone()
        } else {
            binding.viewPager.isGone()
            binding.rcvSearch.isVisible()
            if (isBackMenu) {
                Glide.with(requireContext())
                    .load(R.drawable.img_bg_placeholder_empty)
                    .into(binding.imgPlaceHolder)
            }
        }
    }

    /**
     * Each tab observer below starts its own search only when its emitted value is non-null and
     * non-empty.
     */
    private fun setupWordObserve(word: String?) {
        if (word.isNullOrEmpty().not()) {
            viewModelSearch?.searchWord()
        }
    }

    /**
     * Also runs searchWord1 on the global search text, not on the emitted value.
     */
    private fun setupKoreaObserve(koreaKorea: String?) {

        if (koreaKorea.isNullOrEmpty().not()) {
            viewModelSearch?.searchWordKorea()
            viewModelSearch?.searchWord1(Constants.textSearch)
        }
    }

    /**
     * Also runs searchWord2 on the global search text, not on the emitted value.
     */
    private fun setupKoreaEnglishObserve(koreaEnglish: String?) {
        if (koreaEnglish.isNullOrEmpty().not()) {
            viewModelSearch?.searchWordKoreaEnglish()
            viewModelSearch?.searchWord2(Constants.textSearch)
        }
    }

    private fun setupExampleObserve(example: String?) {
        if (example.isNullOrEmpty().not()) {
            viewModelSearch?.searchExample()
        }
    }

    /**
     * The grammar search needs a context, so nothing runs while the fragment is detached.
     */
    private fun setupGrammarObserve(grammar: String?) {
        if (grammar.isNullOrEmpty().not()) {
            viewModelSearch?.searchGrammar(context ?: return)
        }
    }

    private fun setupOpenDictObserve(openDict: String?) {
        if (openDict.isNullOrEmpty().not()) {
            viewModelSearch?.getOpenDict()
        }
    }

    private fun setupImageObserve(image: String?) {
        if (image.isNullOrEmpty().not()) {
            viewModelSearch?.searchImage()
        }
    }

    /**
     * This is the only observer that passes its emitted value into the search call.
     */
    private fun setupNoteObserve(note: String?) {
        if (!note.isNullOrEmpty()) {
            viewModelSearch?.getWordNote(note)
        }
    }

    /**
     * Returns without showing anything when there is no context. The two buttons use
     * onAgreeCallback and onCancelCallback.
     */
    private fun dialogShowCase() {
        AlertMaterialHelper.showYesNoAlert(
            context = context ?: return,
            imgResId = R.drawable.ic_notification,
            title = getString(R.string.welcome_to_prinero),
            message = getString(R.string.welcome_desc),
            onAgree = onAgreeCallback,
            onCancel = onCancelCallback
        )
    }

    /**
     * Chains tutorial targets over the translate, notebook, community and verb tiles captured by
     * onCallView. When the sequence ends, MainActivity runs its own tutorial, if it is the host.
     */
    private fun setShowCase() {
        binding.run {
            TapTargetSequence(requireActivity())
                .targets(
                    translateView?.forShowCaseView(
                        getString(R.string.txt_translate),
                        getString(R.string.text_guide_1),
                        60,
                        null
                    ),
                    notebookView?.forShowCaseView(
                        getString(R.string.txt_notebook),
                        getString(R.string.text_guide_2),
                        60,
                        null
                    ), socialView?.forShowCaseView(
                        getString(R.string.txt_socially),
                        getString(R.string.text_guide_3),
                        60,
                        null
                    ), verbView?.forShowCaseView(
                        getString(R.string.txt_verb),
                        getString(R.string.text_guide_4),
                        60,
                        null
                    )
                )
                .listener(object : TapTargetSequence.Listener {
                    // This listener will tell us when interesting(tm) events happen in regards
                    // to the sequence
                    override fun onSequenceFinish() {
                        if (activity != null && activity is MainActivity) {
                            ((activity ?: return) as? MainActivity)?.setShowCase()
                        }
                    }

                    override fun onSequenceStep(
                        lastTarget: TapTarget,
                        targetClicked: Boolean
                    ) {
                        // on each step
                    }

                    override fun onSequenceCanceled(lastTarget: TapTarget) {
                        // when canceled
                    }
                }).start()
        }
    }

    override fun onEventListener(event: Event) {
        super.onEventListener(event)
        // text copied while SearchActivity is open: searched in its own home fragment
        if (event.state == Event.StateChange.SEARCH_IN_ACTIVITY_SEARCH && activity is SearchActivity) {
            setTextForSearchView(preferencesHelper.textCopied)
        }
        // On login or logout, a non-empty stored search is marked for reload and submitted again,
        // so every search runs again through the submit listener.
        if (event.state == Event.StateChange.LOGIN || event.state == Event.StateChange.LOGOUT) {
            if (viewModelSearch?.searchText != "") {
                viewModelSearch?.isReload = true
                binding.searchView.setQuery(viewModelSearch?.searchText, true)
            }
        }
    }

    /**
     * Releases the speech helper when the fragment itself is destroyed. It is not released when
     * only the view goes away.
     */
    override fun onDestroy() {
        speakTextHelper?.shutdown()
        super.onDestroy()
    }

    /**
     * Returns the screen to its idle state. setValue delivers "" synchronously to an active
     * changeText observer, which shows the suggestion list; the next lines then hide it and the
     * hint. Finally the view model's results are cleared.
     */
    fun onClickHomeNavigator() {
        binding.searchView.setQuery("", true)
        binding.searchView.clearFocus()
        binding.rcvSearch.clearFocus()
        Constants.textSearch = ""
        viewModelSearch?.changeText?.value = ""
        binding.rcvSearch.isGone()
        binding.hintTv.isGone()
        viewModelSearch?.refreshAll()
        viewModelSearch?.resetResult()
    }

    /**
     * Installs the query listener as a side effect and returns the shared subject. A non-empty
     * submitted query becomes the view model's search text, and any non-null query goes to the
     * subject and changeText without lowercasing. Focus and the keyboard are then dropped.
     * Returning true marks the submit as handled.
     */
    private fun searchTextFromSearchView(searchView: SearchView?): Observable<String> {

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (!query.isNullOrEmpty()) {
                    viewModelSearch?.searchText = query
                    Constants.textSearch = query
                }
                try {
                    binding.rcvSearch.isGone()
                    query?.let {
                        subject.onNext(it)
                        viewModelSearch?.changeText?.value = it
                        Constants.textSearch = it
                    }
                    binding.rcvSearch.clearFocus()
                    binding.searchView.clearFocus()
                    binding.searchView.hideKeyboard()
                }catch(e:IllegalStateException){
                    MyLogger.d("error : ${e.localizedMessage}")
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                var isTyping = false
                // Suggestions are handled only in suggestion mode, which gaining focus turns on and
                // losing focus or startSearch turns off. Returning false otherwise leaves the change to
                // SearchView's default handling.
                if (isSearch) {
                    isTyping = true
                    binding.viewPager.isGone()
                    binding.rcvSearch.isVisible()
                    if (isBackMenu) {
                        Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty).into(binding.imgPlaceHolder)
                    }

                    // Clears the previous results before swapping the suggestion source. Emptied
                    // text shows history, and any other text asks for matching suggestions.
                    viewModelSearch?.resetResult()
                    suggestionLiveData?.removeObservers(viewLifecycleOwner)
                    if (newText.isNullOrEmpty()) {
                        suggestionLiveData = viewModelSearch?.getListHistory()?.also { liveData ->
                            liveData.observe(viewLifecycleOwner, Observer {
                                getHistory(it)
                            })
                        }
                    } else {
                        suggestionLiveData = viewModelSearch?.getSuggestionSearch(newText)
                            ?.also { liveData ->
                                liveData.observe(viewLifecycleOwner, Observer {
                                    getHistory(it)
                                })
                            }
                    }
                }
                return isTyping
            }

        })
        return subject
    }

    /**
     * Bound to the view's lifecycle. It uses the same visibility rules as
     * getHistory, and also passes the current search text to the adapter.
     */
    private fun observe() {
        viewModelSearch?.listHistoryLiveData?.observe(viewLifecycleOwner, Observer {
            if (it.status == DataResource.Status.SUCCESS) {
                if (it.data?.size!! > 0) {
                    binding.rcvSearch.isVisible()
                    binding.hintTv.isGone()
                    // The search text is set before updateData, so the adapter has the current
                    // query when it rebuilds its rows.
                    searchAdapter?.searchText = viewModelSearch!!.searchText
                    searchAdapter?.updateData(viewModelSearch!!.isHistory, it.data)
                } else {
                    binding.hintTv.isVisible()
                    binding.rcvSearch.isGone()
                }
            } else {
                binding.hintTv.isGone()
                binding.rcvSearch.isGone()
            }
        })
    }

}
