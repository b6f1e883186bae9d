package com.weltaren.animationscreen.slidesorter.views;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.MembersInjector;

public final class SorterCustomDialog_MembersInjector implements MembersInjector<SorterCustomDialog> {
  /**
   * Assigns straight to the field, so the field must stay visible to this package.
   */
  public static void injectWhiteboardSdk(SorterCustomDialog instance, IWhiteboardSdk whiteboardSdk) {
    instance.whiteboardSdk = whiteboardSdk;
  }

  public static void injectSlides(SorterCustomDialog instance, ISlides slides) {
    instance.slides = slides;
  }

  public static void injectCollaboration(SorterCustomDialog instance, ICollaboration collaboration) {
    instance.collaboration = collaboration;
  }

  public static void injectFeatureAccessProvider(SorterCustomDialog instance,
      IFeatureAccessProvider featureAccessProvider) {
    // Each injector overwrites the field; null is stored as given.
    instance.featureAccessProvider = featureAccessProvider;
  }
}
