/*
 * Lists the TOPIK exams for the level stored in preferences and sends a chosen exam to the
 * exam-prepare screen. The view is inflated once and reused. initView reads the level, sets the
 * title and calls loadData. loadData's callback parses the server JSON (or, for an offline premium
 * user, the stored copy) and passes a trimmed list to the adapter. Taps come back through
 * itemClick, which either navigates, offers a rewarded ad or shows the premium prompt. On the ad
 * path the tapped JSON waits in strs until resultCallback navigates with it.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.ExamStatusObject
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.data.network.MigiiApiHelper
import com.prinero.koreandictionary.databinding.FragmentLevelExamTopikBinding
import com.prinero.koreandictionary.exts.getDeviceId as getAndroidId // API 34 Context.getDeviceId(): Int would win over the extension
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.topik.adapter.ExamsTopikAdapter
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.StringIntegerBooleanCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus

class LevelExamTopikFragment : BaseFragment<FragmentLevelExamTopikBinding>() {

    private var adapterExam: ExamsTopikAdapter? = null
    private var bin: FragmentLevelExamTopikBinding? = null
    /**
     * Holds the non-null questions handed to the adapter; it is replaced on every successful load.
     */
    private var listExams: ArrayList<JSONExamObject.Question>? = null
    var mRewardedAd: RewardedAd? = null
    /**
     * JSON of the last tapped exam, kept so resultCallback can pass it on after the asynchronous
     * ad load.
     */
    var strs: String? = null
    private var levelExam = 1
    /**
     * Both a null flag and a null string make the tap do nothing. A true flag navigates at once.
     * Otherwise the position selects the action: 0 navigates, 1 offers a rewarded ad, and any
     * other value shows the premium alert.
     */
    private val itemClick: StringIntegerBooleanCallback = object : StringIntegerBooleanCallback {
        override fun execute(b: Boolean?, position: Int, str: String?) {
            if (str != null && b != null) {
                strs = str
                if (b) {
                    // Navigating is done only while this fragment is the current destination,
                    // because the action id is defined here. A second quick tap after navigation
                    // has started would otherwise fail to find the action.
                    navController.currentDestination?.let {
                        if (it.id == R.id.levelExamTopikFragment) {
                            with(Bundle()) {
                                putString("JSON_EXAM", str)
                                putInt("LEVEL_TOPIK", levelExam)
                                navController.navigate(
                                    R.id.action_levelExamTopikFragment_to_examPrepareFragment,
                                    this
                                )
                            }
                        }
                    }
                } else {
                    if (position == 0) {
                        navController.currentDestination?.let {
                            if (it.id == R.id.levelExamTopikFragment) {
                                with(Bundle()) {
                                    putString("JSON_EXAM", str)
                                    putInt("LEVEL_TOPIK", levelExam)
                                    navController.navigate(
                                        R.id.action_levelExamTopikFragment_to_examPrepareFragment,
                                        this
                                    )
                                }
                            }
                        }
                    } else if (position == 1) {
                        dialogShowCase()
                    } else
                        alertPremium {
                            toPremium()
                            EventBus.getDefault().post(Event(Event.StateChange.EVENT_PUSH_SALE))
                        }
                }
            }
        }
    }

    /**
     * A single request object is built per fragment and reused by each call to loadRewarded.
     */
    val adRequest = AdRequest.Builder().build()
    private val id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    /**
     * Runs when the user agrees in the dialog from dialogShowCase; the toast covers the delay
     * while the ad loads.
     */
    private val onAgreeCallback = {
        toast(getString(R.string.please_wait_a_moment))
        loadRewarded()
    }
    /**
     * Declining the dialog deliberately does nothing and leaves the user on the list.
     */
    private val onCancelCallback = {}


    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    companion object {
        @JvmStatic
        fun newInstance() =
            LevelExamTopikFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so returning to this screen reuses the same layout and
        // list. The root is first detached from its old parent, since a View that still has a
        // parent cannot be added to a new container.
        if (bin == null) {
            bin = FragmentLevelExamTopikBinding.inflate(inflater, container, false)
        } else {
            (bin!!.root.parent as? ViewGroup)?.removeView(bin!!.root)
        }
        return bin!!.root
    }

    /**
     * navController must be set before any click can navigate. levelExam must be read before
     * initUI, because both the title and the request depend on it.
     */
    override fun initView(view: View) {
        navController = Navigation.findNavController(view)
        levelExam = preferencesHelper.levelTopik
        initUI()
        setOnClick()
    }

    private fun initUI() {
        // A level outside 1 to 3 leaves the title as it is in the layout, but the data is still
        // loaded.
        when (levelExam) {
            1 -> "TOPIK I".also { bin!!.txtTitle.text = it }
            2 -> "TOPIK II".also { bin!!.txtTitle.text = it }
            3 -> "EPS TOPIK".also { bin!!.txtTitle.text = it }
        }
        loadData()
    }

    private fun loadData() {
        MigiiApiHelper().getListExams(
            levelExam,
            requireContext().getAndroidId(),
            object : VoidCallback {
                override fun execute() {
                    showPlaceLoading()
                }
            },
            object : StringCallback {
                // The isAdded check drops results that arrive after the fragment is detached.
                // Without it, preferencesHelper and the binding would be touched while off screen.
                override fun execute(str: String) {
                    if (!isAdded) return
                    val jsonExamObject: JSONExamObject?
                    if (str.isNullOrEmpty()) {
                        // The stored JSON is used only when the response is empty, the user is
                        // premium and there is no network. Every other empty response shows the
                        // error view with its reload button.
                        if (!preferencesHelper.isPremium || context.isNetWork()) {
                            showPlaceError()
                            return
                        }
                        val jsonLevelTopikDownloaded =
                            preferencesHelper.getJsonLevelTopikDownloaded(levelExam)
                        // Broken JSON, stored or fetched, becomes null and so ends in the update
                        // placeholder rather than a crash.
                        jsonExamObject = try {
                            Gson().fromJson(
                                jsonLevelTopikDownloaded,
                                JSONExamObject::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                    } else {
                        jsonExamObject = try {
                            Gson().fromJson(str, JSONExamObject::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                    }
                    val data = ArrayList<JSONExamObject.Question?>()
                    // Only the leading 40 questions for EPS TOPIK, or 20 for the other levels, are
                    // shown (fewer if the server sends fewer).
                    if (jsonExamObject != null && !jsonExamObject.questions.isNullOrEmpty()) {
                        // EPS TOPIK lists 40 exams, the other levels 20
                        if (levelExam == 3) {
                            data.addAll(jsonExamObject.questions!!.take(40))
                        } else {
                            data.addAll(jsonExamObject.questions!!.take(20))
                        }
                        setUpRecyclerView(data)
                    } else {
                        showPlaceUpdate()
                    }
                }
            })
    }

    /**
     * Shows the list and builds a fresh adapter each time, so a reload from btnReload replaces the
     * previous list entirely.
     */
    private fun setUpRecyclerView(jsonArrayQues: List<JSONExamObject.Question?>) {
        if (!isAdded) return
        showPlaceContent()
        // Saved exam statuses are stored as a JSON string. An empty string or malformed JSON both
        // give an empty list, so every exam then appears without saved progress.
        val examStatusObjects: List<ExamStatusObject> = if (preferencesHelper.examStatusList.isEmpty()) {
                ArrayList()
            } else {
                try {
                    val type = object : TypeToken<List<ExamStatusObject?>?>() {}.type
                    Gson().fromJson(preferencesHelper.examStatusList, type)
                } catch (e: JsonSyntaxException) {
                    ArrayList<ExamStatusObject>()
                }
            }
        // Null entries in the trimmed list are dropped here. For example, 20 taken questions with
        // one null leave 19 rows.
        listExams = ArrayList(jsonArrayQues.filterNotNull())
        adapterExam = ExamsTopikAdapter(
            requireContext(),
            listExams!!,
            itemClick,
            examStatusObjects,
            preferencesHelper.isPremium,
            levelExam
        )
        Log.d("check_premium", preferencesHelper.isPremium.toString())
        bin!!.rvTest.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The list's size does not depend on its content, so RecyclerView can skip relayout
            // when items change.
            setHasFixedSize(true)
            adapter = adapterExam
        }
    }

    private fun setOnClick() {
        // The cast assumes this fragment is hosted by TopikActivity.
        bin!!.btnBack.setOnClickListener {
            (activity as TopikActivity).onBackPressed()
        }
        // Reloading goes through loadData again, which first switches to the loading placeholder.
        bin!!.btnReload.setOnClickListener {
            loadData()
        }
    }

    private fun showPlaceLoading() {
        showPlaceHolder(true, false, false, false)
    }

    private fun showPlaceError() {
        showPlaceHolder(false, true, false, false)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, false, true, false)
    }

    private fun showPlaceUpdate() {
        showPlaceHolder(false, false, false, true)
    }

    /**
     * Exactly one of the four states is meant to be true; the when acts on the first true flag,
     * and all four false changes nothing.
     */
    private fun showPlaceHolder(
        isLoading: Boolean,
        isError: Boolean,
        isContent: Boolean,
        isUpdate: Boolean
    ) {
        when {
            isLoading -> {
                bin!!.apply {
                    rvTest.visibility = View.GONE
                    kvPractice.visibility = View.VISIBLE
                    tvError.visibility = View.GONE
                    btnReload.visibility = View.GONE
                    tvUpdate.visibility = View.GONE
                }
            }
            isError -> {
                bin!!.apply {
                    rvTest.visibility = View.GONE
                    kvPractice.visibility = View.GONE
                    tvError.visibility = View.VISIBLE
                    btnReload.visibility = View.VISIBLE
                    tvUpdate.visibility = View.GONE
                }
                // The text depends on connectivity at the moment the error is shown, for example
                // the no-internet message when the device is offline.
                if (!isAdded) return
                if (!context.isNetWork()) {
                    bin!!.tvError.text = getString(R.string.txt_no_internet)
                } else {
                    bin!!.tvError.text = getString(R.string.loadingError)
                }
            }
            isContent -> {
                bin!!.apply {
                    rvTest.visibility = View.VISIBLE
                    kvPractice.visibility = View.GONE
                    tvError.visibility = View.GONE
                    btnReload.visibility = View.GONE
                    tvUpdate.visibility = View.GONE
                }
            }
            isUpdate -> {
                bin!!.apply {
                    rvTest.visibility = View.GONE
                    kvPractice.visibility = View.GONE
                    tvError.visibility = View.GONE
                    btnReload.visibility = View.GONE
                    tvUpdate.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun dialogShowCase() {
        AlertMaterialHelper.showYesNoAlert(
            requireContext(),
            R.drawable.ic_notification,
            getString(R.string.hello),
            getString(R.string.see_ads_tu_use_vocabulary),
            onAgreeCallback,
            onCancelCallback
        )
    }

    /**
     * Both outcomes go to resultCallback, so a failed ad load still lets the user open the exam.
     */
    fun loadRewarded() {
        RewardedAd.load(
            requireContext(),
            id,
            adRequest,object : RewardedAdLoadCallback(){
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    mRewardedAd = null
                    resultCallback()
                }

                override fun onAdLoaded(p0: RewardedAd) {
                    mRewardedAd = p0
                    resultCallback()
                }
            }
        )
    }

    fun resultCallback() {
        // The ad can finish loading after the user has left this screen.
        if (!isAdded) return
        // With a loaded ad, navigation waits for the reward callback, so closing the ad early
        // keeps the user on the list. Without an ad, the user navigates straight away using the
        // saved strs.
        if (mRewardedAd != null) {
            mRewardedAd?.show(requireActivity(), OnUserEarnedRewardListener { rewardItem ->
                navController.currentDestination?.let {
                    if (it.id == R.id.levelExamTopikFragment) {
                        with(Bundle()) {
                            putString("JSON_EXAM", strs)
                            putInt("LEVEL_TOPIK", levelExam)
                            navController.navigate(
                                R.id.action_levelExamTopikFragment_to_examPrepareFragment,
                                this
                            )
                        }
                    }
                }
            })
        } else {
            navController.currentDestination?.let {
                if (it.id == R.id.levelExamTopikFragment) {
                    with(Bundle()) {
                        putString("JSON_EXAM", strs)
                        putInt("LEVEL_TOPIK", levelExam)
                        navController.navigate(
                            R.id.action_levelExamTopikFragment_to_examPrepareFragment,
                            this
                        )
                    }
                }
            }
        }
    }
}
