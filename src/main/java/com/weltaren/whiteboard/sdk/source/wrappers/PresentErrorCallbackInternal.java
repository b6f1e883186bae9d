/*
 * Java side of a native error callback whose invoke can be overridden in Java, with a static
 * registry that maps each native pointer to one live Java wrapper. The no-argument constructor
 * creates the native object, connects it back to this instance, registers it and flags it as
 * created in Java. getFromCPtr returns the registered wrapper, or makes and registers a plain one
 * for an unknown pointer. Entries are weak references, so a collected wrapper drops out of
 * lookups, and delete removes the entry before destroying the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class PresentErrorCallbackInternal {
  protected transient long swigCPtr;
  protected static final PresentErrorCallbackInternalRegistry registry =
      new PresentErrorCallbackInternalRegistry();
  protected transient boolean createdInJava = false;

  /** @hidden */
  public PresentErrorCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  /** @hidden */
  public static long getCPtr(PresentErrorCallbackInternal obj) {
    if (obj == null)
      return 0;
    // mark as cpp-owned due to the transfer of ownership
    if (obj.createdInJava)
      obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  /** @hidden */
  public static PresentErrorCallbackInternal getFromCPtr(long cPtr) {
    // A missing or collected entry yields a new wrapper from the long constructor; that wrapper is
    // not director-connected and has createdInJava false. Pointer 0 returns null without touching
    // the map.
    return registry.getOrPut(cPtr, PresentErrorCallbackInternal::new);
  }

  /** @hidden */
  public void finalize() {
    delete();
  }

  /** @hidden */
  public synchronized void delete() {
    // Frees the native object whether or not this wrapper created it. Clearing swigCPtr afterwards
    // makes isDeleted report true and turns a second delete into a no-op.
    if (((long) swigCPtr) != 0) {
      registry.erase(swigCPtr);
      Bindings_ProjectCallbacksJNI.delete_PresentErrorCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  public PresentErrorCallbackInternal getStrongRef() {
    // Yields null after delete, since get treats id 0 as absent, and also once the registered
    // wrapper has been collected.
    return registry.get(swigCPtr);
  }

  public void simulateDeletion() {
    finalize();
  }

  public void invoke(String s) {
    Bindings_ProjectCallbacksJNI.PresentErrorCallbackInternal_invoke(swigCPtr, this, s);
  }

  /** @hidden */
  public void swigDirectorDisconnect() {
    delete();
  }

  /** @hidden */
  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  /** @hidden */
  public void setOwnerCpp() {
    Bindings_ProjectCallbacksJNI.PresentErrorCallbackInternal_change_ownership(this, swigCPtr,
        false);
  }

  public PresentErrorCallbackInternal() {
    this(Bindings_ProjectCallbacksJNI.new_PresentErrorCallbackInternal());
    Bindings_ProjectCallbacksJNI.PresentErrorCallbackInternal_director_connect(this, swigCPtr,
        true, true);
    // Registration has to follow native construction, because the key is the pointer that
    // construction returned.
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public static class PresentErrorCallbackInternalRegistry {
    private final Map<Long, WeakReference<PresentErrorCallbackInternal>> map = new HashMap<>();

    public synchronized PresentErrorCallbackInternal get(long id) {
      if (id == 0)
        return null;
      PresentErrorCallbackInternal object = null;
      WeakReference<PresentErrorCallbackInternal> weak = map.get(id);

      if (weak != null)
        object = weak.get();
      return object;
    }

    public synchronized PresentErrorCallbackInternal getOrPut(
        long id, Function<Long, PresentErrorCallbackInternal> supplier) {
      if (id == 0)
        return null;
      PresentErrorCallbackInternal object = get(id);
      if (object != null)
        return object;
      object = supplier.apply(id);
      put(id, object);
      return object;
    }

    public synchronized void put(long id, PresentErrorCallbackInternal object) {
      WeakReference<PresentErrorCallbackInternal> weak = map.get(id);
      if (weak != null) {
        PresentErrorCallbackInternal oldObject = weak.get();
        // Example: pointer p is registered to a live plain wrapper, and put is called with another
        // object for p; the old wrapper's pointer becomes 0 and the map now refers to the new
        // object. If the live old wrapper was made in Java, the map is left unchanged and the
        // conflict is reported instead.
        if (oldObject != null && oldObject != object)
          if (oldObject.createdInJava) {
            CrashTrigger.report(
                "multiple java objects assigned to one c++ pointer of PresentErrorCallbackInternal");
            return;
          } else {
            oldObject.swigCPtr = 0;
          }
      }
      map.put(id, new WeakReference<PresentErrorCallbackInternal>(object));
    }

    public synchronized void erase(long id) {
      map.remove(id);
    }
  }
}
