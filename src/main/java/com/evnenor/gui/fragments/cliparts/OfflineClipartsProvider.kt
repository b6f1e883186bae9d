/*
 * Serves cliparts from the entry names listed in a named Coil cache. It wraps them into one
 * ACP-style category info inside a response, so lookups work like the online provider. Until
 * refresh runs, the response holds an empty entry list under sourceName.
 */
package com.evnenor.gui.fragments.cliparts

import com.evnenor.sources.acp.AcpClipartsResponse
import com.evnenor.sources.acp.ClipartInfo
import com.evnenor.sources.acp.ClipartsCategoryInfo
import com.evnenor.utility.imagecaching.CoilCachingUtility

internal class OfflineClipartsProvider(
    private val sourceName: String,
    private val cacheEntry: String
) : IInternalClipartsProvider {
    private val imageCache: CoilCachingUtility = CoilCachingUtility.getSharedInstance()
    private var response: AcpClipartsResponse = buildResponse(sourceName, listOf())

    override fun getCategoryName(categoryId: Int): String {
        // The category name reads thumbUrl and the icon below reads name. Only a null list falls
        // back to an empty string; an out-of-range id throws from get.
        return response.cliparts?.get(categoryId)?.thumbUrl ?: ""
    }

    override fun getCliparts(categoryId: Int): List<String> {
        return ArrayList<String>().apply {
            for (clipart in
            (response.cliparts?.get(categoryId)?.cliparts ?: listOf())) {
                // A clipart with a null name is kept as an empty string, so indices stay aligned
                // with getClipartUrl.
                add(clipart.name ?: "")
            }
        }
    }

    override fun refresh(listener: IClipartsRefreshListener) {
        // Rebuilds the response from the current cache entry names. An empty first category
        // reports onEmpty, while a null clipart list still reports onLoaded.
        response = buildResponse(sourceName, imageCache.listCacheEntries(cacheEntry))
        response.cliparts
            ?.get(0)?.let {
                if (it.cliparts?.isEmpty() == true) {
                    listener.onEmpty()
                    return
                }
            }
        listener.onLoaded()
    }

    override fun getCategoryCount(): Int {
        return response.cliparts?.size ?: 0
    }

    override fun getClipartUrl(categoryId: Int, clipartId: Int): String {
        return response.cliparts?.get(categoryId)?.cliparts?.get(clipartId)?.url
            ?: ""
    }

    override fun getCategoryIcon(categoryId: Int): String {
        return response.cliparts?.get(categoryId)?.name ?: ""
    }

    private fun buildResponse(name: String, cliparts: List<String>): AcpClipartsResponse {
        return AcpClipartsResponse(
            ClipartsCategoryInfo(
                name,
                ArrayList<ClipartInfo>()
                    .apply {
                        cliparts.forEach { clipart ->
                            add(ClipartInfo(clipart))
                        }
                    }
            )
        )
    }
}
