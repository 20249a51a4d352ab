/*
 * Contract for opening a database for writing or reading, and closing it.
 */
package com.prinero.koreandictionary.utils.callback

interface IDatabase {
    fun openWritable()
    fun openReadable()
    fun closeDb()
    fun close()
}
