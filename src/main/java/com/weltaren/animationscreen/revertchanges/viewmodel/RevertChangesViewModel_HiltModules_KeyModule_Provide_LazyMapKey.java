/*
 * Holds the same class-name string as the bindings-module key, for the key module.
 */
package com.weltaren.animationscreen.revertchanges.viewmodel;

public final class RevertChangesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String key =
      "com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel";
}
