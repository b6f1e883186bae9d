/*
 * Java-side counterpart of a native callback that receives an ExpectedMonostate. A static registry
 * keeps one weak entry per native address so lookups find the live Java wrapper. An object made
 * with the no-arg constructor creates and connects its native peer, registers itself and is
 * flagged createdInJava, and getCPtr moves its ownership to the native side through setOwnerCpp.
 * getFromCPtr returns the registered wrapper or wraps the bare address, while delete removes the
 * entry and frees the native object through Bindings_ProjectContextJNI.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class SaveProjectJobCallbackInternal {
  protected transient long swigCPtr;

  protected transient boolean createdInJava = false;
  protected static final SaveProjectJobCallbackInternalRegistry registry = new SaveProjectJobCallbackInternalRegistry();

  public static class SaveProjectJobCallbackInternalRegistry {
    /**
     * Weak references keep the registry from holding wrappers alive; a collected wrapper's entry
     * yields null.
     */
    private final Map<Long, WeakReference<SaveProjectJobCallbackInternal>> map = new HashMap<>();
    public synchronized SaveProjectJobCallbackInternal get(long cPtr) {
      if (cPtr == 0) {
        return null;
      }
      WeakReference<SaveProjectJobCallbackInternal> weakRef = map.get(cPtr);
      return (weakRef != null) ? weakRef.get() : null;
    }
    /**
     * Lookup, construction and insertion share one lock (reentrant, so the inner get and put
     * proceed), so concurrent requests for a new address produce a single wrapper.
     */
    public synchronized SaveProjectJobCallbackInternal getOrPut(long cPtr, Function<Long, SaveProjectJobCallbackInternal> construct) {
      if (cPtr == 0) {
        return null;
      }
      SaveProjectJobCallbackInternal obj = get(cPtr);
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
    public synchronized void put(long cPtr, SaveProjectJobCallbackInternal obj) {
      // If address P already maps to another live wrapper W, a Java-created W triggers
      // CrashTrigger.trigger and nothing is stored. Any other W has its swigCPtr set to 0, so it
      // reports isDeleted and its delete frees nothing, and P is remapped to obj.
      WeakReference<SaveProjectJobCallbackInternal> weakRef = map.get(cPtr);
      if (weakRef != null) {
        SaveProjectJobCallbackInternal otherObj = weakRef.get();
        if (otherObj != null && otherObj != obj) {
          if (otherObj.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of SaveProjectJobCallbackInternal");
            return;
          } else {
            otherObj.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new WeakReference<>(obj));
    }
  }

  public static long getCPtr(SaveProjectJobCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }
    // The native side takes ownership of a Java-created callback at each point where its address
    // is handed out.
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static SaveProjectJobCallbackInternal getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, SaveProjectJobCallbackInternal::new);
  }

  public SaveProjectJobCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The entry goes first so no lookup finds this wrapper for an address about to be freed.
      registry.erase(swigCPtr);
      Bindings_ProjectContextJNI.delete_SaveProjectJobCallbackInternal(swigCPtr);
    }
    // Set to 0 even when already 0, so delete can run many times and isDeleted turns true.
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
    Bindings_ProjectContextJNI.SaveProjectJobCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  public SaveProjectJobCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public SaveProjectJobCallbackInternal() {
    // this(...) fills swigCPtr, which director_connect and registry.put then use, so these steps
    // cannot be reordered.
    this(Bindings_ProjectContextJNI.new_SaveProjectJobCallbackInternal());
    Bindings_ProjectContextJNI.SaveProjectJobCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    // Marked after registration; only an earlier wrapper's flag matters inside put.
    createdInJava = true;
  }

  public void invoke(ExpectedMonostate result) {
    // The result is passed with its own address so its wrapper stays reachable during the native
    // call.
    Bindings_ProjectContextJNI.SaveProjectJobCallbackInternal_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(result), result);
  }

}
