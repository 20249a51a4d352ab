/*
 * Function object returning a new GlobalHelper on every invocation.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import com.prinero.koreandictionary.utils.GlobalHelper

object GlobalHelperFactory : () -> GlobalHelper {
    override fun invoke(): GlobalHelper = GlobalHelper()
}
