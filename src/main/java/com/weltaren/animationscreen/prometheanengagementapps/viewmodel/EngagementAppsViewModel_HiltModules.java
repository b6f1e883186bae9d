/*
 * Pairs an empty Dagger bindings module with a key module for EngagementAppsViewModel.
 */
package com.weltaren.animationscreen.prometheanengagementapps.viewmodel;

public final class EngagementAppsViewModel_HiltModules {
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
