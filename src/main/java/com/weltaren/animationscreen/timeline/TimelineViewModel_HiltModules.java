package com.weltaren.animationscreen.timeline;

/**
 * A collection of {@link dagger.Module} types that are used for the {@link
 * androidx.lifecycle.ViewModel} with key {@link TimelineViewModel}.
 */
public final class TimelineViewModel_HiltModules {
  /**
   * The returned value only marks the key as present in the view model map.
   */
  @dagger.Module
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
  }
}
