package com.weltaren.animationscreen.insertobjects.placeholders.viewmodel;

/**
 * Map key naming the replace placeholder view model class for the key module.
 */
public final class ReplacePlaceholderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay equal to the binds module key.
   */
  public static String lazyClassKeyName = "com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel";
}
