/*
 * Adapts the shared ACP content provider singleton to the internal clipart provider interface.
 * Each lookup is forwarded by category and clipart index, and its refresh callbacks become
 * refresh-listener calls.
 */
package com.evnenor.gui.fragments.cliparts

import com.evnenor.portal.DiscoverUserManager
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.sources.acp.IAcpContentProvider
import com.evnenor.sources.acp.OnAcpContentArrivalListener

internal class AcpClipartsProvider: IInternalClipartsProvider {

    private val contentProvider: AcpContentProvider =
        AcpContentProvider.getInstance()

    override fun getCategoryName(categoryId: Int): String {
        return contentProvider.getCategoryDescription(categoryId)
    }

    override fun getCliparts(categoryId: Int): List<String> {
        return contentProvider.getClipartIds(categoryId)
    }

    override fun refresh(listener: IClipartsRefreshListener) {
        // Arriving content maps to onEmpty and provided content maps to onLoaded. The refresh is
        // issued with false and the current user id from DiscoverUserManager.
        contentProvider.refresh(object : OnAcpContentArrivalListener {
            override fun onContentArrived(provider: IAcpContentProvider) {
                listener.onEmpty()
            }

            override fun onContentProvided() {
                listener.onLoaded()
            }

        }, false, DiscoverUserManager.getUserId())
    }

    override fun getCategoryCount(): Int {
        return contentProvider.categoryCount
    }

    /**
     * The URL comes from getClipartName and the icon below from getCategoryName, so callers get
     * whatever strings the content provider stores under those.
     */
    override fun getClipartUrl(categoryId: Int, clipartId: Int): String {
        return contentProvider.getClipartName(categoryId, clipartId)
    }

    override fun getCategoryIcon(categoryId: Int): String {
        return contentProvider.getCategoryName(categoryId)
    }
}
