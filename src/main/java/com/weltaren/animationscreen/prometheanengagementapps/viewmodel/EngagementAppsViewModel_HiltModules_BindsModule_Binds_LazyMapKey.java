/*
 * Exposes EngagementAppsViewModel's fully qualified class name as a string key for the bindings
 * module.
 */
package com.weltaren.animationscreen.prometheanengagementapps.viewmodel;

public final class EngagementAppsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key =
      "com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel";
}
