/*
 * Java peer of a native callback that native code can call back into. The no-argument constructor
 * creates the native peer, connects it so native invokes reach Java overrides, registers it in a
 * static registry keyed by native address, and marks it createdInJava. The registry holds weak
 * references, so getFromCPtr returns the live registered object for an address, or else builds and
 * registers a plain wrapper. delete erases the registry entry before freeing the native peer.
 * getCPtr asks native code to take ownership of Java-made instances.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.HashMap;
import java.util.function.Function;

import unnamed.CrashTrigger;

public  class ApplicationRequestPermissionCallbackInternal {
  protected transient long swigCPtr;
  /**
   * True only after the no-argument constructor finishes; wrappers built from an existing address
   * keep false.
   */
  protected transient boolean createdInJava = false;

  public ApplicationRequestPermissionCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(ApplicationRequestPermissionCallbackInternal obj) {
    if (obj == null) {
      return 0L;
    }
    // The ownership change is requested on every call with a Java-made instance, not just the
    // first.
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return (long) obj.swigCPtr;
  }

  public static ApplicationRequestPermissionCallbackInternal getFromCPtr(long nativePointer) {
    // Address 0 gives null; otherwise the registered object is reused, or the address is wrapped
    // with the long constructor and registered.
    return registry.getOrPut(nativePointer, ApplicationRequestPermissionCallbackInternal::new);
  }

  public ApplicationRequestPermissionCallbackInternal() {
    this(Bindings_ApplicationJNI.new_ApplicationRequestPermissionCallbackInternal());
    // Connect runs after the native peer exists, so swigCPtr already holds the address being
    // connected and then registered.
    Bindings_ApplicationJNI.ApplicationRequestPermissionCallbackInternal_director_connect(this, this.swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void setOwnerCpp() {
    Bindings_ApplicationJNI.ApplicationRequestPermissionCallbackInternal_change_ownership(this, this.swigCPtr, false);
  }


  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The entry is erased before the native delete, so later lookups of this address no longer
      // return this object.
      registry.erase(this.swigCPtr);
      Bindings_ApplicationJNI.delete_ApplicationRequestPermissionCallbackInternal(swigCPtr);
    }
    // Zeroed unconditionally, so isDeleted becomes true and repeat calls do nothing.
    swigCPtr = 0;
  }

  /**
   * Returns null once this object is deleted (address 0), or once its entry has been erased or
   * collected.
   */
  public ApplicationRequestPermissionCallbackInternal getStrongRef() { return registry.get(swigCPtr); }

  public void simulateDeletion() {
     finalize();
  }

  public void invoke(boolean success) {
    Bindings_ApplicationJNI.ApplicationRequestPermissionCallbackInternal_invoke(swigCPtr, this, success);
  }

  public void swigDirectorDisconnect() {
    this.delete();
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public static class ApplicationRequestPermissionCallbackInternalRegistry {
    /**
     * Weak values do not keep wrappers reachable, and a cleared reference reads as absent.
     */
    private final java.util.Map<Long, java.lang.ref.WeakReference<ApplicationRequestPermissionCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long nativePointer) {
      map.remove(nativePointer);
    }

    public synchronized ApplicationRequestPermissionCallbackInternal get(long nativePointer) {
      if (nativePointer == 0) {
        return null;
      }
      java.lang.ref.WeakReference<ApplicationRequestPermissionCallbackInternal> ref = map.get(nativePointer);
      return (ref != null) ? ref.get() : null;
    }

    public synchronized void put(long nativePointer, ApplicationRequestPermissionCallbackInternal uObj) {
      // If another live object holds the address and it was made in Java, it keeps the slot: the
      // clash goes to CrashTrigger and nothing is stored. If it is only a wrapper, its address is
      // zeroed so it reads as deleted, and the new object takes the slot.
      java.lang.ref.WeakReference<ApplicationRequestPermissionCallbackInternal> obj = map.get(nativePointer);
      if (obj != null) {
        ApplicationRequestPermissionCallbackInternal tmp = obj.get();
        if (tmp != null && tmp != uObj) {
          if (tmp.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of ApplicationRequestPermissionCallbackInternal");
            return;
          } else
            tmp.swigCPtr = 0;
        }
      }
      map.put(nativePointer, new java.lang.ref.WeakReference<ApplicationRequestPermissionCallbackInternal>(uObj));
    }

    /**
     * All registry methods lock the same instance, and the lock is re-entrant, so lookup, creation
     * and insert happen as one step and two threads asking for one address get one wrapper.
     */
    public synchronized ApplicationRequestPermissionCallbackInternal getOrPut(long nativePointer, Function<Long, ApplicationRequestPermissionCallbackInternal> creator) {
      if (nativePointer != 0) {
        ApplicationRequestPermissionCallbackInternal val = get(nativePointer);
        if (val != null) {
          return val;
        }
        val = creator.apply(nativePointer);
        put(nativePointer, val);
        return val;
      } else {
        return null;
      }
    }
  }

  protected static final ApplicationRequestPermissionCallbackInternalRegistry registry = new ApplicationRequestPermissionCallbackInternalRegistry();
}
