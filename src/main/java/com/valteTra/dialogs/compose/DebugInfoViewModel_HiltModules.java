/*
 * Hilt modules for DebugInfoViewModel, where KeyModule reports it as enabled and BindsModule
 * declares no bindings.
 */
package com.valteTra.dialogs.compose;

public final class DebugInfoViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    public static boolean isEnabled() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
  }
}
