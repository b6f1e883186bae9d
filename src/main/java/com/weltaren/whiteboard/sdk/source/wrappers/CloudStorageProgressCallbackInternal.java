/*
 * Binds native progress-callback objects to Java objects, one registry entry per native pointer,
 * held weakly in a static map. A subclass made with the no-arg constructor creates the native
 * object, connects itself as the director and registers; getFromCPtr returns or creates the
 * wrapper for a native pointer. invoke forwards a progress value to the native object and returns
 * its boolean.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CloudStorageProgressCallbackInternal {
  static protected final CloudStorageProgressCallbackInternalRegistry registry = new CloudStorageProgressCallbackInternalRegistry();
  /**
   * True only for no-arg construction, which makes getCPtr give ownership to C++ and keeps put
   * from replacing the instance.
   */
  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;

  /**
   * Does not register; getFromCPtr records objects built this way.
   */
  public CloudStorageProgressCallbackInternal(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public CloudStorageProgressCallbackInternal() {
    this(Bindings_CloudStorageJNI.new_CloudStorageProgressCallbackInternal());
    Bindings_CloudStorageJNI.CloudStorageProgressCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    this.createdInJava = true;
  }

  public static long getCPtr(CloudStorageProgressCallbackInternal obj) {
    if (obj == null) {
      return 0L;
    }
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static CloudStorageProgressCallbackInternal getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, CloudStorageProgressCallbackInternal::new);
  }

  /**
   * Deleting twice is harmless: the first call erases the entry and frees the native object, the
   * second sees pointer 0.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      registry.erase(swigCPtr);
      Bindings_CloudStorageJNI.delete_CloudStorageProgressCallbackInternal(this.swigCPtr);
    }
    this.swigCPtr = 0L;
  }

  @Override
  public void finalize() {
    this.delete();
  }

  public CloudStorageProgressCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public boolean invoke(long progress) {
    return Bindings_CloudStorageJNI.CloudStorageProgressCallbackInternal_invoke(this.swigCPtr, this, progress);
  }

  public boolean isDeleted() {
    return (this.swigCPtr == 0L);
  }

  public void setOwnerCpp() {
    Bindings_CloudStorageJNI.CloudStorageProgressCallbackInternal_change_ownership(this, this.swigCPtr, false);
  }

  public static class CloudStorageProgressCallbackInternalRegistry {
    private final Map<Long, WeakReference<CloudStorageProgressCallbackInternal>> map;

    public CloudStorageProgressCallbackInternalRegistry() {
      this.map = new HashMap<>();
    }

    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

    public synchronized CloudStorageProgressCallbackInternal get(long cPtr) {
      if (cPtr == 0L) {
        return null;
      }

      WeakReference<CloudStorageProgressCallbackInternal> ref = map.get(cPtr);

      if (ref != null) {
        return ref.get();
      }

      return null;
    }

    /**
     * Example: cPtr 0 returns null at once; a pointer with no live entry builds a wrapper and
     * stores it, so the next call with that pointer returns the same object.
     */
    public synchronized CloudStorageProgressCallbackInternal getOrPut(long cPtr, Function<Long, CloudStorageProgressCallbackInternal> constructor) {
      if (cPtr == 0L) {
        return null;
      }

      CloudStorageProgressCallbackInternal obj = get(cPtr);

      if (obj != null) {
        return obj;
      } else {
        CloudStorageProgressCallbackInternal newObj = constructor.apply(cPtr);
        put(cPtr, newObj);
        return newObj;
      }
    }

    public synchronized void put(long cPtr, CloudStorageProgressCallbackInternal obj) {
      WeakReference<CloudStorageProgressCallbackInternal> ref = map.get(cPtr);

      if (ref != null) {
        CloudStorageProgressCallbackInternal existingObj = ref.get();

        // A different live wrapper already on the key: if pointer-built it loses its pointer, so
        // its delete becomes a no-op; if Java-created, the call reports and leaves the map
        // unchanged.
        if (existingObj != null && existingObj != obj) {
          if (existingObj.createdInJava) {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of CloudStorageProgressCallbackInternal");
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

  /**
   * Disconnecting the director ends in delete, so the native object is freed and the entry erased.
   */
  public void swigDirectorDisconnect() {
    this.delete();
  }
}
