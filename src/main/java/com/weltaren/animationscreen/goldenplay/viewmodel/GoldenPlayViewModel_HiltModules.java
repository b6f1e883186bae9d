package com.weltaren.animationscreen.goldenplay.viewmodel;

/**
 * Groups the Dagger modules that register the golden play view model with Hilt.
 */
public final class GoldenPlayViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * Always returns true; only the binding's presence matters.
     */
    public static boolean provide() {
      return true;
    }
  }
}
