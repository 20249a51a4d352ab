/*
 * Extension helpers for strings on the dictionary screens: pattern checks, text cleanup,
 * accent-insensitive comparison, and SpannableStrings that color or shrink parts of a line. Most
 * comparisons go through toNormalLowerText, which lowercases and strips combining marks. Because
 * of this, matchWord, matchWordKorea, isMatch and the highlight builders ignore case and accents.
 * The span builders find highlight offsets on normalized text and then apply them to the original
 * or composed text, so those positions assume normalization keeps character positions. The
 * functions share no state, and each result depends only on the receiver and the arguments.
 */
package com.prinero.koreandictionary.exts

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.text.HtmlCompat
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.utils.callback.StringCallback
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Matches exactly 11 digits: a leading 1, then a second digit from 3, 4, 5, 7 or 8, then nine
 * more. For example, "13812345678" passes and "12812345678" fails.
 */
fun String.isPhone(): Boolean {
    val regex = "^1([34578])\\d{9}$".toRegex()
    return regex.matches(this)
}

fun String.isEmail(): Boolean {
    val regex = "^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)\$".toRegex()
    return regex.matches(this)
}

/**
 * Only ASCII digits count, and the + needs at least one of them, so "", "-1" and "1.5" all return
 * false.
 */
fun String.isNumeric(): Boolean {
    val regex = "^[0-9]+\$".toRegex()
    return regex.matches(this)
}

fun String?.capitalizeFirstText(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    // Trimming with it <= ' ' removes control characters as well as spaces. The rest of the text
    // keeps its case, so "  hello World " becomes "Hello World".
    val text = this.trim { it <= ' ' }
    return text.substring(0, 1).uppercase(Locale.getDefault()) + text.substring(1)
}

fun String.formatTextHtml(): String {
    var temp = this
    // Each loop repeats until no match remains, because one replace pass can leave new adjacent
    // pairs. For example, "<br><br><br>" becomes "<br><br>" and then "<br>".
    while (temp.contains("<div><br></div>"))
        temp = temp.replace("<div><br></div>", "<br>")

    while (temp.contains("<br><br>"))
        temp = temp.replace("<br><br>", "<br>")
    try {
        // The length > 4 test leaves a bare "<br>" alone here, but the leading check below then
        // strips it to an empty string.
        if (temp.length > 4 && temp.substring(
                temp.length - 4,
                temp.length
            ) == "<br>"
        ) {
            temp = temp.substring(0, temp.length - 4)
        }
        if (temp.indexOf("<br>") == 0) {
            temp = temp.substring(4, temp.length)
        }
    } catch (exception: IndexOutOfBoundsException) {
        exception.printStackTrace()
    }
    return temp
}

/**
 * Null or empty input gives null rather than an empty string.
 */
fun String?.upperFirstCase(): String? {
    if (this.isNullOrEmpty()) {
        return null
    }
    val firstChar = this.first()
    // A single character is only uppercased. Longer text has everything after the first character
    // lowercased, so "hELLO" becomes "Hello".
    return if (this.length == 1) {
        Character.toUpperCase(firstChar).toString()
    } else {
        Character.toUpperCase(firstChar) + this.substring(
            1,
            this.length
        ).lowercase(Locale.getDefault())
    }
}

/**
 * Stops at the first character in the Hangul jamo, compatibility jamo or syllables block; empty
 * text gives false.
 */
fun CharSequence.hasKorean(): Boolean {
    var hasKorean = false
    for (c in this.toString().toCharArray()) {
        if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HANGUL_JAMO
            || (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO)
            || (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HANGUL_SYLLABLES)
        ) {
            hasKorean = true
            break
        }
    }
    return hasKorean
}

/**
 * Tries each entry's romanja, then word, then shortMean, and returns true on the first that
 * contains the cleaned query. A hit on the word counts only when the query and the word agree on
 * containing a space, so "ab" does not match a word "ab cd" through that field. An entry with a
 * null word makes the whole call return false, and later entries are not checked.
 */
fun String.matchWord(words: List<Word>): Boolean {
    val isContainSpace = this.contains(" ")
    val wordClone = matchWordPrettyStr(this)
    // A query that cleans to nothing, such as spaces only, returns false before the list is read.
    if (wordClone.isEmpty()) {
        return false
    }

    for (word in words) {
        val romanja = matchWordPrettyStr(word.romanja ?: "")
        if (romanja.contains(wordClone)) {
            return true
        }

        if (word.word != null) {
            val lowerText = matchWordPrettyStr(word.word)
            if (lowerText.contains(wordClone)) {
                // word.word was checked for null just above, which is what the !! relies on.
                if (isContainSpace && word.word!!.contains(" ")) {
                    return true
                } else if (!isContainSpace && !word.word!!.contains(" ")) {
                    return true

                }
            }
        } else {
            return false
        }

        val strMean = matchWordPrettyStr(word.shortMean)
        if (strMean.contains(wordClone)) {
            return true
        }
    }

    return false
}

