/*
 * Builds the premium purchase screen, which shows three plans (3 months, 1 year and forever), a
 * sale countdown, an auto-scrolling intro pager, marquee benefit lines, user reviews and contact
 * buttons. initView wires everything once the view exists. The SKU map from the activity-scoped
 * PurchasesVM fills sku1, sku2 and sku3 and their price labels, choosing discounted, 30% or
 * free-trial product IDs from preference flags. Tapping a plan card stores it in
 * currentPurchaseItem, and onClickPurchaseItem then animates the cards and, when the animation
 * ends, either opens the payment bottom sheet or starts a billing purchase. The auto-pager timer
 * runs from initView, stops in onStop and restarts in onStart.
 */
package com.prinero.koreandictionary.ui.premium

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.ItemIntro
import com.prinero.koreandictionary.databinding.FragmentPremiumBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.IntroPremiumAdapter
import com.prinero.koreandictionary.ui.adapters.ReviewAdapter
import com.prinero.koreandictionary.ui.dialog.ChoosePaymentBSDF
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.event.Event
import com.android.billingclient.api.SkuDetails
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own click listener for the plan cards and contact buttons, and as the checked-change
 * listener for the free-trial checkbox.
 */
class PremiumFragment: BaseFragment<FragmentPremiumBinding>(), View.OnClickListener, CompoundButton.OnCheckedChangeListener{


