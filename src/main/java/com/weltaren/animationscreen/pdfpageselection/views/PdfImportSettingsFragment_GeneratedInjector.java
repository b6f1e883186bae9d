/*
 * Declares the injection entry point that the fragment's component is cast to in injectIfNeeded.
 */
package com.weltaren.animationscreen.pdfpageselection.views;

public interface PdfImportSettingsFragment_GeneratedInjector {
  void inject(PdfImportSettingsFragment pdfImportSettingsFragment);
}
