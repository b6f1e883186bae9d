/*
 * Java side of a native change-slide callback whose invoke can be overridden, with a static
 * registry that maps each native pointer to a single weakly held Java object. Java-created
 * instances build the native object, connect it through director_connect and register themselves.
 * getFromCPtr reuses a registered wrapper, or makes a plain one for a pointer first seen from
 * native code. delete removes the registry entry before freeing the native object, and a swigCPtr
 * of 0 marks a dead wrapper.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class ChangeSlideJobCallbackInternal {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;
  /**
   * Weak references let unused wrappers be collected, so get can return null while the key is
   * still in the map.
   */
  public static class ChangeSlideJobCallbackInternalRegistry {
    private final Map<Long, WeakReference<ChangeSlideJobCallbackInternal>> map = new HashMap<Long, WeakReference<ChangeSlideJobCallbackInternal>>();

    /**
     * A live Java-created object already on cPtr is never displaced: CrashTrigger fires and the
     * map is left unchanged. A live wrapper made from a native pointer is instead detached by
     * zeroing its swigCPtr, so its later delete frees nothing, and obj takes the slot.
     */
    public synchronized void put(long cPtr, ChangeSlideJobCallbackInternal obj) {
      WeakReference<ChangeSlideJobCallbackInternal> oldReference = map.get(cPtr);
      if (oldReference != null) {
        ChangeSlideJobCallbackInternal oldObject = oldReference.get();
        if (oldObject != null &&
          oldObject != obj) {
          if (oldObject.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of ChangeSlideJobCallbackInternal");
            return;
          } else {
            oldObject.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<ChangeSlideJobCallbackInternal>(obj));
    }
    public synchronized ChangeSlideJobCallbackInternal get(long cPtr) {
      if (cPtr == 0)
        return null;
      WeakReference<ChangeSlideJobCallbackInternal> r = map.get(cPtr);
      return r != null ? r.get() : null;
    }

    /**
     * The lock is reentrant, so the nested get and put run under one hold. Example: pointer P,
     * first seen from native code, finds no entry; new ChangeSlideJobCallbackInternal(P) is built
     * with createdInJava false, registered and returned, and a second call returns that same
     * object.
     */
    public synchronized ChangeSlideJobCallbackInternal getOrPut(long cPtr, Function<Long, ChangeSlideJobCallbackInternal> factory) {
      if (cPtr == 0)
        return null;
      ChangeSlideJobCallbackInternal object = get(cPtr);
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

  protected static final ChangeSlideJobCallbackInternalRegistry registry = new ChangeSlideJobCallbackInternalRegistry();

  public ChangeSlideJobCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public ChangeSlideJobCallbackInternal() {
    // swigCPtr must already be set by this(...) before connecting and registering; createdInJava
    // is set last, after put has checked any earlier occupant.
    this(Bindings_SlidesJNI.new_ChangeSlideJobCallbackInternal());
    Bindings_SlidesJNI.ChangeSlideJobCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  /**
   * null yields 0. A Java-created object's pointer always passes through setOwnerCpp before it is
   * handed out.
   */
  public static long getCPtr(ChangeSlideJobCallbackInternal obj) {
    if (obj == null) return 0;
    if (obj.createdInJava)
      obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  public static ChangeSlideJobCallbackInternal getFromCPtr(long obj) {
    return registry.getOrPut(obj, ChangeSlideJobCallbackInternal::new);
  }

  public ChangeSlideJobCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_SlidesJNI.delete_ChangeSlideJobCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void invoke(ExpectedMonostate status) {
    Bindings_SlidesJNI.ChangeSlideJobCallbackInternal_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(status), status);
  }

  public void setOwnerCpp() {
    Bindings_SlidesJNI.ChangeSlideJobCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void simulateDeletion() {
    this.finalize();
  }

  public void swigDirectorDisconnect() {
    this.delete();
  }

}
