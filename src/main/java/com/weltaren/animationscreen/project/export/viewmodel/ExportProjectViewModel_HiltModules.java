/*
 * Holds the module pair for ExportProjectViewModel: an empty abstract BindsModule and a KeyModule
 * whose provide() always returns true.
 */
package com.weltaren.animationscreen.project.export.viewmodel;

public final class ExportProjectViewModel_HiltModules {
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
