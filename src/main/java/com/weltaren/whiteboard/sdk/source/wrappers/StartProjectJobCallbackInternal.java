/*
 * Java side of a native callback object, with one static registry mapping each native pointer to a
 * weakly held Java wrapper. The no-argument constructor creates the native object, connects it to
 * this instance with director_connect, registers it and marks it createdInJava. getFromCPtr
 * instead reuses the live wrapper registered for a pointer or builds one with the long
 * constructor. getCPtr hands ownership of a Java-created object to C++ as a side effect. delete
 * drops the registry entry and frees the native object only while swigCMemOwn is set.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;

import unnamed.CrashTrigger;

/**
 * An interface to communicate the result of the async job
 */
public class StartProjectJobCallbackInternal {
  protected transient boolean createdInJava = false;

  public StartProjectJobCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(StartProjectJobCallbackInternal obj) {
    if(obj == null) return 0;
    // Passing a Java-created object to native code gives it to C++: setOwnerCpp clears swigCMemOwn
    // and notifies the native side, so later deletes only drop the registry entry. This runs on
    // every such call, not just the first.
    if(obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static StartProjectJobCallbackInternal getFromCPtr(long cPtr) {
    // Returns null for pointer 0. Otherwise it returns the live registered wrapper, or a new one
    // built from the pointer and registered.
    return registry.getOrPut(cPtr, StartProjectJobCallbackInternal::new);
  }

  @SuppressWarnings({"deprecation", "removal"})
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The entry is erased even when the native object is not freed, so a later getFromCPtr for
      // that pointer builds a fresh wrapper.
      registry.erase(swigCPtr);
      if (swigCMemOwn) {
        Bindings_WhiteboardSDKJNI.delete_StartProjectJobCallbackInternal(swigCPtr);
      }
    }
    swigCPtr = 0;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  public void finalize() {
    delete();
  }

  public StartProjectJobCallbackInternal getStrongRef() {
    // Returns null when no live wrapper is registered for this pointer, including after delete has
    // zeroed it.
    return registry.get(swigCPtr);
  }

  public static class StartProjectJobCallbackInternalRegistry {
    public StartProjectJobCallbackInternalRegistry() {
    }

    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

    public synchronized StartProjectJobCallbackInternal get(long cPtr) {
      if(cPtr == 0) return null;
      @SuppressWarnings("unchecked")
      WeakReference<StartProjectJobCallbackInternal> ref = map.get(cPtr);
      // An entry can outlive its wrapper; a collected referent yields null here, and getOrPut then
      // replaces it.
      return ref != null ? ref.get() : null;
    }

    public synchronized StartProjectJobCallbackInternal getOrPut(long cPtr, java.util.function.Function<Long, StartProjectJobCallbackInternal> ctor) {
      if(cPtr == 0) return null;
      StartProjectJobCallbackInternal result = get(cPtr);
      if(result != null) return result;
      // ctor runs while the registry lock is held, so every other registry call waits for it.
      result = ctor.apply(cPtr);
      put(cPtr, result);
      return result;
    }

    public synchronized void put(long cPtr, StartProjectJobCallbackInternal jObj) {
      @SuppressWarnings({"unchecked", "removal"})
      WeakReference<StartProjectJobCallbackInternal> ref = map.get(cPtr);
      if(ref != null) {
        StartProjectJobCallbackInternal resolvedObj = ref.get();
        // A different live wrapper already holds this pointer. If that wrapper was made in Java,
        // the new one is not registered. Otherwise the old wrapper is detached by zeroing its
        // pointer, and the new one takes the slot.
        if(resolvedObj != null && resolvedObj != jObj) {
          if(resolvedObj.createdInJava) {
            CrashTrigger.warn("multiple java objects assigned to one c++ pointer of StartProjectJobCallbackInternal");
            return;
          } else {
            resolvedObj.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<>(jObj));
    }

    /**
     * Weak values keep the registry from holding wrappers reachable on its own.
     */
    private final java.util.Map<Long, WeakReference<StartProjectJobCallbackInternal>> map = new java.util.HashMap<>();
  }

  protected static final StartProjectJobCallbackInternalRegistry registry = new StartProjectJobCallbackInternalRegistry();
  protected transient long swigCPtr;
  /**
   * Starts true under both constructors; setOwnerCpp and swigDirectorDisconnect clear it.
   */
  private transient boolean swigCMemOwn = true;

  @SuppressWarnings("deprecation")
  public StartProjectJobCallbackInternal() {
    this(com.weltaren.whiteboard.sdk.source.wrappers.Bindings_WhiteboardSDKJNI.new_StartProjectJobCallbackInternal());
    // director_connect and registry.put both need swigCPtr, which is set only once the this(...)
    // call has created the native object.
    com.weltaren.whiteboard.sdk.source.wrappers.Bindings_WhiteboardSDKJNI.StartProjectJobCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void invoke(ExpectedProjectContext arg0) {
    Bindings_WhiteboardSDKJNI.StartProjectJobCallbackInternal_invoke(swigCPtr, this, ExpectedProjectContext.getCPtr(arg0), arg0);
  }

  @SuppressWarnings({"deprecation", "removal"})
  public void setOwnerCpp() {
    swigCMemOwn = false;
    com.weltaren.whiteboard.sdk.source.wrappers.Bindings_WhiteboardSDKJNI.StartProjectJobCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  @SuppressWarnings({"deprecation", "removal"})
  public void simulateDeletion() {
    // Goes through finalize, the same path garbage collection takes, so isDeleted turns true
    // afterwards.
    finalize();
  }

  @SuppressWarnings({"deprecation", "removal"})
  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  @SuppressWarnings({"deprecation", "removal"})
  public void swigDirectorDisconnect() {
    // Clearing the flag first makes delete drop the registry entry and zero the pointer without
    // freeing the native object.
    swigCMemOwn = false;
    delete();
  }

}
