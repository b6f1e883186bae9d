/*
 * Presents KeyModule.provide as a Factory of Boolean: the static provide delegates to it, get()
 * boxes its true result, and InstanceHolder keeps one shared instance made when that holder class
 * is first loaded.
 */
package com.weltaren.animationscreen.exportoptions.viewmodels;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExportVideoOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ExportVideoOptionsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final ExportVideoOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportVideoOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
