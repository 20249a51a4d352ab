package com.prinero.koreandictionary.data.models

/**
 * One exam result to send to the server: content is the ExamHistoryResultObject as JSON, result
 * the answers by question id as JSON, keyId the exam id. Kept in the preferences until sent.
 */
data class DataSyncPractice(
    val level: Int,
    val syncType: String,
    val content: String,
    val result: String,
    val keyId: String
)
