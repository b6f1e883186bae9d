/*
 * Dagger MembersInjector that fills the featureAccessProvider field of a SaveOrDiscardUserDialog.
 * injectMembers asks its Provider for an instance on each call and hands it to the static
 * injectFeatureAccessProvider. That static method sets only that field and can be called directly
 * with any value.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SaveOrDiscardUserDialog_MembersInjector implements MembersInjector<SaveOrDiscardUserDialog> {
  @Override
  public void injectMembers(SaveOrDiscardUserDialog instance) {
    injectFeatureAccessProvider(instance, featureAccessProvider.get());
  }

  private final Provider<IFeatureAccessProvider> featureAccessProvider;

  public SaveOrDiscardUserDialog_MembersInjector(
      Provider<IFeatureAccessProvider> featureAccessProvider) {
    this.featureAccessProvider = featureAccessProvider;
  }

  public static void injectFeatureAccessProvider(SaveOrDiscardUserDialog instance,
      IFeatureAccessProvider featureAccessProvider) {
    instance.featureAccessProvider = featureAccessProvider;
  }
}
