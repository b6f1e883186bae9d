/*
 * Exposes KeyModule's constant true through Dagger's Factory interface. get() boxes the boolean
 * returned by the static provide(), which calls KeyModule.provide(). Because the factory has no
 * fields, one shared instance is enough, and that instance is held in InstanceHolder.
 */
package com.weltaren.animationscreen.project.close.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class CloseProjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns a primitive boolean for callers that don't need a Boolean object.
  public static boolean provide() {
    return CloseProjectViewModel_HiltModules.KeyModule.provide();
  }

  // Java creates INSTANCE when InstanceHolder is first used, not when the outer class loads.
  public static final class InstanceHolder {
    public static final CloseProjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloseProjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
