package com.prinero.koreandictionary.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

/**
 * A rich-text editor: a WebView showing one contenteditable block, from a page it writes itself.
 *
 * html always answers at once from a copy kept here. The page sends the editor's HTML back
 * through a JavaScript interface after every edit; each change updates that copy and reaches the
 * OnTextChangeListener on the main thread. An editor holding only blank space reports "".
 * setHtml (or assigning html) replaces the content and tells the listener too.
 *
 * Commands (bold, italic, underline, alignment, text colour, CSS, placeholder) given before the
 * page has loaded wait and run once it has. Formatting applies to the last selection made in the
 * editor, even after focus moved to a toolbar button.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
class RichInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    interface OnTextChangeListener {
        fun onTextChange(text: String?)
    }

    private var currentHtml = ""
    private var listener: OnTextChangeListener? = null
    private var pageReady = false
    private val pendingScripts = ArrayList<String>()

    /** The editor's HTML. Assigning it is the same as setHtml. */
    var html: String
        get() = currentHtml
        @JvmName("assignHtml")
        set(value) = setHtml(value)

    init {
        settings.javaScriptEnabled = true
        isVerticalScrollBarEnabled = false
        addJavascriptInterface(Bridge(), BRIDGE_NAME)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageReady = true
                val scripts = pendingScripts.toList()
                pendingScripts.clear()
                scripts.forEach { evaluateJavascript(it, null) }
            }

            // Links inside the edited text are not followed.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = true
        }
        loadDataWithBaseURL(BASE_URL, PAGE, "text/html", "UTF-8", null)
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        this.listener = listener
    }

    fun setHtml(contents: String?) {
        val value = contents ?: ""
        run("setHtml(${JSONObject.quote(value)})")
        changed(value)
    }

    /** Adds a style sheet, such as "file:///android_asset/rich_editor/x.css", to the page. */
    fun loadCSS(cssFile: String) {
        run("loadCSS(${JSONObject.quote(cssFile)})")
    }

    /** Text shown in grey while the editor is empty. */
    fun setPlaceholder(placeholder: String?) {
        run("setPlaceholder(${JSONObject.quote(placeholder ?: "")})")
    }

    fun setBold() = command("bold")

    fun setItalic() = command("italic")

    fun setUnderline() = command("underline")

    fun setAlignLeft() = command("justifyLeft")

    fun setAlignCenter() = command("justifyCenter")

    fun setAlignRight() = command("justifyRight")

    /** Colours the selected text, or the text typed next, with an ARGB colour (alpha ignored). */
    fun setTextColor(color: Int) {
        command("foreColor", String.format("#%06X", 0xFFFFFF and color))
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Focus given from code (requestFocus) also puts the caret into the editor.
        if (gainFocus) run("focusEditor()")
    }

    private fun command(name: String, value: String? = null) {
        val argument = if (value == null) "null" else JSONObject.quote(value)
        run("exec(${JSONObject.quote(name)}, $argument)")
    }

    private fun run(script: String) {
        if (pageReady) evaluateJavascript(script, null) else pendingScripts.add(script)
    }

    private fun changed(value: String) {
        if (value == currentHtml) return
        currentHtml = value
        listener?.onTextChange(value)
    }

    /** Called by the page on its own thread; the change is handed to the main thread. */
    private inner class Bridge {
        @JavascriptInterface
        fun onChange(value: String?) {
            val text = value ?: ""
            post { changed(text) }
        }
    }

    companion object {
        private const val BRIDGE_NAME = "RichInputBridge"
        private const val BASE_URL = "file:///android_asset/"

        private val PAGE = """
            <!DOCTYPE html>
            <html>
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1, user-scalable=no">
            <style>
            html, body { margin: 0; padding: 0; background: transparent; }
            #editor { min-height: 1.4em; outline: 0; padding: 4px; overflow-wrap: break-word; }
            #editor:empty:before { content: attr(placeholder); color: #9e9e9e; }
            </style>
            </head>
            <body>
            <div id="editor" contenteditable="true"></div>
            <script>
            var editor = document.getElementById('editor');
            var savedRange = null;
            function isBlank() {
                return editor.textContent.trim().length === 0 && !editor.querySelector('img');
            }
            function report() {
                if (isBlank()) {
                    if (editor.innerHTML !== '') editor.innerHTML = '';
                    $BRIDGE_NAME.onChange('');
                } else {
                    $BRIDGE_NAME.onChange(editor.innerHTML);
                }
            }
            function saveRange() {
                var s = window.getSelection();
                if (s.rangeCount > 0 && editor.contains(s.getRangeAt(0).commonAncestorContainer)) {
                    savedRange = s.getRangeAt(0);
                }
            }
            function focusEditor() {
                editor.focus();
                var s = window.getSelection();
                var range = savedRange;
                if (!range) {
                    range = document.createRange();
                    range.selectNodeContents(editor);
                    range.collapse(false);
                }
                s.removeAllRanges();
                s.addRange(range);
            }
            function exec(name, value) {
                focusEditor();
                document.execCommand(name, false, value);
                saveRange();
                report();
            }
            function setHtml(value) {
                editor.innerHTML = value;
                savedRange = null;
            }
            function setPlaceholder(value) {
                editor.setAttribute('placeholder', value);
            }
            function loadCSS(href) {
                var link = document.createElement('link');
                link.rel = 'stylesheet';
                link.type = 'text/css';
                link.href = href;
                document.head.appendChild(link);
            }
            editor.addEventListener('input', function () { saveRange(); report(); });
            document.addEventListener('selectionchange', saveRange);
            </script>
            </body>
            </html>
        """.trimIndent()
    }
}
