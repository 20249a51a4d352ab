/*
 * Plain mutable holder for title, message and res, compared by reference, not fields.
 */
package com.prinero.koreandictionary.data.models

class ItemIntro(var title: String, var message: String, var res: Int)
