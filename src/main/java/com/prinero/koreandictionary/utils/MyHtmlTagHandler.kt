package com.prinero.koreandictionary.utils

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Handles the list tags that Html.fromHtml leaves out on older systems: each <li> starts a new
 * line with a bullet.
 */
class MyHtmlTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "ul", "ol" -> if (!opening && output.isNotEmpty() && output.last() != '\n') output.append("\n")
            "li" -> if (opening) {
                if (output.isNotEmpty() && output.last() != '\n') output.append("\n")
                output.append("• ")
            }
        }
    }
}
