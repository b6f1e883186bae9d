/*
 * Sets the thumbnail renderer on PdfImportSettingsFragment, writing directly into its
 * pdfPagesRenderer field.
 */
package com.weltaren.animationscreen.pdfpageselection.views;

import com.weltaren.animationscreen.pdfpageselection.thumbnailsrenderer.IPdfThumbnailRenderer;

public final class PdfImportSettingsFragment_MembersInjector {
  public static void injectThumbnailRenderer(PdfImportSettingsFragment instance,
      IPdfThumbnailRenderer thumbnailRenderer) {
    // The field name differs from the method name; the injected value lands in pdfPagesRenderer.
    instance.pdfPagesRenderer = thumbnailRenderer;
  }
}
