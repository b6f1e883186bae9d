package launchers

import com.evnenor.collab.assetscache.MemoryCache
import com.valteTra.assetsCache.DebugAssetsCache
import com.valteTra.assetsCache.LoadCallback
import java.io.File

/**
 * Work run on the debug assets cache's own thread. Index 1: reads every cached project with its
 * asset entries and the files of the cache directory, and hands both lists to the load callback.
 */
internal class CacheContentsLoader(
    private val index: Int,
    private val cache: DebugAssetsCache,
    private val callback: LoadCallback
) : Runnable {
    override fun run() {
        when (index) {
            1 -> {
                val projects = ArrayList<MemoryCache>()
                for ((project, assets) in cache.persistentCache.getAll()) {
                    projects.add(MemoryCache(project.uuid, project.lastAccess).apply {
                        assets.forEach { this.assets[it.uuid] = it }
                    })
                }
                val files = ArrayList<File>(cache.persistentCache.getDirectory()?.listFiles()?.toList().orEmpty())
                callback.onLoaded(projects, files)
            }
            else -> throw IllegalStateException("no launcher of index $index")
        }
    }
}
