/*
 * Stores the same fully qualified view-model class name, used as a string key for the key module.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

public final class ObjectInspectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelName = "com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel";
}
