package com.prinero.koreandictionary.utils.callback

interface DownloadFileListener {
    fun execute(position: Int, url: String, folderLocal: String, id_sentence: Int, flag: Int)
}
