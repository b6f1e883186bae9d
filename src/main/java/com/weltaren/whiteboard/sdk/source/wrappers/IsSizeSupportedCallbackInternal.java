/*
 * Native callback object that Java code can subclass, so that native calls to invoke reach a Java
 * override. A static registry maps each native pointer to a weak reference to its Java wrapper.
 * This lets getFromCPtr reuse the live wrapper for a pointer and create a new one only when none
 * is left. Objects built with the no-argument constructor are connected and registered, and
 * getCPtr then passes their ownership to the native side.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

@SuppressWarnings("all")
public class IsSizeSupportedCallbackInternal {
  /**
   * Set only by the no-argument constructor, and checked by getCPtr and the registry to treat
   * Java-created wrappers differently.
   */
  protected transient boolean createdInJava = false;

  public boolean invoke(Size size) {
    return Bindings_ConverterJNI.IsSizeSupportedCallbackInternal_invoke(swigCPtr, this, Size.getCPtr(size), size);
  }

  protected transient long swigCPtr;

  public IsSizeSupportedCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  /**
   * For a Java-created object, every call repeats setOwnerCpp before returning the pointer; null
   * yields 0.
   */
  public static long getCPtr(IsSizeSupportedCallbackInternal obj) {
    if (obj == null)
      return 0;

    if (obj.createdInJava)
      obj.setOwnerCpp();

    return obj.swigCPtr;
  }

  public static IsSizeSupportedCallbackInternal getFromCPtr(long ptr) {
    return registry.getOrPut(ptr, ptr_ -> new IsSizeSupportedCallbackInternal(ptr_));
  }

  /**
   * The registry entry is removed before the native object is freed, so later lookups of that
   * pointer do not return this wrapper; the pointer is zeroed even when it is already 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_ConverterJNI.delete_IsSizeSupportedCallbackInternal(swigCPtr);
    }

    swigCPtr = 0;
  }

  public void finalize() {
    delete();
  }

  public IsSizeSupportedCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_ConverterJNI.IsSizeSupportedCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  @SuppressWarnings("unused") public void swigDirectorDisconnect() {
    delete();
  }

  /**
   * The native object is created first so director_connect has a pointer to link to this Java
   * instance; registering it lets getFromCPtr return this same instance.
   */
  public IsSizeSupportedCallbackInternal() {
    this(Bindings_ConverterJNI.new_IsSizeSupportedCallbackInternal());
    Bindings_ConverterJNI.IsSizeSupportedCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }


  protected static final IsSizeSupportedCallbackInternalRegistry registry = new IsSizeSupportedCallbackInternalRegistry();
  public static class IsSizeSupportedCallbackInternalRegistry
  {
    private final Map<Long, WeakReference<IsSizeSupportedCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long ptr) {
      map.remove(ptr);
    }

    public synchronized IsSizeSupportedCallbackInternal get(long ptr) {
      if (ptr == 0)
        return null;
      WeakReference<IsSizeSupportedCallbackInternal> weakRef = map.get(ptr);
      return (weakRef != null) ? weakRef.get() : null;
    }

    /**
     * Pointer 0 gives null, and a live wrapper is returned as it is. When garbage collection has
     * cleared the weak reference, the factory builds a new wrapper and stores it.
     */
    public synchronized IsSizeSupportedCallbackInternal getOrPut(long ptr, Function<Long, IsSizeSupportedCallbackInternal> factory) {
      if (ptr == 0)
        return null;
      IsSizeSupportedCallbackInternal obj = get(ptr);
      if (obj != null)
        return obj;
      obj = factory.apply(ptr);
      put(ptr, obj);
      return obj;
    }

    public synchronized void put(long ptr, IsSizeSupportedCallbackInternal obj) {
      WeakReference<IsSizeSupportedCallbackInternal> weakRef = map.get(ptr);
      // Another instance is already associated with the c++ object behind the given pointer
      if (weakRef != null) {
        IsSizeSupportedCallbackInternal objRef = weakRef.get();
        if (objRef != null && objRef != obj) {
          // The existing instance was created in Java, so two java objects would share one c++ pointer
          if (objRef.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of IsSizeSupportedCallbackInternal");
            return;
          }
          // The existing instance came from the c++ side; detach it from the c++ object
          objRef.swigCPtr = 0;
        }
      }
      map.put(ptr, new WeakReference<>(obj));
    }
  }
}