/**
 * Folds case and accents, trims, collapses runs of whitespace to one space, and drops one leading
 * character that is not a word character, '*' or '?'. For example, "  -Café  bar" becomes "cafe
 * bar".
 */
private fun matchWordPrettyStr(str: String?): String {
    return str.toNormalLowerText().trim().replace("\\s{2,}".toRegex(), " ")
        .replace("^[^\\w*?]".toRegex(), "")
}

/**
 * Follows the same entry order and space rule as matchWord, using matchWordKoreaPrettyStr for
 * cleanup.
 */
fun String.matchWordKorea(words: List<Word>): Boolean {
    val isContainSpace = this.contains(" ")
    val wordClone = matchWordKoreaPrettyStr(this)
    if (wordClone.isEmpty()) {
        return false
    }

    for (word in words) {
        val romanja = matchWordKoreaPrettyStr(word.romanja ?: "")
        if (romanja.contains(wordClone)) {
            return true
        }

        if (word.word != null) {
            val lowerText = matchWordKoreaPrettyStr(word.word)
            if (lowerText.contains(wordClone)) {
                if (isContainSpace && word.word!!.contains(" ")) {
                    return true
                } else if (!isContainSpace && !word.word!!.contains(" ")) {
                    return true

                }
            }
        } else {
            return false
        }

        val strMean = matchWordKoreaPrettyStr(word.shortMean)
        if (strMean.contains(wordClone)) {
            return true
        }
    }

    return false
}

/**
 * In Java regex, \w matches only ASCII letters, digits and underscore. So the leading-character
 * removal also drops a leading Hangul syllable: "한국" becomes "국".
 */
private fun matchWordKoreaPrettyStr(str: String?): String {
    return str.toNormalLowerText().trim().replace("\\s{2,}".toRegex(), " ")
        .replace("^[^\\w*?]".toRegex(), "")
}

fun String.containVietnamese(): Boolean {
    // split("") produces empty pieces at both ends, which isNotEmpty skips. Every other piece is
    // one character, looked up in a fixed list of lowercase accented letters, so uppercase ones
    // are not found.
    for (char in this.split("")) {
        if (char.isNotEmpty() && "àáảãạăắằẳẵặâầấẩẫậđèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵ".contains(
                char
            )
        ) {
            return true
        }
    }

    return false
}

fun String.replaceEscapeCharacter(): String {
    if (this.isEmpty()) return ""

    // Double quotes are counted first. With an even count, quotes are kept. With an odd count,
    // every quote is removed along with the other listed symbols. For example, a"b becomes ab,
    // while "a" keeps both quotes.
    val m = Pattern.compile("\"").matcher(this)
    var count = 0
    while (m.find()) {
        count++
    }
    val regexStr = if (count % 2 == 0) {
        "[\\[\\]{}/*#$%&'^|_]"
    } else "[" + "\\[\\]\"{}/*#$%&'^|_]"

    val regex = regexStr.toRegex()

    return regex.replace(this, "").trim()
}

fun String?.toNormalLowerText(): String {
    if (this == null) {
        return ""
    }
    // Lowercases with the default locale, decomposes to NFD and deletes the combining marks, so
    // "Café" becomes "cafe". Letters with no decomposition, such as đ, stay unchanged.
    val nfdNormalizedString = Normalizer.normalize(this.lowercase(Locale.getDefault()), Normalizer.Form.NFD)
    val pattern: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    return pattern.matcher(nfdNormalizedString).replaceAll("")
}

fun String.escapeStringToQuery(): String {
    // Hyphens become spaces and each single quote is doubled, which is how a quote is escaped
    // inside an SQL string literal. For example, "o'clock-x" becomes "o''clock x".
    return this.replace("-", " ").replace("'", "''")
}

infix fun String?.isMatch(string2: String?): Boolean {
    return if (this != null && string2 != null) {
        // Runs of two or more whitespace characters are deleted outright, but single spaces stay.
        // So "Ca  fé" isMatch "cafe" is true, while "ca fe" isMatch "cafe" is false.
        val match1 = this.trim().replace("\\s{2,}".toRegex(), "")
        val match2 = string2.trim().replace("\\s{2,}".toRegex(), "")
        return match1.toNormalLowerText() == match2.toNormalLowerText()
    } else false
}

