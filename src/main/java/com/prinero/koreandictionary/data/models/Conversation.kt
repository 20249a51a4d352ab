/*
 * Holds one conversation line: an id, a type code and two text fields. Both constructors set every
 * property, so the lateinit fields are always initialized.
 */
package com.prinero.koreandictionary.data.models

class Conversation {
    var uid: Int = 0
    var type: Int = 0
    lateinit var content: String
    lateinit var mean: String

    constructor(id: Int, type: Int, content: String, mean: String) {
        this.uid = id
        this.type = type
        this.content = content
        this.mean = mean
    }

    /**
     * Passes -1 as the id to the primary constructor and then assigns the same values a second
     * time.
     */
    constructor(type: Int, content: String, mean: String) : this(-1, type, content, mean) {
        this.uid = -1
        this.type = type
        this.content = content
        this.mean = mean
    }

}
