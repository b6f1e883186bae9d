/*
 * Same class name string as the binds key, for the key module.
 */
package com.weltaren.animationscreen.cliparts.viewmodel;

public final class MyClipartsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelKey = "com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel";
}
