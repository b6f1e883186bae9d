package com.weltaren.animationscreen.project.loadparams.viewmodel;

/**
 * Holds the class name of the associated ViewModel.
 */
public final class LoadProjectParamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Duplicate of the BindsModule key string; keep both in step with the class name.
   */
  public static String viewModelName = "com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel";
}
