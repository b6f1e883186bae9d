/*
 * Constructs PdfThumbnailRenderer with its no-argument constructor, and each get call returns a
 * new renderer.
 */
package com.weltaren.animationscreen.pdfpageselection.thumbnailsrenderer;

import dagger.internal.Factory;

public final class PdfThumbnailRenderer_Factory implements Factory<PdfThumbnailRenderer> {
  @Override
  public PdfThumbnailRenderer get() {
    return newInstance();
  }

  public static PdfThumbnailRenderer newInstance() {
    return new PdfThumbnailRenderer();
  }

  /**
   * The factory has no fields, so one shared instance suffices and is created when this holder
   * class is first loaded.
   */
  public static final class InstanceHolder {
    public static final PdfThumbnailRenderer_Factory INSTANCE = new PdfThumbnailRenderer_Factory();
  }
}
