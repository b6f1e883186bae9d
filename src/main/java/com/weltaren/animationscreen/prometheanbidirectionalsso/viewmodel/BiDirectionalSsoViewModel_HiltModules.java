/*
 * Pairs an empty Dagger bindings module with a key module for BiDirectionalSsoViewModel.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel;

public final class BiDirectionalSsoViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * Always returns true.
     */
    public static boolean provide() {
      return true;
    }
  }
}
