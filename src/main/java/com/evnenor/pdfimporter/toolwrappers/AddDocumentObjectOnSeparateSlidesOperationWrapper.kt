/*
 * Places each requested page on its own slide. When the current slide has no puppets, the first
 * page goes onto it; every other page gets a new Slide with an MCTemplate built from the project
 * template, added as a result of addDocumentOperation and recorded at the next consecutive index.
 */
package com.evnenor.pdfimporter.toolwrappers

import com.evnenor.core.Project
import com.evnenor.core.Slide
import com.evnenor.core.assets.MCDocumentAsset
import com.evnenor.core.types.MCTemplate
import com.evnenor.pdfimporter.model.PdfPagesData
import com.evnenor.pdfimporter.utilities.PdfImportToolWrapperListener

class AddDocumentObjectOnSeparateSlidesOperationWrapper(
    pagesData: PdfPagesData?,
    project: Project,
    document: MCDocumentAsset,
    scale: Float,
    listener: PdfImportToolWrapperListener
) : AddDocumentObjectOperationWrapper(pagesData, project, document, scale, listener) {

    override fun addObjectsToSlides() {
        // Nothing is placed when pagesData is null.
        pagesData?.let { pageData ->
            val infoSlides = project.infoSlideList
            val currentIndex = infoSlides.indexOf(project.currentInfoSlide)
            var newSlideIndex = currentIndex + 1
            // Requires a current info slide; the !! throws otherwise.
            val currentSlide = project.currentInfoSlide!!.slide
            val shouldCreateNewSlide = !currentSlide.hasPuppets() && pageData.pagesToImport.isNotEmpty()
            // With pages [3, 5, 7] and an empty current slide at index 2, page 3 lands there at 2
            // and pages 5 and 7 on new slides at 3 and 4; otherwise new slides take 3, 4 and 5.
            val firstObjectToImport = if (shouldCreateNewSlide) 1 else 0
            if (shouldCreateNewSlide) {
                // On this path, the first page is recorded at the current slide's index and the
                // new slides follow right after it.
                newSlideIndex = currentIndex
                addPageObject(
                    newSlideIndex,
                    pageData.pagesToImport[0],
                    currentSlide,
                    addDocumentOperation
                )?.let { puppet ->
                    fitPuppetToSlide(currentSlide, puppet)
                }
                newSlideIndex++
            }
            for (i in firstObjectToImport until pageData.pagesToImport.size) {
                val slide = Slide()
                slide.setTemplate(MCTemplate(project.template))
                addDocumentOperation?.addResultObject(slide)
                // Each new slide's puppet is fitted with the current slide's canvas matrix, not
                // the new slide's.
                addPageObject(
                    newSlideIndex,
                    pageData.pagesToImport[i],
                    slide,
                    addDocumentOperation
                )?.let { puppet ->
                    fitPuppetToSlide(currentSlide, puppet)
                }
                newSlideIndex++
            }
        }
    }
}
