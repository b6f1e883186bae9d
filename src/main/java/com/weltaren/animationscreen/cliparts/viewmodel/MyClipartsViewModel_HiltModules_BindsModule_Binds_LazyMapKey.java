/*
 * Fully qualified MyClipartsViewModel class name, held as a string key.
 */
package com.weltaren.animationscreen.cliparts.viewmodel;

public final class MyClipartsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelKey = "com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel";
}
