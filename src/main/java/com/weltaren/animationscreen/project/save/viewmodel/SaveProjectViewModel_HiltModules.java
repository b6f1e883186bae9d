/*
 * Holds two module classes: KeyModule, whose isEnabled always returns true, and an empty
 * BindsModule.
 */
package com.weltaren.animationscreen.project.save.viewmodel;

public final class SaveProjectViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    public static boolean isEnabled(
        ) {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
  }
}
