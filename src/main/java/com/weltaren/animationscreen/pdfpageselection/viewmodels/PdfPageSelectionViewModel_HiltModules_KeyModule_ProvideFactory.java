/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean, so get always yields true.
 */
package com.weltaren.animationscreen.pdfpageselection.viewmodels;

import dagger.internal.Factory;

public final class PdfPageSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean to satisfy Factory<Boolean>.
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return PdfPageSelectionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Stateless, so this one shared instance serves every lookup.
     */
    public static final PdfPageSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PdfPageSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
