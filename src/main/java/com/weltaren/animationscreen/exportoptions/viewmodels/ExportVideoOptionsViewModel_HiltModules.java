/*
 * Holds the Dagger modules for the video export view model: BindsModule declares nothing, and
 * KeyModule.provide always returns true.
 */
package com.weltaren.animationscreen.exportoptions.viewmodels;

public final class ExportVideoOptionsViewModel_HiltModules {
  @dagger.Module
  public static abstract class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
    public static boolean provide() {

      return true;
    }
  }
}
