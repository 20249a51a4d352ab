// Stand-in for the ML Kit on-device Translator.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

public interface Translator {
    Task<Void> downloadModelIfNeeded();

    Task<String> translate(String text);

    void close();
}
