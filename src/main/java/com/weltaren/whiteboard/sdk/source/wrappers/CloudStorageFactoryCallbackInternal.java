/*
 * Gives native factory-callback objects a Java counterpart, keyed by native pointer in a static
 * registry that holds weak references. The no-arg constructor allocates the native side, connects
 * this object as its director and registers it, while getFromCPtr finds or builds the wrapper for
 * a pointer coming from native code. invoke calls into the native object and wraps the returned
 * pointer as an ICloudStorage.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CloudStorageFactoryCallbackInternal {
  /**
   * Shared by every instance; weak references let the garbage collector finalize unused wrappers,
   * which then erase themselves through delete.
   */
  static protected final CloudStorageFactoryCallbackInternalRegistry registry = new CloudStorageFactoryCallbackInternalRegistry();
  /**
   * True only after the no-arg constructor; such instances cannot be displaced in the registry and
   * hand ownership to C++ in getCPtr.
   */
  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;

  public CloudStorageFactoryCallbackInternal(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public CloudStorageFactoryCallbackInternal() {
    // The native object must exist before the director connect and the registry put, since both
    // use swigCPtr.
    this(Bindings_CloudStorageJNI.new_CloudStorageFactoryCallbackInternal());
    Bindings_CloudStorageJNI.CloudStorageFactoryCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    this.createdInJava = true;
  }

  /**
   * Each call on a Java-created instance repeats the ownership transfer before returning the
   * pointer; a null object gives 0.
   */
  public static long getCPtr(CloudStorageFactoryCallbackInternal obj) {
    if (obj == null) {
      return 0L;
    }
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static CloudStorageFactoryCallbackInternal getFromCPtr(long cPtr) {
    // Pointer 0 yields null; an unknown or collected entry yields a new wrapper with createdInJava
    // false, which put then records.
    return registry.getOrPut(cPtr, CloudStorageFactoryCallbackInternal::new);
  }

  /**
   * Zeroing the pointer makes a second call, from finalize or swigDirectorDisconnect, a no-op, so
   * each wrapper deletes its native object at most once.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      registry.erase(swigCPtr);
      Bindings_CloudStorageJNI.delete_CloudStorageFactoryCallbackInternal(this.swigCPtr);
    }
    this.swigCPtr = 0L;
  }

  @Override
  public void finalize() {
    this.delete();
  }

  public CloudStorageFactoryCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public ICloudStorage invoke(int variant, CloudStorageSettings cloudStorageSettings) {
    return ICloudStorage.getFromCPtr(Bindings_CloudStorageJNI.CloudStorageFactoryCallbackInternal_invoke(this.swigCPtr, this, variant, CloudStorageSettings.getCPtr(cloudStorageSettings), cloudStorageSettings));
  }

  public boolean isDeleted() {
    return (this.swigCPtr == 0L);
  }

  public void setOwnerCpp() {
    Bindings_CloudStorageJNI.CloudStorageFactoryCallbackInternal_change_ownership(this, this.swigCPtr, false);
  }

  public static class CloudStorageFactoryCallbackInternalRegistry {
    private final Map<Long, WeakReference<CloudStorageFactoryCallbackInternal>> map;

    public CloudStorageFactoryCallbackInternalRegistry() {
      this.map = new HashMap<>();
    }

    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

    public synchronized CloudStorageFactoryCallbackInternal get(long cPtr) {
      if (cPtr == 0L) {
        return null;
      }

      WeakReference<CloudStorageFactoryCallbackInternal> ref = map.get(cPtr);

      if (ref != null) {
        return ref.get();
      }

      return null;
    }

    public synchronized CloudStorageFactoryCallbackInternal getOrPut(long cPtr, Function<Long, CloudStorageFactoryCallbackInternal> constructor) {
      if (cPtr == 0L) {
        return null;
      }

      CloudStorageFactoryCallbackInternal obj = get(cPtr);

      if (obj != null) {
        return obj;
      } else {
        CloudStorageFactoryCallbackInternal newObj = constructor.apply(cPtr);
        put(cPtr, newObj);
        return newObj;
      }
    }

    /**
     * Storing over a different live wrapper: one built from a pointer has its swigCPtr zeroed so
     * it can no longer free the native object, while a Java-created one is kept and the new object
     * is only reported.
     */
    public synchronized void put(long cPtr, CloudStorageFactoryCallbackInternal obj) {
      WeakReference<CloudStorageFactoryCallbackInternal> ref = map.get(cPtr);

      if (ref != null) {
        CloudStorageFactoryCallbackInternal existingObj = ref.get();

        if (existingObj != null && existingObj != obj) {
          if (existingObj.createdInJava) {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of CloudStorageFactoryCallbackInternal");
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
