package com.weltaren.whiteboard.sdk.api.importer

import com.weltaren.whiteboard.sdk.api.common.AffineTransform
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.importer.ImportFilesException
import com.weltaren.whiteboard.sdk.source.importer.ImportObjectsException
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType

interface IImporter {
    /**
     * Placeholder with [placeholderId] will be replaced with imported file
     */
    @Throws(ImportObjectsException::class)
    suspend fun addAndReplacePlaceholder(
        objects: List<ObjectToImport>,
        placeholderId: String,
    )

    /**
     * Imports a file and replaces the placeholder with the specified [placeholderId].
     *
     * @param files The files to import.
     * @param placeholderId The ID of the placeholder to replace.
     */
    @Throws(ImportFilesException::class)
    suspend fun importAndReplacePlaceholder(
        files: List<FileToImport>,
        placeholderId: String,
    )

    /**
     * Imports a list of files.
     *
     * @param files The files to import.
     */
    @Throws(ImportFilesException::class)
    suspend fun importFiles(files: List<FileToImport>)

    /**
     * Imports a project file.
     *
     * @param file The file to import.
     */
    @Throws(ImportFilesException::class)
    suspend fun importProject(file: FileToImport)


    /**
     * Adds a list of objects to import.
     *
     * @param objects The objects to add.
     */
    @Throws(ImportObjectsException::class)
    suspend fun add(objects: List<ObjectToImport>)

    /**
     * Replaces a drawing with a shape.
     *
     * @param drawingPuppetId The ID of the drawing puppet to replace.
     * @param lineIds The IDs of the lines that form the basis of the drawing.
     * @param shape The shape to replace the drawing with.
     * @param transform The transformation to apply to the shape. Defaults to identity.
     * @param adjustedSize The adjusted size of the shape. Defaults to null.
     * @return A boolean indicating whether the drawing was successfully replaced with the shape.
     */
    fun replaceDrawingWithShape(
        drawingPuppetId: String,
        lineIds: Set<String>,
        shape: ShapeType,
        transform: AffineTransform = AffineTransform.Companion.identity,
        adjustedSize: Size? = null,
    ): Boolean

    /**
     * Replaces a drawing with a polygon defined by a list of vertices.
     *
     * @param drawingPuppetId The ID of the drawing puppet to replace.
     * @param lineIds The IDs of the lines that form the basis of the drawing.
     * @param vertices The vertices of the polygon that will replace the drawing.
     * @return A boolean indicating whether the drawing was successfully replaced with the polygon.
     */
    fun replaceDrawingWithPolygon(
        drawingPuppetId: String,
        lineIds: Set<String>,
        vertices: List<Point>,
    ): Boolean

    /**
     * Replaces a drawing with text.
     *
     * @param drawingPuppetId The ID of the drawing puppet to replace.
     * @param lineIds The IDs of the lines that form the basis of the drawing.
     * @param text The text that will replace the drawing.
     * @return A boolean indicating whether the drawing was successfully replaced with the text.
     */
    fun replaceDrawingWithText(
        drawingPuppetId: String,
        lineIds: Set<String>,
        text: String,
    ): Boolean

    /**
     * Inserts a half protractor at the specified point.
     *
     * @param center The point to insert the half protractor at.
     * @param diameter The diameter of the half protractor, or null.
     * @return A String identifying the inserted half protractor.
     */
    fun insertHalfProtractor(
        center: Point?,
        diameter: Double?,
    ): String?

    /**
     * Inserts a full protractor at the specified point.
     *
     * @param center The point to insert the full protractor at.
     * @param diameter The diameter of the full protractor, or null.
     * @return A String identifying the inserted full protractor.
     */
    fun insertFullProtractor(
        center: Point?,
        diameter: Double?,
    ): String?

    /**
     * Inserts a ruler at the specified point with the specified size.
     *
     * @param center The point to insert the ruler at.
     * @param size The size of the ruler.
     * @return A String identifying the inserted ruler.
     */
    fun insertRuler(
        center: Point?,
        size: Size?,
    ): String?

    /**
     * Inserts a set square at the specified point.
     *
     * @param center The point to insert the set square at.
     * @param hypotLength The length of the hypotenuse of the set square, or null.
     * @return A String identifying the inserted set square.
     */
    fun insertSetSquare(
        center: Point?,
        hypotLength: Double?,
    ): String?

    /**
     * Inserts a compass at the specified point.
     *
     * @param center The point to insert the compass at.
     * @param radius The radius of the compass, or null.
     * @param legLength The length of the legs of the compass, or null.
     * @param color The color of the compass.
     * @return A String identifying the inserted compass.
     */
    fun insertCompass(
        center: Point?,
        radius: Double?,
        legLength: Double?,
        color: Color?,
    ): String?

    /**
     * Gets the bounds of active strokes in a drawing puppet.
     *
     * @param drawingPuppetId The ID of the drawing puppet.
     * @param lineIds The IDs of the lines that form the basis of the drawing.
     * @param withTransformed A boolean indicating whether to include the transformation of the lines in the calculation of the bounds.
     * @return A Rect representing the bounds of the active strokes.
     */
    fun getActiveDrawingLinesBounds(
        drawingPuppetId: String,
        lineIds: Set<String>,
        withTransformed: Boolean,
    ): Rect?

    /**
     * Gets the points of a drawing line in a drawing puppet.
     *
     * @param drawingPuppetId The ID of the drawing puppet.
     * @param lineUniqueId The unique ID of the line.
     * @return A list of Points representing the points of the line.
     */
    fun getDrawingLinePoints(
        drawingPuppetId: String,
        lineUniqueId: String,
    ): List<Point>

    /**
     * Cancels the ongoing conversion process.
     */
    fun cancelConverting()
}
