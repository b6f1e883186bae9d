/*
 * Adapts the public import interface onto an ImportingUtility binding. Each call converts API
 * values such as points, colors, sizes, transforms, object lists and file lists into wrapper
 * types, forwards them to the binding, and converts results back. Suspending operations await the
 * binding's result and turn a failed result into ImportObjectsException or ImportFilesException;
 * file imports also carry the binding's error code. File-based imports first resolve each file to
 * a descriptor or file, and any unresolved file aborts before the binding is called. Insert and
 * replace calls are synchronous and return the binding's value directly.
 */
package com.weltaren.whiteboard.sdk.source.importer

import com.weltaren.whiteboard.sdk.api.common.AffineTransform
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.source.common.toApiPoint
import com.weltaren.whiteboard.sdk.source.common.toApiRect
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.common.toWrapperPoint
import com.weltaren.whiteboard.sdk.source.common.toWrapperSize
import com.weltaren.whiteboard.sdk.source.common.toWrapperAffineTransform as toWrapperTransform
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.filesystem.UriFile
import com.weltaren.whiteboard.sdk.source.filesystem.toFile
import com.weltaren.whiteboard.sdk.source.filesystem.asFileDescriptor as toFileDescriptor
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.ImportingUtility
import com.weltaren.whiteboard.sdk.source.wrappers.ImportPointList
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import com.weltaren.whiteboard.sdk.source.wrappers.StringList
import com.weltaren.whiteboard.sdk.source.wrappers.FileToImportList
import com.weltaren.whiteboard.sdk.source.wrappers.GraphicObjectToImportList

