package com.weltaren.animationscreen.project.loadparams.viewmodel;

/**
 * Holds the class name of the associated ViewModel.
 */
public final class LoadProjectParamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Has to match LoadProjectParamsViewModel's fully qualified name exactly, or the keyed lookup
   * fails.
   */
  public static String viewModelName = "com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel";
}
