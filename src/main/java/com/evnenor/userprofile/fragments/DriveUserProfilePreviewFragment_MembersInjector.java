/*
 * Dagger members injector for DriveUserProfilePreviewFragment: create wraps a provider, and each
 * injectMembers call takes one IFeatureAccessProvider from it and writes it into the fragment's
 * featureAccessProvider field.
 */
package com.evnenor.userprofile.fragments;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DriveUserProfilePreviewFragment_MembersInjector implements MembersInjector<DriveUserProfilePreviewFragment> {
  /**
   * Injects the object into the featureAccessProvider property
   */
  public static void injectFeatureAccessProvider(DriveUserProfilePreviewFragment instance,
      IFeatureAccessProvider featureAccessProvider) {
    // Static so the assignment can also be done without an injector instance.
    instance.featureAccessProvider = featureAccessProvider;
  }

  /**
   * The provider is kept instead of a value, so each injection asks it again; whether the same
   * instance comes back depends on the binding's scope.
   */
  private final Provider<IFeatureAccessProvider> featureAccessProviderProvider;

  private DriveUserProfilePreviewFragment_MembersInjector(Provider<IFeatureAccessProvider> featureAccessProviderProvider) {
    this.featureAccessProviderProvider = featureAccessProviderProvider;
  }

  public static MembersInjector<DriveUserProfilePreviewFragment> create(Provider<IFeatureAccessProvider> featureAccessProviderProvider) {
    return new DriveUserProfilePreviewFragment_MembersInjector(featureAccessProviderProvider);
  }

  @Override
  public void injectMembers(DriveUserProfilePreviewFragment instance) {
    injectFeatureAccessProvider(instance, featureAccessProviderProvider.get());
  }
}
