/*
 * Fills four fields of a SorterCustomDialog: the whiteboard SDK, slides, collaboration and feature
 * access provider. injectMembers takes one value from each stored Provider and assigns it through
 * the matching static helper, in that fixed order. The helpers write the fields directly, so those
 * fields must be reachable from this package. The constructor is private, so instances come only
 * from create.
 */
package com.weltaren.animationscreen.slidesorter.views;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SorterCustomDialog_MembersInjector implements MembersInjector<SorterCustomDialog> {
  /**
   * Static, so a caller can set this one field without building an injector instance.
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

  /**
   * Like the other helpers, this overwrites the field with no null check.
   */
  public static void injectFeatureAccessProvider(SorterCustomDialog instance,
      IFeatureAccessProvider featureAccessProvider) {
    instance.featureAccessProvider = featureAccessProvider;
  }

  /**
   * Providers are stored instead of values, so every injectMembers call asks again. Their scoping
   * decides whether dialogs share one instance.
   */
  private final Provider<IWhiteboardSdk> whiteboardSdkProvider;
  private final Provider<ISlides> slidesProvider;
  private final Provider<ICollaboration> collaborationProvider;
  private final Provider<IFeatureAccessProvider> featureAccessProviderProvider;

  private SorterCustomDialog_MembersInjector(Provider<IWhiteboardSdk> whiteboardSdkProvider, Provider<ISlides> slidesProvider, Provider<ICollaboration> collaborationProvider, Provider<IFeatureAccessProvider> featureAccessProviderProvider) {
    this.whiteboardSdkProvider = whiteboardSdkProvider;
    this.slidesProvider = slidesProvider;
    this.collaborationProvider = collaborationProvider;
    this.featureAccessProviderProvider = featureAccessProviderProvider;
  }

  /**
   * Takes the four providers in the same order the constructor stores them.
   */
  public static MembersInjector<SorterCustomDialog> create(Provider<IWhiteboardSdk> whiteboardSdkProvider, Provider<ISlides> slidesProvider, Provider<ICollaboration> collaborationProvider, Provider<IFeatureAccessProvider> featureAccessProviderProvider) {
    return new SorterCustomDialog_MembersInjector(whiteboardSdkProvider, slidesProvider, collaborationProvider, featureAccessProviderProvider);
  }

  @Override
  public void injectMembers(SorterCustomDialog instance) {
    // Runs in declaration order. If a provider throws, the fields after it stay unset.
    injectWhiteboardSdk(instance, whiteboardSdkProvider.get());
    injectSlides(instance, slidesProvider.get());
    injectCollaboration(instance, collaborationProvider.get());
    injectFeatureAccessProvider(instance, featureAccessProviderProvider.get());
  }
}
