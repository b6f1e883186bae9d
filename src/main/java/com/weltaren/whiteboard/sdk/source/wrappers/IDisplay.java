/*
 * Wraps a native display surface and forwards its lifecycle (surface created, updated, destroyed),
 * size, density and render over Bindings_DisplayJNI. The Java-side constructor creates the native
 * object, connects it back to this wrapper and registers it, so native callers reach the same Java
 * instance through getFromCPtr. A static registry of weak references maps each native pointer to
 * at most one live wrapper, using the same replacement rules as the other wrappers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class IDisplay {
  protected static final IDisplayRegistry registry = new IDisplayRegistry();
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  public IDisplay(long cPtr) {
    // Wraps an existing pointer without registering it; getFromCPtr is the path that registers.
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(IDisplay object) {
    if (object == null) {
      return 0;
    } else {
      if (object.createdInJava) {
        object.setOwnerCpp();
      }
      return object.swigCPtr;
    }
  }

  public static IDisplay getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, IDisplay::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_DisplayJNI.delete_IDisplay(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public IDisplay getStrongRef() {
    return registry.get(swigCPtr);
  }

  public IDisplay(long handle, String config) {
    // The order matters here. The native object must exist before director_connect can link it to
    // this instance, and registration needs the final swigCPtr. createdInJava is set last; after
    // that the registry refuses to replace this wrapper, and getCPtr hands ownership to C++.
    this(Bindings_DisplayJNI.new_IDisplay(handle, config));
    Bindings_DisplayJNI.IDisplay_director_connect(this, swigCPtr, true, true);
    IDisplay.registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void onSurfaceUpdated() {
    Bindings_DisplayJNI.IDisplay_onSurfaceUpdated(swigCPtr, this);
  }

  public void onSurfaceDestroyed() {
    Bindings_DisplayJNI.IDisplay_onSurfaceDestroyed(swigCPtr, this);
  }

  public Size getSizeInPixels() {
    // The returned Size owns its native copy.
    return new Size(Bindings_DisplayJNI.IDisplay_getSizeInPixels(swigCPtr, this), true);
  }

  public double getDensity() {
    return Bindings_DisplayJNI.IDisplay_getDensity(swigCPtr, this);
  }

  public void onSurfaceCreated(long handle) {
    Bindings_DisplayJNI.IDisplay_onSurfaceCreated(swigCPtr, this, handle);
  }

  public boolean render() {
    return Bindings_DisplayJNI.IDisplay_render(swigCPtr, this);
  }

/**
 * Simulates the call to delete() from finalize().
 */
  public void simulateDeletion() {
    finalize();
  }

  public void setOwnerCpp() {
    // Passing false drops Java's ownership of the native object.
    Bindings_DisplayJNI.IDisplay_change_ownership(this, swigCPtr, false);
  }

  public void swigDirectorDisconnect() {
    // Disconnecting frees and unregisters through delete.
    delete();
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public static class IDisplayRegistry {
    private final java.util.Map<Long, java.lang.ref.WeakReference<IDisplay>> map = new java.util.HashMap<Long, java.lang.ref.WeakReference<IDisplay>>();

    public synchronized IDisplay get(long cPtr) {
      // Pointer 0 is never used as a key, so a lookup for it returns null at once.
      if (cPtr == 0) {
        return null;
      }
      java.lang.ref.WeakReference<IDisplay> existingRef = map.get(cPtr);
      if (existingRef != null) {
        return existingRef.get();
      } else {
        return null;
      }
    }

    public synchronized IDisplay getOrPut(long cPtr, java.util.function.Function<Long, IDisplay> emplace) {
      if (cPtr == 0) {
        return null;
      }
      IDisplay obj = get(cPtr);
      if (obj != null) {
        return obj;
      }
      // Reached only when no live wrapper exists, which includes a stale weak entry whose wrapper
      // was collected.
      obj = emplace.apply(cPtr);
      put(cPtr, obj);
      return obj;
    }

    public synchronized void put(long cPtr, IDisplay obj) {
      java.lang.ref.WeakReference<IDisplay> existingRef = map.get(cPtr);
      if (existingRef != null) {
        IDisplay existingObj = existingRef.get();
        if ((existingObj != null) && (existingObj != obj)) {
          if (existingObj.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of IDisplay");
            return;
          } else {
            existingObj.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new java.lang.ref.WeakReference<IDisplay>(obj));
    }

    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

  }
}
