/*
 * Bottom sheet that creates a new forum post or edits an existing one through the activity-scoped
 * ForumVM. showEditDialog stores the post before show(), and initView reads it to prefill the
 * fields, choose the header and preselect the post's category in a two-column grid. initData loads
 * the categories once and rebuilds that grid when they arrive. Tapping post runs getData to read
 * and check the inputs, then calls editPost or posts. On success it dismisses and fires
 * thisOnPostSuccessfully; onDismiss clears postEdit.
 */
package com.prinero.koreandictionary.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.BsdfPostEditorBinding
import com.prinero.koreandictionary.exts.formatTextHtml
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.forum.ChoseCategoryAdapter
import com.prinero.koreandictionary.ui.forum.ForumVM
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class PostEditorBSDF(val thisOnPostSuccessfully: () -> Unit = {}) : BaseBottomSheetFrag<BsdfPostEditorBinding>() {
    // Index in categoryList of the edited post's category, starting at -1; setPosition overwrites
    // it only on a match, so otherwise it keeps its last value.
    private var pos: Int = -1
    private val viewModel by activityViewModels<ForumVM>()
    private var choseCategoryAdapter: ChoseCategoryAdapter? = null
    // Lives on the fragment instance and outlives the view, so initData fetches only while it is
    // empty.
    private val categoryList: ArrayList<CategoryForum> = arrayListOf()
    private var postEdit: PostData.Post? = null

    private var title = ""
    private var content = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than initView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun initView(view: View) {
        try {
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
            fixHeight(view,1.0)
            // setupView runs before initData so the fields and a first grid exist before
            // categories load; any exception in these steps is caught and dropped.
            setupView()
            initData()
        }catch (e: Exception){

        }
    }

    private fun setupView(){

        binding.apply {

            // categoryList may still be empty here, so the grid can start with no items until
            // initData calls setPosition again.
            setPosition()

            imgClose.setOnClickListener {
                edtContent.hideKeyboard()
                edtTitle.hideKeyboard()
                AnimationHelper.scaleAnimation(
                    it,
                    object : VoidCallback {
                        override fun execute() {
                            dismiss()
                        }
                    },
                    0.95f
                )
            }

            // A non-null postEdit selects edit mode: its title and body prefill the inputs and the
            // header uses the edit string.
            tvTitle.text = if (postEdit!=null){
                edtTitle.setText(postEdit?.title ?: "")
                edtContent.setText(postEdit?.body ?: "")
                getString(R.string.edit_your_post)
            }else{
                getString(R.string.create_post)
            }

            imgPost.setOnClickListener {
                edtContent.hideKeyboard()
                edtTitle.hideKeyboard()
                AnimationHelper.scaleAnimation(it,
                    object : VoidCallback {
                        override fun execute() {

                            // getData shows its own toast and returns false when a check fails, so
                            // nothing is sent.
                            if (getData()){
                                if (postEdit!=null){
                                    // A null slug or null adapter makes the bare return leave
                                    // execute at once, so no request is sent and the grid is not
                                    // reset; the category sent is the slug at the adapter's chosen
                                    // index.
                                    viewModel.editPost(
                                        token = preferencesHelper.minderToken,
                                        slug = postEdit?.slug?: return,
                                        category = categoryList[choseCategoryAdapter?.chosenCategoryPosition?:return].slug!!,
                                        title = title,
                                        body = content,
                                        language = MyDatabase.languageApp
                                    ).observe(viewLifecycleOwner) { resource ->
                                        when (resource?.status) {
                                            DataResource.Status.SUCCESS -> {
                                                // Each tap adds an observer on a new result tied to
                                                // viewLifecycleOwner, and isSafe is checked before
                                                // touching the UI because the result arrives
                                                // asynchronously.
                                                if (!isSafe()) {
                                                    return@observe
                                                }
                                                toast(getString(R.string.submit_article_successfully))
                                                thisOnPostSuccessfully()

                                                dismiss()
                                            }
                                            DataResource.Status.ERROR -> {
                                                if (!isSafe()) {
                                                    return@observe
                                                }

                                                toast(getString(R.string.error_occurred))
                                            }
                                            else -> {}
                                        }
                                    }
                                }else{
                                    viewModel.posts(
                                        token = preferencesHelper.minderToken,
                                        category = categoryList[choseCategoryAdapter?.chosenCategoryPosition?:return].slug!!,
                                        title = title,
                                        content = content,
                                        language = MyDatabase.languageApp
                                    ).observe(viewLifecycleOwner) { resource ->
                                        when (resource?.status) {
                                            DataResource.Status.SUCCESS -> {
                                                if (!isSafe()) {
                                                    return@observe
                                                }
                                                toast(getString(R.string.submit_article_successfully))
                                                edtTitle.setText("")

                                                thisOnPostSuccessfully()

                                                dismiss()
                                            }
                                            DataResource.Status.ERROR -> {
                                                if (!isSafe()) {
                                                    return@observe
                                                }

                                                toast(getString(R.string.error_occurred))
                                            }
                                            else -> {}
                                        }
                                    }
                                }

                                // This runs right after the request is started, not when it
                                // finishes, and swaps in a fresh adapter built with -1 over the
                                // same list; the layout manager from setPosition stays.
                                choseCategoryAdapter = ChoseCategoryAdapter(requireContext(), categoryList, -1)
                                rvCategory.adapter = choseCategoryAdapter
                            }

                        }
                    },
                    0.95f
                )
            }

        }
    }

    private fun initData(){
        if (categoryList.isEmpty()) {
            viewModel.getCategories(MyDatabase.languageApp).observe(viewLifecycleOwner) { resourceCallBack ->
                when (resourceCallBack?.status) {
                    DataResource.Status.SUCCESS -> {
                        if (resourceCallBack.data != null) {
                            // The list is refilled in place, so it stays the same object the
                            // adapters were given; a null payload leaves it untouched.
                            categoryList.clear()
                            categoryList.addAll(resourceCallBack.data)
                            choseCategoryAdapter?.notifyDataSetChanged()
                        }
                        // setPosition runs even when data is null; for categories [a, b, c] and a
                        // post in b, pos becomes 1. Errors leave the grid as setupView built it.
                        setPosition()
                    }

                    DataResource.Status.ERROR -> {
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun setPosition(){
        postEdit?.let {
            val slug = it.category.slug
            for (i in categoryList.indices){
                if (slug == categoryList[i].slug){
                    pos = i
                    break
                }
            }
        }

        // Each call makes a new adapter, passing pos as its third argument, and attaches a new
        // two-column GridLayoutManager.
        choseCategoryAdapter = ChoseCategoryAdapter(requireContext(), categoryList, pos)

        binding.apply {
            rvCategory.apply {
                adapter = choseCategoryAdapter
                layoutManager = GridLayoutManager(requireContext(), 2)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without this reset a reused instance opened with plain show() would still be in edit
        // mode for the previous post.
        postEdit = null
    }

    private fun getData() : Boolean{
        if (!isSafe()){
            return false
        }

        title = binding.edtTitle.text.toString()
        // content is the body after formatTextHtml, so the checks below and the request both see
        // the converted text.
        content = binding.edtContent.text.toString().formatTextHtml()

        // strip script tags from the post body
        while (content.contains("<scrip")){
            content = content.replace("<scrip", "")
        }

        // Each loop repeats until no match remains, since removal can join pieces into a new
        // match: "<scr<scripipt" becomes "<script" and then "t".
        while (content.contains("</scrip")){
            content = content.replace("</scrip", "")
        }

        // Checks run in order title, content, category, and only the first failure is reported;
        // the raw strings are tested, so whitespace-only text passes.
        if (title.isEmpty()){
            requireContext().toast(getString(R.string.title_not_empty))
            return false
        }
        if (content.isEmpty()){
            toast(getString(R.string.content_not_empty))
            return false
        }
        if (choseCategoryAdapter?.chosenCategoryPosition == -1){
            requireContext().toast(getString(R.string.please_chose_at_least_one_category))
            return false
        }
        return true
    }

    // Edit mode needs this instead of plain show(), because postEdit is read when the view is
    // built; pass null to create.
    fun showEditDialog(fm: FragmentManager, postEdit: PostData.Post?){
        this.postEdit = postEdit
        show(fm, tag)
    }
}
