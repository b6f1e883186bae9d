/*
 * Builds a SlideSorterViewModel from three dependencies, the slides, the slide-sorter manager and
 * a feature-access provider, each read from its own provider when get runs.
 */
package com.weltaren.animationscreen.slidesorter.viewmodels;

import com.weltaren.animationscreen.slidesorter.manager.ISlideSorterManager;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SlideSorterViewModel_Factory implements Factory<SlideSorterViewModel> {
  public Provider<ISlides> slidesProvider;

  public Provider<ISlideSorterManager> managerProvider;

  public Provider<IFeatureAccessProvider> featureAccessProvider;

  @Override
  public SlideSorterViewModel get() {
    // The providers are read in constructor-argument order, and every call makes a new view model
    // instance.
    return newInstance(slidesProvider.get(), managerProvider.get(), featureAccessProvider.get());
  }

  public static SlideSorterViewModel newInstance(ISlides slides, ISlideSorterManager manager,
      IFeatureAccessProvider featureAccess) {
    return new SlideSorterViewModel(slides, manager, featureAccess);
  }
}
