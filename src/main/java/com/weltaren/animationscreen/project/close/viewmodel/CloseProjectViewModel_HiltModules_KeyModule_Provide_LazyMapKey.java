/*
 * Holds CloseProjectViewModel's fully qualified class name in a public static string.
 */
package com.weltaren.animationscreen.project.close.viewmodel;

public final class CloseProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String key = "com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel";
}
