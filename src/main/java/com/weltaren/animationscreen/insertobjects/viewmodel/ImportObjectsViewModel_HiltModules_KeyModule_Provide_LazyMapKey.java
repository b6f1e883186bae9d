/*
 * Holds ImportObjectsViewModel's fully qualified class name as a string key for the key module.
 */
package com.weltaren.animationscreen.insertobjects.viewmodel;

public final class ImportObjectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel";
}
