/*
 * Shows a fixed list of seven dictionary languages for the user to pick from, and checks free
 * storage before moving on. initAdapter reads the saved position from preferencesHelper and builds
 * the adapter. The adapter's selection callback rewrites the selected flags through
 * updateItemLanguage and saves the new position, and setupDataAdapter then submits the first list.
 * Each selection also redraws the title and Continue button in the chosen language through
 * setText. Continue and Skip both end by setting isDownload and calling checkIsEmpty(true) on the
 * activity-scoped SplashViewModel, but Continue first needs about 200 MB free.
 */
package com.prinero.koreandictionary.ui.frags

import android.os.StatFs
import android.text.Html
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.ItemLanguage
import com.prinero.koreandictionary.databinding.FragmentChooseLanguageBinding
import com.prinero.koreandictionary.ui.adapters.LanguageAppAdapter
import com.prinero.koreandictionary.ui.splash.SplashViewModel
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.LocaleHelper
import com.prinero.koreandictionary.utils.MyHtmlTagHandler

class ChooseLanguageFragment : BaseFragment<FragmentChooseLanguageBinding>() {

    /**
     * Stays null if initAdapter returns early without a context, which is why later code reaches
     * it through ?. or !!.
     */
    private var languageAdapter: LanguageAppAdapter? = null
    private val viewModel: SplashViewModel by activityViewModels()

    override fun initView(view: View) {
        initAdapter()
        binding.txtTitleLanguage.text = Html.fromHtml(
            requireContext().getString(R.string.txt_select_language),
            null,
            MyHtmlTagHandler(),
        )
        binding.btnContinue.setOnClickListener { actionContinue() }
        binding.btnSkip.setOnClickListener { actionSkip() }
    }


    private fun initAdapter() {
        val context = context ?: return
        Glide.with(context).load(R.drawable.img_bg_choose_language).into(binding.imgBackground)
        val currentPosition = preferencesHelper.currentPositionDict
        // The callback gets the new and previous positions, saves the new one as the dictionary
        // position, and returns it as the lambda's result.
        languageAdapter = LanguageAppAdapter(currentPosition, LanguageAppAdapter.itemCallback) { position, oldPosition ->
            updateItemLanguage(position, oldPosition)
            preferencesHelper.currentPositionDict = position
            position
        }
        binding.rcvLanguage.apply {
            adapter = languageAdapter
            // Scrolls so the saved choice is in view when the screen opens.
            scrollToPosition(currentPosition)
        }
        setupDataAdapter(currentPosition)
    }

    /**
     * List order is the position contract: index n is the value stored in preferences and passed
     * to LanguageHelper, so a saved position of 2 marks "ja" as selected.
     */
    private fun setupDataAdapter(currentPosition: Int) {
        val countryList = ArrayList<ItemLanguage>()
        countryList.add(
            ItemLanguage(
                "vi",
                requireContext().getString(R.string.txt_vietnam),
                R.drawable.img_vi,
                currentPosition == 0
            )
        )
        countryList.add(
            ItemLanguage(
                "en",
                requireContext().getString(R.string.txt_english),
                R.drawable.img_en,
                currentPosition == 1
            )
        )
        countryList.add(
            ItemLanguage(
                "ja",
                requireContext().getString(R.string.txt_japan),
                R.drawable.img_jp,
                currentPosition == 2
            )
        )
        countryList.add(
            ItemLanguage(
                "ru",
                requireContext().getString(R.string.txt_russia),
                R.drawable.img_russia,
                currentPosition == 3
            )
        )
        countryList.add(
            ItemLanguage(
                "es",
                requireContext().getString(R.string.txt_spain),
                R.drawable.img_es,
                currentPosition == 4
            )
        )
        countryList.add(
            ItemLanguage(
                "zh-CN",
                requireContext().getString(R.string.txt_china),
                R.drawable.img_cn,
                currentPosition == 5
            )
        )
        countryList.add(
            ItemLanguage(
                "zh-TW",
                requireContext().getString(R.string.txt_tw),
                R.drawable.img_tw,
                currentPosition == 6
            )
        )
        languageAdapter?.submitList(countryList)
        setText(currentPosition)
    }

    private fun updateItemLanguage(position: Int, oldPosition: Int) {
        // Changed entries are replaced with new ItemLanguage instances instead of being edited in
        // place, so the old and new lists given to submitList do not share the changed objects and
        // the diff can see the change.
        val itemNew = languageAdapter!!.currentList[position]
        val itemUpdateNew = ItemLanguage(itemNew.id, itemNew.name, itemNew.image, true)
        // currentList is read-only, so edits happen on a copy that is then submitted whole.
        val newList = ArrayList(languageAdapter!!.currentList)
        newList.removeAt(position)
        newList.add(position, itemUpdateNew)
        // A negative or out-of-range oldPosition leaves the old entry untouched and only sets the
        // new one.
        val isRemove = oldPosition >= 0 && oldPosition < languageAdapter!!.itemCount
        if (isRemove) {
            val itemOld = languageAdapter!!.currentList[oldPosition]
            val itemUpdateOld = ItemLanguage(itemOld.id, itemOld.name, itemOld.image, false)
            newList.removeAt(oldPosition)
            newList.add(oldPosition, itemUpdateOld)
        }
        languageAdapter!!.submitList(newList)
        setText(position)
    }

    private fun setText(position: Int) {
        val codeLanguage = LanguageHelper.getCountryCodeLanguage(position)
        // Strings are read from the context returned by setLocale, not from requireContext, so the
        // preview follows the highlighted language.
        val context = LocaleHelper.setLocale(requireContext(), codeLanguage)
        binding.txtTitleLanguage.text = Html.fromHtml(
            context.getString(R.string.txt_select_language),
            null,
            MyHtmlTagHandler()
        )
        binding.btnContinue.text = context.resources.getString(R.string.txt_continue)
    }

    private fun actionContinue() {
        if (isAvailableToDownload()) {
            viewModel.isDownload = true
            viewModel.checkIsEmpty(true)
        } else {
            // The dialog cannot be dismissed by tapping outside it, so the user must choose retry,
            // which runs the whole check again, or close.
            AlertDialog.Builder(requireContext())
                .setMessage("unzip_not_available")
                .setCancelable(false)
                .setPositiveButton("retry") { i, _ ->
                    actionContinue()
                    i.dismiss()
                }
                .setNeutralButton("close") { i, _ -> i.dismiss() }
                .show()
        }
    }

    private fun actionSkip() {
        viewModel.isDownload = true
        viewModel.checkIsEmpty(true)
    }

    /**
     * @return true when the storage has at least 200 MB free, or when it can't be checked
     */
    private fun isAvailableToDownload(): Boolean {
        return try {
            val pathname = requireContext().getExternalFilesDir(null)!!
            val stat = StatFs(pathname.path)
            // Example: 4096-byte blocks × 60,000 available = 245,760,000 bytes; integer division
            // by 1,048,576 gives 234 MB, which passes.
            val bytesAvailable = stat.blockSizeLong * stat.availableBlocksLong
            bytesAvailable / (1024 * 1024) >= 200L
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }


}
