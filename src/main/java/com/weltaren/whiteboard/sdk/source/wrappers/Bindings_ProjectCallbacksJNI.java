/*
 * JNI entry points for a static error presenter. A Java subclass of PresentErrorCallbackInternal
 * is attached as a director, wrapped by new_PresentErrorCallback and installed with
 * ProjectCallbacks_PresentError_set. Native code then reports messages through
 * SwigDirector_PresentErrorCallbackInternal_invoke, which hands the string to the Java override.
 * The ErrorCode accessors read a numeric code and a message from a native error object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ProjectCallbacksJNI {
  public final static native long new_PresentErrorCallbackInternal();
  public final static native long new_PresentErrorCallback(long jarg1, PresentErrorCallbackInternal jarg1_);
  /**
   * There is no instance address here, so the callback is stored on the class rather than on any
   * ProjectCallbacks object.
   */
  public final static native void ProjectCallbacks_PresentError_set(long jarg1, PresentErrorCallback jarg1_);
  public final static native long ProjectCallbacks_PresentError_get();
  public final static native int ErrorCode_code(long jarg1, ErrorCode jarg1_);
  public final static native String ErrorCode_message(long jarg1, ErrorCode jarg1_);
  public final static native void PresentErrorCallback_invoke(long jarg1, PresentErrorCallback jarg1_, String jarg2);
  public final static native void delete_PresentErrorCallbackInternal(long jarg1);
  public final static native void PresentErrorCallbackInternal_invoke(long jarg1, PresentErrorCallbackInternal jarg1_, String jarg2);
  public final static native void PresentErrorCallbackInternal_change_ownership(PresentErrorCallbackInternal jarg1, long jarg2, boolean jarg3);
  /**
   * weak_global chooses whether native code holds a weak or strong global reference to the Java
   * object. A weak one lets that object be collected while it is still connected.
   */
  public final static native void PresentErrorCallbackInternal_director_connect(PresentErrorCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public static void SwigDirector_PresentErrorCallbackInternal_invoke(PresentErrorCallbackInternal jself, String message) {
    jself.invoke(message);
  }
  public final static native void delete_ErrorCode(long jarg1);
  public final static native void delete_Monostate(long jarg1);
  public final static native void delete_PresentErrorCallback(long jarg1);
  public final static native void delete_ProjectCallbacks(long jarg1);
  private static native void swig_module_init();
  static {
    swig_module_init();
  }
}
