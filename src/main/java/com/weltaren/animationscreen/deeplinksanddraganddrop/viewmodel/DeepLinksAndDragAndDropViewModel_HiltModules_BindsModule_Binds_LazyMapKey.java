/*
 * Holds the view model's fully qualified class name as a string key. It must match that class name
 * exactly.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel;

public final class DeepLinksAndDragAndDropViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key = "com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.DeepLinksAndDragAndDropViewModel";
}
