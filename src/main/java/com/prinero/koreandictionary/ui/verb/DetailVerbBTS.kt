/*
 * Shows one verb's conjugations in a bottom sheet: newInstance stores the verb id in the
 * arguments, onCreate reads it back, and initView asks the activity-scoped VerbConjugatorVM for
 * that verb. When the verb loads, it fills the title, the meaning and the list adapter. The See
 * more button toggles the adapter's detail mode and relabels itself from the adapter's state, so
 * it has no effect before the verb has arrived.
 */
package com.prinero.koreandictionary.ui.verb

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.databinding.FragmentDetailVerbBinding
import com.prinero.koreandictionary.ui.adapters.DetailVerbAdapter
import com.prinero.koreandictionary.view.BounceView
import kotlin.jvm.JvmStatic

class DetailVerbBTS : BaseBottomSheetFrag<FragmentDetailVerbBinding>(), View.OnClickListener {

    /**
     * Stays -1 when the sheet is created without arguments.
     */
    private var id = -1

    companion object {

        @JvmStatic
        fun newInstance(id: Int): DetailVerbBTS {
            val detailVerbFm = DetailVerbBTS()
            val bundle = Bundle()
            bundle.putInt("ID", id)
            detailVerbFm.arguments = bundle
            return detailVerbFm
        }
    }

    /**
     * Scoped to the host activity, so the sheet shares the view model instance the activity holds.
     */
    private val viewModel by activityViewModels<VerbConjugatorVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        arguments?.let {
            id = it.getInt("ID")
        }
    }

    private var verbAdapter: DetailVerbAdapter? = null

    override fun initView(view: View) {

        fixHeight(view, 1.0)

        BounceView.addAnimTo(binding.btnClose)
        BounceView.addAnimTo(binding.btnMore)

        binding.apply {
            btnClose.setOnClickListener(this@DetailVerbBTS)
            btnMore.setOnClickListener(this@DetailVerbBTS)
        }

        viewModel.getVerb(id).observe(viewLifecycleOwner) { verb ->
            verb?.let {
                verbAdapter = DetailVerbAdapter(it.content, preferencesHelper)
                binding.rcvVerb.adapter = verbAdapter

                binding.txtTitleVerb.text = it.word

                // An empty meaning shows a placeholder instead of a blank line.
                if (it.mean == "") {
                    binding.txtMeanVerb.text = "[...]"
                } else {
                    binding.txtMeanVerb.text = it.mean
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnClose -> {
                dismiss()
            }

            R.id.btnMore -> {
                // With no adapter yet, the safe calls skip both steps and the label falls back to
                // see more.
                verbAdapter?.setShowDetail()
                if (verbAdapter?.isShow == true) {
                    binding.btnMore.setText(R.string.see_less)
                } else {
                    binding.btnMore.setText(R.string.txt_see_more)
                }
            }

        }
    }
}
