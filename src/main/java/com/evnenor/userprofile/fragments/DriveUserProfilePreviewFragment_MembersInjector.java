package com.evnenor.userprofile.fragments;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;

import dagger.MembersInjector;

public final class DriveUserProfilePreviewFragment_MembersInjector implements MembersInjector<DriveUserProfilePreviewFragment> {
  /**
   * Injects the object into the featureAccessProvider property
   */
  public static void injectFeatureAccessProvider(DriveUserProfilePreviewFragment instance,
      IFeatureAccessProvider featureAccessProvider) {
    // Writes the field directly, so it must not be private.
    instance.featureAccessProvider = featureAccessProvider;
  }
}
