/*
 * Java base class for an update callback whose native counterpart can call back into Java. A
 * static registry maps native addresses to weak references, so getFromCPtr returns the Java object
 * already bound to an address or creates a non-owning wrapper for it. Objects made with the
 * no-argument constructor create their own native object, connect to it and register themselves
 * with createdInJava set; getCPtr on such an object passes ownership to the native side. delete
 * removes the registry entry before freeing the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class UpdateUnderlayObjectCallbackInternal {
  /**
   * Protected so the registry can zero it when a newer wrapper takes over the same address.
   */
  protected transient long swigCPtr;
  /**
   * True only for objects made by the no-argument constructor; wrappers from getFromCPtr keep
   * false.
   */
  protected transient boolean createdInJava;

  public UpdateUnderlayObjectCallbackInternal(long cPtr) {
    this.createdInJava = false;
    swigCPtr = cPtr;
  }

  /**
   * Not a pure read: every call on a Java-created object transfers ownership to the native side
   * before returning the address.
   */
  public static long getCPtr(UpdateUnderlayObjectCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  /**
   * Address 0 gives null; otherwise the registered object, or a new wrapper with createdInJava
   * false that is registered for later lookups.
   */
  public static UpdateUnderlayObjectCallbackInternal getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, UpdateUnderlayObjectCallbackInternal::new);
  }

  public synchronized void delete() {
    // Erasing first keeps lookups from returning this object once its native memory is gone.
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_UpdateUnderlayObjectCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  protected static final UpdateUnderlayObjectCallbackInternalRegistry registry = new UpdateUnderlayObjectCallbackInternalRegistry();

  public static class UpdateUnderlayObjectCallbackInternalRegistry {

    /**
     * Weak references let registered objects be collected; a collected entry reads as absent in
     * get.
     */
    private final Map<Long, WeakReference<UpdateUnderlayObjectCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long cPtr) {
      this.map.remove(cPtr);
    }

    public synchronized UpdateUnderlayObjectCallbackInternal get(long cPtr) {
      if (cPtr == 0) {
        return null;
      }
      var reference = this.map.get(cPtr);
      // A present key whose referent was collected returns null, just like a missing key.
      return reference != null ? reference.get() : null;
    }

    /**
     * For address 42 with no live entry, the supplier builds a wrapper, put stores it and it is
     * returned; a second call with 42 returns that same object. The nested get and put calls
     * re-enter the same monitor.
     */
    public synchronized UpdateUnderlayObjectCallbackInternal getOrPut(long cPtr, Function<Long, UpdateUnderlayObjectCallbackInternal> supplier) {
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
     * Replacing a live, different object is refused through CrashTrigger.crash when that object
     * was created in Java, leaving the map unchanged; a wrapper that was not created in Java is
     * detached instead.
     */
    public synchronized void put(long cPtr, UpdateUnderlayObjectCallbackInternal obj) {
      var reference = this.map.get(cPtr);
      if (reference != null) {
        var oldObj = reference.get();
        if (oldObj != null && oldObj != obj) {
          if (oldObj.createdInJava) {
            CrashTrigger.crash("multiple java objects assigned to one c++ pointer of UpdateUnderlayObjectCallbackInternal");
            return;
          } else {
            // After this the old wrapper reports isDeleted and its delete no longer touches the
            // native object.
            oldObj.swigCPtr = 0;
          }
        }
      }
      this.map.put(cPtr, new WeakReference<>(obj));
    }

  }

  /**
   * Order matters: the native object must exist before connecting, and registration uses the
   * address set by the chained constructor.
   */
  public UpdateUnderlayObjectCallbackInternal() {
    this(Bindings_MultimediaJNI.new_UpdateUnderlayObjectCallbackInternal());
    Bindings_MultimediaJNI.UpdateUnderlayObjectCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    this.createdInJava = true;
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  /**
   * Runs the finalizer path directly, which here is delete.
   */
  public void simulateDeletion() {
    this.finalize();
  }

  public boolean isDeleted() {
    return this.swigCPtr == 0;
  }

  public UpdateUnderlayObjectCallbackInternal getStrongRef() {
    // Returns null once deleted, because get treats address 0 as absent.
    return registry.get(swigCPtr);
  }

  public void setOwnerCpp() {
    // Passes false for this object's address, which getCPtr relies on to hand ownership over.
    Bindings_MultimediaJNI.UpdateUnderlayObjectCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void invoke(String id, AffineTransform  affineTransform, Size size, double rotation) {
    Bindings_MultimediaJNI.UpdateUnderlayObjectCallbackInternal_invoke(swigCPtr, this, id, AffineTransform.getCPtr(affineTransform),  affineTransform, Size.getCPtr(size), size, rotation);
  }

}
