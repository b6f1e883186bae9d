/*
 * Search contract for choosing a template: queries are run and results published through `events`,
 * suggestions come from a query, and the history methods match `ISearchHistoryManager`.
 */
package com.evnenor.templates.interfaces

import com.evnenor.gui.activities.LiveEvent
import com.evnenor.templates.model.ProjectTemplate

interface IChooseTemplateSearchViewModel {
    val events: LiveEvent<List<ProjectTemplate>>
    fun search(query: String)
    fun showResults(templates: List<ProjectTemplate>)
    fun getSuggestions(query: String): List<String>
    fun getHistory(): List<String>
    fun addQuery(query: String)
    fun removeQuery(query: String): Boolean
    fun load()
    fun save()
    fun addListener(listener: ISearchHistoryManager.HistoryChangeListener)
    fun removeListener(listener: ISearchHistoryManager.HistoryChangeListener)
}
