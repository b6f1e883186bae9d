/*
 * Resolves where the app keeps projects and support folders on external storage. When scoped
 * storage is enabled it uses the app's own external files area, and otherwise the public external
 * storage folder. Most getters build a path under the EvneNor folder, and several pass it through
 * getExternalFolder, which creates the folder on demand and logs when it cannot. setRootPath
 * stores a project file path in the shared rootPath, and resolveInRootDirectory later swaps that
 * path's last element for another name. The object also lists, validates and sizes projects, moves
 * them to a bin and finds removable storage roots.
 */
package com.evnenor.projectstorage

import android.net.Uri
import android.os.Environment
import android.util.Pair
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.weltaren.common.ExplainApplication
import com.evnenor.utility.CrashlyticsUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.FileUtility
import com.evnenor.utility.FileUtility.FileDeleteStatus
import com.evnenor.utility.Filesystem
import com.evnenor.utility.files.SAFUtility
import com.evnenor.utility.zip.EEZipUri
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object ProjectStorageHandler {
    /**
     * Default project file location below the storage root, used by setRootPath when it gets no
     * usable file.
     */
    @JvmField
    val projectFileRelativePath = "EvneNor" + File.separator + "project.explain"

    /**
     * Relative recovery folder path. getRecoveryDirectoryPath resolves it against the storage
     * mode, and isRecoveryPath searches paths for it followed by a separator.
     */
    @Suppress("JoinDeclarationAndAssignment")
    @JvmField
    val recoveryDirName: String

    // Folders in root path
    @JvmField
    val folderNames: Array<String>

    /**
     * Absolute path set by setRootPath. While it is null, resolveInRootDirectory builds paths from
     * the storage mode instead.
     */
    @JvmField
    var rootPath: String? = null

    /**
     * Splits an app files path at "/Android". getSecondaryStorageRoots keeps only the part before
     * it, which is the drive.
     */
    @JvmField
    val androidPathPattern: Pattern = Pattern.compile("/Android")

    @JvmField
    var baseDirPath: String? = null

    init {
        recoveryDirName = "EvneNor" + File.separator + "Recovery"
        folderNames = arrayOf(
                "Cliparts",
                "ClipartsCache",
                "Templates",
                "Recents",
                "CollabAssetsCache",
                "Logs",
                "Recovery" + File.separator + "project"
        )
    }

    /**
     * Determines if a file is a valid project file. This function tries to read the project file and if it succeeds it
     * returns true.
     */
    @JvmStatic
    fun isValidProject(projectPath: File): Boolean {
        val reader = ProjectJSONReader(projectPath, null)
        // A project is valid only when project and metadata both read as non-null.
        return !(reader.readProjectJson() == null || reader.readMetadataJson() == null)
    }

    /**
     * Ensures that empty '.nomedia' file exists on our apps root folder.
     * By default it should not be visible for user, but it would prevent any media scanners
     * from searching for multimedia content inside '/sdcard/EvneNor' folder.
     */
    @JvmStatic
    fun ensureNoMediaFile() {
        // Returns quietly when the EvneNor folder cannot be resolved. If the path exists but is
        // not a directory, nothing is created either.
        val appRootFile = getExternalFolder("EvneNor") ?: return
        if (appRootFile.isDirectory) {
            val noMediaFile = File(appRootFile.absolutePath + File.separator + ".nomedia")
            if (!FileUtility.fileExists(noMediaFile)) {
                // A failed creation is only printed, so this call never throws and callers get no
                // signal.
                try {
                    noMediaFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * baseDirPath must be set before this is read; while it is null, !! throws
     * NullPointerException.
     */
    @JvmStatic
    val baseDir: File
        get() = File(baseDirPath!!)

    @JvmStatic
    fun getClipartsDirectory(): File? {
        return getExternalFolder("EvneNor/LocalStorage" + File.separator + "Cliparts")
    }

    /**
     * Every file is rounded up to whole blocks of fileSystemBlock bytes,
     * so that the result is closer to the space really taken on disk.
     */
    @JvmStatic
    fun calculateFolderSize(folder: File, fileSystemBlock: Long): Long {
        // Sizes are summed recursively, and each directory adds its own length without rounding. A
        // folder whose listFiles returns null (missing, not a directory or unreadable) counts as
        // 0.
        var folderSize = 0L
        val filesInFolder = folder.listFiles()
        if (filesInFolder != null) {
            folderSize = folder.length()
            for (fileInside in filesInFolder) {
                // Integer division plus one rounds up, but it also adds a block to exact
                // multiples. With a block of 4096, a 5000-byte file counts 8192, a 4096-byte file
                // 8192 and an empty file 4096. A block of 0 makes the division throw
                // ArithmeticException.
                folderSize += if (fileInside.isDirectory) {
                    calculateFolderSize(fileInside, fileSystemBlock)
                } else {
                    (fileInside.length() / fileSystemBlock + 1) * fileSystemBlock
                }
            }
        }
        return folderSize
    }

    @JvmStatic
    fun getCachedTemplatesProjectsDirectory(): File? {
        return getExternalFolder("EvneNor/LocalStorage" + File.separator + "Templates" + File.separator + "CachedTemplatesProjects")
    }

    @JvmStatic
    fun listProjects(path: String, bIncludeOthers: Boolean): Pair<ArrayList<File>, ArrayList<File>> {
        // The first list gets .explain files and valid project folders, the second other folders;
        // they are returned as first and second of the Pair.
        val myProjectsList = arrayListOf<File>()
        val myOthersList = arrayListOf<File>()

        var bStorageAvailable = false
        var bStorageWriteable = false

        val currExternalState = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == currExternalState) {
            // We can read and write the media
            bStorageAvailable = true
            bStorageWriteable = true
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY == currExternalState) {
            // We can only read the media
            bStorageAvailable = true
            bStorageWriteable = false
        } else {
            bStorageAvailable = false
            bStorageWriteable = false
        }

        // Read-only media is treated like unavailable media, so both lists stay empty unless
        // storage is mounted writable. A missing or unlistable path also gives empty lists.
        if (bStorageAvailable && bStorageWriteable) {
            val projectsDir = File(path)
            projectsDir.listFiles()?.forEach { child ->
                val fileName = child.name
                // Process project files
                if (child.isFile && fileName.endsWith(".explain")) {
                    myProjectsList.add(child)
                } else if (child.isDirectory) {
                    // Process project dirs
                    if ("ProjectsData" == child.name || "LocalStorage" == child.name) {
                        // These two folder names are skipped before any project read and never
                        // reach either list.
                        return@forEach
                    } else if (isValidProject(child)) {
                        myProjectsList.add(child)
                    } else if (bIncludeOthers) {
                        myOthersList.add(child)
                    }
                }
            }
        }

        return Pair(myProjectsList, myOthersList)
    }

    @JvmStatic
    fun getExternalFolder(dirName: String): File? {
        // Scoped storage puts the folder in the app's own external files area; otherwise the
        // public folder of that name is used.
        var destinationFile: File?

        if (SAFUtility.isScopedStorageEnabled()) {
            destinationFile = File(ExplainApplication.instance.getExternalFilesDir(null), dirName)
        } else {
            destinationFile = Environment.getExternalStoragePublicDirectory(dirName)
        }

        // Creation is attempted only when the path is missing. On failure an exception with the
        // path and free storage is logged, but the uncreated File is still returned, so callers
        // cannot assume it exists.
        if (!FileUtility.fileExists(destinationFile) && !FileUtility.ensureDirectory(destinationFile)) {
            var textMessage = "Cannot create folder: " + dirName
            val publicDirectory: File?
            if (SAFUtility.isScopedStorageEnabled()) {
                publicDirectory = File(ExplainApplication.instance.getExternalFilesDir(null), dirName)
            } else {
                publicDirectory = Environment.getExternalStoragePublicDirectory(dirName)
            }
            if (publicDirectory != null) {
                textMessage += ", externalStoragePublicDirectory: $publicDirectory"
            }
            textMessage += ". Available memory: " + DeviceUtility.getAvailableStorageMb()
            CrashlyticsUtility.logException(Exception(textMessage))
        }

        return destinationFile
    }

    @JvmStatic
    fun resolveInRootDirectory(entry: String): File {
        // Get EvneNor path and replace last path element with entry
        var rootPath = ""
        // Replaces the last element of rootPath, e.g. ".../EvneNor/project.explain" with
        // entry "Recents" gives ".../EvneNor/Recents".
        if (this.rootPath != null) {
            // If rootPath has no separator, lastIndexOf gives -1 and the result is just entry, as
            // a relative path.
            this.rootPath?.let { path ->
                rootPath = path.substring(0, path.lastIndexOf(File.separator) + 1) + entry
            }
        } else {
            // Without setRootPath the path is built under the EvneNor folder of the
            // active storage mode.
            rootPath = if (SAFUtility.isScopedStorageEnabled()) {
                File(ExplainApplication.instance.getExternalFilesDir(null), "EvneNor" + File.separator + entry).absolutePath
            } else {
                Environment.getExternalStoragePublicDirectory("EvneNor" + File.separator + entry).absolutePath
            }
        }
        return File(rootPath)
    }

    enum class SourcesDirType {
        GoogleDrive,
        Dropbox
    }

    @JvmStatic
    fun getSourcesFile(dirType: SourcesDirType, fileName: String): File {
        // Each source type maps to its own folder under EvneNor/LocalStorage/Sources, and the
        // returned file sits in that folder.
        val sourcesDirName = when (dirType) {
            SourcesDirType.GoogleDrive -> "GoogleDrive"
            SourcesDirType.Dropbox -> "Dropbox"
        }
        val sourcesDirPath = "EvneNor/LocalStorage" + File.separator + "Sources" + File.separator + sourcesDirName

        val sourcesPath: File? = if (SAFUtility.isScopedStorageEnabled()) {
            ExplainApplication.instance.getExternalFilesDir(sourcesDirPath)
        } else {
            Environment.getExternalStoragePublicDirectory(sourcesDirPath)
        }

        return File(sourcesPath.toString() + File.separator + fileName)
    }

    @JvmStatic
    fun getRecentsFile(fileName: String): File {
        // The Recents folder is created if missing before the name is appended; the file itself is
        // not created.
        val fileDir = getExternalFolder("EvneNor/LocalStorage" + File.separator + "Recents")
        return File(fileDir.toString() + File.separator + fileName)
    }

    @JvmStatic
    fun getRecoveryDirectoryPath(): String {
        // Only builds the path string; the recovery folder is not created here.
        return if (SAFUtility.isScopedStorageEnabled()) {
            File(ExplainApplication.instance.getExternalFilesDir(null), recoveryDirName).path
        } else {
            Environment.getExternalStoragePublicDirectory(recoveryDirName).path
        }
    }

    /**
     * The folder a project of this name has in the storage root, e.g. ".../EvneNor/My project".
     */
    @JvmStatic
    fun getProjectDirectory(projectName: String): File {
        return resolveInRootDirectory(projectName)
    }

    /**
     * Makes sure the folder exists, so a project kept there outlives the session that brought it.
     */
    @JvmStatic
    fun keepDirectory(directory: File): Boolean {
        return FileUtility.ensureDirectory(directory)
    }

    @JvmStatic
    fun getLocalStorageFile(relativePath: String): File? {
        // The whole relative path is created as a folder if missing, so this fits folders rather
        // than files.
        return getExternalFolder("EvneNor/LocalStorage" + File.separator + relativePath)
    }

    @JvmStatic
    fun getMyCachedTemplatesProjectsDirectory(): File? {
        return getExternalFolder("EvneNor/LocalStorage" + File.separator + "Templates" + File.separator + "MyCachedTemplatesProjects")
    }

    @JvmStatic
    fun getEvneNorFile(path: String?): File? {
        // A null path gives null. The path is not created in either storage mode.
        return if (path == null) {
            null
        } else if (SAFUtility.isScopedStorageEnabled()) {
            File(ExplainApplication.instance.getExternalFilesDir(null), "EvneNor" + File.separator + path)
        } else {
            Environment.getExternalStoragePublicDirectory("EvneNor" + File.separator + path)
        }
    }

    @JvmStatic
    fun getProjectSize(item: Filesystem.IItem): Long {
        // Folders report their stored length, and archives report the extractor's uncompressed
        // size. The result is -1 when no extractor is created or any Throwable is thrown.
        if (item.isDirectory()) {
            return item.getLength()
        }

        var projectSize = -1L
        try {
            IProjectZipExtractor.create(item).use { extractor ->
                if (extractor == null) {
                    item.getPath()
                    return@use
                }
                projectSize = extractor.getUncompressedSize()
            }
        }
        catch (ex: Throwable)
        {
            // size stays unknown
        }
        return projectSize
    }

    @JvmStatic
    fun getProjectUri(projectFile: File): Uri {
        // A folder project gets a file Uri to the placeholder path inside it. A packed project
        // gets a Uri with the zip scheme, the archive's absolute path as scheme-specific part and
        // the placeholder as fragment.
        return if (projectFile.isDirectory) {
            Uri.fromFile(File(projectFile, ProjectPathNames.placeholderPath))
        } else {
            val uri = Uri.fromParts(EEZipUri.SCHEME, projectFile.absolutePath, ProjectPathNames.placeholderPath)
            EEZipUri(uri)
            uri
        }
    }

    @JvmStatic
    fun getTemporaryFile(fileName: String): File {
        // The Temporary folder is created on demand; the file itself is not.
        val dirName = getExternalFolder("EvneNor/LocalStorage" + File.separator + "Temporary")

        return File(dirName, fileName)
    }

    @JvmStatic
    fun getWhiteboardSdkFile(path: String): File {
        val cacheDir = FileUtility.getCacheDirectory()
        val dirFile = File(cacheDir.absolutePath + File.separator + "WhiteboardSdk", path)
        // The whole path, its last element included, is created as a directory, so the result is a
        // folder under the cache's WhiteboardSdk directory.
        FileUtility.ensureDirectory(dirFile)
        return dirFile
    }

    @JvmStatic
    fun isRecoveryItem(item: FileObject<*>): Boolean {
        // Matches only the recovery folder itself, by exact path string. Entries inside it need
        // isRecoveryPath.
        return item.path == getRecoveryDirectoryPath()
    }

    @JvmStatic
    fun isRecoveryPath(path: String?) : Boolean {
        // Requiring the trailing separator matches only paths inside the recovery folder:
        // ".../EvneNor/Recovery/project" matches, ".../EvneNor/Recovery" alone does not. A null or
        // empty path gives false.
        val recoveryFragment = recoveryDirName + File.separator
        return path != null && !path.isEmpty() && path.contains(recoveryFragment)
    }

    @JvmStatic
    fun moveToProjectsBin(projectFile: File?): FileUtility.FileDeleteStatus {
        try {
            if (projectFile != null) {
                // The bin entry is LocalStorage/ProjectsBin/<project name>, created as a folder if
                // missing. A null result is reported as SrcOrDstIsNull.
                val trashDir = getLocalStorageFile("ProjectsBin" + File.separator + projectFile.name)
                return if (trashDir == null) {
                    FileDeleteStatus.SrcOrDstIsNull
                } else {
                    // A unique target is derived from the bin path with "_", and anything already
                    // there is deleted so the rename has a free destination.
                    val trashProjectFile = FileUtility.createUniqueFile(trashDir, "_")
                    FileUtility.deleteRecursively(trashProjectFile)
                    // If the move fails, the project is deleted outright instead. It leaves its
                    // place either way unless that deletion also fails.
                    val renamed = FileUtility.renameWithRetry(projectFile, trashProjectFile)
                    if (renamed) {
                        FileDeleteStatus.MoveSuccessful
                    } else {
                        val deleted = FileUtility.deleteRecursively(projectFile)
                        if (deleted) FileDeleteStatus.DeleteSuccessful else FileDeleteStatus.DeleteFailed
                    }
                }
            }
        } catch (t: Throwable) {
            // catch all to encounter any exceptions
            t.message
        }
        // Reached for a null projectFile or when any step throws.
        return FileDeleteStatus.Undefined
    }

    @JvmStatic
    fun setRootPath(projectFile: File?) {
        val file: File
        // A null file, or one with an empty name, falls back to EvneNor/project.explain in the
        // active storage mode. resolveInRootDirectory then resolves names inside EvneNor.
        if (projectFile == null || projectFile.name.isEmpty()) {
            val path = projectFileRelativePath
            file = if (SAFUtility.isScopedStorageEnabled()) {
                File(ExplainApplication.instance.getExternalFilesDir(null), path)
            } else {
                Environment.getExternalStoragePublicDirectory(path)
            }
        } else {
            file = projectFile
        }

        rootPath = file.absolutePath
    }

    @JvmStatic
    fun generateVideoFileName(): String {
        // The timestamp uses local time in the default locale to the second, so two calls in the
        // same second give the same name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return "IMG_" + timeStamp + ".mp4"
    }

    /**
     * Returns the secondary storage path, knowing that the user might have multiple storages.
     *
     * Only one path is returned: the first one left after removing the emulated (primary) storage,
     * or an empty string when none is left.
     */
    @JvmStatic
    fun getSecondaryStoragePath(): String {
        // The roots come from a HashSet, so when several remain, which one is first follows hash
        // order.
        val paths = getSecondaryStorageRoots()

        // Walks backwards so removeAt does not shift indices not yet visited. Primary storage is
        // dropped, whether it appears as "/storage/emulated" or as the same canonical path.
        for (idx in (paths.size - 1) downTo 0) {
            val path = paths[idx]
            val emulatedStoragePath = Environment.getExternalStorageDirectory().absolutePath
            try {
                if (path == "/storage/emulated" || File(path).canonicalPath == File(emulatedStoragePath).canonicalPath) {
                    paths.removeAt(idx)
                }
            } catch (err: IOException) {
                err.printStackTrace()
                paths.removeAt(idx)
            }
        }

        // first remaining item is returned
        return if (paths.isEmpty()) "" else paths[0]
    }

    @JvmStatic
    fun getSecondaryStorageRoots(): ArrayList<String> {
        // A set, so two files directories on the same drive yield that root once.
        val roots: HashSet<String> = HashSet()
        val rawSecondaryStorageStr = System.getenv("SECONDARY_STORAGE")
        val externalFilesDirs = ExplainApplication.instance.getExternalFilesDirs(null)

        for (externalFilesDir in externalFilesDirs) {
            if (externalFilesDir != null) {
                // given /Android/data/[package name], split to get only the path of the drive
                val parts = androidPathPattern.split(externalFilesDir.path)
                // For "/storage/sdcard1/Android/data/pkg/files" the first part is
                // "/storage/sdcard1". A path without "/Android" is kept whole.
                val rootPath = parts[0]
                // && binds tighter than ||. A root is kept if the platform calls its storage
                // removable, or if SECONDARY_STORAGE is set and contains it as text.
                if (Environment.isExternalStorageRemovable(externalFilesDir) || rawSecondaryStorageStr != null && rawSecondaryStorageStr.contains(rootPath)) {
                    roots.add(rootPath)
                }
            }
        }

        return ArrayList(roots)
    }

    @JvmStatic
    fun isValidProjectItem(projectItem: Filesystem.IItem): Boolean {
        // Same test as isValidProject, but the reader reads through an IFile made from the item's
        // path.
        val reader = ProjectJSONReader(ProjectJSONReader.ItemReaderCreator(IFile.from(projectItem.getPath())), null)
        return !(reader.readProjectJson() == null || reader.readMetadataJson() == null)
    }
}
