package com.evnenor.animationthumbnail

import com.evnenor.animationprojectload.viewsbuilder.IProjectViewsBuilder
import com.evnenor.core.Project
import com.evnenor.utility.Lambda
import java.util.UUID

/**
 * Specialization of ISlideBitmapGenerator to generate thumbnail of specified slide.
 */
internal class SpecificSlideBitmapGenerator(
    private val slideUUID: UUID,
    private val project: Project,
    private val viewsBuilder: IProjectViewsBuilder,
    private val delegate: ISlideBitmapGenerator
) : ISlideBitmapGenerator {

    /**
     * Builds the views of the specified slide when they are not the built ones yet, then runs [onPrepared].
     */
    fun prepareSlide(onPrepared: () -> Unit) {
        val generate = { onPrepared() }
        // An unknown UUID gives a null slide, so onPrepared runs without building any views.
        val slide = project.infoSlideList.firstOrNull { it.slide.uniqueID == slideUUID }?.slide
        // Views are rebuilt only when the target slide differs from the one whose views are
        // currently built.
        if (slide != null && slide != viewsBuilder.currentSlide) {
            viewsBuilder.showSlide(slide, Lambda { generate() })
            return
        }
        generate()
    }
}
