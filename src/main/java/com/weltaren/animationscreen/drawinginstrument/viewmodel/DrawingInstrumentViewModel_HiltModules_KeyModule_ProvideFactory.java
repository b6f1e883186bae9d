/*
 * Exposes KeyModule.provide() to Dagger as a Factory<Boolean>. get() boxes the static provide()
 * result, which delegates to DrawingInstrumentViewModel_HiltModules.KeyModule and so is always
 * true.
 */
package com.weltaren.animationscreen.drawinginstrument.viewmodel;

import dagger.internal.Factory;

public final class DrawingInstrumentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DrawingInstrumentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class is initialised on first use, which creates the one shared instance
   * then.
   */
  public static final class InstanceHolder {
    public static final DrawingInstrumentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrawingInstrumentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
