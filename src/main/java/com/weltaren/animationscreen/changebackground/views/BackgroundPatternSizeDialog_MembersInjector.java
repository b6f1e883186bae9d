package com.weltaren.animationscreen.changebackground.views;

import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.MembersInjector;

/**
 * Sets the slides field directly, so that field must stay non-private.
 */
public final class BackgroundPatternSizeDialog_MembersInjector implements MembersInjector<BackgroundPatternSizeDialog> {
  /**
   * Assigns whatever is passed, null included, with no check.
   */
  public static void injectSlides(BackgroundPatternSizeDialog instance, ISlides slides) {
    instance.slides = slides;
  }
}
