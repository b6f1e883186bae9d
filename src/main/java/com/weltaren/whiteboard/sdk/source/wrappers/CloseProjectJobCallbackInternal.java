/*
 * Mirrors the change-slide callback internals for a close-project job callback bound through
 * Bindings_ProjectContextJNI. It is a Java object whose invoke receives an ExpectedMonostate,
 * paired with a native object and tracked in its own static registry keyed by native pointer.
 * Objects built in Java create and connect their native side, then register. Pointers arriving
 * from native code are resolved through getFromCPtr, which reuses or creates a wrapper, and a
 * swigCPtr of 0 means a wrapper no longer refers to native memory.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CloseProjectJobCallbackInternal {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;
  public static class CloseProjectJobCallbackInternalRegistry {
    private final Map<Long, WeakReference<CloseProjectJobCallbackInternal>> map = new HashMap<Long, WeakReference<CloseProjectJobCallbackInternal>>();

    /**
     * Putting the same object again is harmless. A different live occupant is handled by origin:
     * one made in Java keeps its slot and CrashTrigger is called, while one made from a raw
     * pointer has its pointer set to 0 and is replaced by obj.
     */
    public synchronized void put(long cPtr, CloseProjectJobCallbackInternal obj) {
      WeakReference<CloseProjectJobCallbackInternal> oldReference = map.get(cPtr);
      if (oldReference != null) {
        CloseProjectJobCallbackInternal oldObject = oldReference.get();
        if (oldObject != null &&
          oldObject != obj) {
          if (oldObject.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of CloseProjectJobCallbackInternal");
            return;
          } else {
            oldObject.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<CloseProjectJobCallbackInternal>(obj));
    }
    /**
     * Returns null for pointer 0, for an unknown pointer, or once the weakly held wrapper has been
     * collected.
     */
    public synchronized CloseProjectJobCallbackInternal get(long cPtr) {
      if (cPtr == 0)
        return null;
      WeakReference<CloseProjectJobCallbackInternal> r = map.get(cPtr);
      return r != null ? r.get() : null;
    }

    /**
     * The whole lookup-or-create runs under the registry lock, so two threads asking for the same
     * new pointer get the same wrapper. The factory passed in is the long constructor, which
     * neither connects nor registers; put does the registering.
     */
    public synchronized CloseProjectJobCallbackInternal getOrPut(long cPtr, Function<Long, CloseProjectJobCallbackInternal> factory) {
      if (cPtr == 0)
        return null;
      CloseProjectJobCallbackInternal object = get(cPtr);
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

  protected static final CloseProjectJobCallbackInternalRegistry registry = new CloseProjectJobCallbackInternalRegistry();

  public CloseProjectJobCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public CloseProjectJobCallbackInternal() {
    this(Bindings_ProjectContextJNI.new_CloseProjectJobCallbackInternal());
    Bindings_ProjectContextJNI.CloseProjectJobCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  /**
   * On a Java-created object, every call goes through setOwnerCpp, including repeat calls; the
   * pointer returned may be 0 once the object is deleted.
   */
  public static long getCPtr(CloseProjectJobCallbackInternal obj) {
    if (obj == null) return 0;
    if (obj.createdInJava)
      obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  public static CloseProjectJobCallbackInternal getFromCPtr(long obj) {
    return registry.getOrPut(obj, CloseProjectJobCallbackInternal::new);
  }

  public CloseProjectJobCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * The entry is erased before the native delete, so get stops returning this wrapper before its
   * pointer is freed; a second call, or a call on a detached wrapper, does nothing native.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_ProjectContextJNI.delete_CloseProjectJobCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void invoke(ExpectedMonostate monostate) {
    Bindings_ProjectContextJNI.CloseProjectJobCallbackInternal_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(monostate), monostate);
  }

  public void setOwnerCpp() {
    Bindings_ProjectContextJNI.CloseProjectJobCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  /**
   * Runs the finalizer path directly, after which isDeleted returns true.
   */
  public void simulateDeletion() {
    this.finalize();
  }

  public void swigDirectorDisconnect() {
    this.delete();
  }

}
