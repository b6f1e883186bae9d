/*
 * Holds the same class-name key string as the binds-module key class, here for the key module.
 */
package com.weltaren.animationscreen.pdfpageselection.viewmodels;

public final class PdfPageSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String key = "com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel";
}
