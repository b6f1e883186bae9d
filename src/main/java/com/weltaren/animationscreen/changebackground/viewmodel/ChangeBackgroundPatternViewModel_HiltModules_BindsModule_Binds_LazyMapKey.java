/*
 * Holds ChangeBackgroundPatternViewModel's fully qualified class name as a plain string key.
 */
package com.weltaren.animationscreen.changebackground.viewmodel;

public final class ChangeBackgroundPatternViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelKey = "com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel";
}
