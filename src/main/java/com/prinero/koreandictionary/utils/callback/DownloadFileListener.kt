/*
 * Single-method callback receiving position, url, folderLocal, id_sentence and flag values.
 */
package com.prinero.koreandictionary.utils.callback

interface DownloadFileListener {
    fun execute(position: Int, url: String?, folderLocal: String?, id_sentence: Int, flag: Int)
}
