package com.prinero.koreandictionary.data.models

/**
 * How far the user got in one TOPIK exam: the last score out of total, and while isDoing the
 * question to continue from. Kept as JSON in the preferences.
 */
data class ExamStatusObject(
    val idExam: Int,
    val score: Int,
    val total: Int,
    val isDoing: Boolean,
    val posQuestionContinue: Int
)
