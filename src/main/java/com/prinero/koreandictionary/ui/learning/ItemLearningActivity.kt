/*
 * Reads a learning topic from the intent extras, may show a rewarded ad first, then fills the
 * frame with a course list filtered from the saved vocabulary lists. initView sets the order:
 * getDataFromIntent must run first because it sets id and isRewardedAd. setOnListener,
 * initFragment and ads then run together, either right away or once the rewarded ad path finishes.
 * Tapping a list entry pushes one shared detail fragment onto the back stack. Each back press
 * raises preferencesHelper.showRating up to 6, and when it equals exactly 5 a rating dialog
 * appears instead of navigating.
 */
package com.prinero.koreandictionary.ui.learning

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.base.BaseAppActivity
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDB
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDBItem
import com.prinero.koreandictionary.databinding.ActivityItemLearningBinding
import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.main.MainVM
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.callback.StringIntergerCallback
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import com.prinero.koreandictionary.utils.google.ads.loadRewardedAd
import com.prinero.koreandictionary.utils.google.ads.requestNewInterstitial
import com.prinero.koreandictionary.utils.google.ads.showIntervalAds

/**
 * Ad loading is skipped only when isPremium and preferencesHelper.isRemoveAds are both true;
 * nothing in this class sets isPremium to true.
 */
class ItemLearningActivity : BaseActivity<ActivityItemLearningBinding>(), View.OnClickListener {
    private val viewModel: MainVM by viewModels()
    private var isPremium = false

    /**
     * Topic id from the LEARNING_ID extra, or empty when absent; it filters vocabulary lists and
     * is passed to the list fragment.
     */
    var id: String = ""
        private set
    var idDetail = -2
    var idVoc: String = ""
    /**
     * From the IS_ADS_INTERVAL extra; getBoolean gives false when the key is missing, which skips
     * the rewarded ad.
     */
    private var isRewardedAd = false
    private var listCoursesFragment: ListCoursesFragment? = null
    /**
     * Built once in initFragment and reused for every list tap; startFragment checks isAdded so
     * repeat taps don't add it twice.
     */
    private var detailCoursesFragment: DetailCoursesFragment? = null

    override fun initView() {
        getDataFromIntent()
        if (isRewardedAd) {
            toast(getString(R.string.please_wait_a_moment))
            loadRewardedAd {
                // The ad load can finish after the user has left, so no fragments are built on a
                // finishing activity.
                if (isFinishing) return@loadRewardedAd
                if (mRewardedAd != null) {
                    // Setup runs inside the callback given to show, so the screen is filled only
                    // when that callback fires.
                    mRewardedAd?.show(this) {
                        setOnListener()
                        initFragment()
                        ads()
                    }
                } else {
                    // With no ad loaded, setup runs at once so the screen is not left empty.
                    setOnListener()
                    initFragment()
                    ads()
                }
            }
        } else {
            setOnListener()
            initFragment()
            ads()
        }
    }

    private fun getDataFromIntent() {
        intent?.extras?.let {
            // Falls back to a bundled header image when the extra is missing.
            val imageSrc = it.getInt("LEARNING_IMAGE_SRC", R.drawable.img_item_learning_1)
            isRewardedAd = it.getBoolean("IS_ADS_INTERVAL")
            binding.imvHeader.setImageResource(imageSrc)

            val title = it.getString("LEARNING_TITLE", "")
            binding.toolbarTitle.text = title

            id = it.getString("LEARNING_ID", "")
        }
    }

    private fun initFragment() {

        // The detail fragment is only ever opened by list taps; its selection callback is ignored.
        this.detailCoursesFragment = DetailCoursesFragment.newInstance(object : StringIntergerCallback {
            override fun execute(string: String, type: Int) {
                // Selection callback does nothing here.
            }
        })

        // A null or empty database takes the last branch and gives the list fragment an empty
        // string instead of JSON.
        val vocabularyDatabases = VocabularyDB.loadAllData(applicationContext)
        if (!vocabularyDatabases.isNullOrEmpty()) {
            val listVocabularyDBs = ArrayList<VocabularyDBItem>()
            vocabularyDatabases.forEach {
                if (it.idListVocabulary.contains(id)) {
                    listVocabularyDBs.add(it)
                }
            }
            // When nothing matches, the fragment also gets an empty string rather than an empty
            // JSON array.
            if (listVocabularyDBs.isNotEmpty()) {
                listCoursesFragment = ListCoursesFragment.newInstance(
                    this@ItemLearningActivity.id,
                    Gson().toJson(listVocabularyDBs)
                ) {
                    detailCoursesFragment?.let { it1 -> startFragment(it1) }
                }
            }else{
                listCoursesFragment = ListCoursesFragment.newInstance(
                    this@ItemLearningActivity.id,
                    ""
                ) {
                    detailCoursesFragment?.let { it1 -> startFragment(it1) }
                }
            }
        } else {
            listCoursesFragment = ListCoursesFragment.newInstance(this@ItemLearningActivity.id, "") {
                detailCoursesFragment?.let { it1 -> startFragment(it1) }
            }
        }

        // The list replaces the frame without a back stack entry, so back from the list reaches
        // onBackPressed and may leave the activity.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, listCoursesFragment ?: return).commit()
    }

