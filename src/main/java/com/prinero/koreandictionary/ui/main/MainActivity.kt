/*
 * Runs the app's main screen: a five-page pager switched only by the bottom navigation, plus a
 * side settings menu, and alongside them the ads, sale timers and in-app purchase checks. initView
 * sets things up in a fixed order. It updates sale and ad preference flags, loads in-house ad
 * data, reads intent extras, builds the menu, checks for a database update, registers purchase
 * observers and finally wires the pager and keyboard listener. Purchase data moves from the
 * billing repository LiveData through handAcknowledgePurchases to verifyPurchase, whose worker
 * result leads to ifLoginOrAsyncPremium. All shared state lives in preferencesHelper flags, and
 * EventBus events arrive through onEventListener.
 */
package com.prinero.koreandictionary.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.CountDownTimer
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.DataAdsInHouse
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.ActivityMainBinding
import com.prinero.koreandictionary.exts.convertLongToTime
import com.prinero.koreandictionary.exts.forShowCaseView
import com.prinero.koreandictionary.exts.getDeviceId as getAndroidId
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.showSnackBar
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.MainVP
import com.prinero.koreandictionary.ui.forum.ForumActivity
import com.prinero.koreandictionary.ui.history.HistoryActivity
import com.prinero.koreandictionary.ui.home.HomeFragment
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.ui.notebook.NotebookActivity
import com.prinero.koreandictionary.ui.premium.PurchasesVM
import com.prinero.koreandictionary.ui.profile.ProfileActivity
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.Utils
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import com.prinero.koreandictionary.utils.google.ads.requestNewInterstitial
import com.prinero.koreandictionary.utils.google.ads.showIntervalAds
import com.prinero.koreandictionary.view.menu.SettingView
import com.prinero.koreandictionary.workers.ReminderWorker
import com.prinero.koreandictionary.workers.SaleRemindWorker
import com.prinero.koreandictionary.workers.SyncNoteWorker
import com.prinero.koreandictionary.workers.VerifyPurchaseWorker
import com.tiktok.TikTokBusinessSdk
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own global layout listener for keyboard detection, as the SettingView menu callback
 * and as the bottom navigation listener, so every user action on this screen comes back into one
 * of its override methods.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), ViewTreeObserver.OnGlobalLayoutListener,
    SettingView.ViewNavCallback, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Supplies category data, the server-side premium check and code activation, each as LiveData
     * that this activity observes.
     */
    internal val viewModel: MainVM by viewModels()
    /**
     * Its resultData, billingRepository and acknowledgePurchases are nullable and are observed
     * only while the user is not premium.
     */
    private val purchasesVM: PurchasesVM by viewModels()
    private lateinit var settingView: SettingView
    /**
     * Set by setOnClickSearchFromHistory; a later call replaces the earlier callback.
     */
    private var stringCallback: StringCallback? = null

    private var dataAdsInHouse: DataAdsInHouse? = null

    /**
     * True for two seconds after a first back press; a second press inside that window lets the
     * activity close.
     */
    private var checkExit = false
    /**
     * Makes checkInAppPurchase register its billing observers once per activity instance. Without
     * it, each LOGIN event would add another observer and each purchase would be verified again
     * for every extra observer.
     */
    private var isAddBillingClientLifecycle = false
    /**
     * Holds the latest exit timer; each startTimeExit call replaces the reference with a new
     * timer.
     */
    private var countDownTimerExit: CountDownTimer? = null
    /**
     * Starts at 1 and goes up on each Setting tab selection. An interstitial is shown when it is a
     * multiple of 3, so the counts 3, 6 and 9 match the 2nd, 5th and 8th clicks.
     */
    private var coutClickSetting = 1

    private var isShowDialogPremium = false

    override fun initView() {
        // Only non-premium users get the banner.
        if (!preferencesHelper.isPremium) {
            loadBanner(binding.idLayoutAdsBanner.adView)
        }

        ads()

        // Ends the 30% sale flag once now is past timeEndSale50, which createNotificationSaleOff
        // sets one calendar day after that sale window opens.
        if (Calendar.getInstance().timeInMillis > preferencesHelper.timeEndSale50 && preferencesHelper.isInTimeSale30) {
            preferencesHelper.isInTimeSale30 = false
        }

        // countOpenApp is 0 only before its first increment, so the Install event is tracked once.
        if (preferencesHelper.countOpenApp == 0) {
            TikTokBusinessSdk.trackEvent("Install")
            preferencesHelper.countOpenApp = 1 + preferencesHelper.countOpenApp
        }

        MyLogger.d("DEVICE ID : ${getAndroidId()}")

        // On first open, timeRemoveAds is set 432,000,000 ms ahead, which is five days.
        if (preferencesHelper.isOpenFirstApp) {
            trackEvent("first open", "", "")
            preferencesHelper.timeRemoveAds = System.currentTimeMillis() + 432_000_000
            preferencesHelper.isOpenFirstApp = false
        }

        // isRemoveAds becomes true only after timeRemoveAds has passed. For example, after a first
        // open at time t it stays false until t plus five days. Interstitials are skipped only
        // when both isRemoveAds and isPremium are true.
        if (preferencesHelper.timeRemoveAds < System.currentTimeMillis()) {
            preferencesHelper.isRemoveAds = true
        } else {
            preferencesHelper.isRemoveAds = false
        }

        // setUpSaleInApp must run before pushSale30WhenClickLayoutSub, because it may clear
        // isSaleServer, and the latter reads that flag.
        setUpSaleInApp()
        initData()
        drawableNavigation()
        pushSale30WhenClickLayoutSub()
        // May finish this activity and restart the splash screen when the user accepts the
        // database update.
        checkUpdateVersionDatabase()
        getDataLearning()

        // observe registers the resultData observer before checkInAppPurchase adds the billing
        // observers; both do nothing when the user is already premium.
        observe()
            .also {
                checkInAppPurchase()
            }

        with(binding) {
            with(bottomNavigation) {
                // A null tint list keeps the menu icons in their own drawable colors.
                itemIconTintList = null
                setOnNavigationItemSelectedListener(this@MainActivity)
            }

            with(viewPager) {
                adapter = MainVP(this@MainActivity)
                // Swiping is disabled, so pages change only through the bottom navigation and the
                // to*Frag helpers. A limit of 5 keeps pages 0 to 4 created, which the home branch
                // of onNavigationItemSelected needs when it looks up page 0 by tag.
                isUserInputEnabled = false
                offscreenPageLimit = 5
            }

            // Every layout pass calls onGlobalLayout, which hides or shows the bottom bar and
            // banner depending on the keyboard.
            root.viewTreeObserver.addOnGlobalLayoutListener(this@MainActivity)
        }
    }

    private fun getDataLearning() {
        // Loads categories for the app language stored in MyDatabase.languageApp.
        viewModel.getCategoryLearn(MyDatabase.languageApp)
    }

    /**
     * Prompts only when the stored new database version is higher than the old one and a network
     * is available. Accepting restarts SplashActivity with UPDATE_DATABASE set and finishes this
     * screen. Declining does nothing, so the prompt comes back on the next launch while the
     * versions still differ.
     */
    private fun checkUpdateVersionDatabase() {
        if (preferencesHelper.newVersionDb > preferencesHelper.oldVersionDB) {
            if (isNetWork()) {
                isShowDialogPremium = false
                AlertMaterialHelper.showUpdateDatabase(this, {
                    Intent(this, SplashActivity::class.java).apply {
                        putExtra("UPDATE_DATABASE", true)
                    }.also {
                        startActivity(it)
                        finish()
                    }
                }, { })
            }
        }
    }

    /**
     * Runs when the server sale is off or numberSale is at most 3. It keeps a one-day sale window
     * that starts a day after it is created. For example, with a stored start of 10:00 tomorrow
     * and now 12:00 today, now is after start minus 24 h (10:00 today) and before the end, so
     * nothing changes. If instead the stored end has passed, the start becomes now + 24 h and the
     * end now + 48 h.
     */
    private fun firstSale() {
        if (!preferencesHelper.isSaleServer || preferencesHelper.numberSale <= 3) {
            isShowDialogPremium = true
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val currentData = System.currentTimeMillis()
                // A malformed stored date throws ParseException, which is caught below and leaves
                // every preference unchanged.
                val timeSaleStart = simpleDateFormat.parse(preferencesHelper.saleTimeStart)
                val timeSaleEnd = simpleDateFormat.parse(preferencesHelper.saleTimeEnd)
                // A date that could not be parsed is treated like an expired window, and a fresh
                // one is created.
                if (timeSaleStart == null || timeSaleEnd == null) {
                    val saleStart = currentData + 86_400_000L
                    preferencesHelper.saleTimeStart = saleStart.convertLongToTime()
                    preferencesHelper.saleTimeEnd = (saleStart + 86_400_000L).convertLongToTime()
                    preferencesHelper.percentYearly1 = 50
                    preferencesHelper.percentForever = 50
                    // Schedules the sale reminder 86,400,000 ms (one day) ahead under the name
                    // NAME_SALE_24, which matches the new start time.
                    SaleRemindWorker.startScheduleSaleReminder(this, 86_400_000L, "NAME_SALE_24")
                } else {
                    // The window counts as current from one day before its start until its end, so
                    // an upcoming or running sale is never rescheduled.
                    if (currentData > timeSaleStart.time - 86_400_000L && currentData < timeSaleEnd.time) {
                        MyLogger.d("")
                    } else {
                        val saleStart = currentData + 86_400_000L
                        preferencesHelper.saleTimeStart = saleStart.convertLongToTime()
                        preferencesHelper.saleTimeEnd = (saleStart + 86_400_000L).convertLongToTime()
                        preferencesHelper.percentYearly1 = 50
                        preferencesHelper.percentForever = 50
                        SaleRemindWorker.startScheduleSaleReminder(this, 86_400_000L, "NAME_SALE_24")
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadAds() {
        // Skipped only when isPremium and isRemoveAds are both true; any other combination
        // requests an interstitial.
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            requestNewInterstitial()
        }
    }

    private fun showInterstitial() {
        // Uses the same condition as loadAds, so a shown ad always had a matching request.
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            showIntervalAds()
        }
    }

    /**
     * Reads the launch intent extras. SALE_FOR_USER opens the premium screen, and a lock-screen
     * launch starts a search for the passed word.
     */
    private fun initData() {
        val bundle = intent.extras

        if (bundle?.getBoolean("SALE_FOR_USER", false) == true) {
            trackEvent("premium", "Click_dialog", "TRUE")
            toPremium()
        }

        if (bundle?.getString("KEY_TYPE") != null) {
            when (bundle.getString("KEY_TYPE")) {
                "TYPE_FROM_LOCK_SCREEN" -> {
                    // The word id defaults to -1 when absent; the search runs only if the word
                    // string itself is present.
                    val word = bundle.getInt("KEY_ID_WORD_SPLASH", -1)
                    val strWord = bundle.getString("KEY_WORD_SPLASH", null)
                    if (strWord != null) baseStartSearch(strWord, word)
                }
            }
        }
    }

    fun setOnClickSearchFromHistory(stringCallback: StringCallback) {
        this.stringCallback = stringCallback
    }

    private fun drawableNavigation() {
        // This activity is passed both as the context and as the ViewNavCallback that receives
        // menu events.
        settingView = SettingView(this, this)
        settingView.createView()
    }

    private fun startTimeExit() {
        checkExit = true
        // Fires after 2,000 ms with nothing to do on each 1,000 ms tick; its only effect is to
        // reset checkExit.
        countDownTimerExit = object : CountDownTimer(2_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                checkExit = false
            }
        }.start()
    }

    /**
     * Returns to the splash screen with SELECT_LANGUAGE set and finishes this one, so the main
     * screen is rebuilt after a language change.
     */
    fun startSplashActivity() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            putExtra("SELECT_LANGUAGE", true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * An empty minderToken is treated as logged out: the header gets a null name, an empty image
     * and the login label, and the logout label is used otherwise.
     */
    fun openOrCloseDrawer() {
        if (settingView.isSetting) {
            settingView.closeMenu()
        } else {
            val name = if (preferencesHelper.minderToken == "") null else preferencesHelper.userName
            val image =
                if (preferencesHelper.minderToken == "") "" else preferencesHelper.imageProfile
            val option =
                if (preferencesHelper.minderToken == "") resources.getString(R.string.txt_login) else resources.getString(
                    R.string.txt_logout
                )
            settingView.startSetting(option, name, image)
        }
    }

    private fun startProfileActivity() {
        val intent = Intent(this, ProfileActivity::class.java)
        startActivity(intent)
    }

    private fun startHistoryActivity() {
        val intent = Intent(this, HistoryActivity::class.java)
        startActivity(intent)
    }

    private fun startNotebook() {
        val intent = Intent(this, NotebookActivity::class.java)
        startActivity(intent)
    }

    private fun ads() {
        loadAds()
    }

    // -------------------------------------------------------------------------------------------------------
    //                                HANDING EVENT
    // -------------------------------------------------------------------------------------------------------
    /**
     * Handing show fragment from bottom navigation bar
     */
    @SuppressLint("NonConstantResourceId")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Switches the pager page that matches the tapped item. It returns true in every case, so
        // the tapped item is always shown as selected.
        when (item.itemId) {
            R.id.action_home -> {
                binding.viewPager.setCurrentItem(0)
                // ViewPager2's FragmentStateAdapter tags each fragment as "f" plus its item id, so
                // the lookup finds "f0". The cast expects page 0 to hold a HomeFragment that has
                // already been created.
                val homeFragment =
                    supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}") as HomeFragment
                homeFragment.onClickHomeNavigator()
            }

            R.id.action_learning -> {
                binding.viewPager.setCurrentItem(1)
            }

            R.id.action_exam -> {
                toExamFrag()
            }

            R.id.action_setting -> {
                // Counted before the check so that setShowAdsIntervalFromSetting sees the new
                // value.
                coutClickSetting++
                setShowAdsIntervalFromSetting()
                toSettingFrag()
            }

            R.id.action_premium -> {
                toPremiumFragment()
            }

            else -> {
                with(binding) {
                    viewPager.setCurrentItem(0)
                }
            }
        }

        return true
    }

    fun setShowAdsIntervalFromSetting() {
        // Shows an interstitial for non-premium users on every third count, for example when the
        // count goes from 2 to 3.
        if (coutClickSetting % 3 == 0) {
            if (!preferencesHelper.isPremium) {
                showInterstitial()
            }
        }
    }

    fun setShowCase() {
        with(binding) {
            // Walks the user through two targets in order, the learning tab and then the setting
            // tab. The `!!` means both menu item views must exist in the bottom bar when this is
            // called.
            TapTargetSequence(this@MainActivity).targets(
                bottomNavigation.findViewById<View>(R.id.action_learning)!!.forShowCaseView(
                    getString(R.string.txt_learning), getString(R.string.text_guide_5), 60, false
                ), bottomNavigation.findViewById<View>(R.id.action_setting)!!.forShowCaseView(
                    getString(R.string.txt_setting), getString(R.string.text_guide_6), 60, false
                )
            ).listener(object : TapTargetSequence.Listener {
                // The listener callbacks are empty, so finishing or cancelling the sequence
                // changes no state.
                override fun onSequenceFinish() {
                }

                override fun onSequenceStep(tapTarget: TapTarget?, targetClicked: Boolean) {
                }

                override fun onSequenceCanceled(lastTarget: TapTarget?) {
                }
            }).start()
        }
    }

    private fun toExamFrag() {
        with(binding) {
            // Each menu index matches its pager index, 2 here, so the checked tab and the shown
            // page stay in step.
            bottomNavigation.menu.getItem(2).isChecked = true
            viewPager.setCurrentItem(2)
        }
    }

    private fun toPremiumFragment() {
        with(binding) {
            bottomNavigation.menu.getItem(3).isChecked = true
            viewPager.setCurrentItem(3)
        }
    }

    private fun toSettingFrag() {
        with(binding) {
            bottomNavigation.menu.getItem(4).isChecked = true
            viewPager.setCurrentItem(4)
        }
    }

    private fun toHomeFrag() {
        with(binding) {
            viewPager.setCurrentItem(0)
            bottomNavigation.menu.getItem(0).isChecked = true
        }
    }

    override fun onBackPressed() {
        // The first press shows a toast and starts the two-second window; only a press inside that
        // window reaches the default back handling.
        if (checkExit) {
            super.onBackPressed()
        } else {
            toast(getString(R.string.txt_back_app))
            startTimeExit()
        }
    }

    // -------------------------------------------------------------------------------------------------------
    //                                HANDING EVENT SETTING
    // -------------------------------------------------------------------------------------------------------
    override fun startNav() {
        // The status bar turns orange while the menu is being opened.
        setColorStatusBar(R.color.colorOrange)
    }

    override fun closeNav() {
        setColorStatusBar(R.color.colorPrimary)
        // After restoring the primary color, openOrCloseDrawer toggles the menu according to
        // settingView.isSetting.
        openOrCloseDrawer()
    }

    override fun endNav(menuOpened: Boolean) {
        // Once the menu animation ends, the status bar color follows whether the menu ended up
        // open.
        if (menuOpened) {
            setColorStatusBar(R.color.colorOrange)
        } else {
            setColorStatusBar(R.color.colorPrimary)
        }
    }

    override fun onSignIn() {
        // A logged-out user goes to LoginActivity. A logged-in user is asked to confirm logout,
        // and on yes the logout action runs and the home page is selected. In both cases the menu
        // closes 200 ms later.
        lifecycleScope.launch(Dispatchers.Main) {
            if (preferencesHelper.minderToken == "") {
                val intent = Intent(this@MainActivity, LoginActivity::class.java)
                startActivity(intent)
            } else {
                AlertMaterialHelper.showYesNoAlert(this@MainActivity,
                    R.drawable.ic_notification,
                    getString(R.string.txt_notification),
                    getString(R.string.txt_logout_dialog),
                    {
                        SignInLogoutAction(this@MainActivity)()
                        toHomeFrag()
                    },
                    {})
            }

            delay(200)
            settingView.closeMenu()
        }
    }

    /**
     * Maps menu positions to actions, and the two maps differ only for non-premium users. Those
     * users also get position 4 (premium offer) and position 5 (activation code). Position 7 has
     * no action in either map. After any position, including unmatched ones, the menu is closed.
     */
    override fun posItem(position: Int, view: View) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (preferencesHelper.isPremium) {
                when (position) {
                    0 -> {
                        // Opens the profile, then after 200 ms moves the pager back to home, so
                        // the main screen shows home when the user returns.
                        startProfileActivity()
                        delay(200)
                        toHomeFrag()
                    }

                    1 -> {
                        startNotebook()
                        delay(200)
                        toHomeFrag()
                    }

                    2 -> {
                        startHistoryActivity()
                        delay(200)
                        toHomeFrag()
                    }

                    3 -> {
                        toSettingFrag()
                        // Unlike the bottom-bar Setting tab, this path calls showInterstitial on
                        // every use, not on every third click.
                        showInterstitial()
                        delay(200)
                    }

                    6 -> {
                        toSocially()
                        delay(200)
                    }

                    8 -> {
                        trackEvent("share", "", "")
                        Utils.shareToFriends(this@MainActivity)
                    }

                    9 -> {
                        // The premium map passes a different rating feedback object from the
                        // non-premium one at position 9.
                        AlertMaterialHelper.showDialogRating(this@MainActivity, PosItemRatingFeedback1(this@MainActivity))
                    }

                    10 -> {
                        trackEvent("contact", "", "")
                        AlertMaterialHelper.showContact(this@MainActivity)
                    }

                }
            } else {
                when (position) {
                    0 -> {
                        startProfileActivity()
                        delay(200)
                        toHomeFrag()
                    }

                    1 -> {
                        startNotebook()
                        delay(200)
                        toHomeFrag()
                    }

                    2 -> {
                        startHistoryActivity()
                        delay(200)
                        toHomeFrag()
                    }

                    3 -> {
                        toSettingFrag()
                        showInterstitial()
                        delay(200)
                    }

                    4 -> {
                        trackEvent("premium", "Click_dialog", "FALSE")
                        toPremium()
                        // This event is routed by onEventListener to firstSale, which sets up the
                        // one-day sale window.
                        EventBus.getDefault()
                            .post(Event(Event.StateChange.EVENT_PUSH_SALE))
                        delay(200)
                    }

                    5 -> {
                        // The activation code needs a login. Without one, a snackbar offers a
                        // button that opens LoginActivity.
                        if (preferencesHelper.minderToken != "") {
                            toActivateCode()
                            delay(200)
                        } else {
                            view.showSnackBar(R.string.txt_is_not_login, R.string.txt_login) {
                                startActivity(Intent(view.context, LoginActivity::class.java))
                            }
                        }
                    }

                    6 -> {
                        toSocially()
                        delay(200)
                    }

                    8 -> {
                        trackEvent("share", "", "")
                        Utils.shareToFriends(this@MainActivity)
                    }

                    9 -> AlertMaterialHelper.showDialogRating(this@MainActivity, PosItemRatingFeedback4(this@MainActivity))

                    10 -> {
                        trackEvent("contact", "", "")
                        AlertMaterialHelper.showContact(this@MainActivity)
                    }
                }
            }
            settingView.closeMenu()
        }
    }

    private fun showDialogPremium() {
        // The premium screen opens only for non-premium users, at least 36,000 ms (36 s) after the
        // last time it opened, and while no showcase dialog is flagged. For example, after it
        // opens at t, any call before t + 36 s does nothing.
        if (!preferencesHelper.isPremium &&
            System.currentTimeMillis() > preferencesHelper.timeShowDialogPremium + 36_000 &&
            !preferencesHelper.isDialogShowCaseView
        ) {
            lifecycleScope.launch {
                delay(500)
                // The timestamp is written after the 500 ms delay, right before the screen opens,
                // so the 36-second gap counts from the actual opening.
                preferencesHelper.timeShowDialogPremium = System.currentTimeMillis()
                toPremium()
            }
        }
    }

    // -------------------------------------------------------------------------------------------------------
    //                                HANDING IN APP PURCHASE
    // ------------------------------------------------------------------------------------------------------
    private fun observe() {
        // Registered only if the user is not premium at startup. Each emission verifies a non-null
        // purchase first, then copies isNotAsyncPremium into isPremium and tells listeners to
        // remove ads when that makes the user premium.
        if (!preferencesHelper.isPremium) {
            purchasesVM.resultData?.observe(this) { purchase ->
                if (purchase != null) {
                    verifyPurchase(purchase)
                }
                preferencesHelper.isPremium = preferencesHelper.isNotAsyncPremium
                if (preferencesHelper.isPremium) {
                    EventBus.getDefault().post(Event(Event.StateChange.REMOVE_ADS))
                }
            }
        }
    }

    private fun toSocially() {
        startActivity(Intent(this, ForumActivity::class.java))
    }

    /**
     * Picks a path from login state and premium state. Logged in and premium syncs notebooks.
     * Logged out and not premium registers billing observers and shows the upgrade dialog. The two
     * mixed cases register observers and show the premium screen, and both of those steps do
     * nothing when the user is already premium.
     */
    private fun ifLoginOrAsyncPremium() {
        if (preferencesHelper.minderToken != "" && preferencesHelper.isPremium) {
            ifLoggedAndHasPremium()
        } else if (preferencesHelper.minderToken == "" && !preferencesHelper.isPremium) {
            checkInAppPurchase()
            ifNotLoggedAndHasPremium()
        } else {
            checkInAppPurchase()
            showDialogPremium()
        }
    }

    internal fun checkInAppPurchase() {
        // Premium users never get billing observers, so a purchase made after that flag is set is
        // not verified here.
        if (preferencesHelper.isPremium) {
            return
        }
        if (!isAddBillingClientLifecycle) {
            isAddBillingClientLifecycle = true
            purchasesVM.billingRepository?.purchases?.observe(this@MainActivity) {
                // Only an OK billing response is handled. The updated SKU is stored, with an empty
                // string when absent, before its purchase state is read, because
                // handAcknowledgePurchases compares against that stored value.
                if (it.billingResult != null && it.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    preferencesHelper.skuPurchasesUpdated = it.skuUpdated ?: ""

                    val purchasesResult = it.getPurchaseSate(preferencesHelper.skuPurchasesUpdated)

                    // The `!!` relies on billingRepository being non-null, which holds here
                    // because the emission came from its purchases LiveData.
                    val invoiceList = purchasesVM.billingRepository!!.acKnowLedgePurchases(purchasesResult, true)

                    handAcknowledgePurchases(invoiceList, it.isAsync)
                }
            }

            purchasesVM.acknowledgePurchases?.observe(this@MainActivity) {
                // Acknowledged purchases from the view model take the same path as fresh billing
                // results.
                handAcknowledgePurchases(it.purchases, it.isAsync)
            }
        }
    }

    private fun ifLoggedAndHasPremium() {
        // Ads are removed right away, before the notebook sync has finished.
        EventBus.getDefault().post(Event(Event.StateChange.REMOVE_ADS))

        toast(getString(R.string.txt_syncing_notebooks))

        val uuid = SyncNoteWorker.startScheduleSync(
            this,
            preferencesHelper.userId,
            preferencesHelper.minderToken
        )

        // The worker's state is observed with this activity as lifecycle owner. Only SUCCEEDED and
        // FAILED show a toast; queued and running states are ignored.
        WorkManager.getInstance(this)
            .getWorkInfoByIdLiveData(uuid)
            .observe(this@MainActivity) {
                if (it == null) {
                    return@observe
                }
                if (it.state == WorkInfo.State.SUCCEEDED) {
                    toast(getString(R.string.txt_sync_success))
                } else if (it.state == WorkInfo.State.FAILED) {
                    toast(getString(R.string.txt_sync_failed))
                }
            }
    }

    private fun ifNotLoggedAndHasPremium() {
        AlertMaterialHelper.alertDialogUpgradePremium(this)
    }

    override fun onEventListener(event: Event) {
        // The base class handles the event first, then the cases below add this screen's
        // reactions.
        super.onEventListener(event)
        when (event.state) {
            Event.StateChange.LOGIN -> {
                ifLoginOrAsyncPremium()
            }

            Event.StateChange.EVENT_ERROR -> {
                trackEvent("purchase error", "", "")
            }

            Event.StateChange.EVENT_PUSH_SALE -> {
                firstSale()
            }

            Event.StateChange.LOGOUT -> {
                if (!preferencesHelper.isPremium) {
                    showDialogPremium()
                    ads()
                }
            }

            Event.StateChange.BUY_PREMIUM -> {
                AlertMaterialHelper.alertDialogUpgradePremium(this)
            }

            Event.StateChange.ITEM_ALREADY_OWNED -> {
                // Each ITEM_ALREADY_OWNED event starts a new server check using the device id and
                // skuTempt. The account dialog appears only on SUCCESS with non-null data.
                viewModel.checkPremiumServer(getAndroidId(), preferencesHelper.skuTempt)
                    .observe(this) { responed ->
                        when (responed.status) {
                            DataResource.Status.SUCCESS -> {
                                AlertMaterialHelper.showDialogAccountPremium(
                                    this@MainActivity, responed.data ?: return@observe
                                )
                            }

                            else -> {}
                        }
                    }
            }

            else -> {}
        }
    }

    private fun verifyPurchase(purchase: Purchase) {
        // Verification needs both a network and a non-blank minderToken. Online without a token
        // the method returns quietly, while offline non-premium users get the premium screen
        // instead.
        if (isNetWork()) {
            val minderToken = preferencesHelper.minderToken
            if (minderToken.isBlank()) {
                return
            }
            // The worker result is observed with observeForever, so the callback runs regardless
            // of this activity's lifecycle state. Success re-runs ifLoginOrAsyncPremium with the
            // updated flags, and failure shows the premium screen.
            VerifyPurchaseWorker.startScheduleVerifyPurchase(
                this,
                minderToken,
                purchase
            ).let { uuid ->
                WorkManager.getInstance(this@MainActivity)
                    .getWorkInfoByIdLiveData(uuid)
                    .observeForever {
                        if (it == null) {
                            return@observeForever
                        }
                        if (it.state == WorkInfo.State.SUCCEEDED) {
                            ifLoginOrAsyncPremium()
                        } else if (it.state == WorkInfo.State.FAILED) {
                            showDialogPremium()
                        }
                    }
            }
        } else {
            if (!preferencesHelper.isPremium) {
                showDialogPremium()
            }
        }
    }

    override fun onGlobalLayout() {
        // Treats the keyboard as open when the part of the window hidden below the visible frame
        // is more than 15% of the root height. For example, with a root of 2000 px and a visible
        // bottom of 1200, the difference is 800, which is above 300, so the bottom bar and banner
        // are hidden. A difference of 100 shows them again.
        val visibleFrame = Rect()

        binding.apply {
            root.getWindowVisibleDisplayFrame(visibleFrame)
            val heightDiff = root.rootView.height - visibleFrame.bottom

// heightDiff > rootViewHeight * 0.15 then your keypad is visible. so you can easily set your view.
            if (heightDiff > root.rootView.height * 0.15) {
                // keyboard is opened
                bottomNavigation.isGone()
                idLayoutAdsBanner.adView.isGone()
            } else {
                // keyboard is closed
                bottomNavigation.isVisible()
                idLayoutAdsBanner.adView.isVisible()
            }
        }
    }

    /**
     * Returns false on every path. A null or empty list does nothing.
     */
    private fun handAcknowledgePurchases(invoiceList: List<Purchase>?, isSync: Boolean): Boolean {
        if (invoiceList.isNullOrEmpty()) {
            return false
        }

        // Verifies a purchase whose first SKU matches the stored updated SKU, or every purchase
        // when isSync is true. skus[0] requires each purchase to carry at least one SKU.
        for (purchase in invoiceList) {
            if (preferencesHelper.skuPurchasesUpdated == purchase.skus[0] || isSync) {
                verifyPurchase(purchase)
            }
            // Owning this specific SKU sets freeTrialDay to -1.
            if (purchase.skus[0] == "com.prinero.koreandictionary.premium.1yearfree3day") {
                preferencesHelper.freeTrialDay = -1
            }
        }
        return false
    }

    /**
     * The `!!` requires the dialog to always hand back a non-null code.
     */
    private fun toActivateCode() {
        AlertMaterialHelper.showActivateCode(
            this,
            getString(R.string.txt_enter_code),
            getString(R.string.txt_activation_code),
            getString(R.string.txt_activate)
        ) { code ->
            activateCode(code!!)
        }
    }

    /**
     * On SUCCESS, premium is stored and the activity is recreated, so initView runs again with the
     * banner and purchase observers skipped. On ERROR, only the messages "error" and "NotExist"
     * show a dialog; any other message, and any other status, changes nothing.
     */
    fun activateCode(code: String) {
        viewModel.activateCode(code).observe(this) { state ->
            when (state?.status) {
                DataResource.Status.SUCCESS -> {
                    toast(getString(R.string.txt_activate_success))
                    preferencesHelper.isPremium = true

                    this.recreate()
                }

                DataResource.Status.ERROR -> {
                    when (state.message) {
                        "error" -> {
                            AlertMaterialHelper.showActivationError(
                                this,
                                getString(R.string.txt_activate_failed),
                                getString(R.string.txt_server_err),
                                getString(R.string.txt_try_again)
                            )
                        }

                        "NotExist" -> {
                            AlertMaterialHelper.showActivationError(
                                this,
                                getString(R.string.txt_activate_failed),
                                getString(R.string.txt_not_exist),
                                getString(R.string.txt_check_again)
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }


    private fun pushSale30WhenClickLayoutSub() {
        // Runs only after the subscription layout was clicked, for a non-premium user outside a
        // running 30% sale, with no server sale and fewer than four earlier notifications.
        if (preferencesHelper.isClickLayoutSub &&
            !preferencesHelper.isPremium &&
            !preferencesHelper.isInTimeSale30 &&
            preferencesHelper.isPlusTimeDelay < 4 &&
            !preferencesHelper.isSaleServer
        ) {
            createNotificationSaleOff()
        }
    }

    private fun createNotificationSaleOff() {
        // Builds a one-time reminder with the sale title and message and no network requirement,
        // delayed by timeDelay minutes.
        val inPutData = Data.Builder().apply {
            putString("title", getString(R.string.title_sale_for_user))
            putString("message", getString(R.string.message_sale_for_user))
        }.build()

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()

        // The caller allows this only while the count is below 4, so after the increment it is at
        // most 4. The counts 1, 2 and 3 leave timeDelay alone, and only reaching 4 adds 5 minutes.
        // At 4 the caller's check fails, so no further reminders come from this path.
        preferencesHelper.isPlusTimeDelay = 1 + preferencesHelper.isPlusTimeDelay

        if (preferencesHelper.isPlusTimeDelay > 3) { // 3 lần thông báo bán
            preferencesHelper.timeDelay = 5 + preferencesHelper.timeDelay
        }

        val reminder = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(preferencesHelper.timeDelay, TimeUnit.MINUTES)
            .setInputData(inPutData)
            .build()

        WorkManager.getInstance(applicationContext).enqueue(reminder)

        // Clearing isClickLayoutSub stops a repeat on the next launch. The sale window runs from
        // now until one calendar day later, and initView clears isInTimeSale30 once that end has
        // passed.
        preferencesHelper.apply {
            isClickLayoutSub = false

            Calendar.getInstance().let { time ->
                timeSale50 = time.timeInMillis
                time.add(Calendar.DAY_OF_MONTH, 1)
                timeEndSale50 = time.timeInMillis
            }
            isInTimeSale30 = true
        }
    }

    /**
     * Reads the stored in-house ad JSON. If it does not parse or has no ads, the bundled asset
     * ads_in_house.json is stored in its place, parsed instead and isSaleServer is cleared. If the
     * result is still null or still has no ads, both top-banner flags are cleared as well.
     */
    private fun setUpSaleInApp() {
        val dataJson = preferencesHelper.dataAdsInHouse
        Log.d("check_ads_inhouse", dataJson)
        try {
            dataAdsInHouse = try {
                // A JsonSyntaxException is turned into null so that it leads to the asset fallback
                // below and does not escape.
                Gson().fromJson(dataJson, DataAdsInHouse::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            if (dataAdsInHouse?.ads == null) {
                val assetJson = GlobalHelper().getStringFromAsset(this, "ads_in_house.json")
                preferencesHelper.dataAdsInHouse = assetJson
                dataAdsInHouse = try {
                    Gson().fromJson(assetJson, DataAdsInHouse::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                preferencesHelper.isSaleServer = false
            }

            if (dataAdsInHouse != null) {
                if (dataAdsInHouse!!.ads == null) {
                    preferencesHelper.isSaleServer = false
                    Log.d("check_ads_inhouse", "data json = null")
                    preferencesHelper.isHasBannerTop1 = false
                    preferencesHelper.isHasBannerTop2 = false
                }
            } else {
                preferencesHelper.isSaleServer = false
                Log.d("check_ads_inhouse", "data json = null")
                preferencesHelper.isHasBannerTop1 = false
                preferencesHelper.isHasBannerTop2 = false
            }
        } finally {

        }
    }

    fun restartApp() {
        // Starts a fresh MainActivity before finishing this one, so the new instance runs initView
        // with the current preferences.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
