/*
 * Carries a comment id and text, which CommentListResult.addInit copies.
 */
package com.prinero.koreandictionary.data.models

class CommentAddResult {
    var id:Int = 0
    var mean = ""
}
