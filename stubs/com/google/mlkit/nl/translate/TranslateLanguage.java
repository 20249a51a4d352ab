// Stand-in for the ML Kit TranslateLanguage lookup: maps a language tag to a supported two-letter
// code, or null.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class TranslateLanguage {
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es",
            "et", "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is",
            "it", "ja", "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl",
            "pt", "ro", "ru", "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk",
            "ur", "vi", "zh"));

    private TranslateLanguage() {
    }

    /** "ko", "ko-KR" and "zh_CN" give "ko", "ko" and "zh"; an unsupported tag gives null. */
    public static String fromLanguageTag(String languageTag) {
        if (languageTag == null) {
            return null;
        }
        String primary = languageTag.trim().toLowerCase(Locale.ROOT).split("[-_]", 2)[0];
        if (primary.equals("iw")) {
            primary = "he";
        } else if (primary.equals("in")) {
            primary = "id";
        }
        return SUPPORTED.contains(primary) ? primary : null;
    }

    static boolean isSupported(String code) {
        return code != null && SUPPORTED.contains(code);
    }
}
