/*
 * Exposes BiDirectionalSsoViewModel's fully qualified class name as a string key for the bindings
 * module.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel;

public final class BiDirectionalSsoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key =
      "com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel";
}
