/*
 * Holds two Dagger modules for DrawingInstrumentViewModel: BindsModule declares no bindings, and
 * KeyModule.provide() always returns true.
 */
package com.weltaren.animationscreen.drawinginstrument.viewmodel;

import dagger.Module;

public final class DrawingInstrumentViewModel_HiltModules {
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
