/*
 * Pairs a native callback object with a Java object so calls can cross in both directions. A
 * static registry maps each native pointer to a weak reference to its Java wrapper. The
 * no-argument constructor creates, connects and registers a Java-built instance, while getFromCPtr
 * reuses or builds a wrapper for a pointer that came from native code. delete drops the registry
 * entry and frees the native object, after which isDeleted reports true.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class ExpectedMonostateJobCallbackInternal {
  protected transient long swigCPtr;
  /**
   * Set only by the no-argument constructor; it makes getCPtr call change_ownership and makes the
   * registry refuse a second wrapper for the same pointer.
   */
  protected transient boolean createdInJava = false;

  public ExpectedMonostateJobCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public ExpectedMonostateJobCallbackInternal() {
    this(Bindings_WhiteboardSDKJNI.new_ExpectedMonostateJobCallbackInternal());
    Bindings_WhiteboardSDKJNI.ExpectedMonostateJobCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public static long getCPtr(ExpectedMonostateJobCallbackInternal obj) {
    if (obj == null)
      return 0;
    // For Java-built instances this repeats the change_ownership call with false on every call,
    // not only the first.
    if (obj.createdInJava)
      obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  public static ExpectedMonostateJobCallbackInternal getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, ExpectedMonostateJobCallbackInternal::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_WhiteboardSDKJNI.delete_ExpectedMonostateJobCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Gives null once the pointer is zero or the weak reference has been cleared, so it shows
   * whether the registered wrapper is still reachable.
   */
  public ExpectedMonostateJobCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public void invoke(ExpectedMonostate data) {
    Bindings_WhiteboardSDKJNI.ExpectedMonostateJobCallbackInternal_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(data), data);
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_WhiteboardSDKJNI.ExpectedMonostateJobCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  protected static final ExpectedMonostateJobCallbackInternalRegistry registry = new ExpectedMonostateJobCallbackInternalRegistry();

  public static class ExpectedMonostateJobCallbackInternalRegistry {
    /**
     * Values are weak references, so the map alone keeps no wrapper alive.
     */
    private final Map<Long, WeakReference<ExpectedMonostateJobCallbackInternal> > map = new HashMap<>();

    public void erase(long cPtr) {
      map.remove(cPtr);
    }

    public ExpectedMonostateJobCallbackInternal get(long cPtr) {
      if (cPtr == 0) {
        return null;
      }

      var ref = map.get(cPtr);
      if (ref != null) {
        return ref.get();
      }
      return null;
    }

    public ExpectedMonostateJobCallbackInternal getOrPut(long cPtr, Function<Long, ExpectedMonostateJobCallbackInternal> function) {
      if (cPtr == 0) {
        return null;
      }

      var found = get(cPtr);
      if (found != null) {
        return found;
      }
      var value = function.apply(cPtr);
      put(cPtr, value);
      return value;
    }

    public void put(long cPtr, ExpectedMonostateJobCallbackInternal newValue) {
      var ref = map.get(cPtr);
      if (ref != null) {
        var refVal = ref.get();
        // Trace: pointer p maps to wrapper A and B is put for p. If A was built in Java,
        // CrashTrigger.fail is called and the map is left unchanged; otherwise A's pointer is
        // zeroed so A.delete() will not free p, and B takes the slot.
        if (refVal != null && refVal != newValue) {
          if (refVal.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of ExpectedMonostateJobCallbackInternal");
            return;
          } else {
            refVal.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<>(newValue));
    }
  }
}
