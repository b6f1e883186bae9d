/*
 * Stores TimelineViewModel's fully qualified class name, the same string as the Binds key.
 */
package com.weltaren.animationscreen.timeline;

public final class TimelineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.weltaren.animationscreen.timeline.TimelineViewModel";
}
