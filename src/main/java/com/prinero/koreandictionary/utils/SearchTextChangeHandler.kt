package com.prinero.koreandictionary.utils

/**
 * Handles text change events and delegates the result to the given callback.
 *
 * @param onTextChange A function to be invoked with the query string.
 */
class SearchTextChangeHandler(
    private val onTextChange: (String) -> Unit
) {
    /**
     * An empty query is dropped, so clearing the field does not call onTextChange.
     */
    suspend operator fun invoke(query: CharSequence?) {
        if (query.toString().isNotEmpty()) {
            onTextChange.invoke(query.toString())
        }
    }
}
