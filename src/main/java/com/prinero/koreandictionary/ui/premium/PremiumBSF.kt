/*
 * Presents a premium-upgrade bottom sheet with an auto-advancing intro pager, user reviews,
 * contact buttons and three purchase cards (3-month, 1-year and forever). The card prices come
 * from the SKU map published by the activity-scoped PurchasesVM. initInApp observes that map and,
 * depending on preference flags for a server sale and the 30% sale, fills sku1, sku2 and sku3
 * along with the badge and struck-through old-price texts. Tapping a card sets currentPurchaseItem
 * and calls onClickPurchaseItem, which enlarges the chosen card, shrinks the others, recolors
 * their text groups and starts the purchase when the expand animation ends. The free-trial
 * checkbox swaps sku2 between the trial and plain yearly products, and a REMOVE_ADS event
 * dismisses the sheet. initView must build the text groups before selecting the default card, and
 * the pager timer is cancelled in onStop and restarted in onStart.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.SkuDetails
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.ItemIntro
import com.prinero.koreandictionary.databinding.BottomSheetPremiumBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.IntroPremiumAdapter
import com.prinero.koreandictionary.ui.adapters.ReviewAdapter
import com.prinero.koreandictionary.ui.dialog.ChoosePaymentBSDF
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.event.Event
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment registers itself as both click listener and checked-change listener, so a single
 * onClick and a single onCheckedChanged handle every button and the trial checkbox wired in
 * setOnListener.
 */
