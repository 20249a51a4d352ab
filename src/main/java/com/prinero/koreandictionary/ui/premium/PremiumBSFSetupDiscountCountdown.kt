/*
 * Counts down to the given end time, writing hours, minutes and seconds into the premium sheet's
 * binding about twice a second until that time passes.
 */
package com.prinero.koreandictionary.ui.premium

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PremiumBSF.setupDiscountCountdown(time: Date) {
    delay(500)
    while (true) {
        // remaining whole seconds until the discount ends
        val seconds = (time.time - System.currentTimeMillis()) / 1000
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
        val hoursDisplay = seconds / 3600
        val minutesDisplay = seconds % 3600 / 60
        val secondsDisplay = seconds % 60
        // Views may only be changed on the main thread.
        withContext(Dispatchers.Main) {
            binding.txtHour.txtNumber.text = hoursDisplay.toString()
            binding.txtMinute.txtNumber.text = minutesDisplay.toString()
            binding.txtSeconds.txtNumber.text = secondsDisplay.toString()
        }
        // The parts keep the sign of seconds, so this ends once seconds reaches zero.
        if (secondsDisplay <= 0 && minutesDisplay <= 0 && hoursDisplay <= 0) {
            break
        }
        delay(500)
    }
}
