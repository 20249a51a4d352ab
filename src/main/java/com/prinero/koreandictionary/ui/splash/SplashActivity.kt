/*
 * Runs the app's startup flow. It loads the splash background, requests remote config and resolves
 * in-house ad banners into preference flags. It then routes to a database download, a language
 * choice, the intro, login or the main screen, depending on intent extras and on
 * SplashViewModel.isEmpty. When the database must be fetched, a fragment calls bindService, and
 * the DownloadServiceDB progress, unzip, error and success LiveData are forwarded to the
 * OnCallbackDownloadDb listener registered through setOnClickListener. The intro, login, survey
 * and download-success paths all converge on checkIsLogin, which ends in startMainActivity, with
 * preferencesHelper holding the state shared between these steps.
 */
package com.prinero.koreandictionary.ui.splash

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.DataAdsInHouse
import com.prinero.koreandictionary.data.models.DataBanerSubAndTop1
import com.prinero.koreandictionary.data.models.DataBanerSubAndTop2
import com.prinero.koreandictionary.databinding.ActivitySplashBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isServiceRunning
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.service.DownloadServiceDB
import com.prinero.koreandictionary.ui.frags.ChooseLanguageFragment
import com.prinero.koreandictionary.ui.frags.DownloadDatabaseFragment
import com.prinero.koreandictionary.ui.frags.IntroFragment
import com.prinero.koreandictionary.ui.login.LoginFragment
import com.prinero.koreandictionary.ui.main.MainActivity
import com.prinero.koreandictionary.ui.survey.SurveyFragment
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.GetCountryByIpHelper
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.api.AdsInHouseApi
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.google.firebase.FirebaseConfig
import com.prinero.koreandictionary.workers.InitLoginWorker
import com.prinero.koreandictionary.workers.SyncNoteWorker

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Set only once the service connects; getDataFromService returns early while it is null, and
     * the retry in showError is skipped through the safe call.
     */
    var mService: DownloadServiceDB? = null
    /**
     * Null until the first connection, true after onServiceConnected and false after an unexpected
     * disconnect; unbinding decisions use isServiceBound instead.
     */
    var mIsBound: Boolean? = null
    /**
     * Receives download progress; updates that arrive while it is null are dropped.
     */
    var onCallbackDownloadDb: OnCallbackDownloadDb? = null
    /**
     * Holds the result of bindService; onDestroy unbinds only when it is true, and unbindService
     * resets it so a second unbind is not attempted.
     */
    private var isServiceBound = false

    private val viewModel: SplashViewModel by viewModels()

    /**
     * The same connection object must be passed to both bindService and unbindService for the
     * framework to match the binding.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            // The cast requires DownloadServiceDB to return its MyBinder from onBind, otherwise a
            // ClassCastException is thrown here.
            val binder = iBinder as DownloadServiceDB.MyBinder
            mService = binder.getService()
            mIsBound = true
            // Observers can only be attached after mService exists, which is why they are
            // registered from the connection callback.
            getDataFromService()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            mIsBound = false
        }
    }

    val onCallbackIntro: () -> Unit = {
        setColorStatusBar(R.color.colorWhite)
    }

    /**
     * Both LoginFragment callbacks lead to the survey, so either outcome of the login screen
     * continues to SurveyFragment and then to checkIsLogin.
     */
    val onCallbackLogin = {
        startFragment(LoginFragment.newInstance({
            startSurvey()
        }, {
            startSurvey()
        }))
    }

    override fun initView() {
        Glide.with(this).load(R.drawable.img_bg_splash)
            .into(binding.imgBackground)
        // Steps run in sequence, but getAdsInHouse launches a coroutine, so banner resolution
        // continues after initView has returned.
        setProgress()
        // Portrait is forced only below API 26; from that level on, the orientation is left as
        // declared elsewhere.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        FirebaseConfig.fetchNewConfig(WeakReference(applicationContext))
        getAdsInHouse()
        Log.d("check_action_ads",preferencesHelper.countryCode)
        setFullStatusBar()
        // May call viewModel.checkIsEmpty before checkDownloadDB observes isEmpty; LiveData still
        // hands an already-set value to an observer added later once the activity is active.
        checkSelectLanguageOrUpdateDatabase()
        checkDownloadDB()
    }


    /**
     * Posts the lookup 150 ms later on the main looper and returns at once. A non-empty reply is
     * stored lowercased, e.g. "KR" becomes "kr"; an empty reply keeps the previously stored code.
     */
    fun getCountryCode(){
        Handler(Looper.getMainLooper()).postDelayed({
            GetCountryByIpHelper().getCountryCode(object : StringCallback {
                override fun execute(string: String) {
                    if (string.isNotEmpty()) {
                        preferencesHelper.countryCode =
                            string.lowercase(Locale.getDefault())
                    }

                }

            })
        },150)




        Log.d("check_country_code",preferencesHelper.countryCode)


    }

    private fun setProgress() {
        // The four colors are passed together to the indicator, which cycles through them.
        binding.progressBar.setIndicatorColor(
            ContextCompat.getColor(this, R.color.colorYellowG),
            ContextCompat.getColor(this, R.color.colorBlueG),
            ContextCompat.getColor(this, R.color.colorRedG),
            ContextCompat.getColor(this, R.color.colorGreenG)
        )
    }


    /**
     * Wraps the framework unbindService(ServiceConnection) and clears isServiceBound so onDestroy
     * does not unbind again.
     */
    fun unbindService() {
        val serviceIntent = Intent(this, DownloadServiceDB::class.java)
        unbindService(serviceConnection)
        isServiceBound = false
    }

    override fun onDestroy() {
        // Unbinds before super.onDestroy, so the connection is released while the activity still
        // exists.
        if (isServiceBound) {
            unbindService()
        }
        super.onDestroy()
    }


    private fun getDataFromService() {
        if (mService == null)
            return
        mService?.apply {
            // All observers are tied to this activity's lifecycle, and null values are replaced
            // with 0 before reaching the listener.
            progressLiveData.observe(this@SplashActivity) { aFloat ->
                lifecycleScope.launch(Dispatchers.Main) {
                    onCallbackDownloadDb?.updateProgress(aFloat ?: 0f)
                }
            }
            updateUnzipLiveData.observe(this@SplashActivity) { aInt ->
                lifecycleScope.launch(Dispatchers.Main) {
                    onCallbackDownloadDb?.updateUnzip(aInt ?: 0)
                }
            }


            errorLiveData.observe(this@SplashActivity) { pair ->
                lifecycleScope.launch(Dispatchers.Main) {
                    pair?.apply {
                        // Only the second element of the error pair is shown to the user.
                        showError(pair.second)
                    }
                }
            }

            successLiveData.observe(this@SplashActivity) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Unbinds only while the service is still reported as running; otherwise
                    // isServiceBound stays as it was and onDestroy handles it.
                    if (this@SplashActivity.isServiceRunning(DownloadServiceDB::class.java.name)) {
                        unbindService()
                    }
                    onCallbackDownloadDb?.downloadSuccess()
                    // When the intro is still pending, premium status is recomputed before
                    // IntroFragment is shown; otherwise the flow goes straight to the login check.
                    if (preferencesHelper.isShowIntro) {
                        val fragment = IntroFragment.newInstance(onCallbackIntro, onCallbackLogin)
                        hasPremium()
                        startFragment(fragment)
                    } else {
                        checkIsLogin()
                    }
                }
            }
        }
    }

    /**
     * A non-empty stored token means a signed-in user: progress is shown and the login worker
     * runs. An empty token recomputes premium and opens the main screen directly.
     */
    fun checkIsLogin() {
        if (preferencesHelper.minderToken != "") {
            binding.progressBar.isVisible()
            initLogin(preferencesHelper.minderToken)
        } else {
            hasPremium()
            startMainActivity()
        }
    }


    private fun checkSelectLanguageOrUpdateDatabase() {
        if (intent != null) {
            // UPDATE_DATABASE takes precedence over SELECT_LANGUAGE; with neither extra, or with
            // no intent, the view model decides through checkIsEmpty.
            if (intent.getBooleanExtra("UPDATE_DATABASE", false)) {
                startFragment(DownloadDatabaseFragment.newInstance())
            } else if (intent.getBooleanExtra("SELECT_LANGUAGE", false)) {
                startFragment(ChooseLanguageFragment())
            } else {
                viewModel.checkIsEmpty()
            }
        } else {
            viewModel.checkIsEmpty()
        }
    }


    private fun checkDownloadDB() {
        // An empty database leads to download or language choice depending on
        // viewModel.isDownload; a filled one goes to the login check.
        viewModel.isEmpty.observe(this) {
            if (it) {
                if (viewModel.isDownload) {
                    startFragment(DownloadDatabaseFragment.newInstance())
                } else {
                    startFragment(ChooseLanguageFragment())
                }
            } else {
                checkIsLogin()
            }
        }

    }


    /**
     * pos is mapped to a database name and passed to the service as KEY_NAME_DB; BIND_AUTO_CREATE
     * creates the service if it is not already running.
     */
    fun bindService(pos: Int) {
        val databaseName = LanguageHelper.getDatabaseName(pos)
        val serviceIntent = Intent(this, DownloadServiceDB::class.java)
        serviceIntent.putExtra("KEY_NAME_DB", databaseName)
        isServiceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun showError(desc: String) {
        AlertMaterialHelper.showDownloadData(this, desc) {
            // Retry happens only while the service is running, and it uses currentPositionDict
            // from preferences rather than the pos passed to bindService.
            if (isServiceRunning(DownloadServiceDB::class.java.name)) {
                val pos = preferencesHelper.currentPositionDict
                val databaseName = LanguageHelper.getDatabaseName(pos)
                mService?.retryDownload(databaseName)
            }
        }
    }


    /**
     * By default the current fragment in R.id.frame is replaced; with isAddToBackTask it is added
     * on top and put on the back stack. commitAllowingStateLoss lets callbacks commit after state
     * is saved without throwing, at the cost of possibly losing that transaction on restore.
     */
    private fun startFragment(frag: Fragment, isAddToBackTask: Boolean = false) {
        if (isAddToBackTask) {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.left_enter, R.anim.left_exit, R.anim.right_enter, R.anim.right_exit
            ).add(R.id.frame, frag).addToBackStack(null).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.left_enter, R.anim.left_exit, R.anim.right_enter, R.anim.right_exit
            ).replace(R.id.frame, frag).commitAllowingStateLoss()
        }
    }


    /**
     * Premium stays true if already set and isNotAsyncPremium is true, or if already set with an
     * expiry of 0. Otherwise it becomes expiry > 0. For example, with isPremium false and expiry 0
     * the result is false, and with isPremium false and any positive expiry it is true.
     */
    fun hasPremium() {
        if (preferencesHelper.isPremium && preferencesHelper.isNotAsyncPremium) {
            preferencesHelper.isPremium = true
        } else if (preferencesHelper.isPremium && preferencesHelper.premiumExpiredDate == 0L) {
            preferencesHelper.isPremium = true
        } else {
            preferencesHelper.isPremium = preferencesHelper.premiumExpiredDate > 0L
        }
    }

    private fun initLogin(token: String) {
        // Without a network connection, login is skipped and the main screen opens with locally
        // computed premium.
        if (!isNetWork()) {
            hasPremium()
            startMainActivity()
        } else {
            // startInitLogin enqueues the worker and returns its id, whose WorkInfo is observed
            // for the life of this activity.
            WorkManager.getInstance(this@SplashActivity)
                    .getWorkInfoByIdLiveData(InitLoginWorker.startInitLogin(this, token))
                    .observe(this) {
                        // A null WorkInfo goes straight to the main screen; startMainActivity
                        // itself returns early when the activity is finishing.
                        if (it != null && !isFinishing) {
                            // ENQUEUED and RUNNING states are ignored, and the observer fires
                            // again on the next state change. Success with ARGUMENT_IS_PREMIUM set
                            // also schedules note sync for the stored user and token.
                            if (it.state == WorkInfo.State.SUCCEEDED) {
                                val output = it.outputData
                                if (output.getBoolean("ARGUMENT_IS_PREMIUM", false)) {
                                    SyncNoteWorker.startScheduleSync(applicationContext, preferencesHelper.userId, preferencesHelper.minderToken)
                                }
                                startMainActivity()
                            } else if (it.state == WorkInfo.State.FAILED) {
                                startMainActivity()
                            }
                        } else {
                            startMainActivity()
                        }
                    }
        }
    }


    private fun startMainActivity() {
        // Marked before the isFinishing check, so even a call that does not navigate records the
        // intro as shown.
        preferencesHelper.isShowIntro = false
        if (isFinishing) return
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        if (getIntent() != null) {
            // Clearing the task removes this splash from the back stack, so back from MainActivity
            // cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Extras that launched the splash are forwarded unchanged to MainActivity.
        val bundle = getIntent().extras
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        finish()
    }

    fun startSurvey() {
        startFragment(SurveyFragment.newInstance(finishSurvey))
    }

    /**
     * The survey result value is ignored; finishing the survey always continues to the login
     * check.
     */
    private val finishSurvey = object : IntegerCallback {
        override fun execute(integer: Int?) {
            checkIsLogin()
        }
    }


    /**
     * Called by the download fragment to receive service progress forwarded by getDataFromService.
     */
    fun setOnClickListener(onCallbackDownloadDb: OnCallbackDownloadDb?) {
        this.onCallbackDownloadDb = onCallbackDownloadDb
    }

    /**
     * Implemented by the download UI: progress is a Float from the download, unzip progress an
     * Int, and downloadSuccess is called once success is observed.
     */
    interface OnCallbackDownloadDb {
        fun downloadSuccess()
        fun updateProgress(progress: Float)
        fun updateUnzip(progress: Int)
    }

    private fun getAdsInHouse() {
        CoroutineScope(Dispatchers.Main).launch {
        // getCountryCode only posts delayed work, so this returns at once and the ads request
        // below uses whatever country code is already stored.
        runBlocking {
            getCountryCode()
        }
            // Suspends until the callback runs; resume is reached on both branches, so the
            // coroutine continues exactly once. An empty server reply is replaced with the bundled
            // ads_in_house.json.
            suspendCoroutine<Unit> { cont ->
            AdsInHouseApi().getAdsInHouse(
                preferencesHelper.countryCode, MyDatabase.languageApp, "android",

                object : StringCallback {
                    override fun execute(string: String) {
                        if (string.isNotEmpty()) {
                            preferencesHelper.dataAdsInHouse = string
                        } else {
                            preferencesHelper.dataAdsInHouse =
                                GlobalHelper().getStringFromAsset(
                                    this@SplashActivity, "ads_in_house.json"
                                )
                        }
                        cont.resume(Unit)
                    }
                }

            )
            }

            val dataStr = preferencesHelper.dataAdsInHouse

            var adsInhouse: DataAdsInHouse? = try {
                // Only JsonSyntaxException is caught; other parse exceptions propagate out of the
                // coroutine.
                Gson().fromJson(dataStr, DataAdsInHouse::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            // Unparseable data falls back to the bundled asset, marks the ads as not coming from
            // the server, and clears isSaleServer.
            if (adsInhouse == null) {
                preferencesHelper.dataAdsInHouse =
                    GlobalHelper().getStringFromAsset(
                        this@SplashActivity, "ads_in_house.json"
                    )

                preferencesHelper.isAdsInhouse = false

                adsInhouse = try {
                    Gson().fromJson(preferencesHelper.dataAdsInHouse, DataAdsInHouse::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }

                preferencesHelper.isSaleServer = false
            } else {
                // Parsed data without an ads object gets the same asset fallback as unparseable
                // data.
                if (adsInhouse.ads == null) {
                    preferencesHelper.dataAdsInHouse =
                        GlobalHelper().getStringFromAsset(
                            this@SplashActivity, "ads_in_house.json"
                        )

                    preferencesHelper.isAdsInhouse = false

                    adsInhouse = try {
                        Gson().fromJson(preferencesHelper.dataAdsInHouse, DataAdsInHouse::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }

                    preferencesHelper.isSaleServer = false
                } else {
                    // Only server data that contains ads records the ad and group ids and sets
                    // isAdsInhouse, which later gates the reporting calls.
                    val dataAds = adsInhouse.ads!!
                    preferencesHelper.idAdADS = dataAds.adId
                    preferencesHelper.idGroupADS = dataAds.adGroupId
                    preferencesHelper.isAdsInhouse = true
                }
            }

            if (adsInhouse != null) {
                if (adsInhouse.ads != null) {
                    val subTop = adsInhouse.ads!!.subListAndroid
                    val top1 = adsInhouse.ads!!.top1ListAndroid
                    val listBanner = arrayListOf<DataBanerSubAndTop1>()
                    val listTopTemp = arrayListOf<DataBanerSubAndTop1>()
                    val listSubTemp = arrayListOf<DataBanerSubAndTop1>()
                    // Sub and top1 entries without an image are dropped before selection.
                    if (!subTop.isNullOrEmpty()) {
                        for (index in subTop.indices) {
                            val dataSub = subTop[index]
                            val itemSub = DataBanerSubAndTop1(
                                dataSub.action, dataSub.name, dataSub.image,
                                null, dataSub._package, "sub"
                            )
                            if (!itemSub.image.isNullOrEmpty()) {
                                listSubTemp.add(itemSub)
                            }
                        }
                    }

                    if (!top1.isNullOrEmpty()) {
                        for (index in top1.indices) {
                            val dataTop = top1[index]
                            val itemTop = DataBanerSubAndTop1(
                                dataTop.action, dataTop.name, dataTop.image,
                                dataTop.link, dataTop._package, "top1"
                            )
                            if (!itemTop.image.isNullOrEmpty()) {
                                listTopTemp.add(itemTop)
                            }
                        }
                    }
                    // At most one sub banner and one top1 banner are chosen. For example, with
                    // three usable sub entries, nextInt(3) picks index 0, 1 or 2; a single entry
                    // is taken directly.
                    if (listSubTemp.isNotEmpty()) {
                        if (listSubTemp.size == 1) {
                            listBanner.add(listSubTemp[0])
                        } else {
                            val indexSub = Random().nextInt(listSubTemp.size)
                            listBanner.add(listSubTemp[indexSub])
                        }
                    }

                    if (listTopTemp.isNotEmpty()) {
                        if (listTopTemp.size == 1) {
                            listBanner.add(listTopTemp[0])
                        } else {
                            val indexTop = Random().nextInt(listTopTemp.size)
                            listBanner.add(listTopTemp[indexTop])
                        }
                    }

                    // isHasBannerTop1 is true when either a sub or a top1 banner was chosen.
                    if (listBanner.isEmpty()) {
                        preferencesHelper.isHasBannerTop1 = false
                    } else {
                        preferencesHelper.isHasBannerTop1 = true
                        // Each chosen banner, up to two, is reported with type 1 only when the
                        // data came from the server.
                        if (preferencesHelper.isAdsInhouse) {
                            listBanner.forEach {
                                AdsInHouseApi().postAdsInhouseAction(
                                    preferencesHelper.userId.toString(),
                                    adsInhouse.ads!!.adGroupId.toString(),
                                    adsInhouse.ads!!.adId,
                                    1,
                                    0,
                                    it.name ?: "",
                                    null
                                )
                            }
                        }
                    }

                }
            }

            if (adsInhouse != null) {
                Log.d(
                    "check_null_banner",
                    "" + preferencesHelper.isHasBannerTop1 + preferencesHelper.isHasBannerTop2
                )
                // Unlike top1, every top2 entry with an image is kept, with no random choice, and
                // each one is reported with type 2 when the data came from the server.
                if (adsInhouse.ads != null) {
                    val top2 = adsInhouse.ads!!.top2Android
                    if (!top2.isNullOrEmpty()) {
                        val listBannerTop2 = arrayListOf<DataBanerSubAndTop2>()
                        for (index in top2.indices) {
                            val dataTop = top2[index]
                            if (!dataTop.image.isNullOrEmpty()) {
                                val itemTop = DataBanerSubAndTop2(
                                    dataTop.action, dataTop.name, dataTop.image, dataTop.link,
                                    dataTop._package, "top2"
                                )
                                listBannerTop2.add(itemTop)
                            }

                        }
                        if (listBannerTop2.isNotEmpty()) {
                            preferencesHelper.isHasBannerTop2 = true
                            if (preferencesHelper.isAdsInhouse) {
                                listBannerTop2.forEach {
                                    AdsInHouseApi().postAdsInhouseAction(
                                        preferencesHelper.userId.toString(),
                                        adsInhouse.ads!!.adGroupId.toString(),
                                        adsInhouse.ads!!.adId,
                                        2,
                                        0,
                                        it.name ?: "",
                                        null
                                    )
                                }
                            }
                        } else {
                            preferencesHelper.isHasBannerTop2 = false
                        }

                        Log.d("check_null_bannert2", preferencesHelper.isHasBannerTop2.toString())
                        Log.d(
                            "check_null_banner",
                            "" + preferencesHelper.isHasBannerTop1 + preferencesHelper.isHasBannerTop2
                        )
                    } else {
                        // A missing or empty top2 list clears the flag; when ads is null,
                        // isHasBannerTop2 is left unchanged.
                        preferencesHelper.isHasBannerTop2 = false
                    }
                }
            }
        }







    }

    override fun onBackPressed() {
        // Back navigation is disabled on the splash screen.
    }
}
