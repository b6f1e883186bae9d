/*
 * Keeps a private copy of the templates passed to showResults and answers search queries against
 * that copy, posting the matching list through the events LiveEvent. All search-history calls go
 * straight to the injected ISearchHistoryManager. matchesQuery is the one case-insensitive
 * substring rule, used both for template names and for history suggestions. showResults has to run
 * before search; until then search posts an empty list.
 */
package com.evnenor.templates.viewmodels

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.templates.interfaces.IChooseTemplateSearchViewModel
import com.evnenor.templates.interfaces.ISearchHistoryManager
import com.evnenor.templates.model.ProjectTemplate

class ChooseTemplateSearchViewModel(private val searchHistoryManager: ISearchHistoryManager) :
    ViewModel(), IChooseTemplateSearchViewModel {

    /**
     * showResults replaces this list wholesale, so later changes to the caller's list do not reach
     * it.
     */
    private val templates = mutableListOf<ProjectTemplate>()
    private val searchResults = LiveEvent<List<ProjectTemplate>>()

    override val events: LiveEvent<List<ProjectTemplate>>
        get() = searchResults

    override fun showResults(templates: List<ProjectTemplate>) {
        this.templates.clear()
        this.templates.addAll(templates)
    }

    override fun search(query: String) {
        val resultList =
            if (query.isNotEmpty()) templates.filter { matchesQuery(it.name, query) } else templates
        searchResults.postValue(resultList)
    }

    override fun load() {
        searchHistoryManager.load()
    }

    override fun save() {
        searchHistoryManager.save()
    }

    fun matchesQuery(name: String?, query: String?): Boolean {
        // A null name or query never matches. Both sides are lowercased, so "BRICK" and "brick"
        // compare equal.
        return if (name == null || query == null) {
            false
        } else {
            val lowercaseQuery = query.lowercase()
            val lowercaseName = name.lowercase()
            lowercaseName.contains(lowercaseQuery)
        }
    }

    override fun getSuggestions(query: String): List<String> {
        val history = searchHistoryManager.getHistory()
        // An empty query returns the whole history unfiltered.
        return if (query.isEmpty()) {
            history
        } else {
            history.filter { matchesQuery(it, query) }
        }
    }

    override fun getHistory(): List<String> {
        return searchHistoryManager.getHistory()
    }

    override fun addListener(listener: ISearchHistoryManager.HistoryChangeListener) {
        searchHistoryManager.addListener(listener)
    }

    override fun removeListener(listener: ISearchHistoryManager.HistoryChangeListener) {
        searchHistoryManager.removeListener(listener)
    }

    override fun addQuery(query: String) {
        searchHistoryManager.addQuery(query)
    }

    override fun removeQuery(query: String): Boolean {
        return searchHistoryManager.removeQuery(query)
    }
}
