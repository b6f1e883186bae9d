/*
 * Java base class for a visibility callback that native code can call into. A static registry
 * keyed by native address holds weak references, letting getFromCPtr reuse the live Java object
 * for an address or make a non-owning wrapper. The no-argument constructor creates a native
 * object, connects this Java object to it and registers it as created in Java; getCPtr on such
 * objects passes ownership to the native side. Unlike the update callback registry, its methods
 * are not synchronized.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class UpdateUnderlayObjectVisibilityCallbackInternal {
  /**
   * Protected so the registry can zero it when another wrapper is registered at the same address.
   */
  protected transient long swigCPtr;
  /**
   * Set only by the no-argument constructor; wrappers from getFromCPtr leave it false.
   */
  protected transient boolean createdInJava;

  public UpdateUnderlayObjectVisibilityCallbackInternal(long cPtr) {
    this.createdInJava = false;
    swigCPtr = cPtr;
  }

  /**
   * Each call on a Java-created object also gives ownership to the native side, so fetching the
   * address has that side effect.
   */
  public static long getCPtr(UpdateUnderlayObjectVisibilityCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  /**
   * Address 0 gives null; an unknown address gets a new registered wrapper with createdInJava
   * false.
   */
  public static UpdateUnderlayObjectVisibilityCallbackInternal getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, UpdateUnderlayObjectVisibilityCallbackInternal::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The entry is removed before the native free so later lookups cannot return a freed object.
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_UpdateUnderlayObjectVisibilityCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  protected static final UpdateUnderlayObjectVisibilityCallbackInternalRegistry registry = new UpdateUnderlayObjectVisibilityCallbackInternalRegistry();

  public static class UpdateUnderlayObjectVisibilityCallbackInternalRegistry {

    /**
     * Weak references leave registered objects collectable; cleared referents look like missing
     * entries.
     */
    private final Map<Long, WeakReference<UpdateUnderlayObjectVisibilityCallbackInternal>> map = new HashMap<>();

    public void erase(long cPtr) {
      this.map.remove(cPtr);
    }

    /**
     * Address 0 is never looked up and always gives null.
     */
    public UpdateUnderlayObjectVisibilityCallbackInternal get(long cPtr) {
      if (cPtr == 0) {
        return null;
      }
      var reference = this.map.get(cPtr);
      return reference != null ? reference.get() : null;
    }

    /**
     * With address 7 unknown, the supplier creates a wrapper, put stores it and it is returned;
     * the next call with 7 finds and returns it.
     */
    public UpdateUnderlayObjectVisibilityCallbackInternal getOrPut(long cPtr, Function<Long, UpdateUnderlayObjectVisibilityCallbackInternal> supplier) {
      if (cPtr == 0) {
        return null;
      }
      var obj = get(cPtr);
      if (obj != null) {
        return obj;
      }
      var newObj = supplier.apply(cPtr);
      put(cPtr, newObj);
      return newObj;
    }

    /**
     * A live, different object already at this address goes to CrashTrigger.crash and the map is
     * left unchanged if it was created in Java; otherwise it is detached and replaced.
     */
    public void put(long cPtr, UpdateUnderlayObjectVisibilityCallbackInternal obj) {
      var reference = this.map.get(cPtr);
      if (reference != null) {
        var oldObj = reference.get();
        if (oldObj != null && oldObj != obj) {
          if (oldObj.createdInJava) {
            CrashTrigger.crash("multiple java objects assigned to one c++ pointer of UpdateUnderlayObjectVisibilityCallbackInternal");
            return;
          } else {
            // The displaced wrapper now reports isDeleted and its delete skips the native free.
            oldObj.swigCPtr = 0;
          }
        }
      }
      this.map.put(cPtr, new WeakReference<>(obj));
    }

  }

  /**
   * The native object is created first, then connected to this Java object, then registered under
   * its new address.
   */
  public UpdateUnderlayObjectVisibilityCallbackInternal() {
    this(Bindings_MultimediaJNI.new_UpdateUnderlayObjectVisibilityCallbackInternal());
    Bindings_MultimediaJNI.UpdateUnderlayObjectVisibilityCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    this.createdInJava = true;
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  /**
   * Exercises the finalizer path, which calls delete.
   */
  public void simulateDeletion() {
    this.finalize();
  }

  public boolean isDeleted() {
    return this.swigCPtr == 0;
  }

  public UpdateUnderlayObjectVisibilityCallbackInternal getStrongRef() {
    // Gives null after deletion, since get treats address 0 as absent.
    return registry.get(swigCPtr);
  }

  public void setOwnerCpp() {
    // Passing false gives up Java-side ownership of this object's native counterpart.
    Bindings_MultimediaJNI.UpdateUnderlayObjectVisibilityCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void invoke(String id, boolean visible) {
    Bindings_MultimediaJNI.UpdateUnderlayObjectVisibilityCallbackInternal_invoke(swigCPtr, this, id, visible);
  }

}