    fun setOnHide() {
        // Guarded because it can be called after the activity is destroyed.
        if (!isDestroyed) binding.motionLayout.transitionToEnd()
    }

    private fun startFragment(frag: Fragment) {
        // Replacing with an already added fragment or using a destroyed manager would throw, so
        // either case is ignored.
        if (!frag.isAdded && !supportFragmentManager.isDestroyed) {
            // addToBackStack lets back pop from detail to list, with the right-side animations
            // played in reverse.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.left_enter, R.anim.left_exit, R.anim.right_enter, R.anim.right_exit)
                .replace(R.id.frameLayout, frag)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun setOnListener() {
        binding.btnBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> onBackPressed()
        }
    }

    /**
     * Example: with the counter at 4, back raises it to 5 and navigates. The next back shows the
     * dialog, sets 6 and stays put. From then on, back always navigates, since nothing here lowers
     * the counter.
     */
    override fun onBackPressed() {
        if (preferencesHelper.showRating == 5) {
            var rating = 0f
            // A null string means the user chose a high rating and goes to the store page. A
            // string is feedback text for a low rating.
            val function: (String?, Float) -> Unit = { str, float ->
                trackEvent("rate", "", "")
                if (str == null) {
                    val packageName: String = this@ItemLearningActivity.packageName
                    val i = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                    startActivity(i)
                    rating = float
                    val currentTime = System.currentTimeMillis()
                    // 24 * 3600 * 1000 * 7 = 604,800,000 ms, which fits in Int before being added
                    // to the Long time.
                    val futureTimeInMillis = currentTime + (24 * 3600 * 1000 * 7) // 7 days
                    preferencesHelper.timeRemoveAds = futureTimeInMillis
                } else {
                    // Without a network the feedback is dropped with no message.
                    if (isNetWork()) {
                        viewModel.postFeedbackOpenDict(str)
                    }
                }
            }
            val context: Context = this
            val materialAlertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
            val binding = DialogRatingV2Binding.inflate(LayoutInflater.from(context))
            materialAlertDialogBuilder.setView(binding.root)
            // Not cancelable, so only btnRating or btnClose closes the dialog.
            materialAlertDialogBuilder.setCancelable(false)
            // Shared by the button and rating listeners: isFeedback picks the feedback path, and
            // isClick turns the rate button off at zero stars.
            var isFeedback = false
            var isClick = true
            AlertMaterialHelper.showDialog(materialAlertDialogBuilder) { alertDialog: AlertDialog ->
                binding.simpleRatingBar.rating = 5f
                binding.btnRating.setOnClickListener {
                    if (isClick) {
                        if (isFeedback) {
                            // Blank feedback shows a toast and keeps the dialog open.
                            if(binding.edtFeedback.text.toString().trim() != ""){
                                function(binding.edtFeedback.text.toString(), binding.simpleRatingBar.rating)
                                alertDialog.cancel()
                            }else{
                                context.toast(getString(R.string.txt_more_reviews))
                            }
                        }else{
                            function(null,binding.simpleRatingBar.rating)
                            alertDialog.cancel()
                        }
                        binding.edtFeedback.hideKeyboard()
                    }
                }
                binding.btnClose.setOnClickListener {
                    binding.edtFeedback.hideKeyboard()
                    alertDialog.cancel()
                }
                // Example: 4 stars hides the feedback field; 3 shows it and needs text; 0 hides it
                // and dims the button to 0.2 alpha, with taps ignored. The starting rating of 5 is
                // set before this listener is attached, and the initial flag values already match
                // 5.
                binding.simpleRatingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
                    if (rating > 3){
                        isFeedback = false
                        binding.edtFeedback.isGone()
                    } else {
                        isFeedback = true
                        binding.edtFeedback.isVisible()
                    }
                    if (rating <= 0f){
                        binding.edtFeedback.isGone()
                        binding.btnRating.alpha = 0.2f
                        isClick = false
                    }else{
                        binding.btnRating.alpha = 1.0f
                        isClick = true
                    }
                }
            }
            // The counter rises after the dialog is shown; the activity stays open, and the next
            // back press finds 6 and navigates.
            if (preferencesHelper.showRating < 6) {
                preferencesHelper.showRating = preferencesHelper.showRating + 1
            }
        } else {
            // Counted before super.onBackPressed so the increment happens even if the activity
            // finishes.
            if (preferencesHelper.showRating < 6) {
                preferencesHelper.showRating = preferencesHelper.showRating + 1
            }
            super.onBackPressed()
        }
    }

    private fun ads() {
        // The interstitial is requested before the banner loads, both under the same premium gate.
        loadAds()
        if (!(isPremium && preferencesHelper.isRemoveAds)) {
            (this as BaseAppActivity).loadBanner(binding.idLayoutAdsBanner.adView)
        }
    }

    private fun loadAds() {
        if (!(isPremium && preferencesHelper.isRemoveAds)) {
            (this as BaseAppActivity).requestNewInterstitial()
        }
    }

    /**
     * Uses the same gate as the loaders, so nothing is shown when ads were never requested.
     */
    fun showInterstitial() {
        if (!(isPremium && preferencesHelper.isRemoveAds)) {
            (this as BaseAppActivity).showIntervalAds()
        }
    }
}
