/*
 * Keeps LoadProjectViewModel's fully qualified class name as a mutable public static string.
 */
package com.weltaren.homescreen.loadproject.viewmodel;

public final class LoadProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel";
}
