/*
 * Fills the featureAccessProvider field of a CyvenorStartScreenMain from a held javax.inject
 * Provider, following Dagger's MembersInjector contract; the static helper does the plain field
 * write.
 */
package com.evnenor.gui.fragments;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;

import dagger.MembersInjector;

public final class CyvenorStartScreenMain_MembersInjector implements MembersInjector<CyvenorStartScreenMain> {
  public static void injectFeatureAccessProvider(CyvenorStartScreenMain instance,
      IFeatureAccessProvider featureAccessProvider) {
    instance.featureAccessProvider = featureAccessProvider;
  }

  private final javax.inject.Provider<IFeatureAccessProvider> featureAccessProvider;

  private CyvenorStartScreenMain_MembersInjector(javax.inject.Provider<IFeatureAccessProvider> featureAccessProvider) {
    this.featureAccessProvider = featureAccessProvider;
  }

  @Override
  public void injectMembers(CyvenorStartScreenMain instance) {
    // Calls get() on every injection, so each instance receives whatever the provider returns at
    // that moment.
    injectFeatureAccessProvider(instance, featureAccessProvider.get());
  }
}
