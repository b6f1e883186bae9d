/*
 * Produces an IFeatureAccessProvider. It takes a LicenseAdapter from adapterProvider and hands it,
 * together with the module, to provideFeatureAccessProvider; the result must not be null.
 */
package com.weltaren.common.featureaccess.injection;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.featureaccess.LicenseAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeatureAccessModule_ProvidesFeatureAccessProviderFactory implements Factory<IFeatureAccessProvider> {
  public FeatureAccessModule module;

  public Provider<LicenseAdapter> adapterProvider;

  @Override
  public IFeatureAccessProvider get() {
    return newInstance(module, adapterProvider.get());
  }

  public static IFeatureAccessProvider newInstance(FeatureAccessModule module,
      LicenseAdapter adapter) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get() never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideFeatureAccessProvider(adapter));
  }
}
