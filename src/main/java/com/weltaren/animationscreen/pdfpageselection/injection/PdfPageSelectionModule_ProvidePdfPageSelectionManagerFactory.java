/*
 * Supplies the IPdfPageSelectionManager through the module instead of a direct constructor. get
 * resolves a Limiter and ISlides from their providers and passes them, with the module, to the
 * static helper, which calls the module method. The module and both providers must be assigned
 * first.
 */
package com.weltaren.animationscreen.pdfpageselection.injection;

import com.evnenor.freemiumLimits.limits.Limiter;
import com.weltaren.animationscreen.pdfpageselection.IPdfPageSelectionManager;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PdfPageSelectionModule_ProvidePdfPageSelectionManagerFactory implements Factory<IPdfPageSelectionManager> {
  public PdfPageSelectionModule module;

  public Provider<Limiter> limiterProvider;

  public Provider<ISlides> slidesProvider;

  @Override
  public IPdfPageSelectionManager get() {
    return providePdfPageSelectionManager(module, limiterProvider.get(), slidesProvider.get());
  }

  public static IPdfPageSelectionManager providePdfPageSelectionManager(
      PdfPageSelectionModule instance, Limiter limiter, ISlides slides) {
    // A null result from the module method makes checkNotNullFromProvides throw rather than
    // returning null.
    return Preconditions.checkNotNullFromProvides(instance.providePdfPageSelectionManager(limiter, slides));
  }
}
