/*
 * Stores the web object view model's fully qualified class name in a static string.
 */
package com.weltaren.animationscreen.webobject.viewmodel;

public final class WebObjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String className = "com.weltaren.animationscreen.webobject.viewmodel.WebObjectViewModel";
}
