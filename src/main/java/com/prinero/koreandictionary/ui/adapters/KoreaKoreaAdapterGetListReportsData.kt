package com.prinero.koreandictionary.ui.adapters

import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.models.OpenDict

/**
 * Subclassing keeps the OpenDict type argument available to Gson at runtime.
 */
class KoreaKoreaAdapterGetListReportsData internal constructor() : TypeToken<OpenDict>()
