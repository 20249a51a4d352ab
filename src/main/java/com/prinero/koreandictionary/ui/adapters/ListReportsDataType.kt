/*
 * Gson type token describing OpenDict, used to parse JSON into that model.
 */
package com.prinero.koreandictionary.ui.adapters

import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.models.OpenDict

class ListReportsDataType : TypeToken<OpenDict>()
