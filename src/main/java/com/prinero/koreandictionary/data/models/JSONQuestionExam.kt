/*
 * Gson maps a full exam from JSON into a tree of types. The root "Questions" object becomes
 * Questions, which holds the exam metadata and a list of skills. Each Skill holds parts, each Part
 * holds questions, and each Question pairs shared General media or text with a list of
 * ContentQuestion items. A ContentQuestion lists its answer options, the correct answer and its
 * points. Fields without annotations, such as timeComplete and yourAnswer, carry app state beside
 * the parsed data.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JSONQuestionExam {
    /**
     * Here "Questions" is read as a single object, not an array. Gson fails to parse the payload
     * if this key holds an array. The private setter leaves writes to Gson reflection.
     */
    @SerializedName("Questions")
    @Expose
    var questions: Questions? = null
        private set

    class Questions {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("level")
        @Expose
        var level: Int? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("premium")
        @Expose
        var premium: Int? = null

        @SerializedName("sum_score")
        @Expose
        var sumScore: Int? = null

        @SerializedName("skills")
        @Expose
        var skills: List<Skill>? = null
        /**
         * This has no JSON mapping, so it stays null until app code sets it.
         */
        var timeComplete: Long? = null
    }

    /**
     * A skill groups parts with its question count, score, time and type, all read straight from
     * JSON.
     */
    class Skill {
        @SerializedName("count")
        @Expose
        var count: Int? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("parts")
        @Expose
        var parts: List<Part>? = null

        @SerializedName("scores")
        @Expose
        var scores: Int? = null

        @SerializedName("time")
        @Expose
        var time: Int? = null

        @SerializedName("type")
        @Expose
        var type: String? = null
    }

    class Part {
        /**
         * The singular JSON key "question" fills a list.
         */
        @SerializedName("question")
        @Expose
        var questions: List<Question>? = null

        @SerializedName("title")
        @Expose
        var title: String? = null
    }

    class Question {
        @SerializedName("content")
        @Expose
        var contentQuestion: List<ContentQuestion>? = null

        @SerializedName("general")
        @Expose
        var general: General? = null

        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("kind")
        @Expose
        var kind: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null
        var test: String = "binh ngu"
        /**
         * This starts as an empty string, not null, so it can be read before any answer is stored.
         */
        var yourAnswer: String = ""
    }

    class General {
        @SerializedName("g_audio")
        @Expose
        var gAudio: String? = null

        @SerializedName("g_image")
        @Expose
        var gImage: String? = null

        @SerializedName("g_text")
        @Expose
        var gText: String? = null

        @SerializedName("g_text_audio")
        @Expose
        var gTextAudio: String? = null

        @SerializedName("g_text_audio_translate")
        @Expose
        var gTextAudioTranslate: GTextAudioTranslate? = null

        @SerializedName("g_text_translate")
        @Expose
        var gTextTranslate: GTextTranslate? = null
    }

    /**
     * qAnswer holds the option texts, and qCorrect, qPoint and qText are read as separate JSON
     * keys.
     */
    class ContentQuestion {
        @SerializedName("explain")
        @Expose
        var explain: Explain? = null

        @SerializedName("q_answer")
        @Expose
        var qAnswer: List<String>? = null

        @SerializedName("q_correct")
        @Expose
        var qCorrect: Int? = null

        @SerializedName("q_image")
        @Expose
        var qImage: String? = null

        @SerializedName("q_point")
        @Expose
        var qPoint: Int? = null

        @SerializedName("q_text")
        @Expose
        var qText: String? = null
    }

    /**
     * Explain, GTextAudioTranslate and GTextTranslate have the same en/vi shape, but they stay
     * separate types that each bind to their own key.
     */
    class Explain {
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

    class GTextTranslate {
        @SerializedName("en")
        @Expose
        var en: String? = null

        @SerializedName("vi")
        @Expose
        var vi: String? = null
    }
}
