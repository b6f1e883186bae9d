/*
 * Bridges a completion callback between Java and a native director object. A static registry of
 * weak references keeps one Java object per native address. Creating an instance in Java allocates
 * the native side, connects the director and registers the pair. Addresses created natively are
 * wrapped on demand by getFromCPtr. delete unregisters the address and then frees the native
 * object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class ChangeProjectSizeJobCallbackInternal {
  protected transient long swigCPtr;
  protected static final ChangeProjectSizeJobCallbackInternalRegistry registry = new ChangeProjectSizeJobCallbackInternalRegistry();

  public ChangeProjectSizeJobCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public ChangeProjectSizeJobCallbackInternal() {
    this(Bindings_ProjectContextJNI.new_ChangeProjectSizeJobCallbackInternal());
    Bindings_ProjectContextJNI.ChangeProjectSizeJobCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(this.swigCPtr, this);
    // Lets getCPtr transfer ownership, and makes the registry reject any other Java object for
    // this address.
    this.createdInJava = true;
  }

  public static long getCPtr(ChangeProjectSizeJobCallbackInternal obj) {
    if (obj == null) return 0;
    // For a Java-created instance, every call re-sends the ownership change to native code before
    // returning the address.
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static ChangeProjectSizeJobCallbackInternal getFromCPtr(long ptr) {
    return registry.getOrPut(ptr, ChangeProjectSizeJobCallbackInternal::new);
  }

  /**
   * Returns null if the registry entry was erased or its weak reference has been cleared.
   */
  public ChangeProjectSizeJobCallbackInternal getStrongRef() {
    return registry.get(this.swigCPtr);
  }

  protected transient boolean createdInJava = false;

  public void swigDirectorDisconnect() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The address is erased before it is freed, so getFromCPtr cannot return this object for a
      // freed address.
      registry.erase(this.swigCPtr);
      Bindings_ProjectContextJNI.delete_ChangeProjectSizeJobCallbackInternal(this.swigCPtr);
    }
    swigCPtr = 0;
  }

  public void finalize() {
    delete();
  }

  public void invoke(ExpectedMonostate result) {
    Bindings_ProjectContextJNI.ChangeProjectSizeJobCallbackInternal_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(result), result);
  }

  public void setOwnerCpp() {
    Bindings_ProjectContextJNI.ChangeProjectSizeJobCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public boolean isDeleted() {
    return this.swigCPtr == 0;
  }

  public void simulateDeletion() {
    finalize();
  }

  public static class ChangeProjectSizeJobCallbackInternalRegistry {
    private final Map<Long, WeakReference<ChangeProjectSizeJobCallbackInternal>> map = new HashMap<>();

    public synchronized ChangeProjectSizeJobCallbackInternal get(long pointer) {
      if (pointer == 0) {
        return null;
      }

      final WeakReference<ChangeProjectSizeJobCallbackInternal> ref = this.map.get(pointer);
      if (ref != null) {
        return ref.get();
      }

      return null;
    }

    public synchronized void put(long pointer, ChangeProjectSizeJobCallbackInternal obj) {
      final WeakReference<ChangeProjectSizeJobCallbackInternal> ref = this.map.get(pointer);
      if (ref != null) {
        final ChangeProjectSizeJobCallbackInternal object = ref.get();
        // A different live object already holds this address. If it was created in Java, this is
        // fatal. If it was wrapped from native code, it is detached by zeroing its address, so its
        // later delete calls do nothing.
        if (object != null && object != obj) {
          if (object.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of ChangeProjectSizeJobCallbackInternal");
            return;
          } else {
            object.swigCPtr = 0L;
          }
        }
      }
      this.map.put(pointer, new WeakReference<>(obj));
    }

    public synchronized void erase(long pointer) {
      this.map.remove(pointer);
    }

    public synchronized ChangeProjectSizeJobCallbackInternal getOrPut(long pointer, Function<Long, ChangeProjectSizeJobCallbackInternal> creator) {
      if (pointer == 0) {
        return null;
      }
      final ChangeProjectSizeJobCallbackInternal c = get(pointer);
      if (c != null) {
        return c;
      }
      // Reached for an address not yet seen, or one whose wrapper was collected. From getFromCPtr,
      // the creator is the (long) constructor, which neither connects a director nor sets
      // createdInJava.
      final ChangeProjectSizeJobCallbackInternal v = creator.apply(pointer);
      put(pointer, v);
      return v;
    }
  }
}
