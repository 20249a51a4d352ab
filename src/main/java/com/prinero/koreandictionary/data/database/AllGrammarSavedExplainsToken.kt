/*
 * Captures the generic type List<GrammarItem.Explains> so Gson can build that list despite type
 * erasure.
 */
package com.prinero.koreandictionary.data.database

import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.models.GrammarItem

class AllGrammarSavedExplainsToken internal constructor() : TypeToken<List<GrammarItem.Explains>>()
