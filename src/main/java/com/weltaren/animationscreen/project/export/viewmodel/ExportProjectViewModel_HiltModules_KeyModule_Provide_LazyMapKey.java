package com.weltaren.animationscreen.project.export.viewmodel;

/**
 * Holds the class name of the associated ViewModel.
 */
public final class ExportProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same class name string as the BindsModule key; both must stay identical to the view model's
   * real name.
   */
  public static String viewModelName = "com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel";
}
