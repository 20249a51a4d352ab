/*
 * Wraps an ML Kit on-device Translator for one source/target language pair at a time. setLanguage
 * has to run first: it stores the pair and builds the translator, and until then translate does
 * nothing and translateAwait returns null. downloadModel fetches the model and records the outcome
 * in preferences for that pair, and isModelExist reads that record. translateAwait therefore works
 * only after a successful download has been recorded, whereas translate downloads the model on
 * demand.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import java.util.concurrent.ExecutionException

class OfflineTranslateHelper(context: Context) {

    private val pref = PreferencesHelper(context)
    private var translateModel: Translator? = null
    private var options: TranslatorOptions? = null
    private var orgLang: String? = null
    private var desLang: String? = null

    var onInitSuccess: (() -> Unit?)? = null
    var onDownloadFinished: ((Boolean) -> Unit?)? = null

    fun isModelExist(): Boolean {
        if (orgLang == null || desLang == null) {
            return false
        }
        // This reports the stored preference flag, not ML Kit's own model state.
        return pref.existingModel(orgLang!!, desLang!!)
    }

    fun setLanguage(orgLang: String, desLang: String) {
        // Repeating the current pair keeps the existing translator and fires no callback; an
        // unsupported pair is ignored, and the previous pair stays in place.
        if (this.orgLang == orgLang && this.desLang == desLang) {
            return
        }
        if (LanguageHelper.SUPPORTED_TRANSLATE_OFFLINE.contains(orgLang) && LanguageHelper.SUPPORTED_TRANSLATE_OFFLINE.contains(
                desLang
            )
        ) {
            this.orgLang = orgLang
            this.desLang = desLang

            onInitSuccess?.invoke()


            // The old translator is closed before it is replaced, which releases its resources.
            translateModel?.close()
            options =
                TranslatorOptions.Builder()
                    .setSourceLanguage(TranslateLanguage.fromLanguageTag(orgLang) ?: "")
                    .setTargetLanguage(TranslateLanguage.fromLanguageTag(desLang) ?: "")
                    .build()
            translateModel = Translation.getClient(options!!)
        }
    }

    fun translate(text: String?, onResult: ((String?) -> Unit)) {
        // onResult is not called for empty text, when there is no translator, or when the model
        // download fails; a failed translation passes null.
        if (text.isNullOrEmpty()) return

        translateModel?.downloadModelIfNeeded()
            ?.addOnSuccessListener {
                translateModel?.translate(text)
                    ?.addOnSuccessListener { translatedText ->
                        onResult.invoke(translatedText)
                    }
                    ?.addOnFailureListener {
                        onResult.invoke(null)
                    }
            }
    }

    fun translateAwait(text: String?): String? {
        if (text.isNullOrEmpty()) return null
        if (!isModelExist()) return null
        try {
            val rs = translateModel?.translate(text) ?: return null
            // Blocks until the task completes, so this has to run off the main thread; both caught
            // exceptions turn into null.
            return Tasks.await(rs)
        } catch (e: ExecutionException) {
            return null
        } catch (e: InterruptedException) {
            return null
        }
    }

    fun downloadModel() {
        translateModel?.downloadModelIfNeeded()
            ?.addOnSuccessListener {
                // If either language is unset, the listener exits before any callback fires.
                pref.setExistingModel(orgLang ?: return@addOnSuccessListener, desLang ?: return@addOnSuccessListener, true)
                onDownloadFinished?.invoke(true)
                onInitSuccess?.invoke()
            }
            ?.addOnFailureListener {
                pref.setExistingModel(orgLang ?: return@addOnFailureListener, desLang ?: return@addOnFailureListener, false)
                onDownloadFinished?.invoke(false)
                onInitSuccess?.invoke()
            }
    }
}
