/*
 * Holds two Dagger modules for CloseProjectViewModel: BindsModule, which is empty, and KeyModule.
 */
package com.weltaren.animationscreen.project.close.viewmodel;

import dagger.Module;

public final class CloseProjectViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
    /**
     * Always returns true, whatever the state.
     */
    public static boolean provide() {
      return true;
    }
  }
}
