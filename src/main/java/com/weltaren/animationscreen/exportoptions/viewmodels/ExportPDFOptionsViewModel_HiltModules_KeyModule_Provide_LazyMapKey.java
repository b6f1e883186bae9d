/*
 * Stores the fully qualified PDF export view model class name in a static, non-final string field.
 */
package com.weltaren.animationscreen.exportoptions.viewmodels;

public final class ExportPDFOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.weltaren.animationscreen.exportoptions.viewmodels.ExportPDFOptionsViewModel";
}
