/*
 * Dagger module that builds the PDF page-selection manager and thumbnail renderer; the limiter
 * comes from the ViewModelFactory singleton, and ISlides is resolved from the component graph.
 */
package com.weltaren.animationscreen.pdfpageselection.injection

import com.evnenor.analytics.UserErrorService
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.weltaren.animationscreen.pdfpageselection.IPdfPageSelectionManager
import com.weltaren.animationscreen.pdfpageselection.PdfPageSelectionManager
import com.weltaren.animationscreen.pdfpageselection.thumbnailsrenderer.IPdfThumbnailRenderer
import com.weltaren.animationscreen.pdfpageselection.thumbnailsrenderer.PdfThumbnailRenderer
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import dagger.Module
import dagger.Provides

@Module
class PdfPageSelectionModule {

    @Provides
    fun provideLimiter(): Limiter {
        // Unscoped, so each injection reads the limiter from the singleton, and getInstance must
        // be ready first.
        return ViewModelFactory.getInstance().limiter
    }

    /**
     * A new UserErrorService is constructed for every manager instead of being injected.
     */
    @Provides
    fun providePdfPageSelectionManager(
        limiter: Limiter,
        slides: ISlides
    ): IPdfPageSelectionManager = PdfPageSelectionManager(
        limiter,
        UserErrorService(),
        slides,
    )

    @Provides
    fun providePdfThumbnailRenderer(): IPdfThumbnailRenderer = PdfThumbnailRenderer()

}
