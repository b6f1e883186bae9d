/*
 * Builds packers for a project. A directory project gets one packer for each child file whose
 * relative name passes the callback. A single-file project is merged from its zip, with the
 * callback filtering entries. Track container files are merged rather than copied, and only their
 * track entries are kept.
 */
package com.evnenor.projectstorage

import com.evnenor.utility.zip.FilePacker
import com.evnenor.utility.zip.IFilePacker
import com.evnenor.utility.zip.ZipMergePacker
import java.io.File

object ProjectFilesPackerFactory {

    fun createPacker(file: File, relativePath: String): IFilePacker {
        return if (file.name.endsWith("ctracks")) {
            ZipMergePacker(file, ::isAllowedForZipLocal)
        } else {
            FilePacker(file, relativePath)
        }
    }

    fun createPackers(project: File, checkNameCallback: (String) -> Boolean): List<IFilePacker> {
        return if (project.isDirectory) {
            ProjectChildFilesProvider(project).getChildFiles()
                .filterKeys { name -> checkNameCallback(name) }
                .map { (name, file) ->
                    createPacker(file, name)
                }
        } else {
            listOf(ZipMergePacker(project, checkNameCallback))
        }
    }
}

/**
 * Entries of a track container that go into the project zip: the track files that TracksSaver
 * writes into it, Tracks/<track uuid>.track.
 */
private fun isAllowedForZipLocal(entryName: String): Boolean {
    val entry = File(entryName)
    // For example, Tracks/abc.track passes, but Tracks/sub/abc.track and a root-level abc.track do
    // not.
    return entry.parent == "Tracks" && entry.name.endsWith(".track")
}
