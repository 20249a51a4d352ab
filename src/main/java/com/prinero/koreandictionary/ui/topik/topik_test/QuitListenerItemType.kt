package com.prinero.koreandictionary.ui.topik.topik_test

import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.models.ExamStatusObject

// Gson type token for deserializing a list of exam status entries
class QuitListenerItemType : TypeToken<List<ExamStatusObject>>()
