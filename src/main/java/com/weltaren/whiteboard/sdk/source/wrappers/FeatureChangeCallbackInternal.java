/*
 * Wraps a native callback object so that Java code can create callbacks for native code to invoke
 * and can also receive callbacks that were created natively. A static registry maps each native
 * pointer to a weak reference to its Java wrapper, so getFromCPtr returns the same wrapper for a
 * pointer while that wrapper is reachable. A Java-created instance owns its native object until
 * getCPtr hands the pointer to native code; after that, delete only unregisters the wrapper.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class FeatureChangeCallbackInternal {
  /**
   * Shared by every instance. It holds weak references, so registering a wrapper does not keep it
   * alive.
   */
  protected static final FeatureChangeCallbackInternalRegistry registry = new FeatureChangeCallbackInternalRegistry();
  /**
   * Set only by the no-argument constructor. put checks it to tell a Java-made wrapper from one
   * built around an existing pointer.
   */
  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;
  private transient boolean swigCMemOwn = false;

  /**
   * Wraps an existing pointer without registering it and without ownership; getFromCPtr registers
   * these wrappers itself.
   */
  public FeatureChangeCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public FeatureChangeCallbackInternal() {
    // The native object must exist before director_connect can link it to this Java object, and
    // swigCPtr must be set before registry.put can key on it.
    this(Bindings_FeatureFlagsJNI.new_FeatureChangeCallbackInternal());
    Bindings_FeatureFlagsJNI.FeatureChangeCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
    swigCMemOwn = true;
  }

  public static long getCPtr(FeatureChangeCallbackInternal obj) {
      if (obj == null)
        return 0;
      // Passing a Java-created callback to native code moves ownership there, so a later delete
      // here no longer frees the native object.
      if (obj.createdInJava) {
        obj.setOwnerCpp();
      }
      return obj.swigCPtr;
  }

  public static FeatureChangeCallbackInternal getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, ptr -> new FeatureChangeCallbackInternal(ptr));
  }


  /**
   * The registry entry is dropped even when the memory is not owned, so a later getFromCPtr for
   * the same address builds a fresh wrapper.
   */
  public synchronized void delete() {
    long cPtr = swigCPtr;
    if (cPtr != 0)
    {
      registry.erase(cPtr);
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_FeatureFlagsJNI.delete_FeatureChangeCallbackInternal(swigCPtr);
      }
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public FeatureChangeCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }


  public void invoke(FeatureFlags ff) {
    Bindings_FeatureFlagsJNI.FeatureChangeCallbackInternal_invoke(swigCPtr, this, FeatureFlags.getCPtr(ff), ff);
  }

  public boolean isDeleted() {
    return (swigCPtr == 0);
  }

  public void setOwnerCpp() {
    swigCMemOwn = false;
    Bindings_FeatureFlagsJNI.FeatureChangeCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }


  /**
   * Clearing ownership first means delete only unregisters the wrapper and zeroes the pointer; it
   * does not free the native object.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }


  public static class FeatureChangeCallbackInternalRegistry {
    private final Map<Long, WeakReference<FeatureChangeCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long cPtr) {
        map.remove(Long.valueOf(cPtr));
    }

    public synchronized FeatureChangeCallbackInternal get(long cPtr) {
        if (cPtr == 0) {
            return null;
        }
        WeakReference<FeatureChangeCallbackInternal> ref = map.get(Long.valueOf(cPtr));
        return ref != null ? ref.get() : null;
    }

    public synchronized FeatureChangeCallbackInternal getOrPut(
        long cPtr, Function<Long, FeatureChangeCallbackInternal> supplier) {
        if (cPtr == 0) {
            return null;
        }

        FeatureChangeCallbackInternal value = get(cPtr);
        if (value != null) {
            return value;
        }

        value = supplier.apply(cPtr);
        put(cPtr, value);
        return value;
    }

    public synchronized void put(long cPtr, FeatureChangeCallbackInternal obj) {
        WeakReference<FeatureChangeCallbackInternal> ref = map.get(Long.valueOf(cPtr));
        // If a wrapper built by getFromCPtr already holds this pointer, its pointer is zeroed and
        // the entry is replaced. If the holder was created in Java, the clash is reported and the
        // map is left unchanged, provided report returns.
        if (ref != null) { 
          FeatureChangeCallbackInternal val = ref.get();
          if(val != null && val != obj){
            if(val.createdInJava){
                CrashTrigger.report("multiple java objects assigned to one c++ pointer of FeatureChangeCallbackInternal");
                return;
            }else{
                val.swigCPtr = 0;
            }
          }
        }
        map.put(Long.valueOf(cPtr), new WeakReference<>(obj));
    }
  }

}
