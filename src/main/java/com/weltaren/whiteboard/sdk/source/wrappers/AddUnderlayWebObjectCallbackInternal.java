/*
 * Java peer of a native callback object whose invoke can be overridden in Java subclasses. A
 * static registry maps each native pointer to a weak reference to its Java peer. getFromCPtr
 * returns the registered peer or builds and registers a plain wrapper around the pointer. Objects
 * made with the no-argument constructor are connected to the native side, registered and marked
 * createdInJava, and passing such an object through getCPtr gives up Java ownership. delete
 * removes the mapping, then frees the native object and zeroes the pointer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class AddUnderlayWebObjectCallbackInternal {
  protected transient long swigCPtr;
  /**
   * Set only by the no-argument constructor, after registration. It decides whether getCPtr
   * transfers ownership and whether a registry clash is reported or resolved.
   */
  protected transient boolean createdInJava = false;

  public static long getCPtr(AddUnderlayWebObjectCallbackInternal obj) {
    if (obj != null && obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static class AddUnderlayWebObjectCallbackInternalRegistry {
    /**
     * Weak values let peers be collected. A cleared reference makes get return null, just like a
     * missing key.
     */
    private final Map<Long, WeakReference<AddUnderlayWebObjectCallbackInternal>> map = new HashMap<>();
    
    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

    public synchronized AddUnderlayWebObjectCallbackInternal get(long cPtr) {
      if (cPtr == 0L) {
        return null;
      }
      WeakReference<AddUnderlayWebObjectCallbackInternal> ref = map.get(cPtr);
      if (ref != null) {
        return ref.get();
      }
      return null;
    }

    public synchronized AddUnderlayWebObjectCallbackInternal getOrPut(long cPtr, Function<Long, AddUnderlayWebObjectCallbackInternal> supplier) {
      if (cPtr == 0L) {
        return null;
      }
      AddUnderlayWebObjectCallbackInternal value = get(cPtr);
      if (value != null) {
        return value;
      }
      value = supplier.apply(cPtr);
      put(cPtr, value);
      return value;
    }

    public synchronized void put(long cPtr, AddUnderlayWebObjectCallbackInternal value) {
      WeakReference<AddUnderlayWebObjectCallbackInternal> ref = map.get(cPtr);
      if (ref != null) {
        AddUnderlayWebObjectCallbackInternal prevValue = ref.get();
        // Two different live peers for one pointer. A Java-created old peer is kept, and the call
        // reports the clash and returns without mapping the new one. A plain wrapper is detached
        // by zeroing its pointer instead, so its later delete frees nothing.
        if (prevValue != null && prevValue != value) {
          if (prevValue.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of AddUnderlayWebObjectCallbackInternal");
            return;
          } else {
            prevValue.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<>(value));
    }
  }

  protected static final AddUnderlayWebObjectCallbackInternalRegistry registry = new AddUnderlayWebObjectCallbackInternalRegistry();

  public static AddUnderlayWebObjectCallbackInternal getFromCPtr(long cPtr) {
    // A pointer of 0 gives null without running the lambda.
    return registry.getOrPut(cPtr, (Long i) -> new AddUnderlayWebObjectCallbackInternal(i));
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void simulateDeletion() {
    finalize();
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.AddUnderlayWebObjectCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      // The mapping is erased before the native free, so a later getFromCPtr for the same address
      // builds a fresh wrapper instead of returning this dead one.
      Bindings_MultimediaJNI.delete_AddUnderlayWebObjectCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  public AddUnderlayWebObjectCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public boolean invoke(String identifier, WebViewControllerInterfaceAndroid webViewController) {
    return Bindings_MultimediaJNI.AddUnderlayWebObjectCallbackInternal_invoke(swigCPtr, this, identifier, WebViewControllerInterfaceAndroid.getCPtr(webViewController), webViewController);
  }

  public AddUnderlayWebObjectCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public AddUnderlayWebObjectCallbackInternal() {
    this(Bindings_MultimediaJNI.new_AddUnderlayWebObjectCallbackInternal());
    // Connects the new native object back to this Java object, then registers it. createdInJava is
    // set only after both steps.
    Bindings_MultimediaJNI.AddUnderlayWebObjectCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void swigDirectorDisconnect() {
    delete();
  }

}
