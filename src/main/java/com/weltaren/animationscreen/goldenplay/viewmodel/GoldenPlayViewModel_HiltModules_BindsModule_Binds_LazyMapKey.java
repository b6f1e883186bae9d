package com.weltaren.animationscreen.goldenplay.viewmodel;

/**
 * Map key naming the golden play view model class for the binds module.
 */
public final class GoldenPlayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal that class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel";
}
