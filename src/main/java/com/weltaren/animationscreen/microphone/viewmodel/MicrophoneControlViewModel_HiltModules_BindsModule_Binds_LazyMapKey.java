/*
 * Holds the microphone view model's fully qualified class name as a string key.
 */
package com.weltaren.animationscreen.microphone.viewmodel;

public final class MicrophoneControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String keyName = "com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel";
}
