/*
 * Wraps a native object whose lifetime can be shared between Java and native code, keeping at most
 * one live Java wrapper per native pointer in a static registry of weak references. The public
 * Java-side constructors create the native object, connect this wrapper for callbacks, register it
 * and mark it createdInJava. getFromCPtr instead reuses the registered wrapper or builds an
 * unmarked one around an existing pointer. delete and finalize free the native object only when
 * the registry does not map the pointer to a different live wrapper, and they always leave
 * swigCPtr at 0.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class SharedOwnershipClass {
  protected static final SharedOwnershipClassRegistry registry = new SharedOwnershipClassRegistry();
  /**
   * True only for wrappers built by the no-argument or int constructors; put refuses to let a
   * second wrapper take over a pointer held by one with this flag set.
   */
  protected transient boolean createdInJava = false;
  /**
   * Native address, or 0 once deleted or once put hands the pointer to a newer wrapper; isDeleted
   * tests exactly this.
   */
  protected transient long swigCPtr;

  /**
   * Plain wrap with no registration and no callback connection; getFromCPtr uses it as the factory
   * and registers the result itself.
   */
  public SharedOwnershipClass(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public SharedOwnershipClass(int arg1) {
    this(Test_SwigFeaturesCustomSharedPtrJNI.new_SharedOwnershipClass__SWIG_1(arg1));
    Test_SwigFeaturesCustomSharedPtrJNI.SharedOwnershipClass_director_connect(this, this.swigCPtr, true, true);
    // Registration comes after the native constructor so that swigCPtr already holds the new
    // address; put triggers a crash instead if another createdInJava wrapper holds it.
    this.registry.put(this.swigCPtr, this);
    this.createdInJava = true;
  }

  public static long getCPtr(SharedOwnershipClass cwrapper) {
    if (cwrapper == null) {
      return 0L;
    }
    return cwrapper.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Example: if pointer P maps to wrapper B while this is A, the native object is left to B;
      // if P maps to this wrapper, to a cleared reference or to nothing, the entry is dropped and
      // the native object is freed.
      if (this.registry.eraseIfMapped(this.swigCPtr, this)) {
        Test_SwigFeaturesCustomSharedPtrJNI.delete_SharedOwnershipClass(this.swigCPtr);
      }
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public static SharedOwnershipClass getFromCPtr(long cPtr) {
    // Returns null for 0; otherwise the live registered wrapper, or a new one from the long
    // constructor, registered with createdInJava false.
    return registry.getOrPut(cPtr, SharedOwnershipClass::new);
  }

  public SharedOwnershipClass getStrongRef() {
    // Reads the registry rather than returning this, so it gives null after delete (pointer 0) and
    // also when the map holds no live wrapper for the pointer.
    return this.registry.get(this.swigCPtr);
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public SharedOwnershipClass() {
    this(Test_SwigFeaturesCustomSharedPtrJNI.new_SharedOwnershipClass__SWIG_0());
    Test_SwigFeaturesCustomSharedPtrJNI.SharedOwnershipClass_director_connect(this, this.swigCPtr, true, true);
    this.registry.put(this.swigCPtr, this);
    this.createdInJava = true;
  }

  public int nonPureVirtual() {
    // A plain SharedOwnershipClass uses the ordinary native call, while any subclass uses the
    // second entry point, which is also where a subclass's super.nonPureVirtual() call lands.
    return (getClass() == SharedOwnershipClass.class) ? Test_SwigFeaturesCustomSharedPtrJNI.SharedOwnershipClass_nonPureVirtual(swigCPtr, this) : Test_SwigFeaturesCustomSharedPtrJNI.SharedOwnershipClass_nonPureVirtualSwigExplicitSharedOwnershipClass(swigCPtr, this);
  }

  public int nonVirtual() {
    return Test_SwigFeaturesCustomSharedPtrJNI.SharedOwnershipClass_nonVirtual(swigCPtr, this);
  }

  public int pureVirtual() {
    return Test_SwigFeaturesCustomSharedPtrJNI.SharedOwnershipClass_pureVirtual(swigCPtr, this);
  }

  public void setOwnerCpp() {
    Test_SwigFeaturesCustomSharedPtrJNI.SharedOwnershipClass_change_ownership(this, swigCPtr, false);
  }

  /*
   * Simulates a deletion of the object by running its finalizer.
   */
  public void simulateDeletion() {
    finalize();
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  /**
   * Thread safe: every access to the backing HashMap holds the registry's lock.
   */
  public static class SharedOwnershipClassRegistry {

    /**
     * Weak values let wrappers be collected; a cleared reference stays in the map until erase,
     * eraseIfMapped or put replaces it, and get treats it as absent.
     */
    private final Map<Long, WeakReference<SharedOwnershipClass>> map = new HashMap();

    public synchronized void erase(long cPtr) {
      this.map.remove(cPtr);
    }

    private synchronized boolean eraseIfMapped(long cPtr, SharedOwnershipClass value) {
      WeakReference<SharedOwnershipClass> reference = this.map.get(cPtr);
      if (reference != null) {
        SharedOwnershipClass obj = reference.get();
        if (obj != null && obj != value) {
          return false;
        }
        this.map.remove(cPtr);
      }
      return true;
    }

    public synchronized SharedOwnershipClass get(long cPtr) {
      if (cPtr == 0) {
        return null;
      }
      WeakReference<SharedOwnershipClass> reference =
          this.map.get(cPtr);
      if (reference != null) {
        return reference.get();
      }
      return null;
    }

    /**
     * The lookup and the insert are atomic.
     */
    public synchronized SharedOwnershipClass getOrPut(long cPtr,
        Function<Long, SharedOwnershipClass> factory) {
      if (cPtr == 0) {
        return null;
      }
      // get and put lock the same monitor, which Java re-enters here, so no other thread can
      // register between the lookup and the insert; the factory also runs under this lock.
      SharedOwnershipClass obj = get(cPtr);
      if (obj != null) {
        return obj;
      } else {
        obj = factory.apply(cPtr);
        put(cPtr, obj);
        return obj;
      }
    }

    public synchronized void put(long cPtr, SharedOwnershipClass value) {
      WeakReference<SharedOwnershipClass> reference = this.map.get(cPtr);
      if (reference != null) {
        SharedOwnershipClass obj = reference.get();
        // A different live wrapper already holds the pointer: a Java-created one triggers a crash
        // and keeps its entry, while one made by getFromCPtr is detached by zeroing its pointer,
        // so its later delete frees nothing.
        if (obj != null && obj != value) {
          if (obj.createdInJava) {
            CrashTrigger.trigger(
                "multiple java objects assigned to one c++ pointer of SharedOwnershipClass");
            return;
          }
          obj.swigCPtr = 0;
        }
      }
      this.map.put(cPtr, new WeakReference<>(value));
    }
  }
}
