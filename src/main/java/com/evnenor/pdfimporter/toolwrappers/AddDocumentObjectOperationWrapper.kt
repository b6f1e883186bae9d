/*
 * Base for atomic wrappers that import PDF pages as document puppets through an
 * AddDocumentOperation. A subclass places pages in addObjectsToSlides by calling addPageObject,
 * which creates each puppet, records a DocumentStructure of puppet ID, slide ID and slide index,
 * and registers the puppet, slide and page asset with the operation. canApply sends the document's
 * canonical ID and all recorded structures as a payload, executing only if preparation succeeds.
 * While addDocumentOperation is null, nothing is registered and canApply returns false.
 */
package com.evnenor.pdfimporter.toolwrappers

import com.evnenor.core.MCObject
import com.evnenor.core.Project
import com.evnenor.core.assets.MCDocumentAsset
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.operations.AddDocumentOperation
import com.evnenor.operations.Operation
import com.evnenor.pdfimporter.model.PdfPagesData
import com.evnenor.pdfimporter.utilities.PdfImportToolWrapperListener
import com.evnenor.pdfimporter.utilities.createDocumentPuppet
import com.evnenor.tools.operationwrappers.IAtomicOperationWrapper
import com.evnenor.utility.MatrixUtility
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.utility.PuppetsUtility

abstract class AddDocumentObjectOperationWrapper(
    val pagesData: PdfPagesData?,
    val project: Project,
    val document: MCDocumentAsset?,
    val scale: Float,
    val listener: PdfImportToolWrapperListener
) : IAtomicOperationWrapper {

    var addDocumentOperation: AddDocumentOperation? = null
    /**
     * Grows by one per placed page and is assigned to the payload in canApply.
     */
    val structures = ArrayList<AddDocumentOperation.DocumentStructure>()

    abstract fun addObjectsToSlides()

    fun addPageObject(
        slideIndex: Int,
        pageIndex: Int,
        slide: ISlide,
        operation: Operation<*>?
    ): IGraphicPuppet<*>? {
        // With no document, or when createDocumentPuppet yields null, nothing is recorded and null
        // is returned.
        val documentPuppet = document?.let { createDocumentPuppet(pageIndex, it, scale) }
        if (documentPuppet != null) {

            val documentStructure = AddDocumentOperation.DocumentStructure(
                documentPuppet.uniqueID,
                slide.uniqueID,
                slideIndex
            )
            structures.add(documentStructure)

            operation?.apply {
                registerObject(documentPuppet)
                // Requires the slide to be an MCObject; another ISlide throws ClassCastException.
                registerObject(slide as MCObject)
                addResultObject(documentPuppet)
                addTemplateAsset(documentPuppet.mainAsset)
            }
            pagesData?.let { pagesData ->
                documentPuppet.setIsLocked(pagesData.lockPages)
            }

            return documentPuppet
        }
        return null
    }


    override fun canApply(): Boolean {
        val doc = document?.canonicalUniqueID
        val payload = AddDocumentOperation.Payload().apply {
            this.documentName = doc
            this.documentStructures = this@AddDocumentObjectOperationWrapper.structures
        }

        addDocumentOperation?.apply {
            if (prepareWithPayload(payload)) {
                return execute()
            }
        }

        return false
    }

    interface OnOperationCanceledListener

    companion object {
        /**
         * Fits the puppet's size to the screen at factor 1, then applies the canvas camera zoom
         * matrix for a valid slide or the plain zoom matrix otherwise.
         */
        fun fitPuppetToSlide(slide: ISlide, puppet: IGraphicPuppet<*>) {
            val size = puppet.size
            val matrix =
                PuppetsUtility.computeFitMatrixForScreen(size.mWidth, size.mHeight, 1f)

            if (slide.isValid) {
                matrix.postConcat(EE4AMatrix(slide.canvas.cameraZoomMatrix))
            } else {
                matrix.postConcat(EE4AMatrix(slide.canvas.zoomMatrix))
            }

            puppet.setMatrix(matrix, false)
        }
    }
}
