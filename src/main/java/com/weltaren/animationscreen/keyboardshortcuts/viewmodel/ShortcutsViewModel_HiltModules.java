/*
 * Groups a key module whose provide() always returns true and an empty binds module for
 * ShortcutsViewModel.
 */
package com.weltaren.animationscreen.keyboardshortcuts.viewmodel;

public final class ShortcutsViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
  }
}
