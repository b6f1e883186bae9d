/*
 * Describes one file for the importer: the file, whether it goes on a new slide, and how it is
 * fitted. Every other setting is optional, and the constructors cover the common cases.
 */
package com.weltaren.whiteboard.sdk.api.importer

import com.weltaren.whiteboard.sdk.api.common.AffineTransform
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.source.wrappers.DocumentImportMode
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType

/**
 * Only the first three fields are required, and named arguments set any of the others.
 */
data class FileToImport(
    val file: IFile,
    val forNewSlide: Boolean,
    val fitType: ImportFitType,
    val lockOptions: FileToImportLockOptions? = null,
    val modelCenter: Point? = null,
    val maxSize: Size? = null,
    val link: String? = null,
    val prerecordFrameNumber: Long? = null,
    val transform: AffineTransform? = null,
    val isConvertedFromGif: Boolean? = null,
    val isLoopPlaying: Boolean? = null,
    val maxVideoSize: Size? = null,
    val mode: DocumentImportMode? = null,
    val didAddToCurrentScene: Boolean? = null,
    val pageNumbers: List<Int> = emptyList(),
    val imageFilePath: String? = null,
    val vectorSize: Size? = null,
    val configuration: Model3DConfiguration? = null
) {
    /**
     * Naming pageNumbers makes this delegate to the primary constructor instead of calling itself.
     */
    constructor(file: IFile, forNewSlide: Boolean, fitType: ImportFitType) :
            this(file, forNewSlide, fitType, pageNumbers = emptyList())

    /**
     * Sets only transform, leaving every other optional field at its default.
     */
    constructor(file: IFile, forNewSlide: Boolean, fitType: ImportFitType, affineTransform: AffineTransform) :
            this(file, forNewSlide, fitType, transform = affineTransform)
}
