/*
 * Bottom sheet for searching forum articles through the ForumVM shared with the host activity.
 * Typing runs searchText, which fetches matches and shows a title-or-body chooser; submitting runs
 * searchTitle, which puts the fetched posts straight into the list. Both bump searchSeq so that
 * only the newest LiveData response touches the views. The placeholder area switches between a
 * spinner, a hint, a no-data message and the result list.
 */
package com.prinero.koreandictionary.ui.dialog

import android.os.Bundle
import android.util.Log
import android.view.View
import android.content.DialogInterface
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.BsdfSearchArticleBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toNormalLowerText
import com.prinero.koreandictionary.ui.adapters.forum.SearchArticleAdapter
import com.prinero.koreandictionary.ui.forum.ForumVM
import com.prinero.koreandictionary.utils.ApplicationUtils
import com.prinero.koreandictionary.utils.LanguageHelper

class SearchArticleBSDF : BaseBottomSheetFrag<BsdfSearchArticleBinding>(), View.OnClickListener {
    /**
     * Created in setupView; before that it is null, so replaceData through ?. does nothing.
     */
    private var searchArticleAdapter: SearchArticleAdapter? = null
    /**
     * Placeholder type codes read by activePlaceHolder: 1 shows the search hint and 0 shows the
     * no-data message.
     */
    private val SEARCH_HINT = 1
    /**
     * Incremented by every search; each observer keeps its own copy and drops any response once a
     * newer search has started.
     */
    private var searchSeq = 0

    /**
     * Scoped to the activity, so this sheet and the activity share one ForumVM instance.
     */
    private val viewModel: ForumVM by activityViewModels()
    private var NO_DAT_TYPE = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the dialog style must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun initView(view: View) {
        fixHeight(view, 1.0)
        setListener()
        setupView()
    }

    private fun setListener() {
        binding.btnBack.setOnClickListener(this)
    }



