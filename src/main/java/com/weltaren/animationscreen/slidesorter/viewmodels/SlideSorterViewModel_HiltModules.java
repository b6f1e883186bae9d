/*
 * Groups an empty Dagger binds module with a key module whose provide method always returns true.
 */
package com.weltaren.animationscreen.slidesorter.viewmodels;

public final class SlideSorterViewModel_HiltModules {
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
