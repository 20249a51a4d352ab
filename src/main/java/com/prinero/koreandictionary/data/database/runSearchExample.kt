/*
 * Runs one page of a full-text match on the examples table, appending hits to the caller's list
 * and advancing offsetExample for the next page.
 */
package com.prinero.koreandictionary.data.database

import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.exts.escapeStringToQuery

suspend fun MyDatabase.runSearchExample(
        searchText: String,
        limit: Int,
        result: MutableList<Example>
): MutableList<Example>  {
    try {
        val escapeString = searchText.escapeStringToQuery()
        // Wraps the escaped text in wildcards inside a quoted match string, e.g. text abc becomes
        // '*abc*'.
        val match = "'*$escapeString*'"
        val query = "select * from examples where examples match $match order by length(e),length(m) LIMIT  $offsetExample, $limit"
        val list = getListExampleByQuery(query)
        result.addAll(list)
        offsetExample += result.size
        return result
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
