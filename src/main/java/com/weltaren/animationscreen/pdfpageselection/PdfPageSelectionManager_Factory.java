/*
 * Creates a PdfPageSelectionManager from three providers: get resolves the limiter, the user error
 * service and the slides, then newInstance passes them to the constructor. All three provider
 * fields must be set before get runs.
 */
package com.weltaren.animationscreen.pdfpageselection;

import com.evnenor.analytics.IUserErrorService;
import com.evnenor.freemiumLimits.limits.Limiter;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PdfPageSelectionManager_Factory implements Factory<PdfPageSelectionManager> {
  public Provider<Limiter> limiterProvider;

  public Provider<IUserErrorService> userErrorServiceProvider;

  public Provider<ISlides> slidesProvider;

  @Override
  public PdfPageSelectionManager get() {
    // The arguments follow the constructor's order: limiter, error service, slides.
    return newInstance(limiterProvider.get(), userErrorServiceProvider.get(), slidesProvider.get());
  }

  public static PdfPageSelectionManager newInstance(Limiter limiter,
      IUserErrorService userErrorService, ISlides slides) {
    return new PdfPageSelectionManager(limiter, userErrorService, slides);
  }
}