class PremiumBSF : BaseBottomSheetFrag<BottomSheetPremiumBinding>(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Index the auto-pager last moved to. Each tick recomputes it from the pager's current item,
     * so a manual swipe is respected.
     */
    private var currentPage = 0
    /**
     * Width in pixels of the default display, filled by getDeviceScreenWith; it is null until
     * initView runs.
     */
    private var screenWidth: Int? = null
    /**
     * SKU for the 3-month card; sku2 and sku3 hold the 1-year and forever cards. Each stays null
     * until the SKU map arrives, and the purchase paths return early while their SKU is null.
     */
    private var sku1: SkuDetails? = null
    private var sku2: SkuDetails? = null
    private var sku3: SkuDetails? = null
    /**
     * Drives the auto-pager. It is lateinit because only setupAutoPager creates it, which is why
     * onStart checks isInitialized.
     */
    private lateinit var timer: CountDownTimer
    /**
     * Scoped to the host activity, so the SKU map and the buy calls are shared with the activity
     * rather than owned by this sheet.
     */
    private val purchasesVM by activityViewModels<PurchasesVM>()
    
    /**
     * Swallows the first expand-animation callback, which comes from the default selection in
     * startDefaultScale, so opening the sheet does not launch a purchase. Every later card tap
     * does.
     */
    private var isfirstClick: Boolean = true
    /**
     * Mirrors the trial checkbox and decides which SUB_12 branch onClickPurchaseItem runs.
     */
    private var isCheckedPlayFree = false
    /**
     * Card currently highlighted. startDefaultScale replaces this initial value with SUB_12 before
     * anything reads it.
     */
    private var currentPurchaseItem = PurchaseItem.SUB_FOREVER
    /**
     * Backing list for the intro pager; its size is the wrap point of the auto-pager.
     */
    private val listItemIntro = mutableListOf<ItemIntro>()
    /**
     * Text views recolored together when a card is selected: white on the chosen card, colorBlue
     * on the others. initTextviewGroup fills them.
     */
    private val txtGroup3 = mutableListOf<TextView>()
    private val txtGroup12 = mutableListOf<TextView>()
    private val txtGroupForever = mutableListOf<TextView>()
    private val colorBlue by lazy { ColorBlueProvider() }

    /**
     * The sheet theme is applied here because setStyle only takes effect when called before the
     * dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    /**
     * Wires everything in order: SKU observation, listeners, the card-payment link, the pager and
     * dots, then the text groups and the default selection. initTextviewGroup must run before
     * startDefaultScale, because setGroupTextColor iterates the groups and would recolor nothing
     * while they are empty.
     */
    override fun initView(view: View) {
        trackEvent("premium", "view", "")
        initInApp()
        fixHeight(view, 1.0)
        setOnListener()

        // The card-payment link stays hidden unless languageApp is vi or ja, or countryCode is in,
        // vn or ja. For example, languageApp en with countryCode vn shows it.
        if (MyDatabase.languageApp != "vi" && preferencesHelper.countryCode != "in"
            && preferencesHelper.countryCode != "vn" && MyDatabase.languageApp != "ja"
            && preferencesHelper.countryCode != "ja"
        ) {
            binding.tvTitleCardPayment.visibility = View.GONE
        } else {
            binding.tvTitleCardPayment.visibility = View.VISIBLE
            binding.tvTitleCardPayment.setOnClickListener {
                // Only vi selects a separate page; en and every other language share the same
                // page.
                when(MyDatabase.languageApp) {
                    "en" -> openLink("https://social.example/dictionary.page/")
                    "vi" -> openLink("https://social.example/dictionary.page.vi/")
                    else -> openLink("https://social.example/dictionary.page/")
                }
            }
        }

        // The adapter receives the list built by initData, which also fills listItemIntro, so the
        // auto-pager's wrap point matches the adapter's item count.
        binding.viewPager.run {
            adapter = IntroPremiumAdapter(this@PremiumBSF, initData())
            isUserInputEnabled = true
        }
        // Bound after the adapter is set, so the indicator can read the page count.
        binding.dotsIndicator.setViewPager2(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        getDeviceScreenWith()

        setupAutoPager()
        initMarqueeTextview()
        initTextviewGroup()
        startDefaultScale()
        getReview()
    }

    /**
     * Parses saleTimeEnd with the pattern yyyy-MM-dd HH:mm:ss in the default locale. A string that
     * does not match lands in the ParseException branch and hides the countdown card.
     */
    private fun setupDiscountCountdown() {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val date2 = simpleDateFormat.parse(preferencesHelper.saleTimeEnd)
            val parser: Date = simpleDateFormat.parse(preferencesHelper.saleTimeEnd)
            // Countdown is capped at 48 hours
            if ((parser.time - System.currentTimeMillis()) / 1000 > 172800) {
                // 172800 * 1000 is 172,800,000, which fits in an Int before it is widened for the
                // Long addition. For example, an end time 72 hours away is pulled in to now plus
                // 48 hours, while one 10 hours away is kept as parsed. Only date2 is moved; parser
                // keeps the stored value.
                date2.time = System.currentTimeMillis() + 172800 * 1000
            }
            if (date2 != null) {
                // Labels the hour, minute and second boxes before the ticking coroutine starts
                // writing values.
                binding.txtHour.txt.text = getString(R.string.txtHour)
                binding.txtMinute.txt.text = getString(R.string.txtMinute)
                binding.txtSeconds.txt.text = getString(R.string.txtSeconds)

                // Hands the capped end date to the Date overload on the IO dispatcher inside the
                // fragment's lifecycleScope, so the work is cancelled when the fragment is
                // destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    setupDiscountCountdown(date2)
                }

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
     * Runs its body each time skuListLiveData emits, for as long as the view lifecycle is alive.
     * The map is keyed by product id, and a missing key leaves that card's SKU null, which leaves
     * its price text empty and stops its purchase path.
     */
    private fun initInApp() {
        purchasesVM.skuListLiveData.observe(viewLifecycleOwner) {
            // When freeTrialDay is 0 or less, the trial checkbox keeps whatever visibility the
            // layout gives it.
            if (preferencesHelper.freeTrialDay > 0) {
                val descript = getString(R.string.mess_start_with_free_trial, preferencesHelper.freeTrialDay)
                binding.cbSubFree.text = "+$descript"
                binding.cbSubFree.isVisible()
            }
            val isSaleServer = preferencesHelper.isSaleServer
            // In a server sale, each card may use a discounted product whose id is the base id
            // with the percent appended. It falls back to the base product when that id is not in
            // the map.
            if (isSaleServer) {
                setupDiscountCountdown()

                val percentMonthly3 = preferencesHelper.percentMonthly3
                if (percentMonthly3 > .0f) {
                    binding.txtParent3.isVisible()
                    binding.txtParent3.text = "$percentMonthly3%"
                    // Example: a percentMonthly3 of 20 shows the badge "20%" and looks up the
                    // 3-month id ending in 20. The base 3-month SKU supplies the struck-through
                    // old price.
                    sku1 = it["com.prinero.koreandictionary.premium.3month$percentMonthly3"] ?: it["com.prinero.koreandictionary.premium.3month"]
                    val skuTemp3 = it["com.prinero.koreandictionary.premium.3month"] ?: it["com.prinero.koreandictionary.premium.3month"]
                    // The flags overload of Html.fromHtml exists only from API 24 (N), so older
                    // devices use the single-argument form. The del tag renders the regular price
                    // struck through.
                    binding.txtOldPriceSub3.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml("<p><del>${skuTemp3?.price}</del></p>",
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    } else {
                        Html.fromHtml("<p><del>${skuTemp3?.price}</del></p>")
                    }

                } else {
                    binding.txtParent3.isGone()
                    // Without a discount, the old-price line shows a per-day figure from integer
                    // division. For example, a pricePersonal1 of 270000 gives 3000, followed by
                    // the currency character and the per-day label.
                    binding.txtOldPriceSub3.text = "${(preferencesHelper.pricePersonal1 / 90)} \u0111" + getString(R.string.txt_price_day)
                    binding.txtPriceDefaultSub3.text = getString(R.string.basic_version)
                    sku1 = it["com.prinero.koreandictionary.premium.3month"]
                        ?: it["com.prinero.koreandictionary.premium.3month"]
                }

                // Same lookup as the 3-month card, but a zero percent still lets the 30% sale flag
                // pick a discounted yearly product.
                val percentYearly1 = preferencesHelper.percentYearly1
                if (percentYearly1 > .0f) {
                    binding.txtParent12.isVisible()
                    binding.txtParent12.text = "$percentYearly1%"
                    sku2 = it["com.prinero.koreandictionary.premium.1year$percentYearly1"] ?: it["com.prinero.koreandictionary.premium.1year"]
                    val skuTemp2 = it["com.prinero.koreandictionary.premium.1year"] ?: it["com.prinero.koreandictionary.premium.1year"]
                    binding.txtOldPriceSub12.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml("<p><del>${skuTemp2?.price}</del></p>",
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    } else {
                        Html.fromHtml("<p><del>${skuTemp2?.price}</del></p>")
                    }
                } else {
                    // With no server percent for the yearly card, the 30% sale flag selects the
                    // yearly product with the 30 suffix and shows a fixed "30%" badge.
                    if (preferencesHelper.isInTimeSale30) {
                        sku2 = it["com.prinero.koreandictionary.premium.1year30"] ?: it["com.prinero.koreandictionary.premium.1year30"]
                        val skuTemp2 = it["com.prinero.koreandictionary.premium.1year"] ?: it["com.prinero.koreandictionary.premium.1year"]
                        binding.txtOldPriceSub12.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml("<p><del>${skuTemp2?.price}</del></p>",
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        } else {
                            Html.fromHtml("<p><del>${skuTemp2?.price}</del></p>")
                        }

                        binding.txtParent12.isVisible()
                        binding.txtParent12.text = "30%"
                    } else {
                        sku2 = it["com.prinero.koreandictionary.premium.1year"]
                            ?: it["com.prinero.koreandictionary.premium.1year"]
                        // Example: a pricePersonal2 of 400000 divided by 365 truncates to 1095 per
                        // day.
                        binding.txtOldPriceSub12.text = "${(preferencesHelper.pricePersonal2 / 365)} \u0111" + getString(R.string.txt_price_day)
                        binding.txtParent12.isGone()
                    }
                }

                // The forever card follows the same rules: a server percent first, then the 30%
                // sale, then the base product.
                val percentForever = preferencesHelper.percentForever
                if (percentForever > .0f) {
                    binding.txtParentForever.isVisible()
                    binding.txtParentForever.text = "$percentForever%"
                    sku3 = it["com.prinero.koreandictionary.premium.forever$percentForever"] ?: it["com.prinero.koreandictionary.premium.forever"]
                    val skuTemp3 = it["com.prinero.koreandictionary.premium.forever"] ?: it["com.prinero.koreandictionary.premium.forever"]
                    binding.txtOldPriceSubForever.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml("<p><del>${skuTemp3?.price}</del></p>",
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    } else {
                        Html.fromHtml("<p><del>${skuTemp3?.price}</del></p>")
                    }
                } else {

                    if (preferencesHelper.isInTimeSale30) {
                        sku3 = it["com.prinero.koreandictionary.premium.forever30"] ?: it["com.prinero.koreandictionary.premium.forever30"]
                        val skuTemp3 = it["com.prinero.koreandictionary.premium.forever"] ?: it["com.prinero.koreandictionary.premium.forever"]
                        binding.txtOldPriceSubForever.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml("<p><del>${skuTemp3?.price}</del></p>",
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        } else {
                            Html.fromHtml("<p><del>${skuTemp3?.price}</del></p>")
                        }
                        binding.txtParentForever.isVisible()
                        binding.txtParentForever.text = "30%"
                    } else {
                        // Only the non-discounted forever path relabels the default price text;
                        // the discounted paths leave it as the layout set it.
                        binding.txtPriceDefaultSubForever.text = getString(R.string.premium_version)
                        sku3 = it["com.prinero.koreandictionary.premium.forever"]
                            ?: it["com.prinero.koreandictionary.premium.forever"]
                        binding.txtParentForever.isGone()
                    }
                }
            } else {
                // With no server sale, the stored percents are overwritten: yearly and forever
                // become 0 and 3-month becomes 10. Later reads here and the percent passed to
                // choosePayment use these persisted values.
                preferencesHelper.run {
                    percentYearly1 = 0
                    percentForever = 0
                    percentMonthly3 = 10
                }

                // Outside a server sale, the 30% sale still applies to the yearly and forever
                // cards.
                if (preferencesHelper.isInTimeSale30) {
                    sku2 = it["com.prinero.koreandictionary.premium.1year30"] ?: it["com.prinero.koreandictionary.premium.1year30"]
                    val defaultPrice2 = it["com.prinero.koreandictionary.premium.1year"] ?: it["com.prinero.koreandictionary.premium.1year"]
                    binding.txtOldPriceSub12.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml("<p><del>${defaultPrice2?.price}</del></p>",
                                Html.FROM_HTML_MODE_COMPACT
                            )
                    } else {
                        Html.fromHtml("<p><del>${defaultPrice2?.price}</del></p>")
                    }

                    binding.txtParent12.isVisible()
                    binding.txtParent12.text = "30%"

                } else {
                    sku2 = it["com.prinero.koreandictionary.premium.1year"]
                        ?: it["com.prinero.koreandictionary.premium.1year"]
                    binding.txtOldPriceSub12.text = "${(preferencesHelper.pricePersonal2 / 365)} \u0111" + getString(R.string.txt_price_day)
                    binding.txtParent12.isGone()
                }

                if (preferencesHelper.isInTimeSale30) {
                    sku3 =
                        it["com.prinero.koreandictionary.premium.forever30"] ?: it["com.prinero.koreandictionary.premium.forever30"]
                    val skuTemp3 = it["com.prinero.koreandictionary.premium.forever"] ?: it["com.prinero.koreandictionary.premium.forever"]
                    binding.txtOldPriceSubForever.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml("<p><del>${skuTemp3?.price}</del></p>",
                                Html.FROM_HTML_MODE_COMPACT
                            )
                    } else {
                        Html.fromHtml("<p><del>${skuTemp3?.price}</del></p>")
                    }

                    binding.txtParentForever.isVisible()
                    binding.txtParentForever.text = "30%"
                } else {
                    binding.txtPriceDefaultSubForever.text = getString(R.string.premium_version)
                    sku3 = it["com.prinero.koreandictionary.premium.forever"]
                        ?: it["com.prinero.koreandictionary.premium.forever"]
                    binding.txtParentForever.isGone()
                }

                binding.txtParent3.isGone()
                binding.txtOldPriceSub3.text = "${(preferencesHelper.pricePersonal1 / 90)} \u0111" + getString(R.string.txt_price_day)
                binding.txtPriceDefaultSub3.text = getString(R.string.basic_version)

                // Here the 3-month card always uses the id ending in 10, which matches the
                // percentMonthly3 value just stored.
                sku1 = it["com.prinero.koreandictionary.premium.3month10"] ?: it["com.prinero.koreandictionary.premium.3month10"]
            }

            // Prices are written after all branches, so each card shows the SKU finally chosen; a
            // null SKU leaves the text empty.
            binding.txtPriceSub3.text = sku1?.price
            binding.txtPriceSub12.text = sku2?.price

            binding.txtParent3.visibility = View.VISIBLE
            binding.txtParent3.text = "10%"
            binding.txtPriceSubForever.text = sku3?.price
        }
    }

    /**
     * Reads the default display's metrics into a new DisplayMetrics and keeps only widthPixels.
     */
    private fun getDeviceScreenWith() {
        DisplayMetrics().apply {
            requireActivity().windowManager.defaultDisplay.getMetrics(this)
            screenWidth = this.widthPixels
        }
    }

    /**
     * Appends the four intro pages to listItemIntro and returns that same list, so each call adds
     * four more entries.
     */
    private fun initData() : MutableList<ItemIntro> {
        listItemIntro.add(ItemIntro(getString(R.string.no_ads), getString(R.string.review_no_ads_desc), R.drawable.img_baner_no_ads))
        listItemIntro.add(ItemIntro(getString(R.string.review_data_sync_title), getString(R.string.review_data_sync_desc), R.drawable.img_banner_sync_data))
        listItemIntro.add(ItemIntro(getString(R.string.review_use_offline), getString(R.string.review_use_offline_desc), R.drawable.img_baner_offline))
        listItemIntro.add(ItemIntro(getString(R.string.review_all_features), getString(R.string.review_all_features_desc), R.drawable.img_baner_open_learning))
        return listItemIntro
    }

    /**
     * When each three-second countdown finishes, onFinish advances the pager and restarts the same
     * timer, forming a loop that only cancel stops. With four pages, item 3 gives currentPage 4,
     * which equals the size, so it wraps to 0.
     */
    private fun setupAutoPager() {
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                currentPage = binding.viewPager.currentItem + 1
                if (currentPage == listItemIntro.size) {
                    currentPage = 0
                }
                // Errors from setCurrentItem are logged and swallowed, and the restart below still
                // runs.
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
     * Setting isSelected lets marquee-ellipsized TextViews scroll, because a marquee only runs on
     * a selected or focused view.
     */
    private fun initMarqueeTextview() {
        binding.txtBenefit1.isSelected = true
        binding.txtBenefit2.isSelected = true
        binding.txtBenefit4.isSelected = true
        binding.txtBenefit5.isSelected = true
    }

    /**
     * Routes each button to onClick and the checkbox to onCheckedChanged.
     */
    private fun setOnListener() {
        binding.run {
            btnClose.setOnClickListener(this@PremiumBSF)
            layoutSub3.setOnClickListener(this@PremiumBSF)
            layoutSub12.setOnClickListener(this@PremiumBSF)
            layoutSubForever.setOnClickListener(this@PremiumBSF)
            cbSubFree.setOnCheckedChangeListener(this@PremiumBSF)
            btnPageJeamy.setOnClickListener(this@PremiumBSF)
            btnGroupJeamy.setOnClickListener(this@PremiumBSF)
            btnInstagram.setOnClickListener(this@PremiumBSF)
            btnEmail.setOnClickListener(this@PremiumBSF)
            // The phone button is shown only when languageApp equals "vi". INVISIBLE keeps its
            // space in the layout, unlike GONE.
            if (MyDatabase.languageApp == "vi") {
                binding.btnPhoneNumber.visibility = View.VISIBLE
                binding.btnPhoneNumber.setOnClickListener(this@PremiumBSF)
            } else {
                binding.btnPhoneNumber.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Selects the yearly card as the default. The expand callback this triggers is the one
     * isfirstClick swallows.
     */
    private fun startDefaultScale() {
        currentPurchaseItem = PurchaseItem.SUB_12
        onClickPurchaseItem()
    }

    /**
     * A card tap records isClickLayoutSub once, and only outside the 30% sale, then selects the
     * card. Selecting also buys once the expand animation ends, except on the first, default
     * expand.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnClose -> {
                dismiss()
            }
            R.id.layoutSub3 -> {
                if(!preferencesHelper.isClickLayoutSub && !preferencesHelper.isInTimeSale30) {
                    preferencesHelper.isClickLayoutSub = true
                }
                currentPurchaseItem = PurchaseItem.SUB_3
                onClickPurchaseItem()
            }
            R.id.layoutSub12 -> {
                if(!preferencesHelper.isClickLayoutSub && !preferencesHelper.isInTimeSale30) {
                    preferencesHelper.isClickLayoutSub = true
                }
                currentPurchaseItem = PurchaseItem.SUB_12
                onClickPurchaseItem()
            }
            R.id.layoutSubForever -> {
                if(!preferencesHelper.isClickLayoutSub && !preferencesHelper.isInTimeSale30) {
                    preferencesHelper.isClickLayoutSub = true
                }
                currentPurchaseItem = PurchaseItem.SUB_FOREVER
                onClickPurchaseItem()
            }
            R.id.btnPageJeamy -> {
                when(MyDatabase.languageApp) {
                    "en" -> openLink("https://social.example/dictionary.page/")
                    "vi" -> openLink("https://social.example/dictionary.page.vi/")
                    else -> openLink("https://social.example/dictionary.page/")
                }
            }
            R.id.btnGroupJeamy -> {
                when(MyDatabase.languageApp) {
                    "en" -> openLink("https://social.example/groups/dictionary-group")
                    "vi" -> openLink("https://social.example/groups/dictionary-group-vi")
                    else -> openLink("https://social.example/groups/dictionary-group")
                }
            }
            // ACTION_SENDTO with a mailto URI limits the handlers to mail apps; the subject and
            // body come from string resources.
            R.id.btnEmail -> {
                val uri = Uri.fromParts(
                    "mailto",
                    "support@dictionary.example",
                    null
                )

                val intent = Intent(
                    Intent.ACTION_SENDTO, uri
                ).apply {
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_subject_email))
                    putExtra(Intent.EXTRA_TEXT, getString(R.string.label_email_description))
                }
                // If the fragment is detached and context is null, it returns without opening the
                // chooser.
                ContextCompat.startActivity(
                    context ?: return,
                    Intent.createChooser(intent, getString(R.string.label_send_email)),
                    null
                )
            }

            // Both copy fixed handles to the clipboard through copyText.
            R.id.btnInstagram -> copyText("@dictionary_app")
            R.id.btnPhoneNumber -> copyText("0900000000")
            else -> {}
        }
    }

    /**
     * Blank input is ignored, and a detached fragment returns early. Otherwise the value replaces
     * the primary clip, and a toast shows it after the copied label.
     */
    private fun copyText(value: String) {
        if (value.isNotBlank()) {
            val clipboard = (context ?: return).getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
            //Creating ClipData
            val clip = ClipData.newPlainText("16842753", value)
            //Set it to clipboard
            clipboard.setPrimaryClip(clip)
            toast(getString(R.string.txt_coppy) + value)
        }
    }

    /**
     * Builds six entries of (drawable, (title, content)) in fixed order and shows them in a
     * vertical list. Nothing is bound when context is null.
     */
    private fun getReview() {
        val listData = mutableListOf<Pair<Int, Pair<String, String>>>()
        listData.add(Pair(R.drawable.user_preview1, Pair(getString(R.string.txt_title_user_review), getString(R.string.txt_content_user_review))))
        listData.add(Pair(R.drawable.user_preview2, Pair(getString(R.string.txt_title_user_review_2), getString(R.string.txt_content_user_review_2))))
        listData.add(Pair(R.drawable.user_preview3, Pair(getString(R.string.txt_title_user_review_3), getString(R.string.txt_content_user_review_3))))
        listData.add(Pair(R.drawable.user_preview4, Pair(getString(R.string.txt_title_user_review_4), getString(R.string.txt_content_user_review_4))))
        listData.add(Pair(R.drawable.user_preview5, Pair(getString(R.string.txt_title_user_review_5), getString(R.string.txt_content_user_review_5))))
        listData.add(Pair(R.drawable.user_preview6, Pair(getString(R.string.txt_title_user_review_6), getString(R.string.txt_content_user_review_6))))
        context?.run {
            LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
                binding.rcvReview.layoutManager = this
                val adapter = ReviewAdapter(listData)
                binding.rcvReview.adapter = adapter
            }
        }
    }

    /**
     * Opens url with ACTION_VIEW only when it is non-empty and URLUtil accepts it; any other input
     * does nothing.
     */
    private fun openLink(url: String) {
        if (url.isNotEmpty() && URLUtil.isValidUrl(url)) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                startActivity(this)
            }
        }
    }

    /**
     * Shows the payment-method dialog for sku. Its callback buys through purchasesVM when a
     * network is available and records the SKU id in skuTempt; without a network it shows the
     * no-internet alert. priceL is widened to Long for the dialog.
     */
    private fun choosePayment(title: String, sku: SkuDetails, prices: String, priceL: Int, percent: Int, title3dayfree: String) {
        val dialog = ChoosePaymentBSDF.newInstance(title, sku.sku, prices, priceL.toLong(), percent, title3dayfree) {
            if (context.isNetWork()) {
                purchasesVM.buyPremium(activity ?: return@newInstance, sku)
                preferencesHelper.skuTempt = sku.sku
            } else {
                AlertMaterialHelper.showNoInternet(requireContext()) {}
            }
        }
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Expands the card in currentPurchaseItem with the highlight background and collapses the
     * other two to 0.9 scale. The purchase flow lives in the expand-end callback, so it starts
     * only after the scale-to-1 animation finishes.
     */
    private fun onClickPurchaseItem() {
        when (currentPurchaseItem) {
            PurchaseItem.SUB_3 -> {
                binding.layoutSub3.run {
                    animExpand {
                        if (isfirstClick) {
                            isfirstClick = false
                        } else {
                            // For countryCode vn the purchase goes through the payment-method
                            // dialog; other countries call buyPremium directly. A null sku1 or
                            // activity returns from the callback before trackEvent, so no purchase
                            // event is logged.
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
                                if (this@PremiumBSF.context.isNetWork()) {
                                    purchasesVM.buyPremium(
                                        activity ?: return@animExpand,
                                        sku1 ?: return@animExpand
                                    )
                                    preferencesHelper.skuTempt = sku1?.sku ?: ""
                                } else {
                                    AlertMaterialHelper.showNoInternet(requireContext()) {}
                                }
                            }
                            trackEvent("purchased", "", "")
                        }
                    }
                }
                binding.layoutSub12.animCollapse()
                binding.layoutSubForever.animCollapse()
                setGroupTextColor(txtGroup3, Color.WHITE)
                setGroupTextColor(txtGroup12, colorBlue)
                setGroupTextColor(txtGroupForever, colorBlue)
            }
            PurchaseItem.SUB_12 -> {
                // Both SUB_12 branches run the same flow. The trial branch differs only in passing
                // a fixed trial caption as title3dayfree, and sku2 already points at the trial
                // product that onCheckedChanged set.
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
                                        sku2 ?: return@animExpand
                                    )
                                    preferencesHelper.skuTempt = sku2?.sku ?: ""
                                } else {
                                    AlertMaterialHelper.showNoInternet(requireContext()) {}
                                }
                            }

                            trackEvent("purchased", "", "")
                        }
                    }
                    binding.layoutSub3.animCollapse()
                    binding.layoutSubForever.animCollapse()
                    setGroupTextColor(txtGroup3, colorBlue)
                    setGroupTextColor(txtGroup12, Color.WHITE)
                    setGroupTextColor(txtGroupForever, colorBlue)
                } else {
                    binding.layoutSub12.animExpand {
                        if (isfirstClick) {
                            isfirstClick = false
                        } else {
                            if (preferencesHelper.countryCode == "vn") {
                                choosePayment(
                                    getString(R.string.year_1), sku2 ?: return@animExpand,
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
                                    AlertMaterialHelper.showNoInternet(requireContext()) {}
                                }
                            }
                            trackEvent("purchased", "", "")
                        }
                    }
                    binding.layoutSub3.animCollapse()
                    binding.layoutSubForever.animCollapse()
                    setGroupTextColor(txtGroup3, colorBlue)
                    setGroupTextColor(txtGroup12, Color.WHITE)
                    setGroupTextColor(txtGroupForever, colorBlue)
                }
            }
            PurchaseItem.SUB_FOREVER -> {
                binding.layoutSubForever.run {
                    animExpand {
                        if (isfirstClick) {
                            isfirstClick = false
                        } else {
                            // The forever card chooses the dialog by languageApp vi, while the
                            // other two cards check countryCode vn.
                            if (MyDatabase.languageApp == "vi") {
                                choosePayment(
                                    getString(R.string.forever), sku3 ?: return@animExpand,
                                    sku3?.price ?: "",
                                    preferencesHelper.pricePersonal3,
                                    preferencesHelper.percentForever,
                                    ""
                                )
                            } else {
                                if (this@PremiumBSF.context.isNetWork()) {
                                    purchasesVM.buyPremium(
                                        activity ?: return@animExpand,
                                        sku3 ?: return@animExpand
                                    )
                                    preferencesHelper.skuTempt = sku3?.sku ?: ""
                                } else {
                                    AlertMaterialHelper.showNoInternet(requireContext()) {}
                                }
                            }
                            trackEvent("purchased", "", "")
                        }
                    }
                }
                binding.layoutSub3.animCollapse()
                binding.layoutSub12.animCollapse()
                setGroupTextColor(txtGroup3, colorBlue)
                setGroupTextColor(txtGroup12, colorBlue)
                setGroupTextColor(txtGroupForever, Color.WHITE)
            }
        }
    }

    /**
     * Groups each card's price, default-price, title and old-price texts so a single call recolors
     * the whole card.
     */
    private fun initTextviewGroup() {
        txtGroup3.addAll(
            listOf(
                this@PremiumBSF.binding.txtPriceSub3,
                this@PremiumBSF.binding.txtPriceDefaultSub3,
                this@PremiumBSF.binding.txtTitleSub3,
                this@PremiumBSF.binding.txtOldPriceSub3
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
     * Animates scaleX and scaleY from their current values to the targets with the default
     * duration. The listener is added right after start and still catches the end, because the end
     * is reported on a later frame. onFinishAnim also runs after a cancel, since the framework
     * calls onAnimationEnd after onAnimationCancel.
     */
    private fun startScaleAnim(view: View, valueX: Float, valueY: Float, onFinishAnim: (() -> Unit)?) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, valueX),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, valueY)
        ).apply {
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    onFinishAnim?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

    }

    /**
     * Scales the view back to full size, runs onFinishAnim when the animation ends, and swaps in
     * the orange highlight background immediately.
     */
    private fun View.animExpand(onFinishAnim: (() -> Unit)?) {
        startScaleAnim(
            this@animExpand,
            1f,
            1f,
            onFinishAnim
        )
        this.setBackgroundResource(R.drawable.shape_c_orange)
    }

    /**
     * Shrinks the view to 90% with no callback and restores the plain rounded background.
     */
    private fun View.animCollapse() {
        startScaleAnim(
            this@animCollapse,
            .9f,
            .9f,
            null
        )
        this.setBackgroundResource(R.drawable.bg_conner_16_white)
    }

    private fun setGroupTextColor(list: MutableList<TextView>, color: Int) {
        list.forEach {
            it.setTextColor(color)
        }
    }

    /**
     * A REMOVE_ADS state change closes the sheet.
     */
    override fun onEventListener(event: Event) {
        if (event.state == Event.StateChange.REMOVE_ADS) {
            dismiss()
        }
    }

    /**
     * Stops auto-advance of the pages while the sheet is not started.
     */
    override fun onStop() {
        super.onStop()
        timer.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Resumes the auto-pager that onStop cancelled.
        if (::timer.isInitialized) {
            // Cancelling before start restarts the three-second countdown from zero instead of
            // layering a second run on one already going.
            timer.cancel()
            timer.start()
        }
    }

    /**
     * Each toggle reads the SKU map through observe and switches sku2 to the yearly free-trial
     * product when checked, or to the plain yearly product when unchecked. The yearly caption is
     * updated to match.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        purchasesVM.skuListLiveData.observe(viewLifecycleOwner) { skuMap ->
            if (isChecked) {
                isCheckedPlayFree = true

                //Free 3 Days
                binding.txtPriceDefaultSub12.text =
                    "+" + getString(R.string._play_free, preferencesHelper.freeTrialDay)

                sku2 =
                    skuMap["com.prinero.koreandictionary.premium.1yearfree3day"]
                        ?: skuMap["com.prinero.koreandictionary.premium.1yearfree3day"]

                Log.d("check_sku2", sku2!!.price)
            } else {
                isCheckedPlayFree = false
                binding.txtPriceDefaultSub12.text = getString(R.string.standard_version)

                sku2 = skuMap["com.prinero.koreandictionary.premium.1year"]
                    ?: skuMap["com.prinero.koreandictionary.premium.1year"]
            }
        }
    }

    /**
     * Creates the sheet with no arguments; its state comes from preferences and the view model.
     */
    companion object {
        @JvmStatic
        fun newInstance(): PremiumBSF {
            return PremiumBSF()
        }
    }

    /**
     * The three cards: 3-month, 1-year and forever, matching sku1, sku2 and sku3.
     */
    enum class PurchaseItem {
        SUB_3, SUB_12, SUB_FOREVER
    }
}
