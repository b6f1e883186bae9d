/*
 * Proxies a native text-edit-controller factory whose invoke a Java subclass can override. The
 * static registry maps each native pointer weakly to at most one live proxy. The no-argument
 * constructor creates the native object, connects it and registers this proxy as Java-created.
 * getFromCPtr wraps pointers that come from elsewhere, reusing a still-reachable registered proxy
 * or building and registering a new one. getCPtr switches Java-created proxies to native ownership
 * before returning the pointer, and delete unregisters the proxy and then frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CreateTextEditControllerCallbackInternal {
  /**
   * Registry is a HashMap guarded by the registry's own lock, shared by all instances of this class.
   */
  protected static final CreateTextEditControllerCallbackInternalRegistry registry = new CreateTextEditControllerCallbackInternalRegistry();
  public static class CreateTextEditControllerCallbackInternalRegistry {
    /**
     * Values are weak references, so a registered proxy can be collected; get then returns null
     * for its key until put stores a new entry.
     */
    private final Map<Long,WeakReference<CreateTextEditControllerCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long cppPointer) {
      map.remove(cppPointer);
    }

    public synchronized CreateTextEditControllerCallbackInternal get(long cppPointer) {
      if (cppPointer == 0) {
        return null;
      }

      WeakReference<CreateTextEditControllerCallbackInternal> weak = map.get(cppPointer);
      return weak != null ? weak.get() : null;
    }

    public synchronized CreateTextEditControllerCallbackInternal getOrPut(long cppPointer,
        Function<Long,CreateTextEditControllerCallbackInternal> constructor) {

      if (cppPointer == 0) {
        return null;
      }

      CreateTextEditControllerCallbackInternal ret = get(cppPointer);
      if (ret != null) {
        return ret;
      }

      ret = constructor.apply(cppPointer);
      put(cppPointer, ret);
      return ret;
    }

    public synchronized void put(long cppPointer, CreateTextEditControllerCallbackInternal result) {
      WeakReference<CreateTextEditControllerCallbackInternal> weak = map.get(cppPointer);
      if (weak != null) {
        final CreateTextEditControllerCallbackInternal existing = weak.get();
        // Another live proxy already holds this pointer. One built from a pointer is detached by
        // zeroing its pointer, so its delete frees nothing and isDeleted reports true. A
        // Java-created one is reported through CrashTrigger.fail.
        if (existing != null && existing != result) {
          if (existing.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of CreateTextEditControllerCallbackInternal");
          } else {
            existing.swigCPtr = 0;
          }
        }
      }
      map.put(cppPointer, new WeakReference<>(result));
    }
  }

  protected transient boolean createdInJava = false;
  private transient long swigCPtr;

  public  CreateTextEditControllerCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public CreateTextEditControllerCallbackInternal() {
    this(Bindings_MultimediaJNI.new_CreateTextEditControllerCallbackInternal());
    // Needs swigCPtr from the native constructor so that native invoke calls reach this object.
    // Connects native virtual calls back to this Java object before it is registered.
    Bindings_MultimediaJNI.CreateTextEditControllerCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public CreateTextEditControllerCallbackInternal getStrongRef() {
    // Returns this object only while the registry still maps its pointer to it. After delete or
    // detachment the pointer is 0, and get returns null.
    return registry.get(swigCPtr);
  }
  public static long getCPtr(CreateTextEditControllerCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static CreateTextEditControllerCallbackInternal getFromCPtr(final long p) {
    return registry.getOrPut(p, CreateTextEditControllerCallbackInternal::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Erased before freeing, so a later getFromCPtr on the same address builds a new proxy
      // rather than returning this one.
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_CreateTextEditControllerCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public TextEditControllerInterfaceAndroid invoke() {
    return TextEditControllerInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateTextEditControllerCallbackInternal_invoke(swigCPtr, this));
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    // Passes false as the ownership argument. getCPtr calls this for every Java-created proxy, so
    // each hand-off repeats the switch.
    Bindings_MultimediaJNI.CreateTextEditControllerCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  public void swigDirectorDisconnect() {
    delete();
  }
}
