/*
 * Declares the native entry points behind the SDK-wide functions, startup options, themes,
 * project-context factories, and the start-project and monostate job callbacks.
 * Bindings_WhiteboardSDK shows the usual path: a public static wrapper turns each object argument
 * into its address via getCPtr, passes the object along too, and wraps any returned address, as
 * MergeProjects does with ActionAsyncJob. Native code reaches Java only through the two static
 * director methods near the end. The static initializer runs module setup on class load, so the
 * native library has to be loaded first.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_WhiteboardSDKJNI {
  /**
   * Options start empty and are filled through setters. homePath, tempPath and caCertPath live in
   * native memory, so each getter returns what native code holds.
   */
  public final static native long new_InitializeWhiteboardSDKOptions();
  public final static native void InitializeWhiteboardSDKOptions_homePath_set(long jcptr, InitializeWhiteboardSDKOptions jthis, String jarg1);
  public final static native String InitializeWhiteboardSDKOptions_homePath_get(long jcptr, InitializeWhiteboardSDKOptions jthis);
  public final static native void InitializeWhiteboardSDKOptions_tempPath_set(long jcptr, InitializeWhiteboardSDKOptions jthis, String jarg1);
  public final static native String InitializeWhiteboardSDKOptions_tempPath_get(long jcptr, InitializeWhiteboardSDKOptions jthis);
  public final static native void InitializeWhiteboardSDKOptions_caCertPath_set(long jcptr, InitializeWhiteboardSDKOptions jthis, String jarg1);
  public final static native String InitializeWhiteboardSDKOptions_caCertPath_get(long jcptr, InitializeWhiteboardSDKOptions jthis);
  public final static native void delete_InitializeWhiteboardSDKOptions(long jarg1);
  /**
   * Called by InitializeWhiteboardSDK with getCPtr(options) and options; the object argument keeps
   * the options reachable during the call.
   */
  public final static native void InitializeWhiteboardSDK(long jcptr, InitializeWhiteboardSDKOptions jarg1);
  /**
   * Takes two plain Strings, so the wrapper needs no address conversion.
   */
  public final static native void UpdateCloudEnvironment(String jarg1, String jarg2);
  public final static native void SetTheme(long jcptr, Theme jarg1);
  /**
   * Takes two address plus object pairs and returns a native address, which the wrapper turns into
   * an ActionAsyncJob with the true flag.
   */
  public final static native long MergeProjects(long jcptr, FileInterfaceList jarg1, long jcptr2, FileInterface jarg2);
  /**
   * Passes the callback as address plus object, in the same way as the other object arguments.
   */
  public final static native void SetOnMissingFontCallback(long jcptr, RemoveUnderlayObjectCallback jarg1);
  public final static native boolean AddFont(String jarg1);
  public final static native boolean ArchiveProjectAtPath(String jarg1, String jarg2);
  public final static native void DebugThrowException();
  public final static native void DebugFailAssert();
  public final static native void DebugCrashAbort();
  /**
   * Both ErrorCode accessors read from native memory on every call.
   */
  public final static native int ErrorCode_code(long jcptr, ErrorCode jthis);
  public final static native String ErrorCode_message(long jcptr, ErrorCode jthis);
  public final static native void delete_ErrorCode(long jarg1);
  /**
   * Only the director class is declared for the monostate callback; there is no separate outer
   * callback constructor as there is for start-project jobs.
   */
  public final static native long new_ExpectedMonostateJobCallbackInternal();
  public final static native void ExpectedMonostateJobCallbackInternal_change_ownership(ExpectedMonostateJobCallbackInternal jarg1, long jarg2, boolean jarg3);
  public final static native void ExpectedMonostateJobCallbackInternal_director_connect(ExpectedMonostateJobCallbackInternal jarg1, long jarg2, boolean jarg3, boolean jarg4);
  /**
   * Runs the native invoke with the ExpectedMonostate passed as address plus object.
   */
  public final static native void ExpectedMonostateJobCallbackInternal_invoke(long jcptr, ExpectedMonostateJobCallbackInternal jthis, long jarg1, ExpectedMonostate jarg2);
  public final static native void delete_ExpectedMonostateJobCallbackInternal(long jarg1);
  /**
   * value and error return bare addresses for the caller to wrap, and isSuccess returns a boolean.
   */
  public final static native long ExpectedProjectContext_value(long jcptr, ExpectedProjectContext jthis);
  public final static native long ExpectedProjectContext_error(long jcptr, ExpectedProjectContext jthis);
  public final static native boolean ExpectedProjectContext_isSuccess(long jcptr, ExpectedProjectContext jthis);
  public final static native void delete_ExpectedProjectContext(long jarg1);
  /**
   * OpenFileOptions takes a FileInterface, a String and an IDisplay, with both objects as address
   * plus object pairs. The constructors lack the ProjectContextFactory_ prefix that the deletes
   * carry, and each name must match its native symbol exactly.
   */
  public final static native long new_OpenFileOptions(long jcptr, FileInterface jarg1, String jarg2, long jcptr2, IDisplay jarg3);
  public final static native void delete_ProjectContextFactory_OpenFileOptions(long jarg1);
  /**
   * NewFileOptions takes three Strings, a Size pair, two ints and an IDisplay pair, in that order.
   */
  public final static native long new_NewFileOptions(String jarg1, String jarg2, long jcptr, Size jarg3, int jarg4, int jarg5, long jcptr2, IDisplay jarg6, String jarg7);
  public final static native void delete_ProjectContextFactory_NewFileOptions(long jarg1);
  /**
   * JoinRoomOptions takes three Strings, an int and an IDisplay pair.
   */
  public final static native long new_JoinRoomOptions(String jarg1, String jarg2, String jarg3, int jarg4, long jcptr, IDisplay jarg5);
  public final static native void delete_ProjectContextFactory_JoinRoomOptions(long jarg1);
  /**
   * The three Start calls are static on the factory: each takes an options address with its Java
   * object and returns a native address for the caller to wrap.
   */
  public final static native long ProjectContextFactory_StartWithFile(long jarg1, ProjectContextFactory.OpenFileOptions jarg2);
  public final static native long ProjectContextFactory_StartWithCode(long jarg1, ProjectContextFactory.JoinRoomOptions jarg2);
  public final static native long ProjectContextFactory_StartNewFile(long jarg1, ProjectContextFactory.NewFileOptions jarg2);
  public final static native void delete_ProjectContextFactory(long jarg1);
  /**
   * The outer start-project callback wraps an inner callback given as address plus object, the
   * same layering as the waveform callback.
   */
  public final static native long new_StartProjectJobCallback(long jarg1, StartProjectJobCallbackInternal jarg2);
  public final static native long new_StartProjectJobCallbackInternal();
  public final static native void StartProjectJobCallbackInternal_change_ownership(StartProjectJobCallbackInternal jarg1, long jarg2, boolean jarg3);
  public final static native void StartProjectJobCallbackInternal_director_connect(StartProjectJobCallbackInternal jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void StartProjectJobCallbackInternal_invoke(long jcptr, StartProjectJobCallbackInternal jthis, long jarg1, ExpectedProjectContext jarg2);
  public final static native void delete_StartProjectJobCallback(long jarg1);
  public final static native void StartProjectJobCallback_invoke(long jcptr, StartProjectJobCallback jthis, long jarg1, ExpectedProjectContext jarg2);
  public final static native void delete_StartProjectJobCallbackInternal(long jarg1);
  public final static native void delete_Theme(long jarg1);
  /**
   * Returns nothing, so the ExpectedProjectContext can come back only through the callback passed
   * in.
   */
  public final static native void StartProjectJob_invokeNative(long jcptr, StartProjectJob jthis, long jarg1, StartProjectJobCallback jarg2);
  public final static native void delete_StartProjectJob(long jarg1);
  /**
   * A Theme starts empty, its fields are set one by one through the get and set pairs below, and
   * SetTheme passes it on as address plus object.
   */
  public final static native long new_Theme();
  /**
   * Color fields cross as bare addresses in both directions; a setter takes only the color's
   * address, with no Java object passed alongside it.
   */
  public final static native long Theme_buttonBackgroundColor_get(long jcptr, Theme jthis);
  public final static native void Theme_buttonBackgroundColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native long Theme_buttonForegroundColor_get(long jcptr, Theme jthis);
  public final static native void Theme_buttonForegroundColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native long Theme_selectionEnabledColor_get(long jcptr, Theme jthis);
  public final static native void Theme_selectionEnabledColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native long Theme_selectionDisabledColor_get(long jcptr, Theme jthis);
  public final static native void Theme_selectionDisabledColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native long Theme_placeholderBackgroundColor_get(long jcptr, Theme jthis);
  public final static native void Theme_placeholderBackgroundColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native long Theme_placeholderBorderColor_get(long jcptr, Theme jthis);
  public final static native void Theme_placeholderBorderColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native long Theme_placeholderTextColor_get(long jcptr, Theme jthis);
  public final static native void Theme_placeholderTextColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native long Theme_snapGuideColor_get(long jcptr, Theme jthis);
  public final static native void Theme_snapGuideColor_set(long jcptr, Theme jthis, long jarg1);
  /**
   * The font family is a plain String in both directions.
   */
  public final static native String Theme_placeholderFontFamily_get(long jcptr, Theme jthis);
  public final static native void Theme_placeholderFontFamily_set(long jcptr, Theme jthis, String jarg1);
  /**
   * Optional numeric and flag fields use boxed Integer, Double and Boolean, which can carry null
   * across the boundary where primitives could not.
   */
  public final static native java.lang.Integer Theme_placeholderFontSize_get(long jcptr, Theme jthis);
  public final static native void Theme_placeholderFontSize_set(long jcptr, Theme jthis, java.lang.Integer jarg1);
  public final static native long Theme_resizeHandleFillColor_get(long jcptr, Theme jthis);
  public final static native void Theme_resizeHandleFillColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native long Theme_resizeHandleStrokeColor_get(long jcptr, Theme jthis);
  public final static native void Theme_resizeHandleStrokeColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native long Theme_minimapOutlineColor_get(long jcptr, Theme jthis);
  public final static native void Theme_minimapOutlineColor_set(long jcptr, Theme jthis, long jarg1);
  public final static native java.lang.Double Theme_minimapOutlineWidth_get(long jcptr, Theme jthis);
  public final static native void Theme_minimapOutlineWidth_set(long jcptr, Theme jthis, java.lang.Double jarg1);
  public final static native java.lang.Double Theme_minimapCornerRadius_get(long jcptr, Theme jthis);
  public final static native void Theme_minimapCornerRadius_set(long jcptr, Theme jthis, java.lang.Double jarg1);
  /**
   * The minimap maximum size is passed as an address, like the colors.
   */
  public final static native long Theme_minimapMaxSize_get(long jcptr, Theme jthis);
  public final static native void Theme_minimapMaxSize_set(long jcptr, Theme jthis, long jarg1);
  public final static native java.lang.Double Theme_minimapViewPadding_get(long jcptr, Theme jthis);
  public final static native void Theme_minimapViewPadding_set(long jcptr, Theme jthis, java.lang.Double jarg1);
  public final static native java.lang.Boolean Theme_minimapShadowEnabled_get(long jcptr, Theme jthis);
  public final static native void Theme_minimapShadowEnabled_set(long jcptr, Theme jthis, java.lang.Boolean jarg1);

  /**
   * Native code calls this with the raw address of an ExpectedProjectContext. The method wraps
   * that address with the true ownership flag and hands it to the Java invoke override.
   */
  public static void SwigDirector_StartProjectJobCallbackInternal_invoke(StartProjectJobCallbackInternal jself, long jarg1) {
    jself.invoke(new ExpectedProjectContext(jarg1, true));
  }

  /**
   * Same pattern for the monostate callback, wrapping the address as an ExpectedMonostate.
   */
  public static void SwigDirector_ExpectedMonostateJobCallbackInternal_invoke(ExpectedMonostateJobCallbackInternal jself, long jarg1) {
    jself.invoke(new ExpectedMonostate(jarg1, true));
  }

  /**
   * Private, so only the static block below runs the module setup.
   */
  private final static native void swig_module_init();
  static {
    // Runs once at class initialization; if the native library is missing, this throws
    // UnsatisfiedLinkError and the class becomes unusable.
    swig_module_init();
  }
}
