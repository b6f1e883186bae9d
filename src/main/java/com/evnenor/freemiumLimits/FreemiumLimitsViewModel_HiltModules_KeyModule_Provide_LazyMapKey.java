/*
 * Keeps the view model's fully qualified class name in a public, non-final static string.
 */
package com.evnenor.freemiumLimits;

public final class FreemiumLimitsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.evnenor.freemiumLimits.FreemiumLimitsViewModel";
}