    private fun setupView() {
        // The adapter gets a callback that dismisses this sheet.
        searchArticleAdapter = SearchArticleAdapter(requireContext()) { dismiss() }
        binding.rvPost.adapter = searchArticleAdapter
        binding.rvPost.layoutManager = LinearLayoutManager(requireContext())


        // The object implements both the platform and the AndroidX listener interfaces; one pair
        // of overrides satisfies both.
        binding.searchView.setOnQueryTextListener(object : android.widget.SearchView.OnQueryTextListener, SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query.isNullOrEmpty()) {
                    activePlaceHolder()
                }else {
                    searchTitle(query.toNormalLowerText())
                    ApplicationUtils.hideKeyboardFrom(requireContext(), binding.searchView)
                }
                // Returning true marks the submit as handled, so SearchView runs no default action
                // of its own.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText.isNullOrEmpty()) {
                    activePlaceHolder(type = SEARCH_HINT)
                } else {
                    searchText(newText.toNormalLowerText())
                }
                return false
            }
        })

        // Returning true consumes the close, so SearchView keeps its text and stays expanded;
        // focus is then taken back.
        binding.searchView.setOnCloseListener {
            binding.searchView.requestFocusFromTouch()
            true
        }
        binding.searchView.queryHint = getString(R.string.txt_search)
        // Opens the sheet with the field already expanded instead of showing only the search icon.
        binding.searchView.isIconified = false
        binding.searchView.requestFocusFromTouch()
        ApplicationUtils.showSoftKeyboard(requireContext(), binding.searchView)
        binding.searchView.setQuery("", false)
        activePlaceHolder(type = SEARCH_HINT)
    }


    private fun searchText(query: String) {
        if (query.isEmpty()) return
        // Example: typing "a" then "ab" sets seq to 1 and then 2; if the reply for "a" arrives
        // late, 1 != 2 and it is ignored.
        val seq = ++searchSeq
        showLoading()
        viewModel.searchArticles(
            preferencesHelper.minderToken,
            query,
            MyDatabase.languageApp
        ).observe(
            viewLifecycleOwner
        ) { resource ->
            if (seq != searchSeq) return@observe
            // A null resource or a status other than SUCCESS and ERROR changes nothing, so the
            // spinner from showLoading stays visible.
            when (resource?.status) {
                DataResource.Status.SUCCESS -> {
                    binding.placeHolder.isGone()
                    binding.progressBar.isGone()
                    // The chooser panel lets the user pick whether the query is matched against
                    // titles or bodies before anything enters the list.
                    binding.linearSearchSelect.visibility = View.VISIBLE
                    val result = resource.data
                    if (result != null) {
                        // The chooser buttons are rebound to this result and query; the list
                        // itself is not updated yet.
                        onClickSearchSelect(result, query)
                    } else binding.linearSearchSelect.visibility = View.GONE
                }
                DataResource.Status.ERROR -> activePlaceHolder(true, NO_DAT_TYPE)
                else -> {}
            }
        }
    }

    private fun searchTitle(query: String) {
        binding.searchView.clearFocus()
        val seq = ++searchSeq
        showLoading()
        if (query.isEmpty()) return
        viewModel.searchArticles(
            preferencesHelper.minderToken,
            query,
            MyDatabase.languageApp
        ).observe(
            viewLifecycleOwner
        ) { resource ->
            if (seq != searchSeq) return@observe
            when (resource?.status) {
                DataResource.Status.SUCCESS -> {
                    // A submitted search skips the chooser and fills the list directly.
                    binding.linearSearchSelect.visibility = View.GONE
                    val result = resource.data
                    if (result != null) {
                        setDataAdapter(result)
                    } else {
                        activePlaceHolder(type = NO_DAT_TYPE)
                    }
                }
                DataResource.Status.ERROR -> activePlaceHolder(true, NO_DAT_TYPE)
                else -> {}
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden before super.onDismiss, while requireActivity still has an
        // activity to return.
        ApplicationUtils.hideSoftKeyboard(requireActivity())
        super.onDismiss(dialog)
    }


    /**
     * @param isShowPlaceHolder
     * true: active placeholder
     * false: active data
     */
    private fun activePlaceHolder(isShowPlaceHolder: Boolean = true, type: Int = SEARCH_HINT) {
        if (!isSafe()) return
        if (isShowPlaceHolder) {


            binding.rvPost.visibility = View.GONE
            binding.placeHolder.visibility = View.VISIBLE
            binding.progressBar.isGone()
            binding.tvPlaceHolder.isVisible()
            binding.ivPlaceHolder.isVisible()
            // Type 0 shows no-data and type 1 shows the hint; any other value keeps the previous
            // image and text. A null context returns before anything is loaded.
            if (type == NO_DAT_TYPE) {
                Glide.with(context ?: return)
                    .load(R.drawable.img_bg_placeholder_empty)
                    .into(binding.ivPlaceHolder)
                binding.tvPlaceHolder.text = getString(R.string.no_data)
            } else if (type == SEARCH_HINT) {
                Glide.with(context ?: return)
                    .load(R.drawable.img_bg_placeholder_empty)
                    .into(binding.ivPlaceHolder)
                binding.tvPlaceHolder.text = getString(R.string.search_post)
            }

        } else {
            binding.rvPost.visibility = View.VISIBLE
            binding.placeHolder.visibility = View.GONE
        }
    }

    /**
     * Overload with only a Boolean; when shown, the placeholder always reads no-data.
     */
    private fun activePlaceHolder(isActive: Boolean = true) {
        if (!isSafe()) return
        if (isActive) {
            binding.rvPost.isGone()
            binding.placeHolder.isVisible()
            binding.progressBar.isGone()
            binding.tvPlaceHolder.isVisible()
            binding.ivPlaceHolder.isVisible()
            Glide.with(requireContext())
                .load(R.drawable.img_bg_placeholder_empty)
                .into(binding.ivPlaceHolder)
            binding.tvPlaceHolder.text = getString(R.string.no_data)
        } else {
            binding.rvPost.isVisible()
            binding.placeHolder.isGone()
        }
    }

    /**
     * The placeholder container is shown, but only with the spinner, and the list is hidden.
     */
    private fun showLoading() {
        binding.placeHolder.isVisible()
        binding.tvPlaceHolder.isGone()
        binding.rvPost.isGone()
        binding.ivPlaceHolder.isGone()
        binding.progressBar.isVisible()
        // Each context ?: return leaves the method before any colors are set if the fragment has
        // no context.
        binding.progressBar.setIndicatorColor(
            ContextCompat.getColor(context ?: return, R.color.colorBlueG),
            ContextCompat.getColor(context ?: return, R.color.colorRedG),
            ContextCompat.getColor(context ?: return, R.color.colorYellowG),
            ContextCompat.getColor(context ?: return, R.color.colorGreenG)
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> {
                binding.searchView.setQuery(" ", false)
                dismiss()
            }
        }
    }


    private fun setDataAdapter(result: PostData) {
        Log.d("logg", Gson().toJson(result.data))
        // Null or empty post data shows the no-data placeholder; otherwise it replaces the adapter
        // contents and the list is shown.
        if (result.data == null || result.data.isEmpty()) {
            activePlaceHolder(type = NO_DAT_TYPE)
        } else {
            Log.d("logg", Gson().toJson(result.data))
            searchArticleAdapter?.replaceData(result.data)
            activePlaceHolder(false)
        }
    }

    /**
     * Both listeners capture this result and query, so a later search rebinds them with fresh
     * values.
     */
    private fun onClickSearchSelect(result: PostData, query: String) {
        // title
        binding.tvSearchTitle.setOnClickListener {
            binding.linearSearchSelect.visibility = View.GONE
            binding.searchView.clearFocus()
            // The loop runs backwards because removeAt shifts later items down. Example: with 3
            // posts, removing index 2 leaves indices 0 and 1 still valid. Posts are removed from
            // result.data in place, so a second tap filters the list that is already filtered.
            for (i in result.data.size - 1 downTo 0) {
                if (!LanguageHelper.convertEnglishToVietNam(result.data[i].title.lowercase())
                        ?.contains(
                            query.lowercase()
                        )!!
                ) {
                    result.data.removeAt(i)
                }
            }
            setDataAdapter(result)
        }

        // body
        binding.tvSearchBody.setOnClickListener {
            binding.linearSearchSelect.visibility = View.GONE
            binding.searchView.clearFocus()
            // Works the same way as the title filter, but matches the converted, lowercased body
            // instead of the title.
            for (i in result.data.size - 1 downTo 0) {
                if (!LanguageHelper.convertEnglishToVietNam(result.data[i].body.lowercase())
                        ?.contains(
                            query.lowercase()
                        )!!
                ) {
                    result.data.removeAt(i)
                }
            }
            setDataAdapter(result)
        }
    }

}
