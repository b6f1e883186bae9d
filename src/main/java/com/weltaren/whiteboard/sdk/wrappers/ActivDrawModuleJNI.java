package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Native entry points for ActivDraw; the library must already be loaded before any call.
 */
public class ActivDrawModuleJNI {
  public final static native void delete_EEActivDraw(long jarg1);
}
