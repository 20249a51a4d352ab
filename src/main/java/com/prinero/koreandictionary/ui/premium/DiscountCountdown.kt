/*
 * Counts down to a target time, writing the remaining hours, minutes and seconds into the premium
 * screen about twice a second until none remain.
 */
package com.prinero.koreandictionary.ui.premium

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PremiumFragment.runDiscountCountdown(time: Date) {
    delay(500)
    while (true) {
        // Whole seconds left; 3725 gives 1 h, 2 min, 5 s.
        val timeDisplay = (time.time - System.currentTimeMillis()) / 1000
        val hour = timeDisplay / 3600
        val minutes = timeDisplay % 3600 / 60
        val seconds = timeDisplay % 3600 % 60

        withContext(Dispatchers.Main) {
            binding.txtHour.txtNumber.text = hour.toString()
            binding.txtMinute.txtNumber.text = minutes.toString()
            binding.txtSeconds.txtNumber.text = seconds.toString()
        }

        if (seconds <= 0 && minutes <= 0 && hour <= 0) break
        delay(500)
    }
}
