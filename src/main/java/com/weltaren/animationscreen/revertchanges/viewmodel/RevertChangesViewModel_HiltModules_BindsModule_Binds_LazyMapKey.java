/*
 * Exposes RevertChangesViewModel's fully qualified class name as the bindings-module key.
 */
package com.weltaren.animationscreen.revertchanges.viewmodel;

public final class RevertChangesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key =
      "com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel";
}
