/*
 * Supplies the Limiter for PDF page selection by delegating to the module's provideLimiter, which
 * needs a non-null module.
 */
package com.weltaren.animationscreen.pdfpageselection.injection;

import com.evnenor.freemiumLimits.limits.Limiter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfPageSelectionModule_ProvideLimiterFactory implements Factory<Limiter> {
  public PdfPageSelectionModule module;

  @Override
  public Limiter get() {
    return provideLimiter(module);
  }

  public static Limiter provideLimiter(PdfPageSelectionModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null Limiter.
    return Preconditions.checkNotNullFromProvides(instance.provideLimiter());
  }
}
