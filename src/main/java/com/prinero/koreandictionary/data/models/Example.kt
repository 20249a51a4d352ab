/*
 * Holds one dictionary example and turns its text fields into highlighted Spanned values for
 * display. The Spanned fields stay null until convertSpannable runs with the current search text.
 */
package com.prinero.koreandictionary.data.models

import android.text.Spanned
import com.prinero.koreandictionary.exts.hightLightClickable
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.exts.replaceLtGt
import com.prinero.koreandictionary.utils.callback.StringCallback

class Example(var id: Int,
              var e: String?,
              var m: String?,
              var p_e: String?,
              var p_m: String?,
              var spellingKo: String? = null
) {
    /**
     * Transient so serialization skips these derived spans.
     */
    @Transient var eSpanned: Spanned? = null
    @Transient var mSpanned: Spanned? = null
    @Transient var pSpanned: Spanned? = null

    fun convertSpannable(searchText: String, stringCallback: StringCallback?) {
        eSpanned = (e ?: "").hightLightClickable(stringCallback, searchText)
        // Uses only p_e, highlighted without the click callback.
        pSpanned = (p_e ?: "").replaceLtGt().highlight(searchText)
        mSpanned = (m ?: "").replace(";", ",").hightLightClickable(stringCallback, searchText)
    }

    // Example text with HTML tags stripped
    val content: String
        get() = e?.replace("<.*?>".toRegex(), "") ?: ""
}
