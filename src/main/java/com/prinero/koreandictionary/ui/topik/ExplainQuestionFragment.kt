/*
 * Shows the explanation for a test question, which arrives as JSON text. newInstance stores the
 * JSON under EXPLAIN_CONTENT, and onCreate parses it with Gson into objectExplain. initView fills
 * the view only if parsing produced an object. Underline and highlight tags are stripped before
 * the text is shown.
 */
package com.prinero.koreandictionary.ui.topik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.ObjectDataExplain
import com.prinero.koreandictionary.databinding.FragmentExplainQuestionBinding

class ExplainQuestionFragment : BaseFragment<FragmentExplainQuestionBinding>() {

    private var objectExplain: ObjectDataExplain? = null
    private var _binding: FragmentExplainQuestionBinding? = null

    companion object {
        fun newInstance(jsonObjectExplain: String): ExplainQuestionFragment {
            val bundle = Bundle()
            bundle.putString("EXPLAIN_CONTENT", jsonObjectExplain)
            val fragment = ExplainQuestionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty string, or JSON that Gson rejects, leaves objectExplain null. The explanation
        // views then stay as the layout defines them.
        if (arguments != null) {
            val jsonObject =
                requireArguments().getString("EXPLAIN_CONTENT", "")
            if (!jsonObject.isEmpty()) {
                try {
                    objectExplain = Gson().fromJson(jsonObject, ObjectDataExplain::class.java)
                } catch (e: JsonSyntaxException) {
                    objectExplain = null
                }

            } else {
                objectExplain = null
            }
        }
    }

    /**
     * Keeps the binding across view re-creations. A reused root is detached from its old parent
     * before it is returned again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (_binding == null) {
            _binding = FragmentExplainQuestionBinding.inflate(inflater, container, false)
        } else {
            // Reuse the existing view, detaching it from its previous parent
            (_binding!!.root.parent as? ViewGroup?)?.removeView(_binding!!.root)
        }
        return _binding!!.root
    }

    override fun initView(view: View) {
        if (objectExplain != null) {
            initExplain()
        }
    }

    private fun initExplain() {
        _binding!!.relativeContent.visibility = View.VISIBLE
        // The local copy lets the null check smart-cast the mutable property.
        val objectExplain = objectExplain
        if (objectExplain != null) {
            val content = objectExplain.content
            // Null content leaves tvExplain unchanged. Otherwise each tag form is removed in turn,
            // so "<u>ab</u> <g>cd</g>" becomes "ab cd".
            if (content != null) {
                // Strip underline and highlight markup tags
                _binding?.tvExplain?.text = content
                    .replace("<u>", "")
                    .replace("</u>", "")
                    .replace("<u/>", "")
                    .replace("<g>", "")
                    .replace("</g>", "")
                    .replace("<g/>", "")
            }
        }
        // The flow area is hidden whenever an explanation object exists, whether or not it had
        // content.
        _binding!!.rlFlow.visibility = View.GONE
    }
}
