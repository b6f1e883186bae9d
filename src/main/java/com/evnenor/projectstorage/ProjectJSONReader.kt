/*
 * Reads a project's JSON files by relative path and wraps each parsed result in its typed model,
 * returning null when the file cannot be read. The constructor picks an IJSONReaderCreator, which
 * decides whether the source is an IFile item or a directory on disk. Each read builds a fresh
 * reader for its path, so nothing is cached between calls. The same optional assert consumer goes
 * into every JSON wrapper.
 */
package com.evnenor.projectstorage

import com.evnenor.json.IJsonAssertConsumer
import com.evnenor.json.jsonimpl.FileJSONReader
import com.evnenor.json.jsonimpl.IJSONReader
import com.evnenor.json.jsonimpl.ItemJSONReader
import com.evnenor.json.jsonimpl.JSON
import com.evnenor.projectdeserialisation.json.AssetsJson
import com.evnenor.projectdeserialisation.json.MetadataJson
import com.evnenor.projectdeserialisation.json.SlideJson
import com.evnenor.projectdeserialisation.json.ProjectJson
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

import java.io.File

/**
 * JSON reader for getting data from a project.
 */
internal class ProjectJSONReader :
    IProjectJSONReader {

    // -------------------------------------------------------------------------------------------
    // Fields

    private val readerCreator: IJSONReaderCreator
    /**
     * Passed into every JSON wrapper this reader creates; null when the caller gives none.
     */
    override val assertConsumer: IJsonAssertConsumer?

    // -------------------------------------------------------------------------------------------
    // Public methods

    override fun readProjectJson(): ProjectJson? {
        // A null from the underlying reader becomes a null ProjectJson, so callers must handle a
        // missing or unreadable file.
        val json = readJson("project.json")
        if (json != null) {
            return ProjectJson(JSON(json, assertConsumer))
        }
        return null
    }

    override fun readMetadataJson(): MetadataJson? {
        val json = readJson("metadata.json")
        if (json != null) {
            return MetadataJson(JSON(json, assertConsumer))
        }
        return null
    }

    /**
     * Same null-on-failure behaviour as the two methods above.
     */
    override fun readAssetsJson(): AssetsJson? =
        readJson("assets.json")?.let { AssetsJson(JSON(it, assertConsumer)) }

    /**
     * The path comes from ProjectPathNames.getScenePath, so slide files are found by UUID rather
     * than by a fixed name.
     */
    override fun readSlideJson(slideUUID: String): SlideJson? =
        readJson(ProjectPathNames.getScenePath(slideUUID))?.let { SlideJson(JSON(it, assertConsumer)) }

    /**
     * Creates a new reader for the path on every call and returns its raw JSON, or null.
     */
    fun readJson(jsonFileRelativePath: String): JSON? = readerCreator.createReader(jsonFileRelativePath).read()

    // -------------------------------------------------------------------------------------------
    // Constructors

    /**
     * Option for creating reader with a given [IJSONReaderCreator].
     */
    constructor(readerCreator: IJSONReaderCreator, assertConsumer: IJsonAssertConsumer? = null) {
        this.readerCreator = readerCreator
        this.assertConsumer = assertConsumer
    }

    /**
     * Option for creating reader to read from a project item.
     */
    constructor(project: IFile, assertConsumer: IJsonAssertConsumer? = null) {
        this.readerCreator = ItemReaderCreator(project)
        this.assertConsumer = assertConsumer
    }

    /**
     * Option for creating reader to read from a project that is directory.
     */
    constructor(project: File, assertConsumer: IJsonAssertConsumer? = null) {
        this.readerCreator = FileReaderCreator(project)
        this.assertConsumer = assertConsumer
    }

    /**
     * Interface for creating specific json reader.
     */
    interface IJSONReaderCreator {
        /**
         * Returns a reader bound to one relative path inside the project.
         */
        fun createReader(jsonFileRelativePath: String) : IJSONReader
    }

    /**
     * Creator for [ItemJSONReader].
     */
    class ItemReaderCreator(private val projectItem: IFile) : IJSONReaderCreator {
        override fun createReader(jsonFileRelativePath: String): IJSONReader =
            ItemJSONReader(projectItem, jsonFileRelativePath)
    }

    /**
     * Creator for [FileJSONReader].
     */
    class FileReaderCreator(private val file: File) : IJSONReaderCreator {
        override fun createReader(jsonFileRelativePath: String): IJSONReader =
            FileJSONReader(file, jsonFileRelativePath)
    }
}