    /**
     * Scoped to the host activity, so this fragment and anything else in that activity share the
     * same SKU data and purchase flow.
     */
    private val purchasesVM:PurchasesVM by activityViewModels()
    /**
     * SKU for the 3-month card, set by the SKU observer in initInApp; it stays null until the
     * first SKU map arrives, and the purchase paths return early while it is null.
     */
    private var sku1: SkuDetails? = null
    /**
     * SKU for the 1-year card, set by initInApp and swapped by onCheckedChanged between the
     * standard and free-trial products.
     */
    private var sku2: SkuDetails? = null
    /**
     * SKU for the forever card, set only by initInApp.
     */
    private var sku3: SkuDetails? = null
    private var screenWidth: Int? = null
    /**
     * Set in setupAutoPager, which initView calls; onStart checks isInitialized because onStart
     * can run before the timer exists.
     */
    private lateinit var timer: CountDownTimer
    /**
     * Next page index for the auto-pager, always wrapped into 0 until listItemIntro.size minus
     * one.
     */
    private var currentPage = 0
    /**
     * Plan that onClickPurchaseItem acts on; card clicks and startDefaultScale write it before
     * calling that method.
     */
    private var currentPurchaseItem = PurchaseItem.SUB_FOREVER
    /**
     * Backs the intro pager and sets where the auto-pager wraps, so its size has to match the
     * pages the adapter shows.
     */
    private val listItemIntro: MutableList<ItemIntro> = arrayListOf()
    enum class PurchaseItem {
        SUB_3,
        SUB_12,
        SUB_FOREVER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }
    /**
     * The call order matters: initTextviewGroup fills the text groups before startDefaultScale
     * colours them, and setupAutoPager needs the pager adapter set first.
     */
    override fun initView(view: View) {
        with(binding) {
            // Premium users get no plan cards, but the SKU observer still fills the hidden labels.
            if (preferencesHelper.isPremium ){

                layoutSub3.visibility = View.GONE
                layoutSub12.visibility = View.GONE
                layoutSubForever.visibility = View.GONE

            }
        }
        trackEvent("premium","view","")

        initInApp()
        setOnListener()
        // The payment-card link appears only when the app language is vi or ja, or the country
        // code is in, vn or ja. For example, language en with country us hides it, while language
        // en with country in shows it. The link chosen depends only on the app language: vi gets
        // its own page and every other language gets the en page.
        if (MyDatabase.languageApp != "vi" && preferencesHelper.countryCode != "in" && preferencesHelper.countryCode != "vn" && MyDatabase.languageApp != "ja" && preferencesHelper.countryCode != "ja") {
            binding.tvTitleCardPayment.visibility = View.GONE
        } else {
            binding.tvTitleCardPayment.visibility = View.VISIBLE
            binding.tvTitleCardPayment.setOnClickListener {
                when (MyDatabase.languageApp) {
                    "en" -> {
                        openLink("https://social.example/page-en/")
                    }
                    "vi" -> {
                        openLink("https://social.example/page-vi/")
                    }
                    else -> {
                        openLink("https://social.example/page-en/")
                    }
                }

            }
        }
        // initData appends the four intro items to listItemIntro and hands that same list to the
        // adapter, so the pager and the auto-pager's wrap check both use it.
        binding.viewPager.adapter = IntroPremiumAdapter(
            this,
            initData()
        )

        binding.viewPager.isUserInputEnabled = true
        binding.dotsIndicator.setViewPager2(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        // Stores the display width in pixels in screenWidth.
        getDeviceScreenWith()
        setupAutoPager()
        initMarqueeTextview()
        initTextviewGroup()
        // Preselects the 1-year card. Because isfirstClick starts true, the animation-end callback
        // from this call only clears the flag and does not start a purchase.
        startDefaultScale()
        getReview()

    }

    /**
     * Called from the SKU observer only when the server sale flag is set. A parse failure hides
     * the countdown card instead of letting the exception escape.
     */
    private fun setupDiscountCountdown() {
        // The saved sale end must match this pattern, for example "2000-01-01 23:59:59". It is
        // read in the device's default locale.
        val df = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        )
        try {
            val date = df.parse(preferencesHelper.saleTimeEnd)
            // Caps the countdown at 48 hours. If the stored end is five days away, the difference
            // in seconds is above 172800, so the end becomes now plus 172,800,000 ms and the card
            // shows at most two days.
            if ((df.parse(preferencesHelper.saleTimeEnd).time - System.currentTimeMillis()) / 1000 > 48 * 60 * 60) {
                date.time = System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000
            }
            // The labels are filled before the coroutine starts, so the countdown card never
            // appears with empty unit captions.
            if (date != null) {
                with(binding){
                    txtHour.txt.text = getString(R.string.txtHour)
                    txtMinute.txt.text = getString(R.string.txtMinute)
                    txtSeconds.txt.text = getString(R.string.txtSeconds)
                }
                // lifecycleScope cancels the countdown when the fragment is destroyed. An end
                // already passed stops it after one update.
                lifecycleScope.launch(Dispatchers.IO) {
                    // Counts down the remaining sale time, then hides the countdown card
                    runDiscountCountdown(date)
                    withContext(Dispatchers.Main) {
                        binding.cardCountdown.visibility = View.GONE
                    }
                }
                // The card is shown after the coroutine is launched. When the countdown finishes,
                // the coroutine hides it again on the main thread.
                binding.cardCountdown.visibility = View.VISIBLE
            } else {
                binding.cardCountdown.visibility = View.GONE
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            binding.cardCountdown.visibility = View.GONE
        }
    }

    /**
     * Each SKU map emission rebinds all three cards: the sale branch uses per-plan percentages
     * from preferences, and the other branch resets those percentages and uses the base or 30%
     * products. The observer is tied to viewLifecycleOwner, so it stops when the view is
     * destroyed.
     */
    private fun initInApp() {
        with(binding) {
            purchasesVM.skuListLiveData.observe(viewLifecycleOwner) {
                // The checkbox label shows the trial length only when a trial is configured. With
                // freeTrialDay set to 0 the label keeps its layout text.
                if (preferencesHelper.freeTrialDay > 0) {
                    binding.cbSubFree.text = ("+" + getString(
                        R.string.mess_start_with_free_trial,
                        preferencesHelper.freeTrialDay
                    ))
                    binding.cbSubFree.isVisible()
                }
                // Server sale mode: each plan with a positive percentage looks up a product ID
                // built by appending that number, and shows the base product's price struck
                // through as the old price.
                if (preferencesHelper.isSaleServer) {
                    setupDiscountCountdown()
                    val percent1 = preferencesHelper.percentMonthly3
                    if (percent1 > 0) {
                        txtParent3.isVisible()
                        txtParent3.text = "$percent1%"
                        // For example, percentMonthly3 = 20 looks up "...premium.3month20" and
                        // falls back to the plain 3-month product when that key is missing from
                        // the map.
                        sku1 = it["com.prinero.koreandictionary.premium.3month" + percent1]
                            ?: it["com.prinero.koreandictionary.premium.3month"]
                        // Html.fromHtml with a flags argument exists only from API 24 (N); older
                        // devices use the one-argument form. Both forms render the del tag as
                        // strikethrough.
                        txtOldPriceSub3.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(
                                "<p><del>${
                                    it["com.prinero.koreandictionary.premium.3month"]?.price
                                        ?: it["com.prinero.koreandictionary.premium.3month"]?.price
                                }</del></p>",
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        } else {
                            Html.fromHtml(
                                "<p><del>${
                                    it["com.prinero.koreandictionary.premium.3month"]?.price
                                        ?: it["com.prinero.koreandictionary.premium.3month"]?.price
                                }</del></p>"
                            )
                        }
                    } else {
                        txtParent3.isGone()
                        // Without a 3-month discount, the old-price line shows a per-day figure
                        // from integer division by 90; a pricePersonal1 of 100000 shows "1111 đ"
                        // followed by the per-day suffix string.
                        txtOldPriceSub3.text =
                            (preferencesHelper.pricePersonal1.toLong() / 90).toString() + " đ" + getString(
                                R.string.txt_price_day
                            )
                        txtPriceDefaultSub3.text = getString(R.string.basic_version)
                        sku1 = (it["com.prinero.koreandictionary.premium.3month"])
                            ?: it["com.prinero.koreandictionary.premium.3month"]
                    }

                    // The yearly plan has three outcomes: a server percentage, the 30% sale
                    // product, or the base product with a per-day price.
                    val percent2 = preferencesHelper.percentYearly1
                    if (percent2 > 0) {
                        txtParent12.isVisible()
                        txtParent12.text = "$percent2%"
                        sku2 = it["com.prinero.koreandictionary.premium.1year" + percent2] ?: it["com.prinero.koreandictionary.premium.1year"]
                        txtOldPriceSub12.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(
                                "<p><del>${
                                    it["com.prinero.koreandictionary.premium.1year"]?.price
                                        ?: it["com.prinero.koreandictionary.premium.1year"]?.price
                                }</del></p>",
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        } else {
                            Html.fromHtml(
                                "<p><del>${
                                    it["com.prinero.koreandictionary.premium.1year"]?.price
                                        ?: it["com.prinero.koreandictionary.premium.1year"]?.price
                                }</del></p>"
                            )
                        }
                    } else {
                        // Checked only when percentYearly1 is 0 or less; the 30% sale then uses a
                        // fixed product and a fixed "30%" badge.
                        if (preferencesHelper.isInTimeSale30) {
                            sku2 = it["com.prinero.koreandictionary.premium.1year30"]
                                ?: it["com.prinero.koreandictionary.premium.1year30"]
                            txtOldPriceSub12.text =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.fromHtml(
                                        "<p><del>${
                                            it["com.prinero.koreandictionary.premium.1year"]?.price
                                                ?: it["com.prinero.koreandictionary.premium.1year"]?.price
                                        }</del></p>",
                                        Html.FROM_HTML_MODE_COMPACT
                                    )
                                } else {
                                    Html.fromHtml(
                                        "<p><del>${
                                            it["com.prinero.koreandictionary.premium.1year"]?.price
                                                ?: it["com.prinero.koreandictionary.premium.1year"]?.price
                                        }</del></p>"
                                    )
                                }
                            txtParent12.isVisible()
                            txtParent12.text = "30%"
                        } else {
                            sku2 = (it["com.prinero.koreandictionary.premium.1year"])
                                ?: it["com.prinero.koreandictionary.premium.1year"]
                            // Per-day figure for the yearly plan from integer division by 365; a
                            // pricePersonal2 of 365000 shows "1000 đ" before the suffix.
                            txtOldPriceSub12.text =
                                (preferencesHelper.pricePersonal2.toLong() / 365).toString() + " đ" + getString(
                                    R.string.txt_price_day
                                )
                            txtParent12.isGone()
                        }
                    }
                    // The forever plan follows the same three-way choice as the yearly plan, but
                    // has no per-day price; its base case shows the premium-version label instead.
                    val percentForever = preferencesHelper.percentForever
                    if (percentForever > 0) {
                        txtParentForever.isVisible()
                        txtParentForever.text = "$percentForever%"
                        // For example, percentForever = 50 looks up "...premium.forever50" and
                        // falls back to the plain forever product.
                        sku3 = it["com.prinero.koreandictionary.premium.forever" + percentForever]
                            ?: it["com.prinero.koreandictionary.premium.forever"]

                        txtOldPriceSubForever.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(
                                    "<p><del>" + (it["com.prinero.koreandictionary.premium.forever"]?.price
                                        ?: it["com.prinero.koreandictionary.premium.forever"]?.price) + "</del></p>",
                                    Html.FROM_HTML_MODE_COMPACT
                                )
                            } else {
                                Html.fromHtml(
                                    "<p><del>" + (it["com.prinero.koreandictionary.premium.forever"]?.price
                                        ?: it["com.prinero.koreandictionary.premium.forever"]?.price) + "</del></p>"
                                )
                            }
                    } else {
                        if (preferencesHelper.isInTimeSale30) {
                            sku3 = it["com.prinero.koreandictionary.premium.forever30"]
                                ?: it["com.prinero.koreandictionary.premium.forever30"]
                            txtOldPriceSubForever.text =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.fromHtml(
                                        "<p><del>" + (it["com.prinero.koreandictionary.premium.forever"]?.price
                                            ?: it["com.prinero.koreandictionary.premium.forever"]?.price) + "</del></p>",
                                        Html.FROM_HTML_MODE_COMPACT
                                    )
                                } else {
                                    Html.fromHtml(
                                        "<p><del>" + (it["com.prinero.koreandictionary.premium.forever"]?.price
                                            ?: it["com.prinero.koreandictionary.premium.forever"]?.price) + "</del></p>"
                                    )
                                }
                            txtParentForever.isVisible()
                            txtParentForever.text = "30%"
                        } else {
                            txtPriceDefaultSubForever.text =
                                getString(R.string.premium_version)

                            sku3 = it["com.prinero.koreandictionary.premium.forever"] ?: it["com.prinero.koreandictionary.premium.forever"]
                            txtParentForever.isGone()
                        }
                    }
                } else {
                    // Outside server sale mode, the stored percentages are overwritten: 0 for
                    // yearly and forever, 10 for 3 months. choosePayment later receives these
                    // values for the Vietnam bottom sheet.
                    preferencesHelper.percentYearly1 =  0
                    preferencesHelper.percentForever =  0
                    preferencesHelper.percentMonthly3 =  10
                    // Same yearly choice as the non-percentage path of the sale branch: the 30%
                    // product when isInTimeSale30 is set, otherwise the base yearly product with
                    // its per-day price.
                    if (preferencesHelper.isInTimeSale30) {
                        sku2 = it["com.prinero.koreandictionary.premium.1year30"]
                            ?: it["com.prinero.koreandictionary.premium.1year30"]
                        txtOldPriceSub12.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(
                                    "<p><del>${
                                        it["com.prinero.koreandictionary.premium.1year"]?.price
                                            ?: it["com.prinero.koreandictionary.premium.1year"]?.price
                                    }</del></p>",
                                    Html.FROM_HTML_MODE_COMPACT
                                )
                            } else {
                                Html.fromHtml(
                                    "<p><del>${
                                        it["com.prinero.koreandictionary.premium.1year"]?.price
                                            ?: it["com.prinero.koreandictionary.premium.1year"]?.price
                                    }</del></p>"
                                )
                            }
                        txtParent12.isVisible()
                        txtParent12.text = "30%"
                    } else {
                        sku2 = (it["com.prinero.koreandictionary.premium.1year"]) ?: it["com.prinero.koreandictionary.premium.1year"]
                        txtOldPriceSub12.text =
                            (preferencesHelper.pricePersonal2.toLong() / 365).toString() + " đ" + getString(
                                R.string.txt_price_day
                            )
                        txtParent12.isGone()
                    }
                    if (preferencesHelper.isInTimeSale30) {
                        sku3 = it["com.prinero.koreandictionary.premium.forever30"]
                            ?: it["com.prinero.koreandictionary.premium.forever30"]
                        txtOldPriceSubForever.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(
                                    "<p><del>" + (it["com.prinero.koreandictionary.premium.forever"]?.price
                                        ?: it["com.prinero.koreandictionary.premium.forever"]?.price) + "</del></p>",
                                    Html.FROM_HTML_MODE_COMPACT
                                )
                            } else {
                                Html.fromHtml(
                                    "<p><del>" + (it["com.prinero.koreandictionary.premium.forever"]?.price
                                        ?: it["com.prinero.koreandictionary.premium.forever"]?.price) + "</del></p>"
                                )
                            }
                        txtParentForever.isVisible()
                        txtParentForever.text = "30%"
                    } else {
                        txtPriceDefaultSubForever.text =
                            getString(R.string.premium_version)
                        sku3 = it["com.prinero.koreandictionary.premium.forever"] ?: it["com.prinero.koreandictionary.premium.forever"]
                        txtParentForever.isGone()
                    }

                    txtParent3.isGone()
                    txtOldPriceSub3.text =
                        (preferencesHelper.pricePersonal1.toLong() / 90).toString() + " đ" + getString(
                            R.string.txt_price_day
                        )
                    txtPriceDefaultSub3.text = getString(R.string.basic_version)
                    // In this mode the 3-month plan always uses the "3month10" product, which
                    // matches the 10 stored in percentMonthly3 above.
                    sku1 = (it["com.prinero.koreandictionary.premium.3month10"]) ?: it["com.prinero.koreandictionary.premium.3month10"]
                }
                // The price labels show the selected SKU's formatted store price, or nothing when
                // no product matched.
                txtPriceSub3.text = sku1?.price
                txtPriceSub12.text = sku2?.price
                // Runs after every branch, so the 3-month badge ends up visible with the text
                // "10%" on each emission.
                txtParent3.visibility = View.VISIBLE
                txtParent3.text = "10%"
                txtPriceSubForever.text = sku3?.price
            }
        }
    }

    /**
     * Reads the width of the default display through the activity's window manager and keeps it in
     * pixels.
     */
    private fun getDeviceScreenWith() {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
    }

    /**
     * Appends four intro slides in a fixed order, each with a title, a description and a banner
     * drawable, and returns the shared list itself.
     */
    private fun initData(): MutableList<ItemIntro> {
        with(listItemIntro) {
            add(ItemIntro(getString(R.string.no_ads),getString(R.string.review_no_ads_desc),R.drawable.img_baner_no_ads))
            add(ItemIntro(getString(R.string.review_data_sync_title),getString(R.string.review_data_sync_desc),R.drawable.img_banner_sync_data))
            add(ItemIntro(getString(R.string.review_use_offline),getString(R.string.review_use_offline_desc),R.drawable.img_baner_offline))
            add(ItemIntro(getString(R.string.review_all_features),getString(R.string.review_all_features_desc),R.drawable.img_baner_open_learning))
        }
        return listItemIntro
    }

    /**
     * A 3-second CountDownTimer whose onFinish moves the pager and restarts the same timer, so it
     * repeats every 3 seconds until cancelled. onTick does nothing; the 1-second interval has no
     * effect here.
     */
    private fun setupAutoPager() {
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The next page is worked out from the pager's current item, so a manual swipe is
                // respected. With 4 slides, going on from index 3 wraps to 0.
                currentPage = binding.viewPager.currentItem + 1
                if (currentPage == listItemIntro.size) {
                    currentPage = 0
                }
                // Page changes can throw IllegalStateException or run out of memory; both are
                // logged and skipped so the timer keeps restarting.
                try {
                    binding.viewPager.setCurrentItem(currentPage, true)
                } catch (e: OutOfMemoryError) {
                    Log.e("error", "OutOfMemoryError")
                } catch (e: IllegalStateException) {
                    Log.e("error", "IllegalStateException")
                }
                timer.start()
            }
        }
        timer.start()
    }

    /**
     * Selecting a TextView is what lets a marquee ellipsize start scrolling, so these benefit
     * lines scroll horizontally.
     */
    private fun initMarqueeTextview() {
        with(binding) {
            txtBenefit1.isSelected = true
            txtBenefit2.isSelected = true
            txtBenefit4.isSelected = true
            txtBenefit5.isSelected = true
        }

    }

    /**
     * Routes card, checkbox and contact-button events to onClick and onCheckedChanged on this
     * fragment.
     */
    private fun setOnListener() {
        with(binding) {
            layoutSub3.setOnClickListener(this@PremiumFragment)
            layoutSub12.setOnClickListener(this@PremiumFragment)
            layoutSubForever.setOnClickListener(this@PremiumFragment)
            cbSubFree.setOnCheckedChangeListener(this@PremiumFragment)
            btnPageJeamy.setOnClickListener(this@PremiumFragment)
            btnGroupJeamy.setOnClickListener(this@PremiumFragment)
            btnInstagram.setOnClickListener(this@PremiumFragment)
            btnEmail.setOnClickListener(this@PremiumFragment)
            // The phone button is clickable only in Vietnamese. Other languages make it INVISIBLE,
            // which keeps its space in the layout.
            if (MyDatabase.languageApp == "vi") {
                btnPhoneNumber.visibility = View.VISIBLE
                btnPhoneNumber.setOnClickListener(this@PremiumFragment)
            } else {
                btnPhoneNumber.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Sets the default selection without a purchase, which depends on isfirstClick still being
     * true at this point.
     */
    private fun startDefaultScale() {
        currentPurchaseItem = PurchaseItem.SUB_12
        onClickPurchaseItem()

    }

    /**
     * Contact buttons open links, start an email chooser or copy handles to the clipboard; plan
     * cards record the choice and run onClickPurchaseItem.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnEmail -> {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject
                // and body come from string resources.
                val emailIntent =
                    Intent(
                        Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", "support@mail.example", null)
                    )
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_subject_email))
                emailIntent.putExtra(
                    Intent.EXTRA_TEXT, getString(R.string.label_email_description)
                )
                // If the fragment is detached, context is null and nothing is launched.
                context?.let {
                    ContextCompat.startActivity(it,
                        Intent.createChooser(
                            emailIntent, getString(R.string.label_send_email)
                        ), null) } }


            // Languages other than vi get the en group link, the same fallback as the page button.
            R.id.btnGroupJeamy -> {
                when (MyDatabase.languageApp) {
                    "en" -> {
                        openLink("https://social.example/groups/group-en")
                    }
                    "vi" -> {
                        openLink("https://social.example/groups/group-vi")
                    }
                    else -> {
                        openLink("https://social.example/groups/group-en")
                    }
                }

            }
            R.id.btnInstagram -> {
                copyText("@app_account")
            }
            R.id.btnPageJeamy -> {
                when (MyDatabase.languageApp) {
                    "en" -> {
                        openLink("https://social.example/page-en/")
                    }
                    "vi" -> {
                        openLink("https://social.example/page-vi/")
                    }
                    else -> {
                        openLink("https://social.example/page-en/")
                    }
                }

            }
            R.id.btnPhoneNumber -> {
                copyText("0123456789")
            }
            R.id.layoutSub12 -> {
                // The first card tap outside the 30% sale sets a persistent flag; it is never
                // cleared in this class.
                if (!preferencesHelper.isClickLayoutSub &&!preferencesHelper.isInTimeSale30) {
                    preferencesHelper.isClickLayoutSub =  true
                }
                currentPurchaseItem = PurchaseItem.SUB_12
                onClickPurchaseItem()
            }
            R.id.layoutSub3 -> {
                if (!preferencesHelper.isClickLayoutSub &&!preferencesHelper.isInTimeSale30) {
                    preferencesHelper.isClickLayoutSub =  true
                }
                currentPurchaseItem = PurchaseItem.SUB_3
                onClickPurchaseItem()
            }
            R.id.layoutSubForever -> {
                if (!preferencesHelper.isClickLayoutSub &&!preferencesHelper.isInTimeSale30) {
                    preferencesHelper.isClickLayoutSub =  true
                }
                currentPurchaseItem = PurchaseItem.SUB_FOREVER
                onClickPurchaseItem()
            }
        }
    }

    /**
     * Blank text is ignored, and a detached fragment returns before touching the clipboard;
     * otherwise the text goes to the clipboard and a toast shows it after the copied prefix.
     */
    private fun copyText(text: String) {
        if (text.isNotBlank()) {
            with(binding) {
                val clipboard = (context ?: return).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("16842753", text)
                clipboard.setPrimaryClip(clip)
                toast(getString(R.string.txt_coppy) + text)
            }
        }
    }

    /**
     * Builds six fixed reviews, each pairing an avatar drawable with a title and content string,
     * and shows them in a vertical list.
     */
    private fun getReview() {
        val reviews = ArrayList<Pair<Int, Pair<String, String>>>()
        reviews.add(
            Pair(
                R.drawable.user_preview1,
                Pair(getString(R.string.txt_title_user_review), getString(R.string.txt_content_user_review))
            )
        )
        reviews.add(
            Pair(
                R.drawable.user_preview2,
                Pair(getString(R.string.txt_title_user_review_2), getString(R.string.txt_content_user_review_2))
            )
        )
        reviews.add(
            Pair(
                R.drawable.user_preview3,
                Pair(getString(R.string.txt_title_user_review_3), getString(R.string.txt_content_user_review_3))
            )
        )
        reviews.add(
            Pair(
                R.drawable.user_preview4,
                Pair(getString(R.string.txt_title_user_review_4), getString(R.string.txt_content_user_review_4))
            )
        )

        reviews.add(
            Pair(
                R.drawable.user_preview5,
                Pair(getString(R.string.txt_title_user_review_5), getString(R.string.txt_content_user_review_5))
            )
        )

        reviews.add(
            Pair(
                R.drawable.user_preview6,
                Pair(getString(R.string.txt_title_user_review_6), getString(R.string.txt_content_user_review_6))
            )
        )

        // The layout manager needs a Context, so the list is left unset when the fragment is
        // detached.
        context?.let {
            val layoutManager = LinearLayoutManager(it)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.rcvReview.layoutManager = layoutManager
            val reviewAdapter = ReviewAdapter(reviews)
            binding.rcvReview.adapter = reviewAdapter
        }
    }

    /**
     * Only strings that URLUtil accepts as URLs start a view intent, so an empty or malformed link
     * does nothing.
     */
    private fun openLink(url: String) {
        if (url.isNotEmpty() && URLUtil.isValidUrl(url)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    /**
     * Shows the payment-choice bottom sheet for one SKU. The sheet receives the product ID, the
     * display price, the stored personal price widened to Long and the discount percent. Its
     * callback runs the same network-checked purchase as the direct path and records the product
     * ID in skuTempt.
     */
    private fun choosePayment(
        title: String,
        sku: SkuDetails,
        price: String,
        priceL: Int,
        percent1: Int,
        title3dayfree: String
    ) {
        val bsdf =
            ChoosePaymentBSDF.newInstance(
                title,
                sku.sku,
                price,
                priceL.toLong(),
                percent1,
                title3dayfree
            ) {
                // buyPremium needs an activity; if the fragment has lost it, the callback returns
                // without buying or recording the SKU.
                if (context.isNetWork()) {
                    purchasesVM.buyPremium(activity ?: return@newInstance, sku)
                    preferencesHelper.skuTempt =  sku.sku
                } else {
                    AlertMaterialHelper.showNoInternet(requireContext()) { }
                }

            }
        // Uses the child fragment manager so the sheet is tied to this fragment rather than the
        // activity.
        bsdf.show(childFragmentManager, bsdf.tag)
    }

    /**
     * Scales the chosen card to full size with the orange background, shrinks the other two to 0.9
     * with the white background, and makes the chosen card's text white and the others blue. The
     * purchase runs from the expand animation's end callback, and isfirstClick makes the first run
     * skip it.
     */
    private fun onClickPurchaseItem() {
        when (currentPurchaseItem) {
            PurchaseItem.SUB_3 -> {
                // The purchase waits for the expand animation to end. If that animation is
                // cancelled, onAnimationEnd still fires after onAnimationCancel, so the purchase
                // still runs.
                binding.layoutSub3.animExpand {
                    if (isfirstClick) {
                        isfirstClick = false
                    } else {
                        // The country code vn gets the payment-choice sheet; every other country
                        // goes straight to billing when a network is available.
                        if (preferencesHelper.countryCode == "vn") {
                            choosePayment(
                                getString(R.string.months_3),
                                sku1 ?: return@animExpand,
                                sku1?.price ?: "",
                                preferencesHelper.pricePersonal1,
                                preferencesHelper.percentMonthly3,
                                ""
                            )
                        } else {
                            if (context.isNetWork()) {
                                purchasesVM.buyPremium(
                                    activity ?: return@animExpand,
                                    sku1 ?: return@animExpand
                                )
                                // Records the product ID handed to billing.
                                preferencesHelper.skuTempt = sku1?.sku ?: ""
                            } else {
                                AlertMaterialHelper.showNoInternet(
                                    requireContext()
                                ) { }
                            }
                        }
                        trackEvent("purchased","","")
                    }
                }
                // These collapses and colour changes run at once, while the purchase waits in the
                // animation callback.
                binding.layoutSub12.animCollapse()
                binding.layoutSubForever.animCollapse()
                txtGroup3.setGroupTextColor(Color.WHITE)
                txtGroup12.setGroupTextColor(colorBlue)
                txtGroupForever.setGroupTextColor(colorBlue)
            }
            PurchaseItem.SUB_12 -> {
                // The free-trial and standard yearly paths do the same steps. They differ only in
                // the extra title given to the Vietnam bottom sheet, and sku2 was already swapped
                // by onCheckedChanged.
                if (isCheckedPlayFree) {
                    binding.layoutSub12.animExpand {
                        if (isfirstClick) {
                            isfirstClick = false
                        } else {
                            Log.d("loggg", isCheckedPlayFree.toString())
                            if (preferencesHelper.countryCode == "vn") {
                                choosePayment(
                                    getString(R.string.year_1),
                                    sku2 ?: return@animExpand,
                                    sku2?.price ?: "",
                                    preferencesHelper.pricePersonal2,
                                    preferencesHelper.percentYearly1,
                                    "Thanh toán qua GooglePlay + 3 ngày dùng thử"
                                )
                            } else {
                                if (context.isNetWork()) {
                                    purchasesVM.buyPremium(
                                        activity ?: return@animExpand,
                                        sku2
                                            ?: return@animExpand
                                    )
                                    preferencesHelper.skuTempt =  sku2?.sku ?: ""
                                } else {
                                    AlertMaterialHelper.showNoInternet(
                                        requireContext()
                                    ) { }
                                }
                            }
                            trackEvent("purchased","","")
                        }
                    }

                    binding.layoutSub3.animCollapse()
                    binding.layoutSubForever.animCollapse()
                    txtGroup3.setGroupTextColor(colorBlue)
                    txtGroup12.setGroupTextColor(Color.WHITE)
                    txtGroupForever.setGroupTextColor(colorBlue)

                } else {
                    binding.layoutSub12.animExpand {
                        if (isfirstClick) {
                            isfirstClick = false
                        } else {
                            if (preferencesHelper.countryCode == "vn") {
                                choosePayment(
                                    getString(R.string.year_1),
                                    sku2 ?: return@animExpand,
                                    sku2?.price ?: "",
                                    preferencesHelper.pricePersonal2,
                                    preferencesHelper.percentYearly1,
                                    ""
                                )
                            } else {
                                if (context.isNetWork()) {
                                    purchasesVM.buyPremium(
                                        activity ?: return@animExpand,
                                        sku2 ?: return@animExpand
                                    )
                                    preferencesHelper.skuTempt = sku2?.sku ?: ""
                                } else {
                                    AlertMaterialHelper.showNoInternet(
                                        requireContext()
                                    ) { }
                                }
                            }
                            trackEvent("purchased","","")
                        }
                    }
                    binding.layoutSub3.animCollapse()
                    binding.layoutSubForever.animCollapse()
                    txtGroup3.setGroupTextColor(colorBlue)
                    txtGroup12.setGroupTextColor(Color.WHITE)
                    txtGroupForever.setGroupTextColor(colorBlue)

                }
            }
            // The forever plan picks the bottom sheet by app language vi rather than by country
            // code, unlike the other two plans.
            PurchaseItem.SUB_FOREVER -> {
                binding.layoutSubForever.animExpand {
                    if (isfirstClick) {
                        isfirstClick = false
                    } else {
                        if (MyDatabase.languageApp == "vi") {
                            choosePayment(
                                getString(R.string.forever),
                                sku3 ?: return@animExpand,
                                sku3?.price ?: "",
                                preferencesHelper.pricePersonal3,
                                preferencesHelper.percentForever,
                                ""
                            )
                        } else {
                            if (context.isNetWork()) {
                                purchasesVM.buyPremium(
                                    activity ?: return@animExpand,
                                    sku3 ?: return@animExpand
                                )
                                preferencesHelper.skuTempt =  sku3?.sku ?: ""
                            } else {
                                AlertMaterialHelper.showNoInternet(
                                    requireContext()
                                ) { }
                            }
                        }

                        trackEvent("purchased","","")
                    }
                }
                binding.layoutSub3.animCollapse()
                binding.layoutSub12.animCollapse()
                txtGroup3.setGroupTextColor(colorBlue)
                txtGroup12.setGroupTextColor(colorBlue)
                txtGroupForever.setGroupTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Groups each card's four text views so setGroupTextColor can recolour a whole card in one
     * call; it must run before the first onClickPurchaseItem.
     */
    private fun initTextviewGroup() {
        txtGroup3.addAll(
            listOf(
                binding.txtPriceSub3,
                binding.txtPriceDefaultSub3,
                binding.txtTitleSub3,
                binding.txtOldPriceSub3
            )
        )
        txtGroup12.addAll(
            listOf(
                binding.txtPriceSub12,
                binding.txtPriceDefaultSub12,
                binding.txtTitleSub12,
                binding.txtOldPriceSub12
            )
        )
        txtGroupForever.addAll(
            listOf(
                binding.txtPriceSubForever,
                binding.txtPriceDefaultSubForever,
                binding.txtTitleSubForever,
                binding.txtOldPriceSubForever
            )
        )
    }

    /**
     * Animates the view's scale to the given values using the default ObjectAnimator duration.
     * onFinishAnim runs from onAnimationEnd, which Animator also calls after a cancel; a null
     * callback means nothing runs at the end.
     */
    private fun startScaleAnim(view: View, scaleX: Float, scaleY: Float,onFinishAnim:(()->Unit)? ) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY)
        ).apply {
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    onFinishAnim?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }

    }

    /**
     * Full scale plus the orange background marks the selected card.
     */
    private fun View.animExpand(onFinishAnim: () -> Unit) {
        startScaleAnim(this, 1f, 1f,onFinishAnim)
        this.setBackgroundResource(R.drawable.shape_c_orange)
    }

    /**
     * A 0.9 scale plus the white rounded background marks a card that is not selected.
     */
    private fun View.animCollapse() {
        startScaleAnim(this, 0.9f, 0.9f,null)
        this.setBackgroundResource(R.drawable.bg_conner_16_white)
    }

    private fun List<TextView>.setGroupTextColor(@ColorInt color: Int) {
        for (view in this) {
            view.setTextColor(color)
        }
    }

    /**
     * Shared by all three cards: only the first expand-animation end after the view is created is
     * suppressed, and every later one starts a purchase.
     */
    private var isfirstClick: Boolean = true
    private val txtGroup3: MutableList<TextView> = arrayListOf()
    private val txtGroup12: MutableList<TextView> = arrayListOf()
    private val txtGroupForever: MutableList<TextView> = arrayListOf()
    /**
     * Resolved on first use, which needs an attached context; the first use is the default
     * selection during initView.
     */
    private val colorBlue: Int by lazy {
        requireContext().getColor(R.color.colorBlue)
    }

    override fun onEventListener(event: Event) {
        when (event.state) {
            Event.StateChange.REMOVE_ADS -> {

            }
            else -> {

            }
        }
    }

    /**
     * Stops the auto-pager while the fragment is not visible; initView has always set the timer
     * before the fragment reaches onStop.
     */
    override fun onStop() {
        super.onStop()

        timer.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Resumes the auto-pager that onStop cancelled.
        if (::timer.isInitialized) {
            timer.cancel()
            timer.start()
        }
    }

    /**
     * Checking the box switches sku2 to the free-trial yearly product and shows the trial length;
     * unchecking it restores the standard yearly product. The swap happens when the SKU observer
     * runs, and isCheckedPlayFree tells onClickPurchaseItem which branch to take.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        purchasesVM.skuListLiveData.observe(viewLifecycleOwner) {
            if (isChecked) {
                isCheckedPlayFree = true
                binding.txtPriceDefaultSub12.setText("+" +
                        getString(R.string._play_free, preferencesHelper.freeTrialDay))
                // The free-trial SKU comes from its own fixed product ID, with no percentage
                // suffix.
                sku2 = it["com.prinero.koreandictionary.premium.1yearfree3day"]
                    ?: it["com.prinero.koreandictionary.premium.1yearfree3day"]
                Log.d(
                    "check_sku2",
                    sku2!!.price
                )
            } else {

                isCheckedPlayFree = false
                binding.txtPriceDefaultSub12.text =
                    getString(R.string.standard_version)
                sku2 = (it["com.prinero.koreandictionary.premium.1year"])
                    ?: it["com.prinero.koreandictionary.premium.1year"]
            }
        }
    }

    /**
     * Set only by onCheckedChanged and read when the 1-year card is selected.
     */
    private var isCheckedPlayFree: Boolean = false

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance() = PremiumFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
