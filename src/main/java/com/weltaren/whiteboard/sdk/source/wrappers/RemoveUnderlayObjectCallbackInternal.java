/*
 * Java-side counterpart of a native callback object whose invoke Java subclasses may override. A
 * static registry maps each native address to a weak reference, so one address resolves to at most
 * one live Java wrapper. The no-arg constructor creates the native object, connects it with
 * director_connect, registers it and marks it createdInJava; getCPtr on such an object calls
 * setOwnerCpp before returning the address. getFromCPtr reuses the registered wrapper or builds an
 * address-only one, and delete erases the entry and frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class RemoveUnderlayObjectCallbackInternal {
  protected transient long swigCPtr;

  protected transient boolean createdInJava = false;
  protected static final RemoveUnderlayObjectCallbackInternalRegistry registry = new RemoveUnderlayObjectCallbackInternalRegistry();

  public static class RemoveUnderlayObjectCallbackInternalRegistry {
    /**
     * Weak values let wrappers be collected; an entry whose wrapper was collected reads as null
     * until erased or replaced.
     */
    private final Map<Long, WeakReference<RemoveUnderlayObjectCallbackInternal>> map = new HashMap<>();
    public synchronized RemoveUnderlayObjectCallbackInternal get(long cPtr) {
      if (cPtr == 0) {
        return null;
      }
      WeakReference<RemoveUnderlayObjectCallbackInternal> weakRef = map.get(cPtr);
      return (weakRef != null) ? weakRef.get() : null;
    }
    /**
     * Runs under the registry lock (Java monitors are reentrant, so the nested get and put do not
     * block), so two threads asking for the same unregistered address end up with one wrapper.
     */
    public synchronized RemoveUnderlayObjectCallbackInternal getOrPut(long cPtr, Function<Long, RemoveUnderlayObjectCallbackInternal> construct) {
      if (cPtr == 0) {
        return null;
      }
      RemoveUnderlayObjectCallbackInternal obj = get(cPtr);
      if (obj != null) {
        return obj;
      }
      obj = construct.apply(cPtr);
      put(cPtr, obj);
      return obj;
    }
    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }
    public synchronized void put(long cPtr, RemoveUnderlayObjectCallbackInternal obj) {
      // For address P already mapped to a different live wrapper W: if W was created in Java, the
      // call goes to CrashTrigger.trigger and the map is left unchanged. Otherwise W's swigCPtr is
      // zeroed, so W reads as deleted and its delete frees nothing, and P now maps to obj.
      WeakReference<RemoveUnderlayObjectCallbackInternal> weakRef = map.get(cPtr);
      if (weakRef != null) {
        RemoveUnderlayObjectCallbackInternal otherObj = weakRef.get();
        if (otherObj != null && otherObj != obj) {
          if (otherObj.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of RemoveUnderlayObjectCallbackInternal");
            return;
          } else {
            otherObj.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<>(obj));
    }
  }

  public static long getCPtr(RemoveUnderlayObjectCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }
    // Each time a Java-created object is handed to native code, ownership is moved to the native
    // side first.
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static RemoveUnderlayObjectCallbackInternal getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, RemoveUnderlayObjectCallbackInternal::new);
  }

  public RemoveUnderlayObjectCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Removed first so the registry stops resolving this address to this wrapper before the
      // native object is freed.
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_RemoveUnderlayObjectCallbackInternal(swigCPtr);
    }
    // Zeroed unconditionally, making repeated delete calls harmless and isDeleted true afterwards.
    swigCPtr = 0;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.RemoveUnderlayObjectCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  public RemoveUnderlayObjectCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public RemoveUnderlayObjectCallbackInternal() {
    // swigCPtr must be set by this(...) before director_connect and registry.put read it.
    this(Bindings_MultimediaJNI.new_RemoveUnderlayObjectCallbackInternal());
    Bindings_MultimediaJNI.RemoveUnderlayObjectCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    // Set after put; put checks only the flag of a previously registered wrapper, so the order
    // does not affect this registration.
    createdInJava = true;
  }

  public void invoke(String arg0) {
    Bindings_MultimediaJNI.RemoveUnderlayObjectCallbackInternal_invoke(swigCPtr, this, arg0);
  }

}
