/*
 * Shows a summary list of exam results and opens a detailed answer screen for a tapped row.
 * onCreate decodes the exam question and the result list from JSON strings in the fragment
 * arguments, and also reads the history flag and id. initView then sets navController, offsets the
 * toolbar, fills the RecyclerView and wires the back button. A row tap runs itemClick, which uses
 * navController. It re-serialises the question and forwards it with the history fields and the
 * tapped value.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.data.models.ObjectResult1
import com.prinero.koreandictionary.databinding.FragmentSumAnswerExamQuestionBinding
import com.prinero.koreandictionary.ui.topik.adapter.SumResultExamAdapter
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback

class SumAnswerExamQuestionFragment : BaseFragment<FragmentSumAnswerExamQuestionBinding>() {
    private var bin: FragmentSumAnswerExamQuestionBinding? = null
    private var listObject1: ArrayList<ObjectResult1>? = null
    private var examObject: JSONExamObject.Question? = null
    private var isHistory: Boolean = false
    private var idHistory: String = ""
    protected val globalHelper: GlobalHelper by lazy { GlobalHelper() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val jsonString = bundle.getString("JSON_EXAM")
            // A missing or empty string, or malformed JSON, leaves examObject null instead of
            // throwing.
            examObject = if (jsonString.isNullOrEmpty()) {
                null
            } else {
                try {
                    Gson().fromJson(jsonString, JSONExamObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ObjectResult1 elements rather than untyped maps.
            val listObject1Type = object : TypeToken<ArrayList<ObjectResult1>>() {}.type
            val listObject1JsonString = bundle.getString("LIST_OBJECT_RESULT_1")
            listObject1 = if (listObject1JsonString.isNullOrEmpty()) {
                null
            } else {
                try {
                    Gson().fromJson(listObject1JsonString, listObject1Type)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }

            // This is the same bundle as above. ID_HISTORY is read only when the flag is true;
            // otherwise idHistory stays an empty string and is forwarded as such.
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)
            if (isHistory) {
                idHistory = requireArguments().getString("ID_HISTORY", "")
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuse an existing binding, detaching its root from the previous parent
        bin = if (null == bin) {
            FragmentSumAnswerExamQuestionBinding.inflate(inflater, container, false)
        } else {
            if (bin?.root?.parent is ViewGroup) {
                (bin?.root?.parent as ViewGroup).removeView(bin?.root)
            }
            bin
        }
        return bin!!.root
    }

    override fun initView(view: View) {
        this.navController = Navigation.findNavController(view)

        // Only a positive stored height moves the toolbar down, by that amount as a top margin;
        // otherwise the layout's own params are kept.
        if (preferencesHelper.statusBarHeight > 0) {
            val lp =
                bin!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
            lp.setMargins(0, preferencesHelper.statusBarHeight, 0, 0)
        }

        initUI()
        setOnClick()
    }

    private fun initUI() {
        // A missing or empty list shows a toast and returns before the adapter is set, leaving the
        // list blank. The back button still works because setOnClick runs after initUI.
        if (null == listObject1 || listObject1!!.isEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // itemClick is a property initialised at construction, so it is already set when handed to
        // the adapter here.
        val adapter = SumResultExamAdapter(requireContext(), listObject1!!, itemClick)
        bin!!.rvResule.layoutManager = LinearLayoutManager(requireContext())
        bin!!.rvResule.setHasFixedSize(true)
        bin!!.rvResule.adapter = adapter
    }

    private fun setOnClick() {
        bin!!.btnBack.setOnClickListener {
            navController.popBackStack()
        }
    }

    private val itemClick = object : IntegerCallback {
        override fun execute(value: Int?) {
            // A null value is ignored and no navigation happens.
            if (null == value) return

            // The action exists only from this destination, so the check skips a second tap that
            // arrives after navigation has already left this screen. Without it, navigate would be
            // asked for an action the current destination does not have.
            navController.currentDestination?.let { destination ->
                if (destination.id == R.id.sumAnswerExamQuestionFragment) {
                    val bundle = Bundle()
                    bundle.putBoolean("IS_HISTORY", isHistory)
                    bundle.putString("ID_HISTORY", idHistory)
                    bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                    // The tapped value goes along unchanged under TYPE_CLICK.
                    bundle.putInt("TYPE_CLICK", value)
                    navController.navigate(
                        R.id.action_sumAnswerExamQuestionFragment_to_answerExamQuestionFragment,
                        bundle
                    )
                }
            }
        }

    }
}
