/*
 * Holds the module pair for LoadProjectParamsViewModel: an empty abstract BindsModule and a
 * KeyModule whose provide() always returns true.
 */
package com.weltaren.animationscreen.project.loadparams.viewmodel;

public final class LoadProjectParamsViewModel_HiltModules {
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
