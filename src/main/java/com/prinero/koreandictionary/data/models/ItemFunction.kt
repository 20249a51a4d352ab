/*
 * Plain class with reference equality, where id is the only read-only property.
 */
package com.prinero.koreandictionary.data.models

class ItemFunction(val id: Int, var typeFeature: TypeFeature, var title: String, var imageRes: Int)
