/*
 * Lists the available TOPIK exams and opens the test screen for the one the user picks. initView
 * fills a RecyclerView with three exam entries and gives the adapter levelTopikClick. That
 * callback starts TopikActivity when a login token is stored and shows a login dialog otherwise.
 * The menu button opens or closes the drawer when the host is a MainActivity.
 */
package com.prinero.koreandictionary.ui.topik

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.ObjectExamTopik
import com.prinero.koreandictionary.databinding.DialogLoginBinding
import com.prinero.koreandictionary.databinding.FragmentTopikBinding
import com.prinero.koreandictionary.ui.main.MainActivity
import com.prinero.koreandictionary.ui.topik.adapter.ExamTopikAdapter
import com.prinero.koreandictionary.ui.topik.topik_test.TopikActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback

class TopikFragment : BaseFragment<FragmentTopikBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): TopikFragment {
            val fragment = TopikFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentTopikBinding? = null
    /**
     * Receives an integer from ExamTopikAdapter and passes it on unchanged as the LEVEL_TOPIK
     * extra; a null value does nothing. A stored, non-empty minderToken counts as logged in.
     */
    private val levelTopikClick = object  : IntegerCallback {
        override fun execute(integer: Int?) {
            if (integer == null) {
                return
            }

            if (preferencesHelper.minderToken.isNotEmpty()) {
                Log.d("check_leveltopik", integer.toString())
                // A fragment that is no longer attached has no context, so nothing is started.
                val context = context ?: return
                val intent = Intent(context, TopikActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("LEVEL_TOPIK", integer)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                // Not logged in: ask the user to log in first
                val context = context ?: return
                val builder = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
                val binding = DialogLoginBinding.inflate(LayoutInflater.from(context))
                builder.setView(binding.root)
                // Because the dialog is not cancelable, back presses and outside taps do not
                // dismiss it; only the login and close buttons do.
                builder.setCancelable(false)
                // The buttons are wired inside the lambda because their listeners need the
                // AlertDialog that the lambda receives.
                AlertMaterialHelper.showDialog(builder) { dialog ->
                    binding.btnLogin.setOnClickListener(LoginClickListener(dialog, this@TopikFragment))
                    binding.btnClose.setOnClickListener(CloseClickListener(dialog))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps the binding across view re-creations. A reused root is detached from its old
        // parent first.
        if (_binding == null) {
            _binding = FragmentTopikBinding.inflate(inflater, container, false)
        } else {
            // Reuse the existing view, detaching it from its previous parent
            (_binding!!.root.parent as? ViewGroup?)?.removeView(_binding!!.root)
        }
        return _binding!!.root
    }

    override fun initView(view: View) {

        // The adapter gets the entries in this order: TOPIK I, TOPIK II, then EPS TOPIK.
        val topikList = arrayListOf<ObjectExamTopik>()
        topikList.add(ObjectExamTopik("TOPIK I", resources.getString(R.string.title_exam_topik_1)))
        topikList.add(ObjectExamTopik("TOPIK II", resources.getString(R.string.title_exam_topik_2)))
        topikList.add(ObjectExamTopik("EPS TOPIK", getString(R.string.title_exam_topik_eps)))

        _binding!!.rvExam.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = ExamTopikAdapter(requireContext(), topikList, levelTopikClick)
        }
        setOnClick()
    }

    private fun setOnClick() {
        _binding!!.btnMenu.setOnClickListener {
            openMenu()
        }
    }

    private fun openMenu() {
        // In any other host the menu button does nothing.
        if (activity is MainActivity) {
            (activity as MainActivity).openOrCloseDrawer()
        }
    }
}
