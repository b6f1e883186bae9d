/*
 * Keeps search queries in memory, most recent first and capped at `maxSize`, and reads or writes
 * them through an `IHistoryStorage`. Call `load` to fill the list from storage and `save` to write
 * it back; neither notifies listeners. `addQuery`, and a `removeQuery` that finds the query, pass
 * each registered listener a read-only snapshot.
 */
package com.evnenor.templates.helpers

import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.templates.interfaces.ISearchHistoryManager

class SearchHistoryManager(private val storage: IHistoryStorage, private val maxSize: Int) :
    ISearchHistoryManager {

    /**
     * Storage backed by the application preferences singleton.
     */
    class PreferencesHistoryStorage : IHistoryStorage {
        override fun loadHistory(): Set<String> {
            return ApplicationPreferences.getInstance().templateSearchHistory
        }

        override fun saveHistory(history: Set<String>) {
            ApplicationPreferences.getInstance().setTemplateSearchHistory(history)
        }
    }

    private val history = ArrayList<String>()
    private val listeners = ArrayList<ISearchHistoryManager.HistoryChangeListener>()

    override fun addQuery(query: String) {
        with(history) {
            // Removing first moves a repeated query to the front instead of duplicating it; with
            // maxSize 3 and [a,b,c], adding d gives [d,a,b,c], then c is dropped.
            remove(query)
            add(0, query)
            if (size > maxSize) removeAt(history.size - 1)
        }
        notifyListeners()
    }

    override fun removeQuery(query: String): Boolean {
        return history.remove(query).also {
            if (it) notifyListeners()
        }
    }

    override fun addListener(listener: ISearchHistoryManager.HistoryChangeListener) {
        // A listener added twice is notified only once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: ISearchHistoryManager.HistoryChangeListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        // Listeners get a copy, so later edits to the history do not change what they received.
        val clone = ArrayList(history).toList()
        for (listener in listeners) {
            listener.onHistoryChanged(clone)
        }
    }

    override fun load() {
        history.clear()
        history.addAll(storage.loadHistory())
    }

    override fun save() {
        // LinkedHashSet keeps the most-recent-first order when passed to storage.
        storage.saveHistory(LinkedHashSet(history))
    }

    override fun getHistory(): List<String> = history.toList()

    interface IHistoryStorage {
        fun saveHistory(history: Set<String>)
        fun loadHistory(): Set<String>
    }

}
