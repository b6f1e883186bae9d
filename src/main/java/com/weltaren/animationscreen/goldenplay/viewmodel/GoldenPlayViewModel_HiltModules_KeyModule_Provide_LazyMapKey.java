package com.weltaren.animationscreen.goldenplay.viewmodel;

/**
 * Map key naming the golden play view model class for the key module.
 */
public final class GoldenPlayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay equal to the binds module key.
   */
  public static String lazyClassKeyName = "com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel";
}
