/*
 * Keeps WorkspaceViewModel's fully qualified class name as a public static key string.
 */
package com.weltaren.animationscreen.workspaces.viewmodel;

public final class WorkspaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String key = "com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel";
}
