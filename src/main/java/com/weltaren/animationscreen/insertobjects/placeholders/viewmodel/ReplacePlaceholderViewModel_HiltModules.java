package com.weltaren.animationscreen.insertobjects.placeholders.viewmodel;

/**
 * Groups the Dagger modules that register the replace placeholder view model with Hilt.
 */
public final class ReplacePlaceholderViewModel_HiltModules {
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
