/*
 * Binds IPdfServiceClient to PdfServiceClient for Dagger. The binding is unscoped, so each
 * injection constructs a new client.
 */
package com.weltaren.animationscreen.documentconverter.injection

import com.evnenor.pdfconverter.IPdfServiceClient
import com.evnenor.pdfconverter.PdfServiceClient
import dagger.Module
import dagger.Provides

@Module
class PdfServiceClientModule {
    @Provides
    fun providePdfServiceClient(): IPdfServiceClient =
        PdfServiceClient()
}
