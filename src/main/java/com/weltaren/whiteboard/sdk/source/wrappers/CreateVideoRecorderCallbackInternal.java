/*
 * Wraps a native video-recorder creation callback, keyed in a static weak-reference registry by
 * its native address held in swigCPtr. Java-created instances are director-connected and start
 * with swigCMemOwn true, meaning delete frees the native object. Reading the address through
 * getCPtr clears that flag, after which native code is the owner and delete only detaches the
 * wrapper. Wrappers built by getFromCPtr never own their object, so deleting them only erases the
 * registry entry and zeroes the address.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CreateVideoRecorderCallbackInternal {
  protected transient long swigCPtr;

  public CreateVideoRecorderCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public CreateVideoRecorderCallbackInternal() {
    this(Bindings_MultimediaJNI.new_CreateVideoRecorderCallbackInternal());
    Bindings_MultimediaJNI.CreateVideoRecorderCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    // Ownership is claimed only after connect and registration; a wrapper that stops here still
    // owns the native object until getCPtr or setOwnerCpp runs.
    swigCMemOwn = true;
    createdInJava = true;
  }

  /**
   * Returns 0 for null. For a Java-created wrapper, setOwnerCpp runs on every call and clears
   * swigCMemOwn, so the wrapper will no longer free the native object.
   */
  public static long getCPtr(CreateVideoRecorderCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }

    if (obj.createdInJava)
      obj.setOwnerCpp();

      return obj.swigCPtr;
  }

  /**
   * Weak values let wrappers be collected while still registered; every method locks the single
   * static registry.
   */
  public static class CreateVideoRecorderCallbackInternalRegistry {

    private final Map<Long, WeakReference<CreateVideoRecorderCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long ptr) {
      map.remove(ptr);
    }

    public synchronized CreateVideoRecorderCallbackInternal get(long ptr) {
      if (ptr == 0) {
        return null;
      }
      WeakReference<CreateVideoRecorderCallbackInternal> ref = map.get(ptr);
      if (ref != null) {
        return ref.get();
      }
      return null;
    }

    public synchronized CreateVideoRecorderCallbackInternal getOrPut(long ptr, Function<Long, CreateVideoRecorderCallbackInternal> factory) {
      if (ptr == 0) {
        return null;
      }
      CreateVideoRecorderCallbackInternal current = get(ptr);
      if( current != null ) {
        return current;
      }
      CreateVideoRecorderCallbackInternal createdNew = factory.apply(ptr);
      put(ptr, createdNew);
      return createdNew;
    }

    public synchronized void put(long ptr, CreateVideoRecorderCallbackInternal obj) {
      WeakReference<CreateVideoRecorderCallbackInternal> ref = map.get(ptr);
      if (ref != null) {
        CreateVideoRecorderCallbackInternal oldObj = ref.get();
        // Only a different live wrapper matters here. A Java-created one is reported and kept,
        // while a native-origin one is detached by zeroing its address before the slot is
        // replaced.
        if (oldObj != null && oldObj != obj) {
          if (oldObj.createdInJava) {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of CreateVideoRecorderCallbackInternal");
            return;
          }
          oldObj.swigCPtr = 0;
        }
      }
      map.put(ptr, new WeakReference<>(obj));
    }
  }

  protected static final CreateVideoRecorderCallbackInternalRegistry registry = new CreateVideoRecorderCallbackInternalRegistry();
  protected transient boolean createdInJava = false;
  /**
   * Volatile, because the finalizer thread can read it in delete after another thread cleared it
   * in setOwnerCpp.
   */
  private transient volatile boolean swigCMemOwn = false;

  /**
   * Address 0 gives null; a known live address gives its existing wrapper, and any other address
   * gives a new non-owning one.
   */
  public static CreateVideoRecorderCallbackInternal getFromCPtr(long ptr) {
    return registry.getOrPut(ptr, CreateVideoRecorderCallbackInternal::new);
  }

  @Override
  public void finalize() {
    delete();
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public CreateVideoRecorderCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }



  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      // Example: a Java-created wrapper whose address was never read through getCPtr frees the
      // native object here. After getCPtr, only the registry entry and the address are cleared.
      if (swigCMemOwn) {
        Bindings_MultimediaJNI.delete_CreateVideoRecorderCallbackInternal(swigCPtr);
      }
    }
    swigCPtr = 0;
  }

  public VideoRecorderInterfaceAndroid invoke(String source) {
    return VideoRecorderInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateVideoRecorderCallbackInternal_invoke(swigCPtr, this, source));
  }

  public boolean isDeleted()
  {
    return (swigCPtr == 0);
  }

  /**
   * Passes false to change_ownership, then drops the flag so delete will not free an object native
   * code now owns.
   */
  public void setOwnerCpp() {
      Bindings_MultimediaJNI.CreateVideoRecorderCallbackInternal_change_ownership(this, swigCPtr, false);
      swigCMemOwn = false;
  }

  public void simulateDeletion() {
    finalize();
  }


}
