/*
 * Exposes the key module's constant as a Factory of Boolean: get() boxes the value from provide(),
 * which delegates to KeyModule.provide().
 */
package com.weltaren.common.featureaccess;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeatureAccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FeatureAccessViewModel_HiltModules.KeyModule.provide();
  }

  // The factory has no state, so one shared instance is enough. The JVM creates it when this
  // holder class is first accessed.
  public static final class InstanceHolder {
    public static final FeatureAccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureAccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
