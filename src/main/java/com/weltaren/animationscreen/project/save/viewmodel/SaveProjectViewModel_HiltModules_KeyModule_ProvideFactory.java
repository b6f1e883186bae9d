/*
 * Supplies a Boolean that is always true, via KeyModule.isEnabled. get() boxes the primitive from
 * provide(). Because the factory has no state, InstanceHolder keeps one shared instance.
 */
package com.weltaren.animationscreen.project.save.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveProjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SaveProjectViewModel_HiltModules.KeyModule.isEnabled();
  }

  public static final class InstanceHolder {
    public static final SaveProjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaveProjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
