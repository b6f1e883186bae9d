/*
 * Wraps an IClipartsProvider and delegates all lookups to it, adding local file lists and image
 * loading for cliparts. setOffline also records the flag here for isOffline, and setOfflineCache
 * always passes the shared cache name. Images come either from the shared Coil cache, which is
 * registered under that name on construction, or from the file cache for SVGs and uncached
 * requests.
 */
package com.evnenor.gui.fragments.cliparts

import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.imagecaching.CoilCachingUtility
import com.evnenor.utility.imagecaching.CoilRequestConfiguration
import com.evnenor.utility.imagecaching.FakeFileCachingUtility
import com.evnenor.utility.imagecaching.FileResult
import com.evnenor.utility.imagecaching.ImageCachingUtility
import com.evnenor.utility.imagecaching.SimpleImageRequestConfiguration
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication

import dagger.hilt.android.EntryPointAccessors

class ClipartInsertPuppetAgent constructor(
    private val provider: IClipartsProvider = ClipartsProvider()
) : IClipartsProvider by provider {

    companion object {
        const val SPAN_COUNT = 8

        /**
         * Resolved once when the companion is first used, so the Hilt entry point must be
         * reachable from the application instance by then.
         */
        val clipartDir =
            EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint::class.java)
                .cacheStoreManager.getPersistentFile("Cliparts")
    }

    private var offline = false
    val hasCliparts: Boolean
        get() = provider.getCategoryCount() > 0

    val isOffline: Boolean
        get() = offline

    private val imageCache: CoilCachingUtility = CoilCachingUtility.getSharedInstance()
    private val fileCache: ImageCachingUtility<SimpleImageRequestConfiguration, FileResult> = FakeFileCachingUtility.getInstance()

    /**
     * Both lists are read once at construction, newest first, so files added later appear only in
     * a new instance. A name ending in "ee-custom-clipboard-type.png" also ends in "png" and
     * appears in both lists.
     */
    val pngFileNames = listFilesWithSuffixes(listOf("png"))
    val clipboardFileNames =
        listFilesWithSuffixes(
            listOf(
                "ee-custom-clipboard-type",
                "ee-custom-clipboard-type.png"
            )
        )

    init {
        // imageCache is declared above this block, so it is already set when this registers the
        // cache with Int.MAX_VALUE as its limit.
        imageCache.registerCache("Cliparts", clipartDir, Int.MAX_VALUE)
    }

    override fun setOffline(offline: Boolean) {
        this.offline = offline
        provider.setOffline(offline)
    }

    // Offline cliparts are always read from the shared "Cliparts" cache.
    override fun setOfflineCache(name: String, cacheEntry: String) {
        provider.setOfflineCache(name, "Cliparts")
    }

    private fun listFilesWithSuffixes(suffixes: List<String>): List<String> {
        // A missing or unreadable directory gives null from listFiles, which becomes an empty
        // list.
        return clipartDir.listFiles()?.filter { file ->
            suffixes.any {
                file.name.lowercase().endsWith(it)
            }
        }?.sortedByDescending { it.lastModified() }?.map { it.name } ?: listOf()
    }

    fun getClipboardFilePath(clipartIndex: Int): String {
        // clipartIndex must lie within clipboardFileNames, otherwise the list access throws.
        return clipartDir.resolve(clipboardFileNames[clipartIndex]).absolutePath
    }

    fun loadClipartImage(
        categoryIndex: Int,
        clipartIndex: Int,
        useCached: Boolean,
        listener: ImageCachingUtility.ImageArrivalListener<*>
    ) {
        val resourcePath = provider.getClipartUrl(categoryIndex, clipartIndex)
        // The path must contain a slash, because the part from the first slash on decides the
        // type: "a/b.svg" passes "/b.svg". With no slash, indexOf gives -1 and substring throws.
        val resourceType = CloudServiceUtility.resolveResourceType(
            resourcePath.substring(resourcePath.indexOf('/'))
        )

        // SVG images can't go through the bitmap cache
        if (useCached && ResourceType.SvgImage != resourceType) {
            val configuration = CoilRequestConfiguration(
                provider.getClipartUrl(categoryIndex, clipartIndex),
                BitmapUtility.getDefaultBitmapSize(),
                true
            )
            imageCache.loadAsync(
                listener,
                configuration,
                "Cliparts"
            )
        } else {
            val configuration = SimpleImageRequestConfiguration(
                resourcePath
            )
            fileCache.loadAsync(
                listener,
                configuration,
                "Default"
            )
        }
    }
}
