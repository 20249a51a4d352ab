/*
 * Formats epoch milliseconds as year-month-day hour:minute:second text in the default time zone.
 */
package com.prinero.koreandictionary.exts

import java.text.SimpleDateFormat
import java.util.Date

fun Long.convertLongToTime(): String {
    val date = Date(this)
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return format.format(date)
}
