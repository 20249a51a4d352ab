/*
 * Creates a new GlobalHelper on every invoke, for callers expecting a no-argument function.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.GlobalHelper

internal object ListenChooseMultiTextGlobalHelperProvider : Function0<GlobalHelper> {
    override fun invoke(): GlobalHelper {
        return GlobalHelper()
    }
}
