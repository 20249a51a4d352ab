/*
 * Single function object that returns a new GlobalHelper on every invocation.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.GlobalHelper

internal object GlobalHelperInitializer : () -> GlobalHelper {
    override fun invoke(): GlobalHelper {
        return GlobalHelper()
    }
}
