/*
 * Checks purchases, premium unlocking and ads under Robolectric against the local test server.
 * Billing goes through the app's PurchasesRepository (Server.billing), whose BillingClient holds
 * only the purchases a test adds with addTestPurchase. tearDown clears those purchases, so each
 * test starts with none. Server-side premium comes from accounts made with premium = true and
 * reaches the app at login. Outcomes are read from a new PreferencesHelper on each access, and
 * Server.waitFor { false } serves as a plain pause: it idles the main looper up to its 30-second
 * limit so that any late callback has run.
 */
package com.prinero.koreandictionary.account

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.ui.lockscreen.LockScreenService
import com.prinero.koreandictionary.ui.lockscreen.ScreenOnOffReceiver
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.ui.main.MainActivity
import org.robolectric.shadows.ShadowDialog
import com.prinero.koreandictionary.ui.premium.PremiumBSF
import com.prinero.koreandictionary.ui.premium.PremiumFragment
import com.prinero.koreandictionary.ui.forum.ForumActivity
import com.prinero.koreandictionary.utils.google.ads.AdNativeSmallLoader
import com.prinero.koreandictionary.ui.premium.PurchasesRepository
import com.prinero.koreandictionary.ui.profile.ProfileActivity
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.google.ads.loadRewardedAd
import com.prinero.koreandictionary.utils.google.ads.requestNewInterstitial
import com.prinero.koreandictionary.utils.google.ads.showIntervalAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * Getters rather than stored values, so each read uses the running test's Application and the
     * repository it holds.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesHelper(app)
    private val repo get() = Server.billing

    @Before
    fun setUp() = Server.setUp()

    /**
     * Without clearing, a purchase added in one test would still be owned in the next.
     */
    @After
    fun tearDown() { Server.closeAll(); BillingClient.clearTestPurchases() }

    /**
     * Collects the text of every TextView under v, depth first in child order; it is used to
     * search a dialog's whole view tree.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun buyingIsRefusedUnlessBillingHoldsAPurchase() { // P2
        val a = Server.open(LoginActivity::class.java)
        // The product map is already filled here, because Server.setUp waits for skuLiveData, so
        // both non-null assertions hold.
        val year = repo.skuLiveData.value!![PurchasesRepository.SKU_1YEAR]!!
        repo.buyPremium(a, year)
        // Gives a refused purchase time to finish before the test checks that nothing was stored.
        Server.waitFor { false }
        assertFalse(prefs.isPremium); assertNull(prefs.purchaseData)
        // After this call the 1-year subscription is owned, so the second buyPremium goes through.
        BillingClient.addTestPurchase(app, PurchasesRepository.SKU_1YEAR, BillingClient.SkuType.SUBS, false)
        repo.buyPremium(a, year)
        assertTrue(Server.waitFor { prefs.purchaseData?.contains("test-token") == true }) // acknowledged, then activated
        assertTrue(prefs.isPremium)
    }

    @Test
    fun restoreFindsAnOwnedPurchase() { // P3
        // An owned one-time product; restorePurchase finds it without any buy flow.
        BillingClient.addTestPurchase(app, PurchasesRepository.SKU_PREMIUM, BillingClient.SkuType.INAPP, true)
        repo.restorePurchase()
        assertTrue(Server.waitFor { prefs.isPremium && prefs.purchaseData != null })
    }

    @Test
    fun theServerRefusesAnActivationCode() { // P4
        Server.logIn(app, "p4@mail.com")
        val a = Server.open(MainActivity::class.java)
        // The server does not know this code, so the result is a dialog with the not-exist text.
        // ShadowDialog may hold no dialog yet, so the null-safe check counts only a true result.
        a.activateCode("KD-2024-TEST")
        assertTrue(Server.waitFor { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains(a.getString(R.string.txt_not_exist)) } == true })
        assertFalse(prefs.isPremium)
    }

    @Test
    fun aPremiumAccountUnlocksAfterLogin() { // P5
        Server.account("p5@mail.com", premium = true)
        Server.account("p5free@mail.com")
        val off = Intent(Intent.ACTION_SCREEN_OFF)
        // The free account goes first, then the premium one, so the same steps show both outcomes
        // in one run.
        for ((email, premium) in listOf("p5free@mail.com" to false, "p5@mail.com" to true)) {
            val a = Server.open(LoginActivity::class.java)
            a.binding.edtEmail.setText(email); a.binding.edtPassword.setText("secret1")
            a.binding.btnSignIn.performClick()
            assertTrue(Server.waitFor { a.isFinishing })
            assertEquals(premium, prefs.isPremium)
            // the lock screen past its first 24 hours
            prefs.isLockScreen = true
            // 25 hours ago puts the start past the 24-hour mark. For a free user the screen-off
            // broadcast then switches the lock screen off; for a premium user it stays on.
            LockScreenService.timeStart = System.currentTimeMillis() - 25 * 3600_000L
            ScreenOnOffReceiver().onReceive(app, off)
            assertEquals(premium, prefs.isLockScreen)
            // no banner asked for premium users (AD1)
            val next = Server.open(LoginActivity::class.java)
            // A fresh LoginActivity after the login creates its banner view only when the user is
            // not premium.
            assertEquals(!premium, next.mAdView != null)
        }
    }

    @Test
    fun adsDeliverNoneAndTheScreenGoesOn() { // AD1-AD4
        val a = Server.open(LoginActivity::class.java)
        Server.waitFor { false }
        assertNotNull(a.mAdView) // AD1: asked
        // The banner view exists but holds no child, because no ad was filled.
        assertEquals(0, a.binding.idLayoutAdsBanner.adView.childCount)
        a.requestNewInterstitial() // AD3
        Server.waitFor { false }
        assertNull(a.mInterstitialAd)
        a.showIntervalAds()
        var rewarded = false
        // Even with no rewarded ad loaded, the callback passed here must still run so the screen
        // can go on.
        a.loadRewardedAd { rewarded = true } // AD4: the screen's callback still runs
        assertTrue(Server.waitFor { rewarded })
        assertNull(a.mRewardedAd)
    }

    @Test
    fun offersShowBillingsProductsThenTheSaleAfterACardTap() { // P1
        val a = Server.open(MainActivity::class.java)
        a.binding.bottomNavigation.selectedItemId = R.id.action_premium
        // Lambdas look the fragment up again on each call because it is added after the tab
        // change. runCatching below turns a fragment that is not yet there into false.
        val fragment = { a.supportFragmentManager.fragments.filterIsInstance<PremiumFragment>().first() }
        val page = { fragment().binding }
        // These prices come from the billing products, not from layout text.
        assertTrue(Server.waitFor { runCatching { page().txtPriceSub12.text == "$4.99" }.getOrDefault(false) })
        assertEquals("$19.99", page().txtPriceSubForever.text)
        assertEquals(View.GONE, page().txtParent12.visibility) // no sale yet
        page().layoutSub3.performClick() // a card tapped: the payment choice for the stored country (vn until one is fetched)
        // The payment choice is added as a child of the premium fragment.
        assertTrue(Server.waitFor { fragment().childFragmentManager.fragments.any { it is com.prinero.koreandictionary.ui.dialog.ChoosePaymentBSDF } })
        Server.open(MainActivity::class.java) // the next start offers the 30% sale
        Server.logIn(app, "p1@mail.com")
        val profile = Server.open(ProfileActivity::class.java)
        profile.findViewById<View>(R.id.btnPremium)!!.performClick()
        // The premium sheet sits as a child of one of the profile's fragments, so every child
        // manager is searched.
        val sheet = { profile.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PremiumBSF>().first().binding }
        assertTrue(Server.waitFor { runCatching { sheet().txtParent12.text == "30%" }.getOrDefault(false) })
        assertEquals("$4.99", sheet().txtOldPriceSub12.text.toString().trim()) // the 1-year price struck through
        assertEquals("30%", sheet().txtParentForever.text)
        // a sale set in the remote config on the server: the next start fetches it, the page counts down to its end
        val f = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        val end = f.format(java.util.Date(System.currentTimeMillis() + 5 * 3600_000L))
        Server.post("/test/remote-config", com.google.gson.Gson().toJson(mapOf("config_android" to
            """{"iap":{"config":{"saleTimeStart":"${f.format(java.util.Date())}","saleTimeEnd":"$end","percentPersonal2":50}}}""")))
        Server.open(com.prinero.koreandictionary.ui.splash.SplashActivity::class.java)
        // The splash start fetches the config from the server and sets isSaleServer.
        assertTrue(Server.waitFor { prefs.isSaleServer })
        val main = Server.open(MainActivity::class.java)
        main.binding.bottomNavigation.selectedItemId = R.id.action_premium
        val sale = { main.supportFragmentManager.fragments.filterIsInstance<PremiumFragment>().first().binding }
        // The end lies 5 × 3,600,000 ms ahead. A few seconds pass before the page reads the clock,
        // so the hour cell shows 4.
        assertTrue(Server.waitFor { runCatching { sale().txtHour.txtNumber.text == "4" }.getOrDefault(false) }) // 4 h 59 min left
        assertEquals(View.VISIBLE, sale().cardCountdown.visibility)
        // 50 is the config's percentPersonal2, and it replaces the 30% shown earlier.
        assertEquals("50%", sale().txtParent12.text)
    }

    @Test
    fun theNativeAdLoaderFillsNoneAndTheForumListGoesOn() { // AD2
        val t = Server.logIn(app, "ad2@mail.com")
        // Four posts for the forum's home list, which the test later expects in full. The follow
        // call sets what the logged-in user follows.
        repeat(4) { Server.newPost(t, "AD2 post $it", "topik") }
        Server.post("/api/socials/categories/follow/multi", """{"ca":[2]}""", t)
        prefs.probNative = 1f // the remote config's native-ad share (the config stand-in holds none)
        val rv = Server.open(ForumActivity::class.java).homeForumFragment!!.binding.rvPost
        val posts = { (rv.adapter as com.prinero.koreandictionary.ui.adapters.forum.PostAdapter).postDataList }
        assertTrue(Server.waitFor { posts().size == 4 })
        // adLoader is private on the AdNativeSmallLoader object, so it is read by reflection. A
        // non-null value means a native ad was requested.
        val loader = AdNativeSmallLoader::class.java.getDeclaredField("adLoader").apply { isAccessible = true }
        assertNotNull(loader.get(AdNativeSmallLoader)) // asked
        Server.waitFor { false }
        // No native ad arrived, so no row in the list is an ad row.
        assertNull(AdNativeSmallLoader.nativeAds)
        assertTrue(posts().all { it!!.idAd == null })
    }
}
