/*
 * Moves cached templates and cliparts from folders under the projects store's LocalStorage into
 * the cache store's persistent locations, starting each move as its own coroutine in the caller's
 * scope. migrate starts two independent jobs. executeMigration checks the source folder, calls
 * moveFiles recursively, and deletes the source only when every entry has moved. moveFiles renames
 * files and falls back to copy-then-delete, adds a suffix to clipart file names, and gives
 * top-level template folders an .xplain ending. A failure on a single entry is logged and makes
 * the result false, so the source stays on disk.
 */
package com.weltaren.common.storage.clipartsandtemplatesmigration

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.IProjectsStoreManager
import com.weltaren.common.storage.fileutils.deleteFileIfExists
import com.weltaren.common.storage.fileutils.deleteRecursively
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

private const val CACHE_MANAGER_TAG = "CacheManager"

class ClipartsAndTemplatesMigrationManager(
    private val projectsStore: IProjectsStoreManager,
    private val cacheStore: ICacheStoreManager
) : IClipartsAndTemplatesMigrationManager {

    companion object {}

    /**
     * Both jobs run concurrently in ioScope with no order between them, and this call returns
     * before either finishes.
     */
    override fun migrate(ioScope: CoroutineScope) {
        executeMigration(
            ioScope,
            File(
                projectsStore.basePath,
                "LocalStorage/${TemplateCatalogViewModel.myCachedTemplatesDir}"
            ),
            cacheStore.getPersistentFile(TemplateCatalogViewModel.myCachedTemplatesDir),
            isTemplateMigration = true,
        )
        // Clipart files get the suffix before their extension, so "a.png" becomes
        // "aee-custom-clipboard-type.png".
        executeMigration(
            ioScope,
            File(projectsStore.basePath, "LocalStorage/Cliparts"),
            cacheStore.getPersistentFile("Cliparts"),
            "ee-custom-clipboard-type",
        )
    }

    /**
     * A missing or non-directory source does nothing, so running migrate again after a complete
     * migration has no effect.
     */
    private fun executeMigration(
        ioScope: CoroutineScope,
        srcPath: File,
        dstPath: File,
        fileSuffix: String = "",
        isTemplateMigration: Boolean = false
    ) {
        ioScope.launch {
            try {
                if (srcPath.exists() && srcPath.isDirectory) {
                    // When some entry fails, the source is kept with whatever is left in it.
                    if (moveFiles(srcPath, dstPath, fileSuffix, isTemplateMigration, true)) {
                        srcPath.deleteRecursively()
                    } else {
                        SentryLogcatAdapter.d(CACHE_MANAGER_TAG, "Migration failed or was incomplete")
                    }
                }
            } catch (e: Exception) {
                // Exceptions outside moveFiles' per-entry handling, such as those from the
                // existence checks or deleteRecursively, are reported here instead of escaping the
                // coroutine.
                DebugExceptionsUtility.reportException("Templates cache migration failed: ${e.message}", e)
            }
        }
    }

    /**
     * Returns false when sourceDir is not a directory or when any entry failed; each entry is
     * handled on its own, so one failure does not stop the rest.
     */
    private fun moveFiles(
        sourceDir: File,
        targetDir: File,
        fileSuffix: String,
        isTemplateMigration: Boolean,
        isTopLevel: Boolean
    ): Boolean {
        var succes = true
        if (!(sourceDir.exists() && sourceDir.isDirectory)) {
            return false
        }

        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }

        val files = sourceDir.listFiles()
        files?.forEach {
            try {
                val targetFile = if (it.isFile) {
                    // Templates keep their file names, while clipart names get fileSuffix inserted
                    // before the extension.
                    val name = if (isTemplateMigration || fileSuffix.isEmpty()) {
                        it.name
                    } else {
                        "${it.nameWithoutExtension}${fileSuffix}.${it.extension}"
                    }
                    File(targetDir, name)
                } else {
                    // Only folders directly under the templates root get the ending, so "T1"
                    // becomes "T1.xplain"; nested folders keep their names.
                    val folderName = if (isTemplateMigration && isTopLevel) {
                        "${it.name}.xplain"
                    } else {
                        it.name
                    }
                    File(targetDir, folderName)
                }

                if (it.isDirectory) {
                    // isTopLevel is false from here down, so each template gets the .xplain ending
                    // only once.
                    if (!moveFiles(it, targetFile, fileSuffix, isTemplateMigration, false)) {
                        succes = false
                    }
                } else {
                    // Falls back to copy and delete when the file can't be renamed
                    if (!it.renameTo(targetFile)) {
                        // overwrite replaces any target that already has this name.
                        it.copyTo(targetFile, overwrite = true)
                        deleteFileIfExists(it)
                    }
                }

            } catch (e: Exception) {
                SentryLogcatAdapter.e(CACHE_MANAGER_TAG, "Error moving ${it.absolutePath}", e)
                succes = false
            }
        }

        return succes
    }
}
