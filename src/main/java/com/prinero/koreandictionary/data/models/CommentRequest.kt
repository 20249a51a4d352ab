/*
 * Bundles the fields of a comment request; word has no default, so every call must supply it.
 */
package com.prinero.koreandictionary.data.models

class CommentRequest(var id:Int = 0, var type:String = "", var word:String, var mean:String ="")
