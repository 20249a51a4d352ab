/*
 * A compound input view that inflates a layout holding a rich HTML input, a horizontal toolbar of
 * formatting buttons and a send icon. The constructor runs in a fixed order: inflate, find the
 * child views, read the XML attributes, then wire the toolbar and listeners. That order is needed
 * because attribute handling touches the found toolbar, and wiring uses the hint read from the
 * attributes. Text goes in and out as HTML through the RichInput. The send icon passes that HTML
 * to onSendButtonClick after a scale animation.
 */
package com.prinero.koreandictionary.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.ui.adapters.forum.EditTextToolAdapter
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback

class CustomEditText(
    context: Context?,
    private val attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private var rvTool: RecyclerView? = null
    internal var edtInput: RichInput? = null
    private var imgSend: ImageView? = null
    private var hasReload = true
    private var editTextToolAdapter: EditTextToolAdapter? = null
    /**
     * The constructor needs a non-null context, since this helper is built from it while the view
     * is being created.
     */
    private val preferenceHelper: PreferencesHelper = PreferencesHelper(context!!)
    var onSendButtonClick: (CharSequence) -> Unit = {}
    var isShowButtonSend = true
    var hint = ""
    private var color = R.color.colorPrimary
    private var alignment = -1
    private var hasBold = false
    private var hasItalic = false
    private var hasUnderLine = false
    private var oldText = ""
    private var isShowEditTool = false
    var lines = 1

    init {
        inflate(context, R.layout.layout_custom_text_view, this)
        initView()
        initStyle()
        setupView()
    }

    private fun initStyle() {
        // A view created in code with no attributes keeps the defaults: one line, empty hint and
        // send button enabled. The toolbar keeps whatever visibility the layout gives it.
        if (attrs ==null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
        // Attribute indices within R.styleable.CustomEditText
        lines = typedArray.getInteger(R.styleable.CustomEditText_cet_lines, 1)
        hint = typedArray.getString(R.styleable.CustomEditText_cet_hint) ?: ""
        isShowButtonSend = typedArray.getBoolean(R.styleable.CustomEditText_cet_isShowButtonSend, true)
        // A missing attribute defaults to true here, although the field itself starts as false.
        isShowEditTool = typedArray.getBoolean(R.styleable.CustomEditText_cet_isShowEditTool, true)
        // The typed array is recycled once all values are read and must not be used after this.
        typedArray.recycle()
        // GONE rather than INVISIBLE, so a hidden toolbar takes no space in the layout.
        rvTool?.visibility = if (isShowEditTool) View.VISIBLE else View.GONE
    }

    private fun initView() {
        rvTool = findViewById(R.id.rvTool)
        edtInput = findViewById(R.id.edtInput)
        imgSend = findViewById(R.id.imgSend)
    }

    private fun setupView() {
        edtInput?.loadCSS("file:///android_asset/rich_editor/normalize_normal.css")
        // The send icon starts hidden, and only the text change listener below makes it visible.
        imgSend?.visibility = View.GONE
        edtInput?.setBackgroundColor(Color.TRANSPARENT)
        // Uses the hint read in initStyle; if setupView ran first, the placeholder would be "".
        edtInput?.setPlaceholder(hint)
        editTextToolAdapter = EditTextToolAdapter(context)

        imgSend?.setOnClickListener {
            // The callback runs only after the press animation (scaled to 0.95) completes. It
            // receives the current HTML, or "" if the input is missing.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    onSendButtonClick.invoke(edtInput?.html ?: "")
                }
            }, 0.95f)

        }

        // Each createDrawable call adds one toolbar item with an icon, a tint colour and a click
        // action. The order of these calls is the order of the buttons.
        editTextToolAdapter?.let {
            it.createDrawable(R.drawable.ic_baseline_format_bold_24, R.color.colorGray3) {
                edtInput?.setBold()
            }
            it.createDrawable(R.drawable.ic_baseline_format_italic_24, R.color.colorGray3) {
                edtInput?.setItalic()
            }
            it.createDrawable(R.drawable.ic_baseline_format_underlined_24, R.color.colorGray3) {
                edtInput?.setUnderline()
            }
            // This single align button has no fixed action; at click time it reads the adapter's
            // currentAlign. Any value other than 2, 3 or 4 does nothing.
            it.createDrawable(
                R.drawable.ic_baseline_format_align_center_24,
                R.color.colorGray3
            ) {
                // 2 = left, 3 = center, 4 = right
                when (editTextToolAdapter?.currentAlign) {
                    2 -> {
                        edtInput?.setAlignLeft()

                    }
                    3 -> {
                        edtInput?.setAlignCenter()
                    }
                    4 -> {
                        edtInput?.setAlignRight()
                    }
                }
            }
            // Each colour button applies the same colour resource it is tinted with, resolved
            // through ContextCompat to an ARGB int for the current theme.
            it.createDrawable(R.drawable.ic_baseline_text_format_24, R.color.colorPrimary) {
                edtInput?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
            it.createDrawable(R.drawable.ic_baseline_text_format_1, R.color.colorTextRed) {
                edtInput?.setTextColor(ContextCompat.getColor(context, R.color.colorTextRed))
            }
            it.createDrawable(R.drawable.ic_baseline_text_format_2, R.color.colorTypeExampleBorder) {
                edtInput?.setTextColor(ContextCompat.getColor(context, R.color.colorTypeExampleBorder))

            }
            it.createDrawable(R.drawable.ic_baseline_text_format_3, R.color.colorTypeHanTu) {
                edtInput?.setTextColor(ContextCompat.getColor(context, R.color.colorTypeHanTu))
            }

            it.createDrawable(R.drawable.ic_baseline_text_format_5, R.color.colorTypeGrammar) {
                edtInput?.setTextColor(ContextCompat.getColor(context, R.color.colorTypeGrammar))
            }

            it.createDrawable(
                R.drawable.ic_baseline_text_format_6,
                R.color.colorTypeImageBorder
            ) {
                edtInput?.setTextColor(ContextCompat.getColor(context, R.color.colorTypeImageBorder))

            }

            it.createDrawable(R.drawable.ic_baseline_text_format_7, R.color.color_9) {
                edtInput?.setTextColor(ContextCompat.getColor(context, R.color.color_9))
            }

        }
        // Horizontal, not reversed, so the buttons run left to right in the order they were
        // created.
        rvTool?.apply {
            adapter = editTextToolAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        edtInput?.setOnTextChangeListener(object: RichInput.OnTextChangeListener{
            override fun onTextChange(text: String?) {
                // Send icon visibility is re-evaluated on every text change. Changing
                // isShowButtonSend later only takes effect at the next edit.
                if (text.toString().isNotEmpty() && isShowButtonSend) {
                    imgSend?.visibility = View.VISIBLE
                } else {
                    imgSend?.visibility = View.GONE
                }
            }

        })

    }

    /**
     * Builds a SpannableString from the EditText's text. It then re-applies each StyleSpan,
     * ForegroundColorSpan and UnderlineSpan at its original start, end and flags.
     */
    private fun getSpannableString(editText: EditText): SpannableString {
        val sp = SpannableString(editText.text)
        val styleSpans = editText.text.getSpans(0, editText.length(), StyleSpan::class.java)
        styleSpans.forEach {
            val start = editText.text.getSpanStart(it);
            val end = editText.text.getSpanEnd(it);
            // Zero-length spans are skipped; for example, a span with start 5 and end 5 gives 0
            // and is not copied.
            if (it != null && end - start > 0) {
                sp.setSpan(it, start, end, editText.text.getSpanFlags(it));
            }
        }
        val colorSpans = editText.text.getSpans(0, editText.length(), ForegroundColorSpan::class.java)
        colorSpans.forEach {
            val start = editText.text.getSpanStart(it);
            val end = editText.text.getSpanEnd(it);
            if (it != null && end - start > 0) {
                sp.setSpan(it, start, end, editText.text.getSpanFlags(it));
            }
        }
        val underlineSpans = editText.text.getSpans(0, editText.length(), UnderlineSpan::class.java)
        underlineSpans.forEach {
            val start = editText.text.getSpanStart(it);
            val end = editText.text.getSpanEnd(it);
            if (it != null && end - start > 0) {
                sp.setSpan(it, start, end, editText.text.getSpanFlags(it));
            }
        }
        return sp
    }

    /**
     * Returns the editor's HTML markup, not plain text, and "" when the input is missing.
     */
    val text: CharSequence
        get() {
            return edtInput?.html ?: ""
        }

    /**
     * The string is loaded as HTML, so any markup in it is rendered rather than shown literally.
     */
    fun setText(text: String) {
        edtInput?.setHtml(text)
    }

    fun setSelection(selection: Int) {
    }

    /**
     * Fires the input's own click handling as if the user had tapped it.
     */
    fun makeClick() {
        edtInput?.performClick()
    }

    /**
     * Focus is requested before asking for the keyboard, so the keyboard attaches to the focused
     * input. SHOW_IMPLICIT lets the system decline to show it.
     */
    fun makeFocus() {
        edtInput?.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(edtInput, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        edtInput?.hideKeyboard()
    }


    /**
     * Empties the editor by setting its HTML to an empty string.
     */
    fun clear() {
        edtInput?.html = ""
    }
}
