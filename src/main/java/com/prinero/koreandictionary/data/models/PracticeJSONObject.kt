/*
 * Gson maps a practice test into a tree. The root "Questions" object holds a "Time" value and a
 * list of Question entries. Each Question pairs one General block of shared text, audio, image and
 * translations with a list of Content items that carry the answer options and scoring fields.
 * yourAnswer and yourAnswer2 are the only fields with neither annotation, and they start as empty
 * strings rather than null.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PracticeJSONObject {
    /**
     * At the root, the key "Questions" names the wrapper object, not the list.
     */
    @SerializedName("Questions")
    @Expose
     var questions: Questions? = null

     class Questions {
        @SerializedName("Time")
        @Expose
         var time: Int? = null
        /**
         * This reuses the key "Questions", but here it holds the list, so the two levels are told
         * apart only by nesting.
         */
        @SerializedName("Questions")
        @Expose
         var questions: List<Question>? = null
    }

     class Question {
        @SerializedName("title")
        @Expose
         var title: String? = null
        @SerializedName("kind")
        @Expose
         var kind: String? = null
        @SerializedName("level")
        @Expose
         var level: Int? = null
        @SerializedName("id")
        @Expose
         var id: Int? = null
        @SerializedName("general")
        @Expose
         var general: General? = null
        @SerializedName("content")
        @Expose
         var content: List<Content>? = null
         var yourAnswer = ""
         var yourAnswer2 = ""
    }
     /**
      * Every field is nullable, so a question with no shared text, audio or image simply leaves
      * these fields null.
      */
     class General {
        @SerializedName("g_text")
        @Expose
         var gText: String? = null
        @SerializedName("g_audio")
        @Expose
         var gAudio: String? = null
        @SerializedName("g_image")
        @Expose
         var gImage: String? = null
        @SerializedName("g_text_translate")
        @Expose
         var gTextTranslate: GTextTranslate? = null
        @SerializedName("g_text_audio")
        @Expose
         var gTextAudio: String? = null
        @SerializedName("g_text_audio_translate")
        @Expose
         var gTextAudioTranslate: GTextAudioTranslate? = null
    }
     /**
      * The options in qAnswer are plain strings, while qCorrect and qPoint are integers.
      */
     class Content {
        @SerializedName("q_text")
        @Expose
         var qText: String? = null
        @SerializedName("q_point")
        @Expose
         var qPoint: Int? = null
        @SerializedName("q_image")
        @Expose
         var qImage: String? = null
        @SerializedName("q_answer")
        @Expose
         var qAnswer: List<String>? = null
        @SerializedName("q_correct")
        @Expose
         var qCorrect: Int? = null
        @SerializedName("explain")
        @Expose
         var explain: Explain? = null
    }
     /**
      * This has the same en and vi shape as GTextAudioTranslate but is a separate type, so the two
      * cannot be used in place of each other.
      */
     class GTextTranslate {
        @SerializedName("en")
        @Expose
         var en: String? = null
        @SerializedName("vi")
        @Expose
         var vi: String? = null
    }
     class GTextAudioTranslate {
        @SerializedName("en")
        @Expose
         var en: String? = null
        @SerializedName("vi")
        @Expose
         var vi: String? = null
    }
     /**
      * The keys are the same as in the translate classes, only listed in vi then en order.
      */
     class Explain {
        @SerializedName("vi")
        @Expose
         var vi: String? = null
        @SerializedName("en")
        @Expose
         var en: String? = null
    }
}
