/*
 * Stores the text tool view model's fully qualified class name in a static string field.
 */
package com.weltaren.animationscreen.tools.texttool.viewmodels;

public final class TextToolViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel";
}
