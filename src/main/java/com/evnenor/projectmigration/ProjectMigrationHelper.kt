/*
 * Copies a user's projects into app-specific external storage, either straight from the public
 * "EvneNor" folder or from a folder picked through the storage access framework, and records
 * success with a ".migration_done" marker in the external files directory. performMigration is the
 * entry point: it raises the shared migrationInProgress flag on ProjectMigrationViewModel, picks
 * the copy path by whether a DocumentFile was given, then writes the marker and reports to the
 * listener. isMigrationNeeded reads that marker, and isMigrationPossible also reads the flag, so
 * both turn false once a migration has finished. The companion builds a chooser that opens an
 * installed file manager.
 */
package com.evnenor.projectmigration

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.StatFs
import androidx.documentfile.provider.DocumentFile
import com.evnenor.evnenor.R
import com.evnenor.utility.getAllocatedSize
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.storage.IProjectsStoreManager
import com.weltaren.common.storage.fileutils.copyFileOrDirectorySkippingEmpty
import com.weltaren.common.storage.fileutils.isEmptyDirectoryTree
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source

/**
 * Moves projects from the public "EvneNor" folder into the app's own external files
 * directory and tracks completion with a ".migration_done" marker file in that directory.
 */
class ProjectMigrationHelper {

    companion object {

        /**
         * Exact package names matched against launcher activities in createFileManagerChooser; an
         * app is offered only if its package appears here verbatim, with case counting.
         */
        val fileManagerPackages = arrayOf(
            "cn.tcl.filemanager",
            "com.ace.ex.file.manager",
            "com.alphainventor.filemanager",
            "com.amaze.filemanager",
            "com.android.fileexplorer",
            "com.asus.filemanager",
            "com.blackberry.filemanager",
            "com.chaozhuo.filemanager",
            "com.coloros.filemanager",
            "com.cxinventor.file.explorer",
            "com.estrongs.android.pop",
            "com.File.Manager.Filemanager",
            "com.ghisler.android.TotalCommander",
            "com.ghostsq.commander",
            "com.google.android.apps.nbu.files",
            "com.htc.filemanager",
            "com.huawei.hidisk",
            "com.jrdcom.filemanager",
            "com.lenovo.FileBrowser",
            "com.lenovo.FileBrowser2",
            "com.lge.filemanager",
            "com.lonelycatgames.Xplore",
            "com.meizu.filemanager",
            "com.metago.astro",
            "com.mi.android.globalFileexplorer",
            "com.mixplorer",
            "com.mixplorer.silver",
            "com.mobisystems.fileman",
            "com.nbc.filemanager",
            "com.oneplus.filemanager",
            "com.rs.explorer.filemanager",
            "com.sec.android.app.myfiles",
            "com.simplemobiletools.filemanager.pro",
            "com.sony.filemgr",
            "com.speedsoftware.rootexplorer",
            "com.tohsoft.filemanagerpro.v2",
            "file.manager.simple",
            "files.fileexplorer.filemanager",
            "fm.clean",
            "me.zhanghai.android.files",
            "nextapp.fx",
            "org.openintents.filemanager",
            "pl.mkexplorer.kormateusz",
            "pl.solidexplorer2",
            "ru.zdevs.zarchiver",
            "ru.zdevs.zarchiver.pro",
            "xcxin.fileexpert",
        )

        /**
         * Returns null when no launcher activity belongs to a listed package. Otherwise each match
         * becomes an explicit intent naming its package and activity class. With three matches,
         * the third is the chooser target and the first two go in as initial intents; with one
         * match the initial-intent array is empty.
         */
        fun createFileManagerChooser(context: Context): Intent? {
            val fileManagerIntent = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
            val resolveInfoList = context.packageManager.queryIntentActivities(fileManagerIntent, 0)
            val filtered = resolveInfoList.filter {
                fileManagerPackages.contains(it.activityInfo.packageName)
            }

            if (filtered.isEmpty()) {
                return null
            }

            val intentList = filtered.map {
                Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).apply {
                        setPackage(it.activityInfo.packageName)
                        setClassName(it.activityInfo.packageName, it.activityInfo.name)
                    }
            }.toMutableList()

            // the last intent is the chooser's target, the others are offered as initial intents
            val excludeFromShortList = intentList.removeAt(intentList.size - 1)

            return Intent.createChooser(
                excludeFromShortList,
                context.getString(R.string.file_manager_chooser_title)
            ).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
            }
        }
    }

    /**
     * Resolved through the Hilt entry point on the application instance when the helper is
     * constructed, so the application must exist before any helper is created.
     */
    private val projectsStoreManager: IProjectsStoreManager =
        EntryPointAccessors
            .fromApplication(
                ExplainApplication.getInstance(),
                InjectionEntryPoint::class.java
            )
            .projectsStoreManager

    /**
     * Copies straight from the public folder on external storage by file path and returns the copy
     * helper's result. When isEmptyDirectoryTree reports the folder empty, it marks migration done
     * instead and returns true.
     */
    fun copyLegacyProjects(externalFilesDir: File, outDir: File): Boolean {
        val externalAccessDirectory = File(
            Environment.getExternalStorageDirectory(),
            "EvneNor"
        )

        // nothing to copy; set the marker so that migration is not triggered again
        if (externalAccessDirectory.isEmptyDirectoryTree()) {
            markMigrationDone(externalFilesDir)
            return true
        }

        return copyFileOrDirectorySkippingEmpty(externalAccessDirectory, outDir)
    }

    /**
     * All three checks must pass: the device is not excluded, the public folder exists, and no
     * marker file sits in the app's external files directory.
     */
    fun isMigrationNeeded(): Boolean {
        if (DeviceContext.isMigrationExcluded()) return false
        if (!Environment.getExternalStoragePublicDirectory("EvneNor").exists()) return false
        if (File(ExplainApplication.getInstance().getExternalFilesDir(null), ".migration_done").exists()) return false
        return true
    }

    /**
     * A migration can start when one is needed and none is running yet.
     */
    fun isMigrationPossible(): Boolean {
        return isMigrationNeeded() && !ProjectMigrationViewModel.migrationInProgress
    }

    /**
     * createNewFile leaves an existing marker in place. Afterwards the completed flag is set, the
     * in-progress flag is cleared, and the listener, if one is set, is told that migration
     * finished.
     */
    fun markMigrationDone(parentFile: File) {
        File(parentFile, ".migration_done").createNewFile()
        ProjectMigrationViewModel.migrationCompleted = true
        ProjectMigrationViewModel.migrationInProgress = false
        listener?.onMigrationFinished()
    }

    /**
     * Recursively mirrors a document tree into outDir, creating each subdirectory before
     * descending into it. It stops at the first failure and returns false, leaving files copied so
     * far in place. A file fails when openInputStream yields null or any exception occurs; a null
     * directory name throws outside the try, so it reaches the caller instead of returning false.
     */
    fun copyDocumentTree(outDir: File, documentFile: DocumentFile): Boolean {
        documentFile.listFiles().forEach {
            if (it.isDirectory) {
                val destinationDirectory = File(outDir, it.name!!)
                destinationDirectory.mkdirs()
                if (!copyDocumentTree(destinationDirectory, it)) return false
            } else {
                try {
                    // The elvis return fires only when the resolver gives no stream; both streams
                    // are closed by use.
                    ExplainApplication.getInstance().contentResolver.openInputStream(it.uri)?.use { input ->
                        File(outDir, it.name!!).sink().buffer().use { output ->
                            output.writeAll(input.source())
                        }
                    } ?: return false
                } catch (ex: Exception) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Size of the store manager's public directory as computed by getAllocatedSize, given the
     * block size StatFs reports for that path's filesystem.
     */
    fun getDirectorySize(): Long {
        val publicDirectory = projectsStoreManager.publicDirectory
        return getAllocatedSize(publicDirectory, StatFs(publicDirectory.absolutePath).blockSizeLong)
    }

    fun getDirectorySizeMb(): Float {
        // Bytes to mebibytes: 5,242,880 bytes gives 5.0.
        return getDirectorySize() / 1024f / 1024f
    }

    /**
     * Failures are reported through listener.onMessage rather than thrown. A null external files
     * dir is reported before the in-progress flag is raised.
     */
    suspend fun performMigration(projectFolderDocumentFile: DocumentFile?, wrongFolderChosen: () -> Unit) {
        try {
            val externalFilesDir = ExplainApplication.getInstance().getExternalFilesDir(null)
            if (externalFilesDir == null) {
                listener?.onMessage("getExternalFilesDir is null")
                return
            }

            // From here on, each exit (copy failure, success or exception) clears this flag again.
            ProjectMigrationViewModel.migrationInProgress = true
            // check if application-specific storage dir exists
            if (!externalFilesDir.exists()) externalFilesDir.mkdirs()

            val outputDirectory = File(externalFilesDir, "EvneNor")
            if (!outputDirectory.exists()) outputDirectory.mkdirs()

            // A picked folder takes the document-tree path; with no picked folder, the legacy
            // direct-path copy runs.
            val success = projectFolderDocumentFile?.let {
                copyProjectsFromDocumentFile(externalFilesDir, outputDirectory, it, wrongFolderChosen)
            } ?: copyLegacyProjects(externalFilesDir, outputDirectory)
            if (!success) {
                ProjectMigrationViewModel.migrationInProgress = false
                listener?.onMessage("File copying failed")
                return
            }

            // The marker is written only after a successful copy, so a failed run leaves
            // isMigrationNeeded true and the migration can be retried.
            File(externalFilesDir, ".migration_done").createNewFile()
            ProjectMigrationViewModel.migrationInProgress = false
            listener?.onMigrationFinished()
        } catch (ex: Exception) {
            ProjectMigrationViewModel.migrationInProgress = false
            listener?.onMessage(ex.message)
        }
    }


    /**
     * Only a folder named exactly "EvneNor" is accepted. Any other choice triggers the
     * callback and returns false.
     */
    suspend fun copyProjectsFromDocumentFile(externalFilesDir: File, outDir: File, projectFolderDocumentFile: DocumentFile, wrongFolderChosen: () -> Unit): Boolean {
        if (projectFolderDocumentFile.name == "EvneNor") {
            val files = projectFolderDocumentFile.listFiles()
            // An empty picked folder counts as a finished migration, not as an error.
            if (files.isEmpty()) {
                markMigrationDone(externalFilesDir)
                return true
            }

            return copyDocumentTree(outDir, projectFolderDocumentFile)
        }

        // The callback runs on the main dispatcher whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            wrongFolderChosen()
        }
        return false
    }

    /**
     * Only one listener is held; setListener replaces any earlier one, and with none set, messages
     * and finish events are dropped.
     */
    private var listener: IMigrationListener? = null

    fun setListener(listener: IMigrationListener) {
        this.listener = listener
    }
}