fun String?.highlight(
    highlightText: String,
    color: Int = Color.RED,
    stringCallback: StringCallback? = null
): SpannableString {
    if (this == null) {
        return SpannableString("")
    }
    // If the normalized highlight does not contain the normalized source, the red span starts at
    // the highlight's first index and runs for highlightText.length. Otherwise it covers the whole
    // string. For example, "Hello world".highlight("world") colors 6..11. A missing highlight
    // gives start -1, which the range check below skips.
    val highlightTextLc = highlightText.toNormalLowerText()
    val src = this.toNormalLowerText()
    var start = 0
    var end = 0
    if (!highlightTextLc.contains(src)) {
        start = src.indexOf(highlightTextLc)
        end = start + highlightText.length
    } else {
        end = this.length
    }
    val spannableString = SpannableString(this)
    if (start >= 0 && end <= this.length) {
        spannableString.setSpan(
            ForegroundColorSpan(color), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

/**
 * Appends "  /romaja/", "  「 pro 」" and "  [ hanja ]" when they are non-blank. Each block is
 * shrunk by size and grayed, except hanja, which is black. The red highlight offsets come from the
 * head word alone, so they stay valid in the longer text.
 */
fun String.addString(
    romaja: String = "",
    pro: String = "",
    hanja: String = "",
    highlightText: String = "", size: Float = 4f.div(10)
): SpannableString {
    var text = this
    if (romaja.trim().isNotEmpty()) {
        text = "$text  /${romaja}/"
    }
    if (pro.trim().isNotEmpty()) {
        text = "$text  「 $pro 」"
    }
    if (hanja.trim().isNotEmpty()) {
        text = "$text  [ $hanja ]"
    }
    val sb = StringBuffer(text)

    val src = this.toNormalLowerText()
    var start = 0
    var end = 0
    if (highlightText.toNormalLowerText().contains(this.toNormalLowerText())) {
        end = this.length
    } else {
        start = src.indexOf(highlightText.toNormalLowerText())
        end = start + highlightText.length
    }

    val spannableString = SpannableString(text)
    val pattern: Pattern = Pattern.compile("\\/(.*?)\\/")
    val matcher: Matcher = pattern.matcher(sb)
    if (matcher.find()) {
        // Overwriting the first slash in sb lets the next indexOf find the closing one. For
        // example, "학교" with romaja "hakgyo" styles 4..12, which is "/hakgyo/". Only sb changes;
        // spannableString keeps both slashes.
        val blockStart: Int = sb.indexOf("/")
        sb.setCharAt(blockStart, '.') ///xét ký tự 1 là . do replace để biết vị trí
        val blockEnd: Int = sb.indexOf("/") + 1
        if (blockStart >= 0 && blockStart < blockEnd && blockEnd <= spannableString.length) {
            spannableString.setSpan(
                RelativeSizeSpan(size), blockStart, blockEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.GRAY), blockStart, blockEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Red is applied only when the highlight ends before the block, and the same span can be
        // set once for each block found.
        if ((start < blockStart) && (end < blockStart) && start >= 0 && end <= spannableString.length) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Only the first 「 and 」 in sb are used, so the first pronunciation block is the only one
    // styled.
    val proPattern: Pattern = Pattern.compile("\\「(.*?)\\」")
    val proMatcher: Matcher = proPattern.matcher(sb)
    if (proMatcher.find()) {
        val blockStart: Int = sb.indexOf("「")
        val blockEnd: Int = sb.indexOf("」") + 1
        if (blockStart >= 0 && blockStart < blockEnd && blockEnd <= spannableString.length) {
            spannableString.setSpan(
                RelativeSizeSpan(size), blockStart, blockEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.GRAY), blockStart, blockEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if ((start < blockStart) && (end < blockStart) && start >= 0 && end <= spannableString.length) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    val hanjaPattern: Pattern = Pattern.compile("\\[(.*?)\\]")
    val hanjaMatcher: Matcher = hanjaPattern.matcher(sb)
    if (hanjaMatcher.find()) {
        // The first [ and ] in sb are used, so a bracket inside the romaja or pro text would be
        // taken instead of the hanja block's.
        val blockStart: Int = sb.indexOf("[")
        val blockEnd: Int = sb.indexOf("]") + 1
        if (blockStart >= 0 && blockStart < blockEnd && blockEnd <= spannableString.length) {
            spannableString.setSpan(
                RelativeSizeSpan(size), blockStart, blockEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLACK), blockStart, blockEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if ((start < blockStart) && (end < blockStart) && start >= 0 && end <= spannableString.length) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannableString
}

fun String.addPinyin(pinyin: String, highlightText: String): SpannableString {
    var text = this
    if (pinyin.isNotEmpty()) {
        text = "$text  [$pinyin]"
    }
    // Without pinyin, the plain string is returned with no spans at all, including no highlight.
    if (pinyin.isEmpty()) {
        return SpannableString(this)
    }
    val src = text.toNormalLowerText()
    // Each bracket is replaced by a single slash, so every index is unchanged and positions
    // measured on text are valid here. For example, "你好" with pinyin "nihao" shows "你好  /nihao/"
    // with 4..11 shrunk to 0.75 and grayed.
    val spannableString = SpannableString(text.replace("\\[|\\]".toRegex(), "/"))
    val start: Int
    val end: Int
    if (highlightText.toNormalLowerText().contains(this.toNormalLowerText())) {
        end = this.length
        start = 0
    } else {
        // src includes the appended pinyin, so a highlight found only in the pinyin is colored
        // there.
        start = src.indexOf(highlightText.toNormalLowerText())
        end = start + highlightText.length
    }

    if (text.contains('[')) {
        val startPinyin = text.indexOf("[")
        val endPinyin: Int = text.indexOf("]") + 1
        if (startPinyin >= 0 && startPinyin < endPinyin && endPinyin <= spannableString.length) {
            spannableString.setSpan(
                RelativeSizeSpan(0.75f),
                startPinyin,
                endPinyin,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.GRAY),
                startPinyin,
                endPinyin,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // text contains 「 only if the receiver or the pinyin already held it.
    if (text.contains('「')) {
        val startPinyin = text.indexOf("「")
        val endPinyin: Int = text.indexOf("」") + 1
        if (startPinyin >= 0 && startPinyin < endPinyin && endPinyin <= spannableString.length) {
            spannableString.setSpan(
                RelativeSizeSpan(0.75f), startPinyin, endPinyin,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.GRAY), startPinyin, endPinyin,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    if (start >= 0 && end <= spannableString.length) {
        spannableString.setSpan(
            ForegroundColorSpan(Color.RED), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString
}

fun String.replaceLtGt(): String {
    // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
    return this.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
}

fun String.hightLightMean(text: String = "", colorTextStart: Int): SpannableString {
    // A space always comes before text, so reText is longer than this whenever this is non-empty.
    // The span 0..this.length+1 therefore stays in range. For example, "Noun" with "a place" gives
    // "Noun\n a place" with 0..5 colored, including the newline.
    val reText =
        this + (if (this.isNotEmpty() && text.isNotEmpty()) "\n" else "") + " " + text
    val spannableString = SpannableString(reText)
    if (this.isNotEmpty() && this.length < reText.length) {
        spannableString.setSpan(
            ForegroundColorSpan(colorTextStart),
            0,
            this.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

fun String.hightLightClickable(
    stringCallback: StringCallback?,
    highlightText: String = ""
): SpannableString {
    // HTML is decoded only when the text contains an ampersand, and the result is turned into
    // plain text.
    val textWitchItalic = if (this.contains("&")) HtmlCompat.fromHtml(
        this.trim(),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    ).toString()
    else this.trim()
    val spannableString = SpannableString(textWitchItalic)
    var start = 0
    var startWord = 0
    while (start < spannableString.length && startWord < spannableString.length) {
        // Inside the character class, | is literal. Word characters, '|', apostrophes and hyphens
        // all continue a word, so "rock-n-roll" is one word.
        if (spannableString[start].toString()
                .matches("^[^\\w|'|\\-]$".toRegex()) || start == spannableString.lastIndex
        ) {
            // the last character belongs to the word unless it is a separator
            val endWord = if (start == spannableString.lastIndex && spannableString[start].toString()
                    .matches("^[^\\w|^']$".toRegex())
            ) {
                start
            } else if (start == spannableString.lastIndex) {
                start + 1
            } else {
                start
            }
            // Example: "Hi, you" with highlight "you". The comma closes "Hi". The space yields an
            // empty word, which is skipped. At the last index, endWord is 7, so 4..7 turns red.
            val word = spannableString.substring(startWord, endWord)
            val wordSp = word.toNormalLowerText()
            if (word.isNotEmpty() && (highlightText.toNormalLowerText() == wordSp)) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.RED),
                    startWord, endWord,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // The next word starts just past the separator that closed this one.
            startWord = start + 1
        }
        start++
    }

    return spannableString
}

fun String.containChinese(): Boolean {
    // Returns true at the first character in the CJK unified, compatibility or extension-A block.
    // Characters outside the BMP arrive as surrogate halves, which fall in none of these blocks.
    for (ch in this) {
        if (isChinese(ch)) {
            return true
        }
    }
    return false
}

private fun isChinese(c: Char): Boolean {
    val ub: Character.UnicodeBlock? = Character.UnicodeBlock.of(c)
    return (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
            || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
            || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
}

/**
 * Uses the runtime class, so a subclass instance reports its own name; anonymous objects and
 * lambdas give null.
 */
fun <T : Any> T.TAG(): String? = this::class.simpleName
