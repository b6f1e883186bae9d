/*
 * Keeps the fully qualified name of CollaborationJoinAudioPermissionViewModel as a string for the
 * binds module's map key.
 */
package com.weltaren.animationscreen.collaboration.viewmodel;

public final class CollaborationJoinAudioPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel";
}
