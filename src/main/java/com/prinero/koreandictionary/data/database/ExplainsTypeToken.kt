/*
 * Gives Gson the full generic type List<GrammarItem.Explains>, which a plain class reference would
 * lose.
 */
package com.prinero.koreandictionary.data.database

import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.models.GrammarItem

class ExplainsTypeToken : TypeToken<List<GrammarItem.Explains>>()
