/*
 * Turns a looked-up word into a history entry stamped with the current epoch milliseconds and the
 * app language, stores it in the local history table, and only when a network connection is
 * reported also passes it to the view model's postWordTrend.
 */
package com.prinero.koreandictionary.ui.search

import android.app.Application
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.exts.isNetWork

internal class SearchVMInsertHistory (val word: Word, val vm: SearchVM){
    suspend operator fun invoke(){
        val history = History(
            word.id, word.word, word.shortMean,
            hanja = word.hanja, pronunciation = word.pronunciation, phonetic = word.phonetic,
            date = System.currentTimeMillis(), typeSave = "SEARCH", typeWord = "w", lang = MyDatabase.languageApp)

        // The local insert comes first and does not depend on connectivity, so the entry is kept
        // even when the trend post is skipped.
        vm.dbHistory.insertHistory(history)

        if (vm.getApplication<Application>().isNetWork()) vm.postWordTrend(history)
    }
}
