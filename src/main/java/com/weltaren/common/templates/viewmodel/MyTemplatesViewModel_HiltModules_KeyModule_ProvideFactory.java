/*
 * Exposes the key module's constant as a Factory of Boolean: get() boxes the value from provide(),
 * which delegates to KeyModule.provide().
 */
package com.weltaren.common.templates.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyTemplatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MyTemplatesViewModel_HiltModules.KeyModule.provide();
  }

  // The factory has no state, so one shared instance is enough. The JVM creates it when this
  // holder class is first accessed.
  public static final class InstanceHolder {
    public static final MyTemplatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyTemplatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
