/*
 * Declares the native entry points through which Java drives a native Application object, its
 * permission-request callback and the application-creation callback. It also declares the static
 * methods that native code calls back into when a Java subclass overrides Application behaviour.
 * Most Java-to-native calls take the raw native pointer together with its Java wrapper. Enum-like
 * values cross the boundary as ints: swigToEnum converts them on the way into Java and swigValue
 * on the way out. Native code reaches the SwigDirector methods by name and signature, so renaming
 * them or changing their parameters breaks the upcalls.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ApplicationJNI {

  static {
    // Runs once, when the class is first initialized and before any of its native methods run.
    // Because swig_module_init is itself native, the native library must already be loaded at this
    // point, or initialization fails with an UnsatisfiedLinkError.
    swig_module_init();
  }

  /**
   * Getter for a native global that holds the creation callback; the setter below receives both
   * the callback's native pointer and its Java wrapper.
   */
  public final static native long Application_CreateApplication_get();

  public final static native void Application_CreateApplication_set(long jarg1, CreateApplicationCallback jarg1_);

  /**
   * Switches whether the native side holds its Java Application strongly or weakly, which decides
   * whether the Java object can be garbage-collected while native code still refers to it.
   */
  public final static native void Application_change_ownership(Application obj, long cptr, boolean take_or_release);

  /**
   * Binds a Java Application to its native director, so that virtual calls made in native code
   * reach the Java overrides through the SwigDirector methods below. mem_own and weak_global set
   * who frees the native object and whether the Java reference is held weakly.
   */
  public final static native void Application_director_connect(Application obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native String Application_getLocale(long cPtr, Application obj);

  /**
   * Each SwigExplicitApplication variant runs the native base implementation without virtual
   * dispatch. A Java subclass that does not override a method therefore gets the native default
   * instead of recursing back into Java.
   */
  public final static native String Application_getLocaleSwigExplicitApplication(long cPtr, Application obj);

  public final static native String Application_localizeString(long cPtr, Application obj, String jarg2, String jarg3);

  public final static native String Application_localizeStringSwigExplicitApplication(long cPtr, Application obj, String jarg2, String jarg3);

  public final static native boolean Application_prefersImperialUnits(long cPtr, Application obj);

  public final static native boolean Application_prefersImperialUnitsSwigExplicitApplication(long cPtr, Application obj);

  public final static native String Application_preferedDecimalSeparator(long cPtr, Application obj);

  public final static native String Application_preferedDecimalSeparatorSwigExplicitApplication(long cPtr, Application obj);

  public final static native void Application_clearLocalizationCache(long cPtr, Application obj);

  /**
   * Both the permission type passed in and the PermissionState returned are plain ints; the typed
   * conversion happens in the Java wrapper and in the director methods.
   */
  public final static native int Application_getPermissionState(long cPtr, Application obj, int jarg2);

  public final static native int Application_getPermissionStateSwigExplicitApplication(long cPtr, Application obj, int jarg2);

  /**
   * jarg3 is the callback's native pointer and jarg3_ is its Java wrapper, and the two are passed
   * together.
   */
  public final static native void Application_requestPermission(long cPtr, Application obj, int jarg2, long jarg3, ApplicationRequestPermissionCallback jarg3_);

  public final static native void Application_requestPermissionSwigExplicitApplication(long cPtr, Application obj, int jarg2, long jarg3, ApplicationRequestPermissionCallback jarg3_);

  public final static native void Application_didChangePermission(long cPtr, Application obj, int jarg2);

  public final static native void Application_didChangePermissionSwigExplicitApplication(long cPtr, Application obj, int jarg2);

  public final static native boolean Application_isCameraDeviceAvailable(long cPtr, Application obj);

  public final static native boolean Application_isCameraDeviceAvailableSwigExplicitApplication(long cPtr, Application obj);

  public final static native boolean Application_isMicrophoneDeviceAvailable(long cPtr, Application obj);

  public final static native boolean Application_isMicrophoneDeviceAvailableSwigExplicitApplication(long cPtr, Application obj);

  public final static native long new_Application();

  /**
   * Frees the native Application at the given pointer; the pointer must not be used again after
   * this call.
   */
  public final static native void delete_Application(long cPtr);

  public final static native void ApplicationRequestPermissionCallback_invoke(long cPtr, ApplicationRequestPermissionCallback obj, boolean granted);

  /**
   * Builds a native callback around an Internal object. Native invocations of it reach
   * SwigDirector_ApplicationRequestPermissionCallbackInternal_invoke and from there the Java
   * subclass's invoke.
   */
  public final static native long new_ApplicationRequestPermissionCallback(long internalCPtr, ApplicationRequestPermissionCallbackInternal internal);

  public final static native void delete_ApplicationRequestPermissionCallback(long cPtr);
  public final static native void delete_ApplicationRequestPermissionCallbackInternal(long cPtr);

  public final static native void ApplicationRequestPermissionCallbackInternal_invoke(long cPtr, ApplicationRequestPermissionCallbackInternal obj, boolean granted);

  public final static native long new_ApplicationRequestPermissionCallbackInternal();

  public final static native void ApplicationRequestPermissionCallbackInternal_change_ownership(ApplicationRequestPermissionCallbackInternal obj, long cptr, boolean take_or_release);

  public final static native void ApplicationRequestPermissionCallbackInternal_director_connect(ApplicationRequestPermissionCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native long CreateApplicationCallback_invoke(long cPtr, CreateApplicationCallback obj);

  public final static native long new_CreateApplicationCallback(long internalCPtr, CreateApplicationCallbackInternal internal);

  public final static native void delete_CreateApplicationCallback(long cPtr);
  public final static native void delete_CreateApplicationCallbackInternal(long cPtr);

  public final static native long CreateApplicationCallbackInternal_invoke(long cPtr, CreateApplicationCallbackInternal obj);

  public final static native long new_CreateApplicationCallbackInternal();

  public final static native void CreateApplicationCallbackInternal_change_ownership(CreateApplicationCallbackInternal obj, long cptr, boolean take_or_release);

  public final static native void CreateApplicationCallbackInternal_director_connect(CreateApplicationCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);

  /**
   * These constants are read from native code instead of being written as Java literals, so the
   * Java values follow the native enumeration.
   */
  public final static native int PermissionState_Undetermined_get();

  public final static native int PermissionState_Denied_get();

  public final static native int PermissionState_Granted_get();

  /**
   * Upcall that native code makes when a permission changes. The int from native is turned into a
   * PermissionType before the Java override runs.
   */
  public static void SwigDirector_Application_didChangePermission(Application jself, int permissionType) {
    jself.didChangePermission(PermissionType.swigToEnum(permissionType));
  }

  public static String SwigDirector_Application_getLocale(Application jself) {
    return jself.getLocale();
  }

  public static String SwigDirector_Application_localizeString(Application jself, String englishString, String description) {
    return jself.localizeString(englishString, description);
  }

  public static boolean SwigDirector_Application_prefersImperialUnits(Application jself) {
    return jself.prefersImperialUnits();
  }

  public static String SwigDirector_Application_preferedDecimalSeparator(Application jself) {
    return jself.preferedDecimalSeparator();
  }

  public static int SwigDirector_Application_getPermissionState(Application jself, int permissionType) {
    // The int becomes a PermissionType for the override, and the returned state is turned back
    // into its int with swigValue. A null return from the override throws a NullPointerException
    // here.
    return jself.getPermissionState(PermissionType.swigToEnum(permissionType)).swigValue();
  }

  public static void SwigDirector_Application_requestPermission(Application jself, int permissionType, long callback) {
    // Wraps the native callback pointer with the flag true, so the new Java wrapper takes
    // responsibility for that native callback rather than borrowing it for the length of the
    // upcall.
    jself.requestPermission(PermissionType.swigToEnum(permissionType), new ApplicationRequestPermissionCallback(callback, true));
  }

  public static void SwigDirector_ApplicationRequestPermissionCallbackInternal_invoke(ApplicationRequestPermissionCallbackInternal jself, boolean granted) {
    jself.invoke(granted);
  }

  public static long SwigDirector_CreateApplicationCallbackInternal_invoke(CreateApplicationCallbackInternal jself) {
    // Turns the Application produced by the Java invoke into the native pointer that the native
    // caller expects as its return value.
    return Application.getCPtr(jself.invoke());
  }

  public static boolean SwigDirector_Application_isCameraDeviceAvailable(Application jself) {
    return jself.isCameraDeviceAvailable();
  }

  public static boolean SwigDirector_Application_isMicrophoneDeviceAvailable(Application jself) {
    return jself.isMicrophoneDeviceAvailable();
  }

  /**
   * Native hook that only the static initializer above calls.
   */
  private final static native void swig_module_init();
}
