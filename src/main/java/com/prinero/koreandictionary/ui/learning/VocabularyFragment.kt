/*
 * Shows the list of vocabulary learning categories, downloads each category's course data, and
 * routes taps either to ItemLearningActivity or to premium or ads prompts. initView wires the
 * notice button and shows the placeholder. The first onResume for a view attaches the category
 * observer and requests the list. That observer reads the stored pending-download ids for the app
 * language, starts downloads, assigns images, seeds VocabularyDB rows per course section and
 * builds the adapter. listDownload, learningAdapter and isAdsInterval are shared across the tap
 * callbacks, download and toItemLearning.
 */
package com.prinero.koreandictionary.ui.learning

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDB
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDBItem
import com.prinero.koreandictionary.data.models.CategoryLearn
import com.prinero.koreandictionary.databinding.FragmentVocabularyBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.LearningAdapter
import com.prinero.koreandictionary.ui.main.MainVM
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus

class VocabularyFragment : BaseFragment<FragmentVocabularyBinding>(), View.OnClickListener {

    //region Properties
    companion object {
        /**
         * The companion initializer runs only once, so initView reassigns this from the current
         * MyDatabase.languageApp: 4 for "vi", 3 otherwise.
         */
        var FREE_COUNT = if (MyDatabase.languageApp == "vi") 4 else 3

        /**
         * Returns a fragment with an empty arguments Bundle.
         */
        @JvmStatic
        fun newInstance(): VocabularyFragment {
            val fragment = VocabularyFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Rebuilt on every listCategoryLiveData emission; the tap callbacks and download update rows
     * through it by position.
     */
    private var learningAdapter: LearningAdapter? = null

    /**
     * Set to true only when the user confirms the ads dialog. toItemLearning sends it as an extra
     * and then resets it, so only that one launch carries true.
     */
    private var isAdsInterval: Boolean = false

    /**
     * Category ids still waiting for a successful download. It is loaded from a JSON preference
     * chosen by app language, an id is removed when download succeeds, and the result is written
     * back.
     */
    private val listDownload: MutableList<String> = ArrayList()
    private val viewModel: MainVM by activityViewModels()
    //endregion

    //region BaseFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    private var isInit = false

    override fun initView(view: View) {
        FREE_COUNT = if (MyDatabase.languageApp == "vi") 4 else 3
        // Cleared for each new view so onResume registers observers again against the new
        // viewLifecycleOwner.
        isInit = false
        setOnListener()
        setupView()
        showHidePlaceHolder(true)
    }

    private fun setupView() {
        // The dismissible notice appears only for app languages other than "vi" and "en", and only
        // until the user has hidden it once.
        if (MyDatabase.languageApp != "vi" && MyDatabase.languageApp != "en" && preferencesHelper.isShowNotiLearning) {
            binding.layoutNotiLearning.isVisible()
            // From API 24 the flag-taking Html.fromHtml overload is used, and the one-argument
            // form on older releases. Both underline the hide label.
            binding.btnCloseNotification.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml("<p><u>${getString(R.string.hide)}</u></p>", Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml("<p><u>${getString(R.string.hide)}</u></p>")
            }
        } else {
            binding.layoutNotiLearning.isGone()
        }
    }

    private fun setOnListener() {
        binding.btnCloseNotification.setOnClickListener(this@VocabularyFragment)
    }

    override fun onResume() {
        // onResume runs on every return to the fragment. The flag keeps the adapter setup and
        // these observers to a single registration per fragment view.
        if (!isInit) {
            isInit = true
            initAdapter()
            // Each getCategoryLiveData emission asks for the category list again. The direct call
            // below makes the first request without waiting for an emission.
            viewModel.getCategoryLiveData.observe(viewLifecycleOwner) {
                viewModel.getListCategory()
            }
            viewModel.getListCategory()
        }

        super.onResume()
    }

    private fun initAdapter() {
        val context = context ?: return
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.apply {
            // Removing earlier observers first stops repeated initAdapter calls from
            // onEventListener from stacking duplicate handlers on this LiveData. A newly attached
            // observer still gets the latest list, so the adapter is rebuilt at once.
            viewModel.listCategoryLiveData.removeObservers(viewLifecycleOwner)
            viewModel.listCategoryLiveData.observe(viewLifecycleOwner, { listCategoryLearn ->
                if (listCategoryLearn.size > 0) {
                    showHidePlaceHolder(false)
                    try {
                        // Unknown languages fall back to the English key. An empty stored string
                        // leaves listDownload as it was. A parse error is caught and printed, and
                        // the list may already have been cleared by then.
                        when (MyDatabase.languageApp) {
                            "zh-TW" -> preferencesHelper.listCoursesLearnDownloadTw
                            "zh-CN" -> preferencesHelper.listCoursesLearnDownloadCn
                            "vi" -> preferencesHelper.listCoursesLearnDownloadVi
                            "ru" -> preferencesHelper.listCoursesLearnDownloadRu
                            "ja" -> preferencesHelper.listCoursesLearnDownloadJa
                            "es" -> preferencesHelper.listCoursesLearnDownloadEs
                            "en" -> preferencesHelper.listCoursesLearnDownloadEn
                            else -> preferencesHelper.listCoursesLearnDownloadEn
                        }.apply {
                            if (this.isNotEmpty()) {
                                listDownload.clear()
                                val lstDownload =
                                    Gson().fromJson<List<String>>(this, object : TypeToken<List<String?>?>() {}.type)
                                listDownload.addAll(lstDownload)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Image index cycles through the available learning images
                    var imageIndex = 0
                    // With a network, a download starts for every category, whether or not its id
                    // is pending. The list index is passed so the matching row can be updated.
                    listCategoryLearn?.forEachIndexed { index, categoryLearn ->
                        if (this@VocabularyFragment.context.isNetWork()) {
                            download(categoryLearn, index)
                        }
                        // Images wrap around. With 3 images and 5 categories, categories 0–2 get
                        // images 0–2. At category 3, imageIndex 3 is at least 3, so it gets image
                        // 0 and imageIndex becomes 1 after the increment. Category 4 then gets
                        // image 1.
                        if (imageIndex >= viewModel.listImageLearn().size) {
                            categoryLearn.image = viewModel.listImageLearn()[0]
                            imageIndex = 0
                        } else {
                            categoryLearn.image = viewModel.listImageLearn()[imageIndex]
                        }
                        imageIndex++
                    }
                    rcvLearning.layoutManager = manager

                    // A null category id is replaced by "1000". Each emission reloads the stored
                    // rows once, so all sections are checked against that snapshot.
                    listCategoryLearn.forEach { catLearn ->
                        viewModel.getCourses(catLearn.id ?: "1000").observe(viewLifecycleOwner) {
                            var i = 0
                            val listVocabularyDB =
                                VocabularyDB.loadAllData(this@VocabularyFragment.requireContext())
                            it?.contents?.forEach { content ->
                                val idData = "${catLearn.id}_$i"
                                val vocabularyDBItem = VocabularyDBItem(idData, 0, content.content.size)
                                if (listVocabularyDB != null && listVocabularyDB.isNotEmpty()) {
                                    var isValidate = false
                                    listVocabularyDB.forEach { vdb ->
                                        val (id, _) = vdb
                                        // A section is inserted only when no stored id equals
                                        // idData. With an empty or null database, every
                                        // section is inserted.
                                        if (idData == id) {
                                            isValidate = true
                                        }
                                    }
                                    if (!isValidate) {
                                        VocabularyDB.insertDataType(
                                            this@VocabularyFragment.requireContext(),
                                            vocabularyDBItem
                                        )
                                    }
                                } else {
                                    VocabularyDB.insertDataType(
                                        this@VocabularyFragment.requireContext(),
                                        vocabularyDBItem
                                    )
                                }
                                i++
                            }
                        }
                    }


                    Log.d("check_list_voc", Gson().toJson(listCategoryLearn))

                    // The adapter receives isPremium as it is at build time. Login, logout and
                    // ad-removal events rebuild it through initAdapter so that this value is
                    // refreshed.
                    learningAdapter = LearningAdapter(
                        listCategoryLearn,
                        onCallbackItemLearning,
                        onCallbackOpenCourses,
                        preferencesHelper.isPremium
                    )
                    rcvLearning.adapter = learningAdapter
                    rcvLearning.setHasFixedSize(true)
                } else {
                    // With an empty list, the categories are requested again for the database
                    // language and the placeholder stays visible. The lambda returns if the
                    // fragment is detached.
                    val contextSub = this@VocabularyFragment.context ?: return@observe
                    viewModel.getCategoryLearn(MyDatabase.getInstance(contextSub).lang, true)
                    showHidePlaceHolder(true)
                }
            })
        }
    }


    /**
     * All three account or purchase state changes lead to the same rebuild of the observer and
     * adapter.
     */
    override fun onEventListener(event: Event) {
        super.onEventListener(event)
        if (event.state == Event.StateChange.REMOVE_ADS) {
            initAdapter()
        }

        if (event.state == Event.StateChange.LOGOUT) {
            initAdapter()
        }

        if (event.state == Event.StateChange.LOGIN) {
            initAdapter()
        }
    }
    //endregion

    //region Private fun
    private val onCallbackOpenCourses: (CategoryLearn, Int, Boolean, Boolean) -> Unit =
        { categoryLearn: CategoryLearn, _: Int, isLock: Boolean, isPremium: Boolean ->
            val categoryName = categoryLearn.title
            trackEvent("click", categoryName ?: "", "")
            Log.d("check_id_category", categoryLearn.id.toString())
            if (preferencesHelper.isPremium) {
                // Premium users open a category only when its id is non-empty and no longer
                // pending download. Otherwise the tap does nothing here.
                if (!categoryLearn.id.isNullOrEmpty()) {
                    if (!listDownload.contains(categoryLearn.id)) {
                        toItemLearning(categoryLearn)
                    }
                }
            } else {
                // For non-premium users, isLock true with the isPremium argument true shows the
                // ads dialog first. isLock true with that argument false opens directly. isLock
                // false shows the premium prompt, which also posts EVENT_PUSH_SALE when accepted.
                if (isLock) {
                    if (isPremium) {
                        if (!categoryLearn.id.isNullOrEmpty()) {
                            if (!listDownload.contains(categoryLearn.id)) {
                                dialogShowCase(categoryLearn)
                            }
                        }
                    } else {
                        if (!categoryLearn.id.isNullOrEmpty()) {
                            if (!listDownload.contains(categoryLearn.id)) {
                                toItemLearning(categoryLearn)
                            }
                        }
                    }

                } else {
                    alertPremium(conClickCallback = {
                        toPremium()
                        EventBus.getDefault().post(Event(Event.StateChange.EVENT_PUSH_SALE))
                    })
                }
            }
        }


    private val onCallbackItemLearning: (CategoryLearn, Int, Boolean) -> Unit =
        { it: CategoryLearn, pos: Int, isLock: Boolean ->
            if (context.isNetWork()) {
                // Non-premium users get the premium prompt when isLock is false. Otherwise the tap
                // acts only on ids still in listDownload: a row already in the database opens, and
                // any other row is marked as downloading and fetched again.
                if (!preferencesHelper.isPremium && !isLock) {
                    alertPremium(conClickCallback = {
                        trackEvent("premium", "Click_dialog", "TRUE")
                        toPremium()
                        EventBus.getDefault().post(Event(Event.StateChange.EVENT_PUSH_SALE))
                    })
                } else {
                    if (listDownload.contains(it.id)) {
                        if (it.isExitsDB) {
                            toItemLearning(it)
                        } else {
                            learningAdapter?.updateItem(pos, isDownload = true, false)
                            download(it, pos)
                        }
                    }
                }
            } else {
                val context = context
                if (context != null) {
                    AlertMaterialHelper.showNoInternet(
                        context,
                        {}
                    )
                }
            }
        }

    /**
     * Dismissing the ads dialog does nothing.
     */
    private val onCancelCallback = {

    }

    /**
     * Confirming the dialog sets isAdsInterval before opening, so the learning screen receives
     * true for this launch only.
     */
    private fun dialogShowCase(it: CategoryLearn) {
        val context = context ?: return
        AlertMaterialHelper.showYesNoAlert(
            context,
            R.drawable.ic_notification,
            getString(R.string.hello),
            getString(R.string.see_ads_tu_use_vocabulary),
            {
                isAdsInterval = true
                toItemLearning(it)
            },
            onCancelCallback
        )
    }

    /**
     * The default pos of -1 means no adapter row is updated. Each call adds a new observer tied to
     * the view lifecycle.
     */
    private fun download(
        item: CategoryLearn,
        pos: Int = -1
    ) {
        val context = context ?: return
        viewModel.getCoursesLearn(item.id ?: "", MyDatabase.getInstance(context).lang)
            .observe(viewLifecycleOwner, { isSuccess ->
                if (isSuccess) {
                    // On success, the id leaves the pending list and the whole list is saved as
                    // JSON under the current language's key, which is the same key initAdapter
                    // reads.
                    listDownload.remove(item.id ?: "")
                    val jsonString = Gson().toJson(listDownload)
                    when (MyDatabase.languageApp) {
                        "zh-TW" -> preferencesHelper.listCoursesLearnDownloadTw = jsonString
                        "zh-CN" -> preferencesHelper.listCoursesLearnDownloadCn = jsonString
                        "vi" -> preferencesHelper.listCoursesLearnDownloadVi = jsonString
                        "ru" -> preferencesHelper.listCoursesLearnDownloadRu = jsonString
                        "ja" -> preferencesHelper.listCoursesLearnDownloadJa = jsonString
                        "es" -> preferencesHelper.listCoursesLearnDownloadEs = jsonString
                        "en" -> preferencesHelper.listCoursesLearnDownloadEn = jsonString
                        else -> preferencesHelper.listCoursesLearnDownloadEn = jsonString
                    }
                    if (pos != -1) {
                        learningAdapter?.updateItem(pos, isDownload = false, isExitsDB = true)
                    }
                } else {
                    // On failure, the row stops showing progress and is marked as not in the
                    // database. The id stays pending, so a later tap retries.
                    if (pos != -1) {
                        learningAdapter?.updateItem(pos, isDownload = false, isExitsDB = false)
                    }
                }
            })
    }

    /**
     * Sends the ads flag, category id, image resource and title (empty when null) under the keys
     * read by the learning screen.
     */
    private fun toItemLearning(it: CategoryLearn) {
        val context = context ?: return
        val intent = Intent(context, ItemLearningActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("IS_ADS_INTERVAL", isAdsInterval)
        bundle.putString("LEARNING_ID", it.id)
        bundle.putInt("LEARNING_IMAGE_SRC", it.image)
        bundle.putString("LEARNING_TITLE", it.title ?: "")
        intent.putExtras(bundle)
        startActivity(intent)
        // The reset comes after startActivity, so only the launch just made sees a true flag.
        isAdsInterval = false
    }

    /**
     * Showing requires an attached context to load the empty-state image with Glide. Hiding works
     * on the binding alone.
     */
    private fun showHidePlaceHolder(isShow: Boolean) {
        if (isShow) {
            val context = context ?: return
            Glide.with(context).load(R.drawable.img_bg_placeholder_empty).into(binding.placeHolder.imgPlaceHolder)
            binding.placeHolder.rootView.isVisible()
        } else {
            binding.placeHolder.rootView.isInVisible()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnCloseNotification -> {
                // Saving the dismissal keeps setupView from showing the notice on later views.
                preferencesHelper.isShowNotiLearning = false
                binding.layoutNotiLearning.isGone()
            }
        }
    }
    //endregion
}
