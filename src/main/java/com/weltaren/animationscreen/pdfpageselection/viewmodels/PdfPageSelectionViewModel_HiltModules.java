/*
 * Hilt module pair for PdfPageSelectionViewModel: an empty binds module and a key module whose
 * provide always returns true.
 */
package com.weltaren.animationscreen.pdfpageselection.viewmodels;

import dagger.Module;

public final class PdfPageSelectionViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
    /**
     * The constant true is the value the key factory in this package returns.
     */
    public static boolean provide() {
      return true;
    }
  }
}
