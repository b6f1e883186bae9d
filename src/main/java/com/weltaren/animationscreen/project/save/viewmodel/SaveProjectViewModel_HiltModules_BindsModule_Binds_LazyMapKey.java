/*
 * Keeps the fully qualified SaveProjectViewModel class name in a mutable static string field.
 */
package com.weltaren.animationscreen.project.save.viewmodel;

public final class SaveProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.weltaren.animationscreen.project.save.viewmodel.SaveProjectViewModel";
}
