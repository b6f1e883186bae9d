/*
 * Keeps RecoverProjectViewModel's fully qualified class name as a mutable public static string.
 */
package com.weltaren.homescreen.recoverproject;

public final class RecoverProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.weltaren.homescreen.recoverproject.RecoverProjectViewModel";
}