internal class Importer(importBinding: ImportingUtility) :
    IImporter,
    IDeletableComposite by DeletableComposite() {

    /**
     * The binding is held through Property, which also receives this instance, the composite whose
     * deletion behaviour is delegated above.
     */
    private val importer: ImportingUtility by Property(importBinding, this)

    @Throws(ImportObjectsException::class)
    override suspend fun add(objects: List<ObjectToImport>) {
        // All objects are converted before the single call, so the binding receives one batch. An
        // empty list still makes the call, and a conversion that throws stops everything before
        // anything is sent.
        val importResult = importer.add(GraphicObjectToImportList(objects.map { it.convertObjectToImport() }))
            .await()

        // Only success or failure is checked here; unlike the file imports, no error code is
        // attached to the exception.
        if (!importResult.isSuccess()) {
            throw ImportObjectsException("Adding objects failed.")
        }
    }

    @Throws(ImportObjectsException::class)
    override suspend fun addAndReplacePlaceholder(objects: List<ObjectToImport>, placeholderId: String) {
        val importResult = importer.addAndReplacePlaceholder(
            GraphicObjectToImportList(objects.map { it.convertObjectToImport() }), placeholderId
        ).await()

        if (!importResult.isSuccess()) {
            throw ImportObjectsException("Adding objects and replacing placeholder failed.")
        }
    }

    /**
     * Plain pass-through that neither awaits nor checks any result.
     */
    override fun cancelConverting() {
        importer.cancelConverting()
    }

    override fun getActiveDrawingLinesBounds(drawingPuppetId: String, lineIds: Set<String>, withTransformed: Boolean): Rect {
        // The id set is copied into a StringList and withTransformed is passed unchanged; the
        // wrapper rectangle that comes back is mapped to the API Rect.
        return importer.getActiveDrawingLinesBounds(drawingPuppetId, StringList(lineIds), withTransformed).toApiRect()
    }

    override fun getDrawingLinePoints(drawingPuppetId: String, lineUniqueId: String): List<Point> {
        // Points come back in the binding's order and are mapped one by one, so an empty line
        // yields an empty list.
        return importer.getDrawingLinePoints(drawingPuppetId, lineUniqueId).map { it.toApiPoint() }
    }

    @Throws(ImportFilesException::class)
    override suspend fun importAndReplacePlaceholder(files: List<FileToImport>, placeholderId: String) {
        // A file that cannot yield a descriptor maps to null instead of failing at once, so the
        // whole list is checked afterwards. For example, three files where the second fails give
        // [w1, null, w3], and the call throws without importing w1 or w3.
        val wrappedFiles = files.map {
            val fileDescriptor = it.file.toFileDescriptor()
                ?: return@map null

            it.toWrapper(fileDescriptor)
        }

        if (wrappedFiles.any { it == null }) {
            throw ImportFilesException("One or more files could not be imported.")
        }

        // filterNotNull only narrows the type here, because the check above already ensured that
        // no nulls remain.
        val importResult = importer.importAndReplacePlaceholder(
            FileToImportList(wrappedFiles.filterNotNull()), placeholderId
        ).await()

        if (!importResult.isSuccess()) {
            // error().code() is read only after a failed result, so the code always belongs to
            // this failure.
            throw ImportFilesException(
                "Importing files and replacing placeholder failed.",
                errorCode = importResult.error().code()
            )
        }
    }

    @Throws(ImportFilesException::class)
    override suspend fun importFiles(files: List<FileToImport>) {
        // Uses the same resolve-then-check flow as importAndReplacePlaceholder, so a single
        // unresolved file stops the whole batch.
        val wrappedFiles = files.map {
            val fileDescriptor = it.file.toFileDescriptor()
                ?: return@map null

            it.toWrapper(fileDescriptor)
        }

        if (wrappedFiles.any { it == null }) {
            throw ImportFilesException("One or more files could not be imported.")
        }

        val importResult = importer.importFiles(FileToImportList(wrappedFiles.filterNotNull()))
            .await()

        if (!importResult.isSuccess()) {
            throw ImportFilesException(
                "Importing files failed.",
                errorCode = importResult.error().code()
            )
        }
    }

    @Throws(ImportFilesException::class)
    override suspend fun importProject(file: FileToImport) {
        // UriFile sources go through a file descriptor, while every other file is converted to a
        // file. Either path yields null when resolution fails, and the check below reports that.
        val wrappedFile = when (file.file) {
            is UriFile -> file.file.toFileDescriptor()?.let { file.toWrapper(it) }
            else -> file.file.toFile()?.let { file.toWrapper(it) }
        }

        if (wrappedFile == null) {
            throw ImportFilesException("File could not be imported.")
        }

        val importResult = importer.importProject(wrappedFile)
            .await()

        if (!importResult.isSuccess()) {
            throw ImportFilesException(
                "Importing project failed.",
                errorCode = importResult.error().code()
            )
        }
    }

    // Insert Functions
    override fun insertCompass(center: Point?, radius: Double?, legLength: Double?, color: Color?): String {
        // Null arguments stay null and go to the binding as they are; the returned string is
        // passed through unchanged.
        return importer.insertCompass(center?.toWrapperPoint(), radius, legLength, color?.toWrapperColor())
    }

    override fun insertFullProtractor(center: Point?, diameter: Double?): String {
        return importer.insertFullProtractor(
            center?.toWrapperPoint(), diameter
        )
    }

    override fun insertHalfProtractor(center: Point?, diameter: Double?): String {
        return importer.insertHalfProtractor(
            center?.toWrapperPoint(), diameter
        )
    }

    override fun insertRuler(center: Point?, size: Size?): String {
        return importer.insertRuler(
            center?.toWrapperPoint(), size?.toWrapperSize()
        )
    }

    override fun insertSetSquare(center: Point?, hypotLength: Double?): String {
        return importer.insertSetSquare(
            center?.toWrapperPoint(), hypotLength
        )
    }

    // Replace functions
    override fun replaceDrawingWithPolygon(drawingPuppetId: String, lineIds: Set<String>, vertices: List<Point>): Boolean {
        // Vertices are appended in list order, so the polygon keeps the caller's vertex sequence.
        return importer.replaceDrawingWithPolygon(drawingPuppetId, StringList(lineIds), ImportPointList().apply {
            for (vertex in vertices) add(vertex.toWrapperPoint())
        })
    }

    override fun replaceDrawingWithShape(drawingPuppetId: String, lineIds: Set<String>, shape: ShapeType, transform: AffineTransform, adjustedSize: Size?): Boolean {
        // Picks the binding overload. With adjustedSize the size-taking form is called; when
        // adjustedSize is null, the form without a size is used.
        return adjustedSize?.let {
            importer.replaceDrawingWithShape(
            drawingPuppetId, StringList(lineIds), shape, transform.toWrapperTransform(), it.toWrapperSize()
        )
        } ?: importer.replaceDrawingWithShape(
            drawingPuppetId, StringList(lineIds), shape, transform.toWrapperTransform()
        )
    }

    override fun replaceDrawingWithText(drawingPuppetId: String, lineIds: Set<String>, text: String): Boolean {
        // The text is passed unchanged, and the binding's Boolean result is returned as it is.
        return importer.replaceDrawingWithText(drawingPuppetId, StringList(lineIds), text)
    }
}
