package com.weltaren.animationscreen.insertobjects.placeholders.viewmodel;

/**
 * Map key naming the replace placeholder view model class for the binds module.
 */
public final class ReplacePlaceholderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal that class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel";
}
