/*
 * Forwards each importer call to the importer of whichever project the holder currently has,
 * looking it up again on every call. When there is no project or no importer, suspend calls
 * complete without doing anything, String-returning calls give null, Boolean calls give false and
 * the point lookup gives an empty list. No state is kept here, so calls may come in any order and
 * in any number.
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
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType

/**
 * Injected Importer used to dispatch the API calls to the IImporter of the current IProjectContext.
 * The `activeImporter` is `projectHolder.project2.importer`, looked up on every call.
 * In case IProjectHolder could not provide a non-null IProjectContext, the importer is null as well
 * and the calls do nothing and return their default values.
 */
internal class ImporterInjected(private val projectHolder: IProjectHolder) : IImporter {

    /**
     * A computed getter rather than a stored field, so a project opened or closed between two
     * calls is seen on the next call.
     */
    private val activeImporter: IImporter? get() = projectHolder.project?.importer

    @Throws(ImportFilesException::class)
    override suspend fun importFiles(files: List<FileToImport>) {
        activeImporter?.importFiles(files)
    }

    @Throws(ImportFilesException::class)
    override suspend fun importAndReplacePlaceholder(files: List<FileToImport>, placeholderId: String) {
        activeImporter?.importAndReplacePlaceholder(files, placeholderId)
    }

    @Throws(ImportObjectsException::class)
    override suspend fun addAndReplacePlaceholder(objects: List<ObjectToImport>, placeholderId: String) {
        activeImporter?.addAndReplacePlaceholder(objects, placeholderId)
    }

    @Throws(ImportFilesException::class)
    override suspend fun importProject(file: FileToImport) {
        activeImporter?.importProject(file)
    }

    /**
     * Does nothing when there is no current importer.
     */
    override fun cancelConverting() {
        activeImporter?.cancelConverting()
    }

    @Throws(ImportObjectsException::class)
    override suspend fun add(objects: List<ObjectToImport>) {
        activeImporter?.add(objects)
    }

    /**
     * A null result can mean either that there is no importer or that the importer itself returned
     * null; callers cannot tell the two apart.
     */
    override fun insertRuler(center: Point?, size: Size?): String? {
        return activeImporter?.insertRuler(center, size)
    }

    override fun insertFullProtractor(center: Point?, diameter: Double?): String? {
        return activeImporter?.insertFullProtractor(center, diameter)
    }

    override fun insertHalfProtractor(center: Point?, diameter: Double?): String? {
        return activeImporter?.insertHalfProtractor(center, diameter)
    }

    override fun insertCompass(center: Point?, radius: Double?, legLength: Double?, color: Color?): String? {
        return activeImporter?.insertCompass(center, radius, legLength, color)
    }

    override fun insertSetSquare(center: Point?, hypotLength: Double?): String? {
        return activeImporter?.insertSetSquare(center, hypotLength)
    }

    /**
     * Gives null when there is no importer, the same value the delegate may return for bounds it
     * cannot find.
     */
    override fun getActiveDrawingLinesBounds(drawingPuppetId: String, lineIds: Set<String>, withTransformed: Boolean): Rect? {
        return activeImporter?.getActiveDrawingLinesBounds(drawingPuppetId, lineIds, withTransformed)
    }

    override fun replaceDrawingWithShape(
        drawingPuppetId: String,
        lineIds: Set<String>,
        shape: ShapeType,
        transform: AffineTransform,
        adjustedSize: Size?
    ): Boolean {
        // Comparing with true turns the nullable result into a plain Boolean, so with no project
        // the safe call yields null, null == true is false, and the caller sees false.
        return activeImporter?.replaceDrawingWithShape(drawingPuppetId, lineIds, shape, transform, adjustedSize) == true
    }

    override fun replaceDrawingWithPolygon(drawingPuppetId: String, lineIds: Set<String>, vertices: List<Point>): Boolean {
        return activeImporter?.replaceDrawingWithPolygon(drawingPuppetId, lineIds, vertices) == true
    }

    override fun replaceDrawingWithText(drawingPuppetId: String, lineIds: Set<String>, text: String): Boolean {
        return activeImporter?.replaceDrawingWithText(drawingPuppetId, lineIds, text) == true
    }

    override fun getDrawingLinePoints(drawingPuppetId: String, lineUniqueId: String): List<Point> {
        // Falls back to an empty list rather than null, so callers can iterate over the result
        // without a null check.
        return activeImporter?.getDrawingLinePoints(drawingPuppetId, lineUniqueId) ?: emptyList()
    }
}
