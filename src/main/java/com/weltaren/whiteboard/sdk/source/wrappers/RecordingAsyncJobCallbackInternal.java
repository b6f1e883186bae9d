/*
 * Java side of a native callback director: native invocations are routed to the Java invoke
 * method, which subclasses override. A static registry maps native pointers to wrappers through
 * weak references. getFromCPtr either returns the live Java object for a pointer or builds and
 * registers a non-owning wrapper for it. Passing a Java-created instance to native code through
 * getCPtr hands its ownership to C++.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class RecordingAsyncJobCallbackInternal {
  /**
   * One registry shared by every instance and subclass.
   */
  protected static final RecordingAsyncJobCallbackInternalRegistry registry;

  static {
    registry = new RecordingAsyncJobCallbackInternalRegistry();
  }

  /**
   * Set only by the no-arg constructor. getCPtr uses it to transfer ownership, and the registry's
   * put uses it to tell a clash to crash on from a stale wrapper to replace.
   */
  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;
  private transient boolean swigCMemOwn = false;

  /**
   * Wraps an existing pointer without owning it or registering it; getFromCPtr does the
   * registering.
   */
  public RecordingAsyncJobCallbackInternal(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public RecordingAsyncJobCallbackInternal() {
    this(Bindings_RecordingJNI.new_RecordingAsyncJobCallbackInternal());
    // Connects the director before registration so native calls on this pointer reach this Java
    // object. Ownership is flagged only after the native object exists.
    Bindings_RecordingJNI.RecordingAsyncJobCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    swigCMemOwn = true;
    createdInJava = true;
  }

  public static long getCPtr(RecordingAsyncJobCallbackInternal obj) {
    if (obj == null) {
      return 0;
    } else {
      if (obj.createdInJava) {
        // Every pointer fetch on a Java-created object sets C++ as owner, so a later delete only
        // unregisters and zeroes the pointer.
        obj.setOwnerCpp();
      }
      return obj.swigCPtr;
    }
  }

  public static RecordingAsyncJobCallbackInternal getFromCPtr(long cptr) {
    // For example, an unknown pointer gets a new wrapper that is registered. A second call returns
    // that same object while it is still reachable.
    return registry.getOrPut(cptr, RecordingAsyncJobCallbackInternal::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The entry is removed whether or not memory is owned, so lookups stop returning this
      // wrapper.
      registry.erase(swigCPtr);
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_RecordingJNI.delete_RecordingAsyncJobCallbackInternal(swigCPtr);
      }
    }
    swigCPtr = 0;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public RecordingAsyncJobCallbackInternal getStrongRef() {
    // Returns null once deleted (pointer 0) or once the registry entry has gone.
    return registry.get(swigCPtr);
  }

  public void invoke(ExpectedMonostate monostate) {
    Bindings_RecordingJNI.RecordingAsyncJobCallbackInternal_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(monostate), monostate);
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    swigCMemOwn = false;
    // Informs the native side that Java no longer owns the object.
    Bindings_RecordingJNI.RecordingAsyncJobCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    // Runs the same path as garbage collection: delete.
    finalize();
  }


  public void swigDirectorDisconnect() {
    delete();
  }

  /**
   * Keeps weak references only, so the map never stops a wrapper from being collected. A collected
   * entry reads as absent. Map access is synchronized.
   */
  public static class RecordingAsyncJobCallbackInternalRegistry {
    private final Map<Long, WeakReference<RecordingAsyncJobCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

    public synchronized RecordingAsyncJobCallbackInternal get(long cptr) {
      if (cptr == 0) {
        return null;
      }

      final WeakReference<RecordingAsyncJobCallbackInternal> ref = map.get(cptr);
      return ref != null ? ref.get() : null;
    }

    public synchronized RecordingAsyncJobCallbackInternal getOrPut(long cptr, Function<Long, RecordingAsyncJobCallbackInternal> builder) {
      if (cptr == 0) {
        return null;
      }
      // get shares this object's monitor, so the nested synchronized call re-enters the lock
      // already held.
      RecordingAsyncJobCallbackInternal result = get(cptr);
      if (result == null) {
        result = builder.apply(cptr);
        put(cptr, result);
      }
      return result;
    }

    public synchronized void put(long cPtr, RecordingAsyncJobCallbackInternal obj) {
      WeakReference<RecordingAsyncJobCallbackInternal> ref = map.get(cPtr);
      if (ref != null) {
        RecordingAsyncJobCallbackInternal strongRef = ref.get();
        // A different live wrapper already holds this pointer. A Java-created one is a clash that
        // triggers a crash. Otherwise the old wrapper has its pointer zeroed so isDeleted reports
        // true, and the new object takes the entry.
        if (strongRef != null && strongRef != obj) {
          if (strongRef.createdInJava) {
            CrashTrigger.crash("multiple java objects assigned to one c++ pointer of RecordingAsyncJobCallbackInternal");
            return;
          }
          else {
            // The old wrapper was not created in Java; mark it as deleted.
            strongRef.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<>(obj));
    }
  }
}
