/*
 * Wraps a native VirtualClass object behind a long pointer and tracks wrappers in a static
 * registry of weak references keyed by that pointer. The int constructor allocates the native
 * object, connects it so native calls can reach this Java object, and registers it. delete frees
 * the native object only when the registry entry is missing, cleared or held by this wrapper;
 * otherwise the wrapper just drops its pointer. The query methods forward to
 * Test_SwigFeaturesCustomSharedPtrJNI.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class VirtualClass {
  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;

  public static class VirtualClassRegistry {
    private final Map<Long, WeakReference<VirtualClass>> map =
        new HashMap<Long, WeakReference<VirtualClass>>();

    public synchronized void erase(final long key) {
      map.remove(key);
    }
    /**
     * Returns false and leaves the map unchanged when a different live wrapper is mapped;
     * otherwise it removes the key, which also covers an absent entry or one whose wrapper was
     * collected.
     */
    private synchronized boolean eraseIfOwner(final long key, final VirtualClass owner) {
      final Reference<VirtualClass> ref = map.get(key);
      final VirtualClass current = (ref != null) ? ref.get() : null;
      if (current != null && current != owner) {
        return false;
      }
      map.remove(key);
      return true;
    }
    public synchronized VirtualClass get(final long key) {
      if (key == 0/*NULL*/) {
        return null;
      }

      final Reference<VirtualClass> ref = map.get(key);
      if (ref != null) {
        return ref.get();
      }

      return null;
    }
    public synchronized VirtualClass getOrPut(final long key, final Function<Long, VirtualClass> orPut) {
      if (key == 0/*NULL*/) {
        return null;
      }

      final VirtualClass existing = get(key);
      if (existing != null) {
        return existing;
      } else {
        final VirtualClass newOne = orPut.apply(key);
        put(key, newOne);
        return newOne;
      }
    }

    public synchronized void put(final long key, final VirtualClass value) {
      final Reference<VirtualClass> existingRef = map.get(key);
      if (existingRef != null) {
        final VirtualClass existing = existingRef.get();
        // A live wrapper from native code is retired by zeroing its pointer; a Java-created one
        // keeps the key, and the conflict is reported without storing the new value.
        if (existing != null && existing != value) {
          if (!existing.createdInJava) {
            existing.swigCPtr = 0L/*NULL*/;
          } else {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of VirtualClass");
            return;
          }
        }
      }

      map.put(key, new WeakReference<VirtualClass>(value));
    }
  }

  protected static final VirtualClassRegistry registry = new VirtualClassRegistry();

  public VirtualClass(final long cPtr)
  {
    this.swigCPtr = cPtr;
  }

  public VirtualClass(int value)
  {
    // The native object is allocated first because connecting and registering both use its
    // pointer; createdInJava is set last, so a later put for this pointer is reported rather than
    // displacing this object.
    this(Test_SwigFeaturesCustomSharedPtrJNI.new_VirtualClass(value));
    Test_SwigFeaturesCustomSharedPtrJNI.VirtualClass_director_connect(this, this.swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      // When another live wrapper owns the mapping, the native object is left alone and only this
      // wrapper's pointer is cleared below.
      if (registry.eraseIfOwner(swigCPtr, this)) {
        Test_SwigFeaturesCustomSharedPtrJNI.delete_VirtualClass(this.swigCPtr);
      }
    }
    this.swigCPtr = 0L;
  }

  public void finalize() {
    delete();
  }

  public VirtualClass getStrongRef() {
    return registry.get(swigCPtr);
  }

  public boolean isDeleted() {
    return swigCPtr==0;
  }

  public int nonPureVirtual() {
    // Exact VirtualClass instances use the normal virtual call; for a subclass the explicit entry
    // runs the base native implementation instead of dispatching back into the Java override.
    return (getClass() == VirtualClass.class) ? Test_SwigFeaturesCustomSharedPtrJNI.VirtualClass_nonPureVirtual(this.swigCPtr, this) : Test_SwigFeaturesCustomSharedPtrJNI.VirtualClass_nonPureVirtualSwigExplicitVirtualClass(this.swigCPtr, this);
  }

  public int nonVirtual() {
    return Test_SwigFeaturesCustomSharedPtrJNI.VirtualClass_nonVirtual(this.swigCPtr, this);
  }

  public int pureVirtual() {
    return Test_SwigFeaturesCustomSharedPtrJNI.VirtualClass_pureVirtual(this.swigCPtr, this);
  }

  public void setOwnerCpp() {
    Test_SwigFeaturesCustomSharedPtrJNI.VirtualClass_change_ownership(this, this.swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  /**
   * A Java-created wrapper runs setOwnerCpp before its pointer is returned; null yields 0.
   */
  public static long getCPtr(VirtualClass obj) {
    if (obj != null && obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static VirtualClass getFromCPtr(long cPtr)
  {
    return registry.getOrPut(cPtr, VirtualClass::new);
  }

  public void swigDirectorDisconnect() {
    delete();
  }

}
