/*
 * Pairs an empty Dagger bindings module with a key module for RevertChangesViewModel.
 */
package com.weltaren.animationscreen.revertchanges.viewmodel;

public final class RevertChangesViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
