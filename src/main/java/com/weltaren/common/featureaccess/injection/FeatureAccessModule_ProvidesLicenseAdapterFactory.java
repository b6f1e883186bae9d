/*
 * Produces a LicenseAdapter straight from the module's provideLicenseAdapter, with no other
 * dependencies, and rejects a null result.
 */
package com.weltaren.common.featureaccess.injection;

import com.weltaren.common.featureaccess.LicenseAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeatureAccessModule_ProvidesLicenseAdapterFactory implements Factory<LicenseAdapter> {
  // Read on each get(), so it must be set before the first call.
  public FeatureAccessModule module;

  @Override
  public LicenseAdapter get() {
    return newInstance(module);
  }

  public static LicenseAdapter newInstance(FeatureAccessModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLicenseAdapter());
  }
}
