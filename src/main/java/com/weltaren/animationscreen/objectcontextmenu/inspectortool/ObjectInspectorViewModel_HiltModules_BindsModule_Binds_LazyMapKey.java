/*
 * Holds the view model's fully qualified class name as a string key.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

public final class ObjectInspectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelName = "com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel";
}
