/*
 * Holds the multimedia view model's fully qualified class name as a string key.
 */
package com.weltaren.animationscreen.multimedia.viewmodel;

public final class MultimediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String keyName = "com.weltaren.animationscreen.multimedia.viewmodel.MultimediaViewModel";
}
