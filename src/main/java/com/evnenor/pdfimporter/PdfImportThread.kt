/*
 * Runs a PDF import on a worker thread: run makes the document asset, copies the source file next
 * to the project's assets if needed, then builds an operation wrapper for the import mode and
 * applies it. pageCount, pagesData and listener must be set before start(); with pageCount at 0 or
 * less only the file copy happens. Errors reach listener.onError on the worker thread, while
 * onComplete is posted to the main looper.
 */
package com.evnenor.pdfimporter

import android.os.Handler
import android.os.Looper
import com.evnenor.core.Project
import com.evnenor.core.assets.MCDocumentAsset
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.MCSize
import com.evnenor.gui.puppets.assets.AssetSourceFactory
import com.evnenor.operations.AddDocumentOperation
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.evnenor.pdfimporter.model.PdfPagesData
import com.evnenor.pdfimporter.toolwrappers.AddDocumentObjectOnSeparateSlidesOperationWrapper
import com.evnenor.pdfimporter.toolwrappers.AddDocumentObjectOperationWrapper
import com.evnenor.pdfimporter.toolwrappers.OperationStateChangeListener
import com.evnenor.pdfimporter.utilities.PdfImportToolWrapperListener
import com.evnenor.pdfimporter.utilities.applyLayout
import com.evnenor.pdfimporter.utilities.createDocumentPuppet
import com.evnenor.pdfimporter.utilities.createOperationData
import com.evnenor.tools.operationwrappers.AddGraphicObjectsOperationWrapper
import com.evnenor.tools.operationwrappers.IAtomicOperationWrapper
import com.evnenor.utility.FileUtility
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import java.io.File

class PdfImportThread(
    private val project: Project,
    private var filePath: String,
    private val scale: Float,
    private val mode: PdfImportMode
) : Thread() {

    companion object {
        /**
         * Threshold for pageCount: a value above it is needed to build and apply a wrapper.
         */
        private const val DEFAULT_VALUE = 0
    }

    interface IOnPdfImportListener {
        fun onError(error: String)
        fun onPagesLoaded(pages: ArrayList<*>)
        fun onComplete()
    }

    var pageCount = 0
    var pagesData: PdfPagesData? = null
    var listener: IOnPdfImportListener? = null
    var asset: MCDocumentAsset? = null
    private var wrapper: IAtomicOperationWrapper? = null

    /**
     * asset!! holds because run assigns asset before calling this.
     */
    private fun createWrapper(mode: PdfImportMode, pagesData: PdfPagesData?): IAtomicOperationWrapper =
        when (mode) {
            // This branch passes pagesData on even when null; only the other branch rejects a
            // null.
            PdfImportMode.SeparateSlides -> {
                val toolWrapperListener = PdfImportToolWrapperListener(listener)
                AddDocumentObjectOnSeparateSlidesOperationWrapper(
                    pagesData,
                    project,
                    asset!!,
                    scale,
                    toolWrapperListener
                )
            }
            else -> {
                val puppets = ArrayList<IGraphicPuppet<*>>()
                // Thrown inside run's try block, so it reaches the listener through onError rather
                // than killing the thread.
                if (pagesData == null) throw IllegalArgumentException("pagesData is null")
                // Pages for which createDocumentPuppet returns null are left out, so puppets can
                // be shorter than pagesToImport.
                pagesData.pagesToImport.forEach { index ->
                    createDocumentPuppet(index, asset!!, scale)?.let { puppet ->
                        puppets.add(puppet)
                    }
                }
                val layoutMode = pagesData.mode
                val screenSize = MCSize(project.metadata.mScreenSize)

                // A modified project places puppets with the canvas's camera zoom matrix, an
                // unmodified one with its plain zoom matrix; currentSlide and the chosen matrix
                // must be non-null or this throws into run's catch.
                val matForScreen = if (project.isModified)
                    project.currentSlide!!.mainCanvas.cameraZoomMatrix
                else
                    project.currentSlide!!.mainCanvas.zoomMatrix

                // The screen matrix comes first and the project's screen transform is
                // post-concatenated, so the screen transform is applied after it.
                val matrix = ScreenTransformUtility.buildScreenMatrix(matForScreen!!)
                    .apply {
                        postConcat(MatrixUtility.toEE4AMatrix(project.metadata.mScreenTransform))
                    }

                applyLayout(layoutMode, puppets, screenSize, matrix)

                val operationData = createOperationData(puppets, pagesData)

                AddGraphicObjectsOperationWrapper(
                    project.currentSlide,
                    operationData.objects,
                    operationData.assets,
                    operationData.thumbnails
                )
            }
        }

    /**
     * Apply new document operation on the created wrapper.
     */
    private fun applyDocumentOperation() {
        // Only an AddDocumentObjectOperationWrapper is acted on here; any other wrapper is created
        // in run but nothing more is done with it in this method.
        if (wrapper is AddDocumentObjectOperationWrapper) {
            val operationWrapper = wrapper as AddDocumentObjectOperationWrapper
            AddDocumentOperation(ArrayList(), true).also {
                operationWrapper.addDocumentOperation = it
                // The observer is attached before addObjectsToSlides runs, so every state change
                // of the new operation reaches the wrapper.
                it.addStateObserver(OperationStateChangeListener(operationWrapper))
            }
            operationWrapper.addDocumentOperation?.let {
                it.targetObject = operationWrapper.project
                val document = operationWrapper.document
                it.addAsset(document)
                it.registerObject(document)
            }
            operationWrapper.addObjectsToSlides()
        }
    }

    /**
     * Method for import a pdf document.
     * This will copy the document to app folder, if it is not already there.
     * Finds the path to the document after that invoke the wrapper for inserting the assets to the slides.
     */
    override fun run() {
        val sourceFile = File(filePath)
        val fileName = sourceFile.name
        // The asset is named after the source file without its extension, falling back to "pdf"
        // when getExtension returns null.
        val documentAsset = MCDocumentAsset(
            pageCount,
            FileUtility.stripExtension(fileName),
            FileUtility.getExtension(fileName) ?: "pdf"
        )
        asset = documentAsset
        val source = AssetSourceFactory().createAssetSource(documentAsset)
        var targetFile = source?.file

        // With no asset source or file, nothing is copied and filePath keeps pointing at the
        // original.
        if (targetFile != null) {
            // if document existed but has different modification date, lets create new file
            while (targetFile!!.exists() && targetFile.lastModified() != sourceFile.lastModified()
            ) {
                // Each pass appends an underscore before the extension, e.g. doc.pdf, then
                // doc_.pdf, then doc__.pdf, until the name is free or the file there has the
                // source's modification time.
                targetFile = File(targetFile.toString().replace(Regex(".pdf"), "") + "_.pdf")
            }
            if (!targetFile.exists()) {
                // A file with a matching modification time is reused without copying; setting the
                // copy's time to the source's makes a later import of the same file find and reuse
                // it.
                FileUtility.copyFileWithRetry(sourceFile, targetFile)
                // we want to use for later checks same modified time
                targetFile.setLastModified(sourceFile.lastModified())
            }
            filePath = targetFile.toString()
            val assetFileName = targetFile.name
        }

        if (pageCount > DEFAULT_VALUE) {
            try {
                wrapper = createWrapper(mode, pagesData)
                applyDocumentOperation()
            } catch (e: Exception) {
                listener?.onError(e.toString())
                return
            }
            // onComplete is posted only when the wrapper was built and applied without throwing;
            // with pageCount at 0 or less, neither onComplete nor onError is called.
            Handler(Looper.getMainLooper()).post { listener?.onComplete() }
        }
    }

}
