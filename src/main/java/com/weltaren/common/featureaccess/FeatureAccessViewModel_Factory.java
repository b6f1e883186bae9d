/*
 * Builds a FeatureAccessViewModel on each get() call. It takes an IFeatureAccessProvider from the
 * injected provider and passes it to the constructor through the static newInstance.
 */
package com.weltaren.common.featureaccess;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeatureAccessViewModel_Factory implements Factory<FeatureAccessViewModel> {
  // Read on every get(), so it must be assigned before the first call or get() throws
  // NullPointerException.
  public Provider<IFeatureAccessProvider> featureAccessProvider;

  @Override
  public FeatureAccessViewModel get() {
    return newInstance(featureAccessProvider.get());
  }

  public static FeatureAccessViewModel newInstance(IFeatureAccessProvider featureAccessProvider) {
    return new FeatureAccessViewModel(featureAccessProvider);
  }
}
