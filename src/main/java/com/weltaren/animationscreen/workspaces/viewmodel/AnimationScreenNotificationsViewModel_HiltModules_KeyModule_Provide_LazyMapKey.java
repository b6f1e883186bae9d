/*
 * Keeps the view model's fully qualified class name as a public, non-final static key string.
 */
package com.weltaren.animationscreen.workspaces.viewmodel;

public final class AnimationScreenNotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String key = "com.weltaren.animationscreen.workspaces.viewmodel.AnimationScreenNotificationsViewModel";
}
