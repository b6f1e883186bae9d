/*
 * Supplies the key module's boolean through the Factory interface: get() boxes provideKey(), which
 * forwards to KeyModule.provide() and so yields true. InstanceHolder keeps one shared instance,
 * created when that nested class is first used.
 */
package com.weltaren.animationscreen.workspaces.viewmodel;

import dagger.internal.Factory;

public final class AnimationScreenNotificationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static boolean provideKey() {
    return AnimationScreenNotificationsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final AnimationScreenNotificationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnimationScreenNotificationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
