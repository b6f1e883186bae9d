/*
 * Stores LoadProjectViewModel's fully qualified class name in a public, non-final static string.
 */
package com.weltaren.homescreen.loadproject.viewmodel;

public final class LoadProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel";
}
