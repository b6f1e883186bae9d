/*
 * Holds the same fully qualified view model name as the binds module's key, so both keys point at
 * the same class.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel;

public final class DeepLinksAndDragAndDropViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String key = "com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.DeepLinksAndDragAndDropViewModel";
}
