package com.prinero.koreandictionary.data.network

import com.prinero.koreandictionary.utils.async.TranslateDirectlyHelper

/**
 * Translates one sentence from sl into tl, blocking the calling thread (call it off the main
 * thread). When nothing comes back the text is returned as it was given.
 */
object GetGoogleTranslateHelper {
    fun getTranslateSentence(tl: String, sl: String, text: String?): String? {
        if (text.isNullOrBlank()) return text
        return try {
            TranslateDirectlyHelper().translate(sl, tl, text)?.mean?.takeIf { it.isNotBlank() } ?: text
        } catch (e: Exception) {
            e.printStackTrace()
            text
        }
    }
}
