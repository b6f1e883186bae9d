/*
 * Holds the templates view model's fully qualified class name as a plain string.
 */
package com.weltaren.common.templates.viewmodel;

public final class MyTemplatesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.weltaren.common.templates.viewmodel.MyTemplatesViewModel";
}
