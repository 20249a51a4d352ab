/*
 * Shows flash card results in a bottom sheet. The data and result lists come from the FlashCardVM
 * that is scoped to the host activity. initView gives both lists to a ResultFlashCardAdapter in a
 * vertical RecyclerView. The close button dismisses the sheet through the custom click listener.
 */
package com.prinero.koreandictionary.ui.dialog

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.databinding.DialogFlashcardResultBinding
import com.prinero.koreandictionary.exts.setOnCustomClickView
import com.prinero.koreandictionary.ui.adapters.ResultFlashCardAdapter
import com.prinero.koreandictionary.ui.flashcard.FlashCardVM
import com.prinero.koreandictionary.view.AnimationTouchView

class FlashCardResultDialog :
    BaseBottomSheetFrag<DialogFlashcardResultBinding>(),
    AnimationTouchView.Companion.OnCustomAnimOnClick {
    /**
     * activityViewModels returns the same FlashCardVM instance the activity holds, so results
     * recorded there can be read here.
     */
    private val viewModel: FlashCardVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun initView(view: View) {
        fixHeight(view, 0.5)
        binding.btnClose.setOnCustomClickView(this)
        // Without a context the list is not set up, and only the close button works.
        context?.let { ctx ->
            val linearLayoutManager = LinearLayoutManager(ctx)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            binding.rcvResult.layoutManager = linearLayoutManager
            val listData = viewModel.listData
            val listResult = viewModel.listResult
            // The adapter gets the view model's lists as they are when initView runs.
            val adapter = ResultFlashCardAdapter(listData, listResult)
            binding.rcvResult.adapter = adapter
            binding.rcvResult.setHasFixedSize(true)
        }
    }

    override fun onCustomClick(
        view: View?,
        event: MotionEvent?,
    ) {
        // The close button is the only view handled; other ids are ignored.
        when (view?.id) {
            R.id.btnClose -> {
                dismiss()
            }
        }
    }
}
