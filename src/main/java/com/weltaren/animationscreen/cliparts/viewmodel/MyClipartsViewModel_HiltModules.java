package com.weltaren.animationscreen.cliparts.viewmodel;

import dagger.Module;

/**
 * Groups the Hilt modules that register this view model by key.
 */
public final class MyClipartsViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
    // The view model key is always registered.
    public static boolean provide() {
      // Constant true, so this key is always included.
      return true;
    }
  }
}
