/*
 * Declares the native entry points behind the multimedia converter callbacks and holds the static
 * methods that native code calls back into. Each public callback type has a matching Internal
 * type: new_X takes an Internal's address and object, and the public type's invoke forwards into
 * native code. Internal objects are director-connected, so native calls reach their Java invoke
 * methods through the SwigDirector_ methods at the bottom of the class. The static block runs
 * swig_module_init once, when the class initialises.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_MultimediaConverterJNI {

  /**
   * The same four registrations that the static setters in Bindings_MultimediaConverter wrap, each
   * taking an address and its object.
   */
  public final static native void SetMultimediaConverterCallback(long jarg1, MultimediaConverterConvertCallback jarg1_);
  public final static native void SetMultimediaConverterCancelCallback(long jarg1, MultimediaConverterCancelCallback jarg1_);
  public final static native void SetMultimediaConverterSyncFFmpegCallback(long jarg1, MultimediaConverterSyncFFmpegCallback jarg1_);
  public final static native void SetMultimediaConverterSyncFFprobeCallback(long jarg1, MultimediaConverterSyncFFprobeCallback jarg1_);
  /**
   * Builds a native completion around an Internal object, so invoking the completion from Java
   * reaches the Internal's invoke.
   */
  public final static native long new_MultimediaConverterConvertCompletion(long jarg1, MultimediaConverterConvertCompletionInternal jarg1_);
  /**
   * The boolean carries the success result through to the completion.
   */
  public final static native void MultimediaConverterConvertCompletion_invoke(long jarg1, MultimediaConverterConvertCompletion jarg1_, boolean jarg2);
  public final static native void delete_MultimediaConverterConvertCompletion(long jarg1);
  public final static native long new_MultimediaConverterSyncFFmpegCallback(long jarg1, MultimediaConverterSyncFFmpegCallbackInternal jarg1_);
  /**
   * Takes an argument list as address plus proxy and returns a boolean result.
   */
  public final static native boolean MultimediaConverterSyncFFmpegCallback_invoke(long jarg1, MultimediaConverterSyncFFmpegCallback jarg1_, long jarg2, StringList jarg2_);
  public final static native void delete_MultimediaConverterSyncFFmpegCallback(long jarg1);
  public final static native long new_MultimediaConverterSyncFFprobeCallback(long jarg1, MultimediaConverterSyncFFprobeCallbackInternal jarg1_);
  /**
   * Takes the same kind of argument list but returns a String instead of a boolean.
   */
  public final static native String MultimediaConverterSyncFFprobeCallback_invoke(long jarg1, MultimediaConverterSyncFFprobeCallback jarg1_, long jarg2, StringList jarg2_);
  public final static native void delete_MultimediaConverterSyncFFprobeCallback(long jarg1);
  public final static native long new_MultimediaConverterProgressBlock(long jarg1, MultimediaConverterProgressBlockInternal jarg1_);
  /**
   * Takes a float progress value and returns a boolean to the caller.
   */
  public final static native boolean MultimediaConverterProgressBlock_invoke(long jarg1, MultimediaConverterProgressBlock jarg1_, float jarg2);
  public final static native void delete_MultimediaConverterProgressBlock(long jarg1);
  public final static native long new_MultimediaConverterCancelCallback(long jarg1, MultimediaConverterCancelCallbackInternal jarg1_);
  public final static native void MultimediaConverterCancelCallback_invoke(long jarg1, MultimediaConverterCancelCallback jarg1_);
  public final static native void delete_MultimediaConverterCancelCallback(long jarg1);
  public final static native long new_MultimediaConverterConvertCallback(long jarg1, MultimediaConverterConvertCallbackInternal jarg1_);
  /**
   * Takes two strings followed by an argument list, a completion and a progress block, each passed
   * as address plus proxy; the director method below receives them in this same order.
   */
  public final static native void MultimediaConverterConvertCallback_invoke(long jarg1, MultimediaConverterConvertCallback jarg1_, String jarg2, String jarg3, long jarg4, StringList jarg4_, long jarg5, MultimediaConverterConvertCompletion jarg5_, long jarg6, MultimediaConverterProgressBlock jarg6_);
  public final static native void delete_MultimediaConverterConvertCallback(long jarg1);
  /**
   * Binds the Java object to its native address. mem_own says whether Java owns the native object,
   * and weak_global says whether native code holds only a weak global reference to the Java
   * object.
   */
  public final static native void MultimediaConverterProgressBlockInternal_director_connect(MultimediaConverterProgressBlockInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Hands ownership of the native object to Java or takes it back, depending on take_or_release.
   */
  public final static native void MultimediaConverterProgressBlockInternal_change_ownership(MultimediaConverterProgressBlockInternal obj, long cptr, boolean take_or_release);
  public final static native boolean MultimediaConverterProgressBlockInternal_invoke(long jarg1, MultimediaConverterProgressBlockInternal jarg1_, float jarg2);
  /**
   * Each Internal type has a no-argument constructor that returns the new native address; this
   * address is what director_connect binds to.
   */
  public final static native long new_MultimediaConverterProgressBlockInternal();
  public final static native void MultimediaConverterConvertCompletionInternal_director_connect(MultimediaConverterConvertCompletionInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MultimediaConverterConvertCompletionInternal_change_ownership(MultimediaConverterConvertCompletionInternal obj, long cptr, boolean take_or_release);
  public final static native void MultimediaConverterConvertCompletionInternal_invoke(long jarg1, MultimediaConverterConvertCompletionInternal jarg1_, boolean jarg2);
  public final static native long new_MultimediaConverterConvertCompletionInternal();
  public final static native void MultimediaConverterConvertCallbackInternal_director_connect(MultimediaConverterConvertCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MultimediaConverterConvertCallbackInternal_change_ownership(MultimediaConverterConvertCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void MultimediaConverterConvertCallbackInternal_invoke(long jarg1, MultimediaConverterConvertCallbackInternal jarg1_, String jarg2, String jarg3, long jarg4, StringList jarg4_, long jarg5, MultimediaConverterConvertCompletion jarg5_, long jarg6, MultimediaConverterProgressBlock jarg6_);
  public final static native long new_MultimediaConverterConvertCallbackInternal();
  public final static native void MultimediaConverterCancelCallbackInternal_director_connect(MultimediaConverterCancelCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MultimediaConverterCancelCallbackInternal_change_ownership(MultimediaConverterCancelCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void MultimediaConverterCancelCallbackInternal_invoke(long jarg1, MultimediaConverterCancelCallbackInternal jarg1_);
  public final static native long new_MultimediaConverterCancelCallbackInternal();
  public final static native void MultimediaConverterSyncFFprobeCallbackInternal_director_connect(MultimediaConverterSyncFFprobeCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MultimediaConverterSyncFFprobeCallbackInternal_change_ownership(MultimediaConverterSyncFFprobeCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native String MultimediaConverterSyncFFprobeCallbackInternal_invoke(long jarg1, MultimediaConverterSyncFFprobeCallbackInternal jarg1_, long jarg2, StringList jarg2_);
  public final static native long new_MultimediaConverterSyncFFprobeCallbackInternal();
  /**
   * Each delete takes only an address; the deletes for the convert, completion, progress and
   * cancel Internal types come last, after the SwigDirector-free declarations.
   */
  public final static native void delete_MultimediaConverterSyncFFprobeCallbackInternal(long jarg1);
  public final static native void MultimediaConverterSyncFFmpegCallbackInternal_director_connect(MultimediaConverterSyncFFmpegCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MultimediaConverterSyncFFmpegCallbackInternal_change_ownership(MultimediaConverterSyncFFmpegCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native boolean MultimediaConverterSyncFFmpegCallbackInternal_invoke(long jarg1, MultimediaConverterSyncFFmpegCallbackInternal jarg1_, long jarg2, StringList jarg2_);
  public final static native long new_MultimediaConverterSyncFFmpegCallbackInternal();
  public final static native void delete_MultimediaConverterSyncFFmpegCallbackInternal(long jarg1);
  public final static native void delete_MultimediaConverterConvertCallbackInternal(long jarg1);
  public final static native void delete_MultimediaConverterConvertCompletionInternal(long jarg1);
  public final static native void delete_MultimediaConverterProgressBlockInternal(long jarg1);
  public final static native void delete_MultimediaConverterCancelCallbackInternal(long jarg1);

  // Called from native code; the native pointers are wrapped as owned Java proxies.
  public static void SwigDirector_MultimediaConverterCancelCallbackInternal_invoke(MultimediaConverterCancelCallbackInternal jself) {
    // No arguments arrive here, so there is nothing to wrap before the call is forwarded.
    jself.invoke();
  }

  /**
   * The three addresses arrive in the order arguments, completion, progress, matching the invoke
   * signature. The two strings pass through unchanged, and fresh proxies are built on every call,
   * so a completion kept after this returns stays valid only while Java holds that proxy.
   */
  public static void SwigDirector_MultimediaConverterConvertCallbackInternal_invoke(MultimediaConverterConvertCallbackInternal jself, String jarg1, String jarg2, long argumentsPtr, long completionPtr, long progressPtr) {
    jself.invoke(jarg1, jarg2, new StringList(argumentsPtr, true), new MultimediaConverterConvertCompletion(completionPtr, true), new MultimediaConverterProgressBlock(progressPtr, true));
  }

  /**
   * The success flag is passed through unchanged, with no wrapping.
   */
  public static void SwigDirector_MultimediaConverterConvertCompletionInternal_invoke(MultimediaConverterConvertCompletionInternal jself, boolean success) {
    jself.invoke(success);
  }

  public static boolean SwigDirector_MultimediaConverterProgressBlockInternal_invoke(MultimediaConverterProgressBlockInternal jself, float progress) {
    // The boolean returned by the Java implementation goes straight back to the native caller.
    return jself.invoke(progress);
  }

  public static boolean SwigDirector_MultimediaConverterSyncFFmpegCallbackInternal_invoke(MultimediaConverterSyncFFmpegCallbackInternal jself, long argumentsPtr) {
    // A new StringList proxy is created for each call, and the boolean result is returned directly
    // to native code.
    return jself.invoke(new StringList(argumentsPtr, true));
  }

  public static String SwigDirector_MultimediaConverterSyncFFprobeCallbackInternal_invoke(MultimediaConverterSyncFFprobeCallbackInternal jself, long argumentsPtr) {
    // The String result is returned to native code unchanged, and a null returned here is passed
    // along as-is.
    return jself.invoke(new StringList(argumentsPtr, true));
  }

  static {
    swig_module_init();
  }

  /**
   * Private, so it is only ever called from the static block above.
   */
  private final static native void swig_module_init();
}
