/*
 * Keeps the fully qualified name of CollaborationJoinAudioPermissionViewModel as a string for the
 * key module's map key.
 */
package com.weltaren.animationscreen.collaboration.viewmodel;

public final class CollaborationJoinAudioPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel";
}
