/*
 * Holds the same class name string as the binds key, for the key module.
 */
package com.weltaren.animationscreen.changebackground.viewmodel;

public final class ChangeBackgroundPatternViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelKey = "com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel";
}
