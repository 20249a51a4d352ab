// Stand-in for the ML Kit Translation client factory. A language counts as downloaded only once
// downloadModelIfNeeded has been called for it in this process. translate answers a few Korean and
// English words from a tiny glossary and otherwise returns the input marked with the language
// pair, e.g. "[ko->en] text".
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Translation {
    private static final Set<String> DOWNLOADED = new HashSet<>();
    private static final Map<String, String> KO_TO_EN = new HashMap<>();
    private static final Map<String, String> EN_TO_KO = new HashMap<>();

    static {
        word("안녕하세요", "hello");
        word("감사합니다", "thank you");
        word("사랑", "love");
        word("물", "water");
        word("학교", "school");
        word("친구", "friend");
        word("책", "book");
        word("사과", "apple");
    }

    private Translation() {
    }

    private static void word(String korean, String english) {
        KO_TO_EN.put(korean, english);
        EN_TO_KO.put(english, korean);
    }

    public static Translator getClient(TranslatorOptions options) {
        return new LocalTranslator(options.sourceLanguage(), options.targetLanguage());
    }

    private static final class LocalTranslator implements Translator {
        private final String source;
        private final String target;
        private boolean closed;

        LocalTranslator(String source, String target) {
            this.source = source;
            this.target = target;
        }

        @Override
        public Task<Void> downloadModelIfNeeded() {
            if (closed) {
                return Tasks.forException(new IllegalStateException("Translator is closed"));
            }
            if (!TranslateLanguage.isSupported(source) || !TranslateLanguage.isSupported(target)) {
                return Tasks.forException(new IllegalArgumentException(
                        "Unsupported language pair: " + source + "->" + target));
            }
            synchronized (DOWNLOADED) {
                DOWNLOADED.add(source);
                DOWNLOADED.add(target);
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<String> translate(String text) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("Translator is closed"));
            }
            synchronized (DOWNLOADED) {
                if (!DOWNLOADED.contains(source) || !DOWNLOADED.contains(target)) {
                    return Tasks.forException(new IllegalStateException(
                            "Translation model not downloaded: " + source + "->" + target));
                }
            }
            // The library translates free text; here only ko->en and en->ko consult the glossary,
            // and only the whole trimmed input matches, with English lower-cased first. So "Hello
            // " gives "안녕하세요", but "사랑해" or any ja->en text comes back as the marked input.
            String known = null;
            String key = text.trim();
            if ("ko".equals(source) && "en".equals(target)) {
                known = KO_TO_EN.get(key);
            } else if ("en".equals(source) && "ko".equals(target)) {
                known = EN_TO_KO.get(key.toLowerCase(Locale.ROOT));
            }
            return Tasks.forResult(known != null ? known : "[" + source + "->" + target + "] " + text);
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
