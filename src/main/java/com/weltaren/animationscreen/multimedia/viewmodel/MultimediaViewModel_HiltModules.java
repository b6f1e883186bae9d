/*
 * Holds two Dagger modules for the multimedia view model: an empty binding module and a key module
 * returning true.
 */
package com.weltaren.animationscreen.multimedia.viewmodel;

import dagger.Module;

public final class MultimediaViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
