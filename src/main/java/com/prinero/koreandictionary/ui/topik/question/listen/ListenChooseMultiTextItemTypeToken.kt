/*
 * Gson type token describing a nullable ArrayList of nullable Int values.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.google.gson.reflect.TypeToken

class ListenChooseMultiTextItemTypeToken : TypeToken<java.util.ArrayList<Int?>?>()
