package com.weltaren.animationscreen.changebackground.viewmodel;

import dagger.Module;

/**
 * Holds the Hilt modules that register this view model under its key.
 */
public final class ChangeBackgroundPatternViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
    // The view model key is always registered.
    public static boolean provide() {
      // Always true, so the key is never left out of the view model map.
      return true;
    }
  }
}
