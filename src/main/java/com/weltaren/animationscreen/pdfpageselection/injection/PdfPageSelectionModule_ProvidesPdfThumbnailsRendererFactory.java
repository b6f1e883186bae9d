/*
 * Supplies the IPdfThumbnailRenderer by asking the module's providePdfThumbnailRenderer for it.
 * get needs the module field to be set and takes no other inputs.
 */
package com.weltaren.animationscreen.pdfpageselection.injection;

import com.weltaren.animationscreen.pdfpageselection.thumbnailsrenderer.IPdfThumbnailRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfPageSelectionModule_ProvidesPdfThumbnailsRendererFactory implements Factory<IPdfThumbnailRenderer> {
  public PdfPageSelectionModule module;

  @Override
  public IPdfThumbnailRenderer get() {
    return providePdfThumbnailsRenderer(module);
  }

  public static IPdfThumbnailRenderer providePdfThumbnailsRenderer(PdfPageSelectionModule instance) {
    // A null result from the module throws here instead of reaching the injected fragment field.
    return Preconditions.checkNotNullFromProvides(instance.providePdfThumbnailRenderer());
  }
}
