/*
 * Groups a key module whose provide() always returns true and an empty binds module for
 * ImportObjectsViewModel.
 */
package com.weltaren.animationscreen.insertobjects.viewmodel;

public final class ImportObjectsViewModel_HiltModules {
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
