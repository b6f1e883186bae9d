/*
 * Exposes native build and platform flags as interface constants; each is read from its JNI getter
 * when the interface initializes, so none is inlined at compile time.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public interface Bindings_CommonConstants {
  int USE_SKIA = Bindings_CommonJNI.USE_SKIA_get();
  int HAS_MULTIMEDIA = Bindings_CommonJNI.HAS_MULTIMEDIA_get();
  int HAS_GESTURES = Bindings_CommonJNI.HAS_GESTURES_get();
  int MC_PLATFORM_APPLE = Bindings_CommonJNI.MC_PLATFORM_APPLE_get();
  int MC_PLATFORM_ANDROID = Bindings_CommonJNI.MC_PLATFORM_ANDROID_get();
  boolean MCTRUE = Bindings_CommonJNI.MCTRUE_get();
  boolean MCFALSE = Bindings_CommonJNI.MCFALSE_get();
}
