/*
 * Holds the same class-name string as the bindings-module key, used as the key-module key.
 */
package com.weltaren.animationscreen.prometheanengagementapps.viewmodel;

public final class EngagementAppsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String key =
      "com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel";
}
