/*
 * Stores the fully qualified name of CloseProjectViewModel as a public string that is not final.
 */
package com.weltaren.animationscreen.project.close.viewmodel;

public final class CloseProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key = "com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel";
}
