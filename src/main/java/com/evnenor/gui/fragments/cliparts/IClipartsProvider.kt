/*
 * Clipart provider that can also be switched to an offline cache.
 */
package com.evnenor.gui.fragments.cliparts

interface IClipartsProvider : IInternalClipartsProvider {
    fun setOffline(offline: Boolean)
    fun setOfflineCache(name: String, cacheEntry: String)
}
