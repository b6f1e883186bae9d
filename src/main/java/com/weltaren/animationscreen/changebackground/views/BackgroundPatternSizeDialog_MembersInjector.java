/*
 * Dagger members injector for BackgroundPatternSizeDialog. create wraps an ISlides provider, and
 * each injectMembers call asks that provider for a value and writes it into the dialog's slides
 * field through injectSlides.
 */
package com.weltaren.animationscreen.changebackground.views;

import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BackgroundPatternSizeDialog_MembersInjector implements MembersInjector<BackgroundPatternSizeDialog> {
  /**
   * Static, so the slides field can also be set directly with a known value.
   */
  public static void injectSlides(BackgroundPatternSizeDialog instance, ISlides slides) {
    instance.slides = slides;
  }

  private final Provider<ISlides> slidesProvider;

  private BackgroundPatternSizeDialog_MembersInjector(Provider<ISlides> slidesProvider) {
    this.slidesProvider = slidesProvider;
  }

  public static MembersInjector<BackgroundPatternSizeDialog> create(Provider<ISlides> slidesProvider) {
    return new BackgroundPatternSizeDialog_MembersInjector(slidesProvider);
  }

  @Override
  public void injectMembers(BackgroundPatternSizeDialog instance) {
    injectSlides(instance, slidesProvider.get());
  }
}
