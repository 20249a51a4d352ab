package com.prinero.koreandictionary.ui.topik.topik_test

import com.google.gson.reflect.TypeToken

// Gson type token for deserializing a list of integers
class CheckKindCompleteItemType : TypeToken<ArrayList<Int>>()
