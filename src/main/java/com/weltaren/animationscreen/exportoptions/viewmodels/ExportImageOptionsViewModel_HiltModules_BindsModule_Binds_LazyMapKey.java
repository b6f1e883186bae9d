/*
 * Stores the fully qualified image export view model class name in a static, non-final string
 * field.
 */
package com.weltaren.animationscreen.exportoptions.viewmodels;

public final class ExportImageOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.weltaren.animationscreen.exportoptions.viewmodels.ExportImageOptionsViewModel";
}
