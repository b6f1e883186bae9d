/*
 * Pairs native get-objects callback objects with Java wrappers through a static, weakly
 * referencing registry keyed by native pointer. Subclasses built with the no-arg constructor
 * allocate the native side, attach themselves as its director and register; pointers arriving from
 * native code go through getFromCPtr, which reuses a registered wrapper or makes one. delete
 * unregisters and frees the native object and clears the pointer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CloudStorageGetObjectsCallbackInternal {
  static protected final CloudStorageGetObjectsCallbackInternalRegistry registry = new CloudStorageGetObjectsCallbackInternalRegistry();
  /**
   * Set only by the no-arg constructor; governs the ownership handoff in getCPtr and protects the
   * registry entry in put.
   */
  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;

  public CloudStorageGetObjectsCallbackInternal(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public CloudStorageGetObjectsCallbackInternal() {
    this(Bindings_CloudStorageJNI.new_CloudStorageGetObjectsCallbackInternal());
    Bindings_CloudStorageJNI.CloudStorageGetObjectsCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    this.createdInJava = true;
  }

  /**
   * Passing a Java-created instance to native code makes C++ the owner on each call; null maps to
   * 0.
   */
  public static long getCPtr(CloudStorageGetObjectsCallbackInternal obj) {
    if (obj == null) {
      return 0L;
    }
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static CloudStorageGetObjectsCallbackInternal getFromCPtr(long cPtr) {
    // For cPtr 0 returns null; otherwise the registered wrapper if its weak reference still
    // resolves, else a fresh one from the long constructor.
    return registry.getOrPut(cPtr, CloudStorageGetObjectsCallbackInternal::new);
  }

  /**
   * The registry entry is erased before the native delete; later calls find swigCPtr 0 and skip
   * both steps.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      registry.erase(swigCPtr);
      Bindings_CloudStorageJNI.delete_CloudStorageGetObjectsCallbackInternal(this.swigCPtr);
    }
    this.swigCPtr = 0L;
  }

  @Override
  public void finalize() {
    this.delete();
  }

  /**
   * Null once this wrapper is deleted, since the registry ignores pointer 0.
   */
  public CloudStorageGetObjectsCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public void invoke(StringList objectNames, boolean success) {
    Bindings_CloudStorageJNI.CloudStorageGetObjectsCallbackInternal_invoke(this.swigCPtr, this, StringList.getCPtr(objectNames), objectNames, success);
  }

  public boolean isDeleted() {
    return (this.swigCPtr == 0L);
  }

  public void setOwnerCpp() {
    Bindings_CloudStorageJNI.CloudStorageGetObjectsCallbackInternal_change_ownership(this, this.swigCPtr, false);
  }

  /**
   * All methods lock the registry; getOrPut calls get and put while holding that lock, which works
   * because Java monitors are reentrant.
   */
  public static class CloudStorageGetObjectsCallbackInternalRegistry {
    private final Map<Long, WeakReference<CloudStorageGetObjectsCallbackInternal>> map;

    public CloudStorageGetObjectsCallbackInternalRegistry() {
      this.map = new HashMap<>();
    }

    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

    public synchronized CloudStorageGetObjectsCallbackInternal get(long cPtr) {
      if (cPtr == 0L) {
        return null;
      }

      WeakReference<CloudStorageGetObjectsCallbackInternal> ref = map.get(cPtr);

      if (ref != null) {
        return ref.get();
      }

      return null;
    }

    public synchronized CloudStorageGetObjectsCallbackInternal getOrPut(long cPtr, Function<Long, CloudStorageGetObjectsCallbackInternal> constructor) {
      if (cPtr == 0L) {
        return null;
      }

      CloudStorageGetObjectsCallbackInternal obj = get(cPtr);

      if (obj != null) {
        return obj;
      } else {
        CloudStorageGetObjectsCallbackInternal newObj = constructor.apply(cPtr);
        put(cPtr, newObj);
        return newObj;
      }
    }

    /**
     * If the key holds a different live wrapper, a pointer-built one is detached by zeroing its
     * swigCPtr, while a Java-created one stays mapped and the call only reports.
     */
    public synchronized void put(long cPtr, CloudStorageGetObjectsCallbackInternal obj) {
      WeakReference<CloudStorageGetObjectsCallbackInternal> ref = map.get(cPtr);

      if (ref != null) {
        CloudStorageGetObjectsCallbackInternal existingObj = ref.get();

        if (existingObj != null && existingObj != obj) {
          if (existingObj.createdInJava) {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of CloudStorageGetObjectsCallbackInternal");
            return;
          } else {
            existingObj.swigCPtr = 0L;
          }
        }
      }

      map.put(cPtr, new WeakReference<>(obj));
    }
  }

  public void simulateDeletion() {
    this.finalize();
  }

  public void swigDirectorDisconnect() {
    this.delete();
  }
}
