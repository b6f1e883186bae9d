/*
 * Groups the Hilt modules that register DeepLinksAndDragAndDropViewModel with the view model
 * machinery.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel;

import dagger.Module;

public final class DeepLinksAndDragAndDropViewModel_HiltModules {
  @Module
  public static abstract class BindsModule {
  }

  @Module
  public static final class KeyModule {
    /**
     * Always returns true, which is the value bound for this view model's key.
     */
    public static boolean provide() {
      return true;
    }
  }
}
