/*
 * Holds the same class-name string as the bindings-module key, used as the key-module key.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel;

public final class BiDirectionalSsoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String key =
      "com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel";
}
