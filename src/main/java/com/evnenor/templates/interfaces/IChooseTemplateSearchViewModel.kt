package com.evnenor.templates.interfaces

import com.evnenor.gui.activities.LiveEvent

/**
 * Combines running a search with managing its history, mirroring ISearchHistoryManager.
 */
interface IChooseTemplateSearchViewModel {
    fun getEvents(): LiveEvent<*>
    fun search(query: String)
    fun showResults(items: List<String>)
    fun getSuggestions(query: String): List<String>
    fun getHistory(): List<String>
    fun addQuery(query: String)
    /**
     * Returns whether the query was present and removed.
     */
    fun removeQuery(query: String): Boolean
    fun load()
    fun save()
    fun addListener(listener: ISearchHistoryManager.HistoryChangeListener)
    fun removeListener(listener: ISearchHistoryManager.HistoryChangeListener)
}
