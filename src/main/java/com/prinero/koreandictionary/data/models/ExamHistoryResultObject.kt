package com.prinero.koreandictionary.data.models

/**
 * The result of one finished TOPIK exam: score and total per section (listening, reading,
 * writing), the level and the finish time in milliseconds. Sent to the server as JSON.
 */
data class ExamHistoryResultObject(
    var idTest: String,
    val name: String,
    val scoreListen: Int,
    val totalListen: Int,
    val scoreRead: Int,
    val totalRead: Int,
    val scoreWrite: Int,
    val totalWrite: Int,
    val level: Int,
    val time: Long
)
