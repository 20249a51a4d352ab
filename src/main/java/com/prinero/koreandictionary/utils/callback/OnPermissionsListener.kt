/*
 * Callback carrying a permission request's code, permissions and matching grant results.
 */
package com.prinero.koreandictionary.utils.callback

interface OnPermissionsListener {
    fun onPermissions(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
