/*
 * Reads a zipped project through one ZipFile opened in the constructor and kept open until
 * close(), so every extract call shares it and none may run after close. Named JSON files are
 * copied one entry each and folders by entry-name prefix; every write goes through extract, which
 * keeps targets inside targetDir.
 */
package com.evnenor.projectstorage

import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * [IProjectZipExtractor] over a zipped project read with java.util.zip; entries keep their
 * paths relative to the project root when extracted.
 */
internal class ZipFileProjectExtractor(zipFile: File) : IProjectZipExtractor {

    private val zip = ZipFile(zipFile)

    /**
     * ZipEntry.size is -1 when the archive does not record it, so such entries count as 0 rather
     * than lowering the sum.
     */
    override fun getUncompressedSize(): Long =
        zip.entries().asSequence().sumOf { entry -> entry.size.coerceAtLeast(0L) }

    override fun extractProjectJson(targetDir: File) {
        extractEntry(targetDir, "project.json")
    }

    override fun extractSlidesJson(targetDir: File) {
        extractFolder(targetDir, "Scenes").getOrThrow()
    }

    override fun extractPuppetsJson(targetDir: File) {
        extractEntry(targetDir, "assets.json")
    }

    override fun extractMetadataJson(targetDir: File) {
        extractEntry(targetDir, "metadata.json")
    }

    override fun extractFolder(targetDir: File, folderPathName: String): Result<Unit> = runCatching {
        // Zip entry names use '/', so the path is normalized and given one trailing slash:
        // "Scenes" and "Scenes/" both become "Scenes/", which does not match "ScenesOld/a.json".
        val prefix = folderPathName.replace(File.separatorChar, '/').trimEnd('/') + "/"
        File(targetDir, folderPathName).mkdirs()
        zip.entries().asSequence()
            .filter { entry -> entry.name.startsWith(prefix) }
            .forEach { entry -> extract(entry, targetDir) }
    }

    override fun close() {
        zip.close()
    }

    private fun extractEntry(targetDir: File, pathName: String) {
        // A missing entry throws here, while extractFolder reports its failures in its Result
        // instead.
        val entry = zip.getEntry(pathName) ?: throw IOException("no entry $pathName in ${zip.name}")
        extract(entry, targetDir)
    }

    private fun extract(entry: ZipEntry, targetDir: File) {
        val target = File(targetDir, entry.name)
        // Comparing canonical paths rejects names such as "../x" that would land outside
        // targetDir; the added separator also rejects a sibling folder such as "target2".
        if (!target.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
            throw IOException("entry ${entry.name} is outside the target folder")
        }
        if (entry.isDirectory) {
            target.mkdirs()
            return
        }
        target.parentFile?.mkdirs()
        zip.getInputStream(entry).use { input -> target.outputStream().use { output -> input.copyTo(output) } }
    }
}
