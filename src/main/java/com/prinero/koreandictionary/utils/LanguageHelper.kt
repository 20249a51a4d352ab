package com.prinero.koreandictionary.utils

import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.LanguageItem
import java.text.Normalizer

/**
 * Two lists of positions are used in the app:
 * - dictionary positions (ChooseLanguageFragment): 0 vi, 1 en, 2 ja, 3 ru, 4 es, 5 zh-CN, 6 zh-TW;
 * - translation positions: indices of listLanguage, where 46 is Korean.
 */
object LanguageHelper {

    private val DICT_CODES = arrayOf("vi", "en", "ja", "ru", "es", "zh-CN", "zh-TW")
    private val DICT_DATABASES = arrayOf("kovi", "koen", "koja", "koru", "koes", "kocn", "kotw")
    private val DICT_NAMES = arrayOf(
        "Korean - Vietnamese", "Korean - English", "Korean - Japanese", "Korean - Russian",
        "Korean - Spanish", "Korean - Chinese (Simplified)", "Korean - Chinese (Traditional)"
    )

    const val defaultPositionDict = 1

    // code, name; the index in this list is the translation position
    private val LANGUAGES = arrayOf(
        "af" to "Afrikaans", "sq" to "Albanian", "ar" to "Arabic", "hy" to "Armenian",
        "az" to "Azerbaijani", "eu" to "Basque", "be" to "Belarusian", "bn" to "Bengali",
        "bs" to "Bosnian", "bg" to "Bulgarian", "ca" to "Catalan", "ceb" to "Cebuano",
        "ny" to "Chichewa", "zh-CN" to "Chinese (Simplified)", "zh-TW" to "Chinese (Traditional)",
        "hr" to "Croatian", "cs" to "Czech", "da" to "Danish", "nl" to "Dutch", "en" to "English",
        "eo" to "Esperanto", "et" to "Estonian", "tl" to "Filipino", "fi" to "Finnish",
        "fr" to "French", "gl" to "Galician", "ka" to "Georgian", "de" to "German", "el" to "Greek",
        "gu" to "Gujarati", "ht" to "Haitian Creole", "ha" to "Hausa", "iw" to "Hebrew",
        "hi" to "Hindi", "hmn" to "Hmong", "hu" to "Hungarian", "is" to "Icelandic", "ig" to "Igbo",
        "id" to "Indonesian", "ga" to "Irish", "it" to "Italian", "ja" to "Japanese",
        "jw" to "Javanese", "kn" to "Kannada", "kk" to "Kazakh", "km" to "Khmer", "ko" to "Korean",
        "lo" to "Lao", "la" to "Latin", "lv" to "Latvian", "lt" to "Lithuanian",
        "mk" to "Macedonian", "mg" to "Malagasy", "ms" to "Malay", "ml" to "Malayalam",
        "mt" to "Maltese", "mi" to "Maori", "mr" to "Marathi", "mn" to "Mongolian",
        "my" to "Myanmar (Burmese)", "ne" to "Nepali", "no" to "Norwegian", "fa" to "Persian",
        "pl" to "Polish", "pt" to "Portuguese", "pa" to "Punjabi", "ro" to "Romanian",
        "ru" to "Russian", "sr" to "Serbian", "st" to "Sesotho", "si" to "Sinhala", "sk" to "Slovak",
        "sl" to "Slovenian", "so" to "Somali", "es" to "Spanish", "su" to "Sundanese",
        "sw" to "Swahili", "sv" to "Swedish", "tg" to "Tajik", "ta" to "Tamil", "te" to "Telugu",
        "th" to "Thai", "tr" to "Turkish", "uk" to "Ukrainian", "ur" to "Urdu", "uz" to "Uzbek",
        "vi" to "Vietnamese", "cy" to "Welsh", "yi" to "Yiddish", "yo" to "Yoruba", "zu" to "Zulu"
    )

    // info is code-name-nameNative-date-flag (see LanguageItem)
    val listLanguage: List<LanguageItem> = LANGUAGES.mapIndexed { index, (code, name) ->
        LanguageItem(arrayOf(code, name, name, "", ""), index)
    }

    /**
     * The translation position of the app's language (the chosen dictionary), English when it is
     * not in the list.
     */
    val defaultPositionLanguage: Int
        get() = LANGUAGES.indexOfFirst { it.first == MyDatabase.languageApp }.takeIf { it >= 0 } ?: 19

    // languages ML Kit can translate on the device, as language tags
    val SUPPORTED_TRANSLATE_OFFLINE = listOf(
        "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
        "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
        "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
        "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"
    )

    fun getLanguageCode(position: Int): String = LANGUAGES.getOrNull(position)?.first ?: "en"

    fun getLanguageName(position: Int): String = LANGUAGES.getOrNull(position)?.second ?: "English"

    fun getCountryCodeLanguage(positionDict: Int): String = DICT_CODES.getOrNull(positionDict) ?: "en"

    fun getDatabaseName(positionDict: Int): String = DICT_DATABASES.getOrNull(positionDict) ?: "koen"

    fun getDictionaryName(positionDict: Int): String = DICT_NAMES.getOrNull(positionDict) ?: DICT_NAMES[1]

    /**
     * Drops Vietnamese tone and vowel marks, e.g. "Tiếng Việt" gives "Tieng Viet", so text can be
     * matched against a query typed without them.
     */
    fun convertEnglishToVietNam(text: String): String {
        val noMarks = Normalizer.normalize(text, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
        // NFC joins the Hangul syllables that NFD split into jamo
        return Normalizer.normalize(noMarks, Normalizer.Form.NFC).replace('đ', 'd').replace('Đ', 'D')
    }
}
