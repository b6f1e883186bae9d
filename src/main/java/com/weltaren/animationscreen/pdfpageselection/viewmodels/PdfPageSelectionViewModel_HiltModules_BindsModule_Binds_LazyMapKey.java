/*
 * Holds the view model's fully qualified class name as a mutable static string key.
 */
package com.weltaren.animationscreen.pdfpageselection.viewmodels;

public final class PdfPageSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key = "com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel";
}
