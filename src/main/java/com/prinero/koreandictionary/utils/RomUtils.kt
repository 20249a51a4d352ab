/*
 * Tells whether Build.MANUFACTURER reports Xiaomi, in any letter case.
 */
package com.prinero.koreandictionary.utils

import android.os.Build

object RomUtils {

    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)
}
