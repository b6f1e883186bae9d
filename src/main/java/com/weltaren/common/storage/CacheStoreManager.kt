/*
 * Hands out file paths under three cache roots: persistent, temporary and internal. Each root is
 * created at construction. Cleaning works in two steps. First, directories are renamed with a
 * ".delete" suffix on the calling thread. Then every ".delete" directory under all three roots is
 * removed in a coroutine on the given scope. Cleaning also runs after the cliparts and templates
 * migration.
 */
package com.weltaren.common.storage

import com.valteTra.utility.DebugExceptionsUtility
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.clipartsandtemplatesmigration.ClipartsAndTemplatesMigrationManager
import com.weltaren.common.storage.clipartsandtemplatesmigration.IClipartsAndTemplatesMigrationManager
import com.weltaren.common.storage.fileutils.deleteRecursively

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CacheStoreManager(private val projectsStoreManager: IProjectsStoreManager) : ICacheStoreManager {
    private val app = ExplainApplication.application

    /**
     * Uses app-specific external storage when it exists or can be created, otherwise a folder
     * under internal filesDir.
     */
    private val persistentDir: File =
        app.getExternalFilesDir("PersistentCache")
            ?.takeIf { it.exists() || it.mkdirs() }
            ?: File(app.filesDir, "PersistentCache").also { it.mkdirs() }

    private val temporaryDir: File =
        app.getExternalFilesDir("TemporaryCache")
            ?.takeIf { it.exists() || it.mkdirs() }
            ?: File(app.filesDir, "TemporaryCache").also { it.mkdirs() }

    private val internalDir: File =
        app.filesDir.resolve("InternalCache")
            .takeIf { it.exists() || it.mkdirs() }
            ?: File(app.filesDir, "TemporaryCache").also { it.mkdirs() }

    private val migrationManager: IClipartsAndTemplatesMigrationManager = ClipartsAndTemplatesMigrationManager(
        projectsStoreManager,
        this
    )

    companion object {}

    override fun migrateClipartsAndTemplates(ioScope: CoroutineScope) {
        migrationManager.migrate(ioScope)
    }

    override fun getTemporaryFilePath(key: String): String = getTemporaryFile(key).absolutePath

    override fun getPersistentFile(key: String): File = resolveFile(persistentDir, key, mkDirs = true)

    override fun getPersistentFilePath(key: String): String = getPersistentFile(key).absolutePath

    override fun getInternalFilePath(key: String): String = resolveFile(internalDir, key, mkDirs = true).absolutePath

    override fun getTemporaryFile(key: String, mkDirs: Boolean): File = resolveFile(temporaryDir, key, mkDirs)

    /**
     * Renaming runs first and synchronously, so the marked directories are already out of the way
     * before the async deletion starts.
     */
    override fun cleanTemporaryCache(ioScope: CoroutineScope, cleanSdkCache: Boolean) {
        cleanSdkCaches(cleanSdkCache)
        deleteMarkedDirectories(ioScope)
    }

    override fun migrateAndCleanCaches(ioScope: CoroutineScope) {
        migrationManager.migrate(ioScope)

        val measureStartTime = System.currentTimeMillis()
        // Uses the default cleanSdkCache = true, so SDK directories are cleared as well.
        cleanTemporaryCache(ioScope)
        // This measures only the synchronous renaming, because the deletion is launched and not
        // awaited.
        val measureDuration = System.currentTimeMillis() - measureStartTime
        if (measureDuration > 10) { // Alert if cache deletion takes more than 10milliseconds
            DebugExceptionsUtility.reportException("Cache deletion took more than 10ms", null)
        }
    }

    /**
     * Also removes ".delete" directories left over from earlier runs whose deletion never
     * finished.
     */
    private fun deleteMarkedDirectories(ioScope: CoroutineScope) {
        ioScope.launch {
            listOf(temporaryDir, persistentDir, internalDir).forEach { root ->
                root.listFiles()
                    ?.filter { it.isDirectory && it.name.endsWith(".delete") }
                    ?.forEach { deleteRecursively(it) }
            }
        }
    }

    /**
     * With mkDirs, the key path itself is created as a directory, not just its parent.
     */
    private fun resolveFile(baseDir: File, key: String, mkDirs: Boolean): File =
        File(baseDir, key).also { if (mkDirs && !it.exists()) it.mkdirs() }

    /**
     * With cleanSdkCache = false, "XWhiteboardSdk" is kept while "Images" becomes "Images.delete".
     * With true, both are renamed. Plain files are never touched.
     */
    private fun renameSdkDirectories(baseDir: File, sdkDirSuffix: String, cleanSdkCache: Boolean) {
        baseDir.listFiles()?.forEach {
            val isSdkDir = it.isDirectory && it.name.endsWith(sdkDirSuffix)
            val isSdkDirDeleteMarked = it.name.endsWith(".delete")
            val shouldClearSdkDir = !isSdkDir || cleanSdkCache

            if (it.isDirectory && !isSdkDirDeleteMarked && shouldClearSdkDir) {
                val newName = "${it.name}.delete"
                // When the rename fails, the directory is deleted right away on the calling
                // thread.
                if (!it.renameTo(File(baseDir, newName))) {
                    deleteRecursively(it)
                }
            }
        }
    }

    /**
     * Marks only the directory with exactly this name, and does nothing if it is missing or
     * already marked.
     */
    private fun renameDirectory(baseDir: File, dirName: String) {
        val dir = File(baseDir, dirName)
        if (dir.isDirectory && !dir.name.endsWith(".delete")) {
            val newName = "${dir.name}.delete"
            if (!dir.renameTo(File(baseDir, newName))) {
                deleteRecursively(dir)
            }
        }
    }

    private fun cleanSdkCaches(cleanSdkCache: Boolean) {
        renameSdkDirectories(temporaryDir, "WhiteboardSdk", cleanSdkCache)
        renameSdkDirectories(internalDir, "WhiteboardSdk", cleanSdkCache)
        // The persistent SDK directory is marked whatever the cleanSdkCache flag says.
        renameDirectory(persistentDir, "WhiteboardSdk")
    }
}
