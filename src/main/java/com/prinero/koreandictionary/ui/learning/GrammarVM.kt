/*
 * Exposes grammar lists and saved-grammar changes to the UI as LiveData. Every method creates a
 * new MutableLiveData, launches a coroutine in viewModelScope that asks a database singleton for
 * the result, and returns the LiveData at once. Observers therefore see nothing until the
 * coroutine assigns a value. No state is shared between calls, so callers must call a getter again
 * to see changes made by insert or delete.
 */
package com.prinero.koreandictionary.ui.learning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.GrammarItem
import kotlinx.coroutines.launch

class GrammarVM(application: Application) : BaseAndroidViewModel(application) {

    /**
     * A second call with the same level yields a separate LiveData. If clearing the ViewModel
     * cancels the coroutine first, that LiveData never receives a value.
     */
    fun getGrammarSaved(level: String): MutableLiveData<List<GrammarItem>> {
        val data: MutableLiveData<List<GrammarItem>> = MutableLiveData()
        viewModelScope.launch {
            val db = PrineroDb.getInstance(getApplication())
            data.value = db.getGrammarSaved(level)
        }
        return data
    }

    fun getAllGrammarSaved(): MutableLiveData<List<GrammarItem>> {
        val data: MutableLiveData<List<GrammarItem>> = MutableLiveData()
        viewModelScope.launch {
            val db = PrineroDb.getInstance(getApplication())
            data.value = db.getAllGrammarSaved()
        }
        return data
    }

    fun getGrammar(level: String): MutableLiveData<List<GrammarItem>> {
        val data: MutableLiveData<List<GrammarItem>> = MutableLiveData()
        viewModelScope.launch {
            // Grammar lists come from MyDatabase, while saved entries come from PrineroDb.
            val db = MyDatabase.getInstanceV2(getApplication())
            data.value = db.getGrammar(level, getApplication())
        }
        return data
    }

    fun getGrammarAllLevel(): MutableLiveData<List<GrammarItem>> {
        val data: MutableLiveData<List<GrammarItem>> = MutableLiveData()
        viewModelScope.launch {
            val db = MyDatabase.getInstanceV2(getApplication())
            data.value = db.getGrammarAllLever(getApplication())
        }
        return data
    }

    fun insertGrammarSaved(grammarItem: GrammarItem): MutableLiveData<Boolean> {
        val data: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch {
            val db = PrineroDb.getInstance(getApplication())
            // value is assigned directly rather than through postValue, because viewModelScope
            // runs on the main dispatcher, where that assignment is allowed.
            data.value = db.insertGrammarSaved(grammarItem)
        }
        return data
    }

    /**
     * Unlike insert, this returns nothing, so a caller cannot observe when or whether the deletion
     * finished.
     */
    fun deleteGrammarSaved(id: String) {
        viewModelScope.launch {
            val db = PrineroDb.getInstance(getApplication())
            db.deleteGrammarSaved(id)
        }
    }
}
