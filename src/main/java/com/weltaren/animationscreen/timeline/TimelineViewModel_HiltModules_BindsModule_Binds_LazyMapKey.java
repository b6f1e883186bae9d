/*
 * Holds TimelineViewModel's fully qualified class name as a static string.
 */
package com.weltaren.animationscreen.timeline;

public final class TimelineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "com.weltaren.animationscreen.timeline.TimelineViewModel";
}
