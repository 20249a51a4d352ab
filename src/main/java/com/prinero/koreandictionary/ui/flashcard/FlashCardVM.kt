/*
 * Holds flash card state at activity scope, so both card fragments reach one instance and index
 * listData by position; listResult, being a set, keeps each Int once.
 */
package com.prinero.koreandictionary.ui.flashcard

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.base.BaseViewModel
import com.prinero.koreandictionary.data.models.ItemFlashCard

class FlashCardVM : BaseViewModel() {
    val listData = mutableListOf<ItemFlashCard>()
    val listShowFontBack = mutableListOf<Boolean>()
    val listResult = mutableSetOf<Int>()
    val correctVocabulary = MutableLiveData<Int>()
    val totalVocabulary = MutableLiveData<Int>()
    val idVocabulary = MutableLiveData<String>()
}
