/*
 * Wraps a native cloud-storage object and keeps a static registry that maps each native pointer to
 * a weakly held wrapper. Through that registry, getFromCPtr reuses any live wrapper for a pointer
 * before making a new one. When getCPtr passes a Java-created wrapper to native code, it first
 * hands ownership to C++. delete unregisters the wrapper and frees the native object
 * unconditionally, then zeroes the pointer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ICloudStorage {
  protected static final ICloudStorageRegistry registry = new ICloudStorageRegistry();
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  public ICloudStorage(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(ICloudStorage object) {
    if (object == null) {
      return 0;
    } else {
      // A wrapper created in Java gives ownership to C++ as soon as its pointer leaves Java.
      if (object.createdInJava) {
        object.setOwnerCpp();
      }
      return object.swigCPtr;
    }
  }

  public static ICloudStorage getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, ICloudStorage::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Erased before the native free, so getFromCPtr cannot return this wrapper for a freed
      // address.
      registry.erase(swigCPtr);
      Bindings_CloudStorageJNI.delete_ICloudStorage(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public ICloudStorage getStrongRef() {
    // Null if the pointer is 0, was never registered, or its wrapper has been collected.
    return registry.get(swigCPtr);
  }

  public void updateSettings(CloudStorageSettings settings) {
    Bindings_CloudStorageJNI.ICloudStorage_updateSettings(swigCPtr, this, CloudStorageSettings.getCPtr(settings), settings);
  }

  public CloudStorageSettings getSettings() {
    // Each call returns a new owning wrapper.
    return new CloudStorageSettings(Bindings_CloudStorageJNI.ICloudStorage_getSettings(swigCPtr, this), true);
  }

/**
 * Simulates the call to delete() from finalize().
 */
  public void simulateDeletion() {
    finalize();
  }

  public void setOwnerCpp() {
    Bindings_CloudStorageJNI.ICloudStorage_change_ownership(this, swigCPtr, false);
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public static class ICloudStorageRegistry {
    /**
     * Values are weak, so the registry alone never keeps a wrapper alive. Entries whose wrapper
     * was collected stay until erase removes them or put replaces them.
     */
    private final java.util.Map<Long, java.lang.ref.WeakReference<ICloudStorage>> map = new java.util.HashMap<Long, java.lang.ref.WeakReference<ICloudStorage>>();

    public synchronized ICloudStorage get(long cPtr) {
      if (cPtr == 0) {
        return null;
      }
      java.lang.ref.WeakReference<ICloudStorage> existingRef = map.get(cPtr);
      if (existingRef != null) {
        return existingRef.get();
      } else {
        return null;
      }
    }

    public synchronized ICloudStorage getOrPut(long cPtr, java.util.function.Function<Long, ICloudStorage> emplace) {
      if (cPtr == 0) {
        return null;
      }
      ICloudStorage obj = get(cPtr);
      if (obj != null) {
        return obj;
      }
      obj = emplace.apply(cPtr);
      put(cPtr, obj);
      return obj;
    }

    public synchronized void put(long cPtr, ICloudStorage obj) {
      java.lang.ref.WeakReference<ICloudStorage> existingRef = map.get(cPtr);
      if (existingRef != null) {
        ICloudStorage existingObj = existingRef.get();
        // Another live wrapper already claims this pointer. If that wrapper was created in Java,
        // CrashTrigger.fail is called and the map is left as is. Otherwise the old wrapper's
        // pointer is zeroed, so its isDeleted reports true, and the new wrapper takes the slot.
        if ((existingObj != null) && (existingObj != obj)) {
          if (existingObj.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of ICloudStorage");
            return;
          } else {
            existingObj.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new java.lang.ref.WeakReference<ICloudStorage>(obj));
    }

    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

  }
}
