/*
 * Captures List<GrammarItem.Explains> so Gson can decode grammarQuery's explains JSON.
 */
package com.prinero.koreandictionary.data.database

import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.models.GrammarItem

class GetGrammarExplainsType : TypeToken<List<GrammarItem.Explains>>()
