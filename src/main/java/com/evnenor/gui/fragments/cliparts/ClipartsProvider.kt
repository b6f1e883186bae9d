/*
 * Routes every clipart query either to the online ACP provider or to an offline provider, chosen
 * by setOffline. It starts online.
 */
package com.evnenor.gui.fragments.cliparts

class ClipartsProvider: IClipartsProvider {
    private val acpProvider = AcpClipartsProvider()
    private var currentProvider: IInternalClipartsProvider = acpProvider
    /**
     * Must be set through setOfflineCache before setOffline(true), or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var offlineProvider: IInternalClipartsProvider
    private var offline = false

    override fun getCategoryName(categoryId: Int): String {
        return currentProvider.getCategoryName(categoryId)
    }

    override fun setOfflineCache(name: String, cacheEntry: String) {
        // Replacing the offline provider while already offline leaves currentProvider on the
        // earlier instance until setOffline switches away and back.
        val offlineProvider = OfflineClipartsProvider(name, cacheEntry)
        this.offlineProvider = offlineProvider
    }

    override fun getCliparts(categoryId: Int): List<String> {
        return currentProvider.getCliparts(categoryId)
    }

    override fun setOffline(offline: Boolean) {
        // Repeating the current state does nothing.
        if(offline != this.offline) {
            currentProvider = if(offline) offlineProvider else acpProvider
            this.offline = offline
        }
    }

    override fun refresh(listener: IClipartsRefreshListener) {
        currentProvider.refresh(listener)
    }

    override fun getCategoryCount(): Int {
        return currentProvider.getCategoryCount()
    }

    override fun getClipartUrl(categoryId: Int, clipartId: Int): String {
        return currentProvider.getClipartUrl(categoryId, clipartId)
    }

    override fun getCategoryIcon(categoryId: Int): String {
        return currentProvider.getCategoryIcon(categoryId)
    }
}
