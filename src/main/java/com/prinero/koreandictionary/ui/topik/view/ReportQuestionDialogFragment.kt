/*
 * Lets the user type a complaint about one question and sends it through
 * MigiiApiHelper.reportErrorQuestion. Question id, access token, email and a practice flag come
 * from the arguments, while the dismiss listener is kept only in a field. Send rejects blank text
 * with a shake and red styling, and textWatcher restores the normal look once the user types while
 * the field has focus. checkSending blocks both buttons while a request is out. It is set by the
 * first lambda given to reportErrorQuestion and cleared when a result arrives while the fragment
 * is still added. dismissListener fires from onDestroy.
 */
package com.prinero.koreandictionary.ui.topik.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.network.MigiiApiHelper
import com.prinero.koreandictionary.databinding.DialogReportQuestionBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class ReportQuestionDialogFragment : AppCompatDialogFragment(), View.OnClickListener {
    /**
     * -1 means no question was given, and onViewCreated then closes the dialog without showing the
     * form.
     */
    private var idQuestion = -1
    private var accessToken = ""
    private var emailUser = ""
    private var isPractice = true
    private var binding: DialogReportQuestionBinding? = null
    private var dismissListener: VoidCallback? = null
    /**
     * While true, taps on both Cancel and Send are ignored, so a second report cannot start and
     * the dialog cannot be cancelled mid-request.
     */
    internal var checkSending = false


    companion object {
        fun newInstance(
            idQuestion: Int,
            accessToken: String,
            emailUser: String,
            dismissListener: VoidCallback,
            isPractice: Boolean,
        ): ReportQuestionDialogFragment {
            val bundle = Bundle()
            bundle.putInt("ID_QUESTION", idQuestion)
            bundle.putString("ACCESS_TOKEN", accessToken)
            bundle.putBoolean("IS_PRACTICE", isPractice)
            bundle.putString("EMAIL_USER", emailUser)
            val fragment = ReportQuestionDialogFragment()
            fragment.arguments = bundle
            fragment.setListener(dismissListener)
            return fragment
        }
    }

    private fun setListener(dismissListener: VoidCallback?) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            idQuestion = requireArguments().getInt("ID_QUESTION", -1)
            accessToken = requireArguments().getString("ACCESS_TOKEN", "")
            // A missing key yields the literal text "null", which then appears in the report
            // content.
            emailUser = requireArguments().getString("EMAIL_USER", "null")
            isPractice = requireArguments().getBoolean("IS_PRACTICE", true)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogReportQuestionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes straight away when there is no context or no valid question id.
        if (context == null || idQuestion == -1) {
            dismiss()
            return
        }
        binding!!.apply {
            etReport.addTextChangedListener(textWatcher)
            etReport.requestFocus()
            btnCancel.setOnClickListener(this@ReportQuestionDialogFragment)
            btnSend.setOnClickListener(this@ReportQuestionDialogFragment)
        }
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // A transparent window background leaves only the layout's own drawing visible.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Together with requestFocus above, this asks for the keyboard to open as the
                // dialog appears.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // The branch is chosen by view id inside the lambda handed to the scale animation with a
        // factor of 0.96.
        AnimationHelper.scaleAnimation(v, {
            when (v.id) {
                R.id.btn_cancel -> {
                    if (!checkSending) {
                        dismiss()
                    }
                }
                R.id.btn_send -> {
                    if (!checkSending) {
                        doReport()
                    }
                }
            }
        }, 0.96f)
    }

    internal fun doReport() {
        binding!!.apply {
            if (etReport.isFocused) {
                etReport.clearFocus()
            }
            // The text is trimmed, so whitespace-only input counts as empty and takes the error
            // branch.
            val text = etReport.text?.toString()?.trim()
            if (text.isNullOrEmpty()) {
                // trường hợp edittext rỗng
                GlobalHelper.shakeAnimation(requireContext(), etReport, object : VoidCallback { override fun execute() {
                    etReport.setText("")
                    etReport.setHintTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRedG
                        )
                    )
                    etReport.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_white_radius_4_stroke_red
                        )

                } })
            } else {
                // For example, with isPractice false, emailUser "u" and typed text " typo ", the
                // content is "Exam_Android - Email: u - Content: typo".
                val content =
                    (if (isPractice) "" else "Exam_") + "Android - Email: " + emailUser +
                            " - Content: " + etReport.text.toString().trim()
                MigiiApiHelper().reportErrorQuestion(idQuestion, content, accessToken, {
                    checkSending = true
                }, { msg ->
                    if (isAdded) {
                        // Success is detected only by the substring "Success!" in the message. Any
                        // other message is treated as failure, with a toast that depends on
                        // whether a network is available.
                        if (msg.contains("Success!")) {
                            checkSending = false
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.report_sent),
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                        } else {
                            checkSending = false
                            Toast.makeText(
                                requireContext(),
                                getString(if (etReport.context.isNetWork()) R.string.something_went_wrong else R.string.no_connect),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            }
        }
    }


    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // The normal gray hint and white background come back only while the field has focus and
        // is not empty, so clearing the field keeps the red error look.
        override fun afterTextChanged(s: Editable?) {
            binding!!.apply {
                if (etReport.isFocused) {
                    if (etReport.text != null && etReport.text.toString().isNotEmpty()) {
                        etReport.setHintTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorGray2
                            )
                        )
                        etReport.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.bg_white_v2
                            )
                    }
                }
            }
        }
    }

    /**
     * The listener fires when the fragment is destroyed, whichever button or event closed the
     * dialog.
     */
    override fun onDestroy() {
        dismissListener?.execute()
        super.onDestroy()
    }

}
