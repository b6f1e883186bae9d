/*
 * Wraps a native factory of VirtualClass objects and keeps a static registry of weak references
 * from native pointer to wrapper. The no-argument constructor allocates and connects the native
 * object so native code can call back into this Java object, then registers it. create asks the
 * native side for an object and maps the returned pointer through VirtualClass.getFromCPtr, so a
 * repeated pointer yields the same VirtualClass wrapper while that wrapper is reachable. delete
 * frees the native factory only when this wrapper holds the registry entry or no live wrapper
 * does.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class VirtualCreator_of_VirtualClass {
  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;

  public static class VirtualCreator_of_VirtualClassRegistry {
    private final Map<Long, WeakReference<VirtualCreator_of_VirtualClass>> map =
        new HashMap<Long, WeakReference<VirtualCreator_of_VirtualClass>>();

    public synchronized void erase(final long key) {
      map.remove(key);
    }
    /**
     * Returns false without touching the map when a different live wrapper is mapped; otherwise it
     * removes the key, including an absent or cleared entry.
     */
    private synchronized boolean eraseIfMapped(final long key, final VirtualCreator_of_VirtualClass value) {
      final Reference<VirtualCreator_of_VirtualClass> ref = map.get(key);
      final VirtualCreator_of_VirtualClass current = (ref != null) ? ref.get() : null;
      if (current != null && current != value) {
        return false;
      }
      map.remove(key);
      return true;
    }
    public synchronized VirtualCreator_of_VirtualClass get(final long key) {
      if (key == 0/*NULL*/) {
        return null;
      }

      final Reference<VirtualCreator_of_VirtualClass> ref = map.get(key);
      if (ref != null) {
        return ref.get();
      }

      return null;
    }
    public synchronized VirtualCreator_of_VirtualClass getOrPut(final long key, final Function<Long, VirtualCreator_of_VirtualClass> orPut) {
      if (key == 0/*NULL*/) {
        return null;
      }

      final VirtualCreator_of_VirtualClass existing = get(key);
      if (existing != null) {
        return existing;
      } else {
        final VirtualCreator_of_VirtualClass newOne = orPut.apply(key);
        put(key, newOne);
        return newOne;
      }
    }

    public synchronized void put(final long key, final VirtualCreator_of_VirtualClass value) {
      final Reference<VirtualCreator_of_VirtualClass> existingRef = map.get(key);
      if (existingRef != null) {
        final VirtualCreator_of_VirtualClass existing = existingRef.get();
        // A wrapper from native code is retired by zeroing its pointer; a Java-created one keeps
        // the key, and the conflict is reported with nothing stored.
        if (existing != null && existing != value) {
          if (!existing.createdInJava) {
            existing.swigCPtr = 0L/*NULL*/;
          } else {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of VirtualCreator_of_VirtualClass");
            return;
          }
        }
      }

      map.put(key, new WeakReference<VirtualCreator_of_VirtualClass>(value));
    }
  }

  protected static final VirtualCreator_of_VirtualClassRegistry registry = new VirtualCreator_of_VirtualClassRegistry();

  public VirtualCreator_of_VirtualClass(final long cPtr)
  {
    this.swigCPtr = cPtr;
  }

  public VirtualCreator_of_VirtualClass()
  {
    this(Test_SwigFeaturesCustomSharedPtrJNI.new_VirtualCreator_of_VirtualClass());
    Test_SwigFeaturesCustomSharedPtrJNI.VirtualCreator_of_VirtualClass_director_connect(this, this.swigCPtr, true, true);
    // Registration comes after allocation and connection because both use the new pointer;
    // createdInJava is set afterwards so a later competing put is reported.
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public VirtualClass create()  {
    // A zero pointer from native code gives null, and an unseen pointer gets a new wrapper whose
    // createdInJava is false.
    return VirtualClass.getFromCPtr(Test_SwigFeaturesCustomSharedPtrJNI.VirtualCreator_of_VirtualClass_create(this.swigCPtr, this));
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      // When another live wrapper is mapped to this pointer, the native factory is kept and only
      // this wrapper's pointer is zeroed.
      if (registry.eraseIfMapped(swigCPtr, this)) {
        Test_SwigFeaturesCustomSharedPtrJNI.delete_VirtualCreator_of_VirtualClass(this.swigCPtr);
      }
    }
    this.swigCPtr = 0L;
  }

  public void finalize() {
    delete();
  }

  public VirtualCreator_of_VirtualClass getStrongRef() {
    return registry.get(swigCPtr);
  }

  public boolean isDeleted() {
    return swigCPtr==0;
  }

  public void setOwnerCpp() {
    Test_SwigFeaturesCustomSharedPtrJNI.VirtualCreator_of_VirtualClass_change_ownership(this, this.swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  /**
   * A Java-created wrapper runs setOwnerCpp before its pointer is returned; null yields 0.
   */
  public static long getCPtr(VirtualCreator_of_VirtualClass obj) {
    if (obj != null && obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static VirtualCreator_of_VirtualClass getFromCPtr(long cPtr)
  {
    return registry.getOrPut(cPtr, VirtualCreator_of_VirtualClass::new);
  }

  public void swigDirectorDisconnect() {
    delete();
  }

}
