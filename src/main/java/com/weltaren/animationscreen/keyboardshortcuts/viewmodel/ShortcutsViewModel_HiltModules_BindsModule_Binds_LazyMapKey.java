/*
 * Holds ShortcutsViewModel's fully qualified class name as a string key for the binds module.
 */
package com.weltaren.animationscreen.keyboardshortcuts.viewmodel;

public final class ShortcutsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel";
}
