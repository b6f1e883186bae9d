/*
 * Declares the native entry points for cloud storage: settings and error values, the storage base
 * types, and four callback kinds (factory, progress, completion, object listing). Each callback
 * kind comes as a native callback built around an Internal object that Java subclasses to supply
 * behaviour. Native code reaches the SwigDirector methods at the bottom when it calls into Java
 * overrides. There, raw pointers are wrapped into Java objects before the override runs, and
 * returned objects are unwrapped to pointers. The ownership flag chosen for each wrapper decides
 * whether Java or native code frees the object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_CloudStorageJNI {

  static {
    // Runs once on class initialization; the native library must already be loaded, since
    // swig_module_init is native.
    swig_module_init();
  }

  /**
   * Frees a native Monostate at the given pointer; like every delete_ method here, the pointer is
   * invalid afterwards.
   */
  public final static native void delete_Monostate(long cPtr);

  /**
   * ErrorCode exposes only its message and numeric code, both read from the native object.
   */
  public final static native String ErrorCode_message(long cPtr, ErrorCode obj);

  public final static native int ErrorCode_code(long cPtr, ErrorCode obj);

  public final static native void delete_ErrorCode(long cPtr);

  /**
   * Every settings field (url, accessKey, secretKey, sessionToken, prefix, region, bucketName) has
   * only a getter here, so Java reads CloudStorageSettings through this class but cannot change
   * them.
   */
  public final static native String CloudStorageSettings_url_get(long cPtr, CloudStorageSettings obj);

  public final static native String CloudStorageSettings_accessKey_get(long cPtr, CloudStorageSettings obj);

  public final static native String CloudStorageSettings_secretKey_get(long cPtr, CloudStorageSettings obj);

  public final static native String CloudStorageSettings_sessionToken_get(long cPtr, CloudStorageSettings obj);

  public final static native String CloudStorageSettings_prefix_get(long cPtr, CloudStorageSettings obj);

  public final static native String CloudStorageSettings_region_get(long cPtr, CloudStorageSettings obj);

  public final static native String CloudStorageSettings_bucketName_get(long cPtr, CloudStorageSettings obj);

  public final static native void delete_CloudStorageSettings(long cPtr);

  /**
   * The storage type arrives as an int, and the settings as a pointer paired with its wrapper. The
   * long result is a native pointer to the created storage.
   */
  public final static native long CloudStorageFactoryCallback_invoke(long cPtr, CloudStorageFactoryCallback obj, int type, long settingsCPtr, CloudStorageSettings settings);

  /**
   * Wraps an Internal object as a native callback. The factory, progress, completion and
   * object-list callbacks below follow the same shape of invoke, constructor and two deletes.
   */
  public final static native long new_CloudStorageFactoryCallback(long internalCPtr, CloudStorageFactoryCallbackInternal internal);

  public final static native void delete_CloudStorageFactoryCallback(long cPtr);
  public final static native void delete_CloudStorageFactoryCallbackInternal(long cPtr);

  public final static native long CloudStorageFactoryCallbackInternal_invoke(long cPtr, CloudStorageFactoryCallbackInternal obj, int type, long settingsCPtr, CloudStorageSettings settings);

  public final static native long new_CloudStorageFactoryCallbackInternal();

  public final static native void CloudStorageFactoryCallbackInternal_change_ownership(CloudStorageFactoryCallbackInternal obj, long cptr, boolean take_or_release);

  public final static native void CloudStorageFactoryCallbackInternal_director_connect(CloudStorageFactoryCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);

  /**
   * The progress value is passed as a plain long, and the callback answers with a boolean that is
   * passed back to the native caller.
   */
  public final static native boolean CloudStorageProgressCallback_invoke(long cPtr, CloudStorageProgressCallback obj, long progress);

  public final static native long new_CloudStorageProgressCallback(long internalCPtr, CloudStorageProgressCallbackInternal internal);

  public final static native void delete_CloudStorageProgressCallback(long cPtr);
  public final static native void delete_CloudStorageProgressCallbackInternal(long cPtr);

  public final static native boolean CloudStorageProgressCallbackInternal_invoke(long cPtr, CloudStorageProgressCallbackInternal obj, long progress);

  public final static native long new_CloudStorageProgressCallbackInternal();

  public final static native void CloudStorageProgressCallbackInternal_change_ownership(CloudStorageProgressCallbackInternal obj, long cptr, boolean take_or_release);

  public final static native void CloudStorageProgressCallbackInternal_director_connect(CloudStorageProgressCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native void CloudStorageCompletionCallback_invoke(long cPtr, CloudStorageCompletionCallback obj, boolean success);

  public final static native long new_CloudStorageCompletionCallback(long internalCPtr, CloudStorageCompletionCallbackInternal internal);

  public final static native void delete_CloudStorageCompletionCallback(long cPtr);
  public final static native void delete_CloudStorageCompletionCallbackInternal(long cPtr);

  public final static native void CloudStorageCompletionCallbackInternal_invoke(long cPtr, CloudStorageCompletionCallbackInternal obj, boolean success);

  public final static native long new_CloudStorageCompletionCallbackInternal();

  public final static native void CloudStorageCompletionCallbackInternal_change_ownership(CloudStorageCompletionCallbackInternal obj, long cptr, boolean take_or_release);

  public final static native void CloudStorageCompletionCallbackInternal_director_connect(CloudStorageCompletionCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);

  /**
   * The object list is passed as a native StringList pointer with its wrapper, together with a
   * success flag.
   */
  public final static native void CloudStorageGetObjectsCallback_invoke(long cPtr, CloudStorageGetObjectsCallback obj, long listCPtr, StringList list, boolean success);

  public final static native long new_CloudStorageGetObjectsCallback(long internalCPtr, CloudStorageGetObjectsCallbackInternal internal);

  public final static native void delete_CloudStorageGetObjectsCallback(long cPtr);
  public final static native void delete_CloudStorageGetObjectsCallbackInternal(long cPtr);

  public final static native void CloudStorageGetObjectsCallbackInternal_invoke(long cPtr, CloudStorageGetObjectsCallbackInternal obj, long listCPtr, StringList list, boolean success);

  public final static native long new_CloudStorageGetObjectsCallbackInternal();

  public final static native void CloudStorageGetObjectsCallbackInternal_change_ownership(CloudStorageGetObjectsCallbackInternal obj, long cptr, boolean take_or_release);

  public final static native void CloudStorageGetObjectsCallbackInternal_director_connect(CloudStorageGetObjectsCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);

  /**
   * Ownership switching and director binding for the ICloudStorage base, matching the pairs
   * declared for CloudStorage further down.
   */
  public final static native void ICloudStorage_change_ownership(ICloudStorage obj, long cptr, boolean take_or_release);

  public final static native void ICloudStorage_director_connect(ICloudStorage obj, long cptr, boolean mem_own, boolean weak_global);

  /**
   * Settings are passed in by native pointer and wrapper. getSettings returns a native pointer,
   * which the caller must wrap.
   */
  public final static native void ICloudStorage_updateSettings(long cPtr, ICloudStorage obj, long settingsCPtr, CloudStorageSettings settings);

  public final static native long ICloudStorage_getSettings(long cPtr, ICloudStorage obj);

  public final static native void delete_ICloudStorage(long cPtr);

  /**
   * An object is described only by its objectName and filePath.
   */
  public final static native String CloudStorageObjectInfo_objectName_get(long cPtr, CloudStorageObjectInfo obj);

  public final static native String CloudStorageObjectInfo_filePath_get(long cPtr, CloudStorageObjectInfo obj);

  public final static native void delete_CloudStorageObjectInfo(long cPtr);

  public final static native void CloudStorage_change_ownership(CloudStorage obj, long cptr, boolean take_or_release);

  public final static native void CloudStorage_director_connect(CloudStorage obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native long CloudStorage_getSettings(long cPtr, CloudStorage obj);

  /**
   * The SwigExplicitCloudStorage variants call the native base implementation directly, so a Java
   * subclass without an override does not loop back into Java.
   */
  public final static native long CloudStorage_getSettingsSwigExplicitCloudStorage(long cPtr, CloudStorage obj);

  public final static native void CloudStorage_didUpdateSettings(long cPtr, CloudStorage obj);

  public final static native void CloudStorage_didUpdateSettingsSwigExplicitCloudStorage(long cPtr, CloudStorage obj);

  public final static native void CloudStorage_updateSettings(long cPtr, CloudStorage obj, long settingsCPtr, CloudStorageSettings settings);

  public final static native void CloudStorage_updateSettingsSwigExplicitCloudStorage(long cPtr, CloudStorage obj, long settingsCPtr, CloudStorageSettings settings);

  /**
   * download and upload each take three pointer-and-wrapper pairs: the object description, the
   * progress callback and the completion callback.
   */
  public final static native void CloudStorage_download(long cPtr, CloudStorage obj, long objectInfoCPtr, CloudStorageObjectInfo objectInfo, long progressCPtr, CloudStorageProgressCallback progress, long completionCPtr, CloudStorageCompletionCallback completion);

  public final static native void CloudStorage_upload(long cPtr, CloudStorage obj, long objectInfoCPtr, CloudStorageObjectInfo objectInfo, long progressCPtr, CloudStorageProgressCallback progress, long completionCPtr, CloudStorageCompletionCallback completion);

  public final static native void CloudStorage_getObjects(long cPtr, CloudStorage obj, long callbackCPtr, CloudStorageGetObjectsCallback callback);

  /**
   * Creates a native CloudStorage and returns its pointer; delete_CloudStorage frees it.
   */
  public final static native long new_CloudStorage();

  public final static native void delete_CloudStorage(long cPtr);

  /**
   * Registers the factory callback on the native side; it takes the callback's pointer and wrapper
   * and no CloudStorage instance.
   */
  public final static native void CloudStorage_SetCloudStorageFactoryCallback(long cPtr, CloudStorageFactoryCallback cb);

  /**
   * Converts a CloudStorage pointer into its base-class pointer, so the same object can be passed
   * where the base type is expected.
   */
  public final static native long CloudStorage_SWIGUpcast(long jarg1);

  /**
   * Upcall made from native code after settings are updated; it runs the Java override with no
   * arguments.
   */
  public static void SwigDirector_CloudStorage_didUpdateSettings(CloudStorage jself) {
    jself.didUpdateSettings();
  }

  public static void SwigDirector_CloudStorage_updateSettings(CloudStorage jself, long settingsCPtr) {
    // Wraps the settings with the flag false, so the Java wrapper borrows the native settings.
    // Keeping it past this call relies on the native object staying alive.
    jself.updateSettings(new CloudStorageSettings(settingsCPtr, false));
  }

  public static long SwigDirector_CloudStorage_getSettings(CloudStorage jself) {
    // Returns the native pointer behind the settings object that the Java override returns.
    return CloudStorageSettings.getCPtr(jself.getSettings());
  }

  public static void SwigDirector_CloudStorage_download(CloudStorage jself, long objectInfoCPtr, long progressCPtr, long completionCPtr) {
    // A zero object-info pointer reaches the override as null. The progress and completion
    // pointers are wrapped as given, each with the flag true so Java takes them over.
    jself.download((objectInfoCPtr == 0)? null : new CloudStorageObjectInfo(objectInfoCPtr, true), new CloudStorageProgressCallback(progressCPtr, true), new CloudStorageCompletionCallback(completionCPtr, true));
  }

  public static void SwigDirector_CloudStorage_upload(CloudStorage jself, long objectInfoCPtr, long progressCPtr, long completionCPtr) {
    jself.upload((objectInfoCPtr == 0)? null : new CloudStorageObjectInfo(objectInfoCPtr, true), new CloudStorageProgressCallback(progressCPtr, true), new CloudStorageCompletionCallback(completionCPtr, true));
  }

  public static void SwigDirector_CloudStorage_getObjects(CloudStorage jself, long callbackCPtr) {
    // The listing callback is wrapped with the flag true, handing it to the Java override.
    jself.getObjects(new CloudStorageGetObjectsCallback(callbackCPtr, true));
  }

  public static long SwigDirector_ICloudStorage_getSettings(ICloudStorage jself) {
    // Same unwrapping as the CloudStorage getSettings upcall, for overrides of the ICloudStorage
    // base.
    return CloudStorageSettings.getCPtr(jself.getSettings());
  }

  public static void SwigDirector_ICloudStorage_updateSettings(ICloudStorage jself, long settingsCPtr) {
    // As in the CloudStorage upcall, the settings are only borrowed for the length of the call.
    jself.updateSettings(new CloudStorageSettings(settingsCPtr, false));
  }

  public static long SwigDirector_CloudStorageFactoryCallbackInternal_invoke(CloudStorageFactoryCallbackInternal jself, int type, long settingsCPtr) {
    // Unlike the settings passed to updateSettings, these settings are wrapped with the flag true,
    // so the Java factory owns them. The ICloudStorage it returns goes back to native code as a
    // raw pointer.
    return ICloudStorage.getCPtr(jself.invoke(type, new CloudStorageSettings(settingsCPtr, true)));
  }

  public static boolean SwigDirector_CloudStorageProgressCallbackInternal_invoke(CloudStorageProgressCallbackInternal jself, long progressCPtr) {
    // The long passed in as progressCPtr is handed to invoke unchanged, as a number rather than as
    // a wrapped object.
    return jself.invoke(progressCPtr);
  }

  public static void SwigDirector_CloudStorageCompletionCallbackInternal_invoke(CloudStorageCompletionCallbackInternal jself, boolean success) {
    jself.invoke(success);
  }

  public static void SwigDirector_CloudStorageGetObjectsCallbackInternal_invoke(CloudStorageGetObjectsCallbackInternal jself, long listCPtr, boolean success) {
    // The object list is wrapped with the flag true, so the Java side takes over the native
    // StringList.
    jself.invoke(new StringList(listCPtr, true), success);
  }

  /**
   * Native hook that only the static initializer calls.
   */
  private final static native void swig_module_init();
}
