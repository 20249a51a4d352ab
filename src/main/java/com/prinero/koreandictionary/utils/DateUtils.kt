package com.prinero.koreandictionary.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The receiver is epoch milliseconds, formatted with pattern in the device's time zone.
 */
fun Long.long2Date(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

fun Long.toTimeString(pattern: String): String = long2Date(pattern)
