/*
 * Overridable Java counterpart of a native completion callback that takes a boolean, with a static
 * registry from native pointer to weakly held wrapper. The no-argument constructor creates and
 * connects the native object, then registers itself as created in Java. getFromCPtr resolves
 * pointers from native code to the registered wrapper or to a new, unconnected one. The registry
 * keeps one Java object per pointer, and delete drops the entry before the native object is freed.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CloudStorageCompletionCallbackInternal {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;
  /**
   * Entries are removed only by erase or replaced by put; an entry whose referent was collected
   * stays until then.
   */
  public static class CloudStorageCompletionCallbackInternalRegistry {
    private final Map<Long, WeakReference<CloudStorageCompletionCallbackInternal>> map = new HashMap<Long, WeakReference<CloudStorageCompletionCallbackInternal>>();

    /**
     * Example: wrapper A, made from native pointer P, is registered; a Java-created B then put on
     * P sets A.swigCPtr to 0 and takes the entry. Had A been Java-created, the entry would have
     * stayed with A after CrashTrigger.
     */
    public synchronized void put(long cPtr, CloudStorageCompletionCallbackInternal obj) {
      WeakReference<CloudStorageCompletionCallbackInternal> oldReference = map.get(cPtr);
      if (oldReference != null) {
        CloudStorageCompletionCallbackInternal oldObject = oldReference.get();
        if (oldObject != null &&
          oldObject != obj) {
          if (oldObject.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of CloudStorageCompletionCallbackInternal");
            return;
          } else {
            oldObject.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<CloudStorageCompletionCallbackInternal>(obj));
    }
    public synchronized CloudStorageCompletionCallbackInternal get(long cPtr) {
      if (cPtr == 0)
        return null;
      WeakReference<CloudStorageCompletionCallbackInternal> r = map.get(cPtr);
      return r != null ? r.get() : null;
    }

    /**
     * Pointer 0 returns null without calling the factory.
     */
    public synchronized CloudStorageCompletionCallbackInternal getOrPut(long cPtr, Function<Long, CloudStorageCompletionCallbackInternal> factory) {
      if (cPtr == 0)
        return null;
      CloudStorageCompletionCallbackInternal object = get(cPtr);
      if (object != null)
        return object;
      object = factory.apply(cPtr);
      put(cPtr, object);
      return object;
    }

    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }
  }

  protected static final CloudStorageCompletionCallbackInternalRegistry registry = new CloudStorageCompletionCallbackInternalRegistry();

  public CloudStorageCompletionCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public CloudStorageCompletionCallbackInternal() {
    this(Bindings_CloudStorageJNI.new_CloudStorageCompletionCallbackInternal());
    Bindings_CloudStorageJNI.CloudStorageCompletionCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  /**
   * null maps to 0. For Java-created objects, change_ownership is called with false on every call
   * before swigCPtr is returned.
   */
  public static long getCPtr(CloudStorageCompletionCallbackInternal obj) {
    if (obj == null) return 0;
    if (obj.createdInJava)
      obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  public static CloudStorageCompletionCallbackInternal getFromCPtr(long obj) {
    return registry.getOrPut(obj, CloudStorageCompletionCallbackInternal::new);
  }

  public CloudStorageCompletionCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * createdInJava is not consulted: any wrapper with a nonzero pointer erases its entry and calls
   * the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_CloudStorageJNI.delete_CloudStorageCompletionCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void invoke(boolean success) {
    Bindings_CloudStorageJNI.CloudStorageCompletionCallbackInternal_invoke(swigCPtr, this, success);
  }

  public void setOwnerCpp() {
    Bindings_CloudStorageJNI.CloudStorageCompletionCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  /**
   * True after delete, finalize, simulateDeletion or swigDirectorDisconnect, or after put detached
   * this wrapper in favour of another.
   */
  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void simulateDeletion() {
    this.finalize();
  }

  /**
   * Disconnection goes through delete, so the registry entry and the native object are released
   * together.
   */
  public void swigDirectorDisconnect() {
    this.delete();
  }

}
