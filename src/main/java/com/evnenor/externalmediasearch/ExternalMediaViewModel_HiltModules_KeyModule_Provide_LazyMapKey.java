/*
 * Holds the same view model class name string as the BindsModule key.
 */
package com.evnenor.externalmediasearch;

public final class ExternalMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String key = "com.evnenor.externalmediasearch.ExternalMediaViewModel";
}
