/*
 * Search history store with load and save, plus listeners told of changes with the new list.
 */
package com.evnenor.templates.interfaces

interface ISearchHistoryManager {

    fun addQuery(query: String)
    fun removeQuery(query: String): Boolean
    fun load()
    fun save()
    fun getHistory(): List<String>
    fun addListener(listener: HistoryChangeListener)
    fun removeListener(listener: HistoryChangeListener)

    interface HistoryChangeListener {
        fun onHistoryChanged(history: List<String>)
    }
}
