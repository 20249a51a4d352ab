/*
 * Gson type token that captures OpenDict so JSON can be parsed into that type.
 */
package com.prinero.koreandictionary.ui.adapters

import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.models.OpenDict

class GetListReportsDataToken internal constructor() : TypeToken<OpenDict>()
