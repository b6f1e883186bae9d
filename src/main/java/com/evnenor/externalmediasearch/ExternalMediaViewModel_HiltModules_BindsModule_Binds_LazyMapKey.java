/*
 * Holds the view model's fully qualified class name as a static key string.
 */
package com.evnenor.externalmediasearch;

public final class ExternalMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key = "com.evnenor.externalmediasearch.ExternalMediaViewModel";
}
