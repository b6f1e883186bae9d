/*
 * Links a native callback object to a Java object through a static registry of weak references
 * keyed by native pointer. Instances built with the no-argument constructor are marked as created
 * in Java and are protected from being replaced in the registry; wrappers for pointers arriving
 * from native code come from getFromCPtr. invoke forwards to the native callback, and delete,
 * finalize, simulateDeletion and swigDirectorDisconnect all end in the same cleanup.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class ExpectedStringJobCallbackInternal {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  public ExpectedStringJobCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public ExpectedStringJobCallbackInternal() {
    this(Bindings_ProjectEditorJNI.new_ExpectedStringJobCallbackInternal());
    Bindings_ProjectEditorJNI.ExpectedStringJobCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public static long getCPtr(ExpectedStringJobCallbackInternal obj) {
    if (obj == null)
      return 0;
    if (obj.createdInJava)
      obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  /**
   * Returns null for 0; otherwise the registered wrapper if still reachable, else a new wrapper
   * from the long constructor, not marked as created in Java, which is then registered.
   */
  public static ExpectedStringJobCallbackInternal getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, ExpectedStringJobCallbackInternal::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_ProjectEditorJNI.delete_ExpectedStringJobCallbackInternal(swigCPtr);
    }
    // The entry is erased before the native delete and the pointer is then zeroed, so a second
    // call neither touches the registry nor frees again.
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public ExpectedStringJobCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public void invoke(ExpectedString data) {
    Bindings_ProjectEditorJNI.ExpectedStringJobCallbackInternal_invoke(swigCPtr, this, ExpectedString.getCPtr(data), data);
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_ProjectEditorJNI.ExpectedStringJobCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  protected static final ExpectedStringJobCallbackInternalRegistry registry = new ExpectedStringJobCallbackInternalRegistry();

  public static class ExpectedStringJobCallbackInternalRegistry {
    private final Map<Long, WeakReference<ExpectedStringJobCallbackInternal>> map = new HashMap<>();

    public void erase(long cPtr) {
      map.remove(cPtr);
    }

    public ExpectedStringJobCallbackInternal get(long cPtr) {
      if (cPtr == 0) {
        return null;
      }

      var ref = map.get(cPtr);
      if (ref != null) {
        return ref.get();
      }
      return null;
    }

    public ExpectedStringJobCallbackInternal getOrPut(long cPtr, Function<Long, ExpectedStringJobCallbackInternal> function) {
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

    public void put(long cPtr, ExpectedStringJobCallbackInternal newValue) {
      var ref = map.get(cPtr);
      if (ref != null) {
        var refVal = ref.get();
        // Trace: if the slot for p holds a different live wrapper built in Java, CrashTrigger.fail
        // is called and nothing changes; a native-side wrapper instead has its pointer zeroed so
        // it stops freeing p, and newValue replaces it.
        if (refVal != null && refVal != newValue) {
          if (refVal.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of ExpectedStringJobCallbackInternal");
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
