package com.weltaren.animationscreen.project.export.viewmodel;

/**
 * Holds the class name of the associated ViewModel.
 */
public final class ExportProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the fully qualified class name of ExportProjectViewModel; renaming or moving the
   * class without updating this breaks the lookup.
   */
  public static String viewModelName = "com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel";
}
