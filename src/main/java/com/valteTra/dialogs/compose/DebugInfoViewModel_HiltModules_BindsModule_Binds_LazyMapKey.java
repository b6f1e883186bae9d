/*
 * Holds the fully qualified DebugInfoViewModel class name as a lazy map key string.
 */
package com.valteTra.dialogs.compose;

public final class DebugInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.valteTra.dialogs.compose.DebugInfoViewModel";
}
