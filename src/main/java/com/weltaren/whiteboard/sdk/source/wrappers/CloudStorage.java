/*
 * Java-side cloud storage backed by a native object; it extends ICloudStorage and uses the
 * registry, createdInJava and swigCPtr inherited from it. Download, upload and object listing
 * forward to Bindings_CloudStorageJNI together with the callback wrappers' pointers. getSettings,
 * updateSettings and didUpdateSettings choose between two native entry points depending on whether
 * the runtime class is exactly CloudStorage. A static setter hands a CloudStorageFactoryCallback
 * to the native side.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class CloudStorage extends ICloudStorage {
  public CloudStorage(long cPtr) {
    super(cPtr);
  }

  /**
   * Follows the same build order as the callback internals: create, connect, register, then mark
   * createdInJava.
   */
  public CloudStorage() {
    this(Bindings_CloudStorageJNI.new_CloudStorage());
    Bindings_CloudStorageJNI.CloudStorage_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public static void SetCloudStorageFactoryCallback(CloudStorageFactoryCallback factoryCallback) {
    Bindings_CloudStorageJNI.CloudStorage_SetCloudStorageFactoryCallback(CloudStorageFactoryCallback.getCPtr(factoryCallback), factoryCallback);
  }

  /**
   * Reuses whatever object is registered for the pointer; if that object is an ICloudStorage of
   * another class, the cast throws ClassCastException.
   */
  public static CloudStorage getFromCPtr(long obj) {
    return (CloudStorage) registry.getOrPut(obj, CloudStorage::new);
  }

  @Override
  public CloudStorage getStrongRef() {
    return (CloudStorage)super.getStrongRef();
  }

  @Override
  public synchronized void delete() {
    super.delete();
  }

  /**
   * Pointers are read before the native call; CloudStorageCompletionCallback.getCPtr sends a null
   * callback as 0.
   */
  public void download(CloudStorageObjectInfo object, CloudStorageProgressCallback progressCallback, CloudStorageCompletionCallback completionCallback) {
    Bindings_CloudStorageJNI.CloudStorage_download(swigCPtr, this, CloudStorageObjectInfo.getCPtr(object), object, CloudStorageProgressCallback.getCPtr(progressCallback), progressCallback, CloudStorageCompletionCallback.getCPtr(completionCallback), completionCallback);
  }

  public void getObjects(CloudStorageGetObjectsCallback getObjectsCallback) {
    Bindings_CloudStorageJNI.CloudStorage_getObjects(swigCPtr, this, CloudStorageGetObjectsCallback.getCPtr(getObjectsCallback), getObjectsCallback);
  }

  /**
   * An object whose class is exactly CloudStorage uses the plain entry, and any subclass goes
   * through the SwigExplicit variant. Either way, the returned pointer is wrapped in a new
   * CloudStorageSettings with true passed.
   */
  @Override
  public CloudStorageSettings getSettings() {
    CloudStorageSettings __return_value = new CloudStorageSettings(
      getClass() == CloudStorage.class ?
        Bindings_CloudStorageJNI.CloudStorage_getSettings(swigCPtr, this) :
        Bindings_CloudStorageJNI.CloudStorage_getSettingsSwigExplicitCloudStorage(swigCPtr, this), true);
    return __return_value;
  }

  public void upload(CloudStorageObjectInfo object, CloudStorageProgressCallback progressCallback, CloudStorageCompletionCallback completionCallback) {
    Bindings_CloudStorageJNI.CloudStorage_upload(swigCPtr, this, CloudStorageObjectInfo.getCPtr(object), object, CloudStorageProgressCallback.getCPtr(progressCallback), progressCallback, CloudStorageCompletionCallback.getCPtr(completionCallback), completionCallback);
  }

  @Override
  public void setOwnerCpp() {
    Bindings_CloudStorageJNI.CloudStorage_change_ownership(this, swigCPtr, false);
  }

  @Override
  public void swigDirectorDisconnect() {
    this.delete();
  }

  /**
   * The same class test as in getSettings picks the native entry.
   */
  public void didUpdateSettings() {
    if(getClass() == CloudStorage.class) Bindings_CloudStorageJNI.CloudStorage_didUpdateSettings(swigCPtr, this); else Bindings_CloudStorageJNI.CloudStorage_didUpdateSettingsSwigExplicitCloudStorage(swigCPtr, this);
  }

  @Override
  public void updateSettings(CloudStorageSettings p1) {
    if(getClass() == CloudStorage.class) Bindings_CloudStorageJNI.CloudStorage_updateSettings(swigCPtr, this, CloudStorageSettings.getCPtr(p1), p1); else Bindings_CloudStorageJNI.CloudStorage_updateSettingsSwigExplicitCloudStorage(swigCPtr, this, CloudStorageSettings.getCPtr(p1), p1);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

}
