/*
 * Wraps a native observer of freehand line drawing and forwards its events over
 * Bindings_ToolsConfiguratorJNI: line started, continued, ended and cancelled, each keyed by a
 * line id. The no-argument constructor creates the native object, connects it to this Java
 * instance and registers it. As a result, native code that looks up the pointer through
 * getFromCPtr gets this same wrapper back. Unlike the display and cloud-storage wrappers, getCPtr
 * here never changes ownership, so setOwnerCpp must be called explicitly to give the native object
 * to C++.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class IDrawingInteractionObserver implements com.weltaren.whiteboard.sdk.source.memmanage.IDeletable {
  protected static final IDrawingInteractionObserverRegistry registry = new IDrawingInteractionObserverRegistry();
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  public IDrawingInteractionObserver(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(IDrawingInteractionObserver object) {
    // Only maps null to 0; ownership is left unchanged.
    return (object == null) ? 0 : object.swigCPtr;
  }

  public static IDrawingInteractionObserver getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, IDrawingInteractionObserver::new);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_ToolsConfiguratorJNI.delete_IDrawingInteractionObserver(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public IDrawingInteractionObserver getStrongRef() {
    return registry.get(swigCPtr);
  }

  public IDrawingInteractionObserver() {
    // The native object is created first, then connected and registered under its pointer. Setting
    // createdInJava last stops the registry from replacing this wrapper later.
    this(Bindings_ToolsConfiguratorJNI.new_IDrawingInteractionObserver());
    Bindings_ToolsConfiguratorJNI.IDrawingInteractionObserver_director_connect(this, swigCPtr, true, true);
    IDrawingInteractionObserver.registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void onLineCancelled(String lineId) {
    Bindings_ToolsConfiguratorJNI.IDrawingInteractionObserver_onLineCancelled(swigCPtr, this, lineId);
  }

  public void onLineEnded(String lineId) {
    Bindings_ToolsConfiguratorJNI.IDrawingInteractionObserver_onLineEnded(swigCPtr, this, lineId);
  }

  public void onLineContinued(String lineId, DrawingInteractionLineInput drawingLineInput) {
    // Both the input wrapper's pointer and the wrapper itself are passed; a null input sends
    // pointer 0.
    Bindings_ToolsConfiguratorJNI.IDrawingInteractionObserver_onLineContinued(swigCPtr, this, lineId, DrawingInteractionLineInput.getCPtr(drawingLineInput), drawingLineInput);
  }

  public void onLineStarted(String lineId, DrawingInteractionLineStartConfig config) {
    // The start config travels the same way as the line input, with a null config sent as pointer
    // 0.
    Bindings_ToolsConfiguratorJNI.IDrawingInteractionObserver_onLineStarted(swigCPtr, this, lineId, DrawingInteractionLineStartConfig.getCPtr(config), config);
  }

/**
 * Simulates the call to delete() from finalize().
 */
  public void simulateDeletion() {
    finalize();
  }

  public void setOwnerCpp() {
    // Passing false drops Java's ownership of the native observer.
    Bindings_ToolsConfiguratorJNI.IDrawingInteractionObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public boolean isDeleted() {
    // True after delete, or after the registry replaced this wrapper with another for the same
    // pointer.
    return swigCPtr == 0;
  }

  public static class IDrawingInteractionObserverRegistry {
    private final java.util.Map<Long, java.lang.ref.WeakReference<IDrawingInteractionObserver>> map = new java.util.HashMap<Long, java.lang.ref.WeakReference<IDrawingInteractionObserver>>();

    public IDrawingInteractionObserver get(long cPtr) {
      if (cPtr == 0) {
        return null;
      }
      java.lang.ref.WeakReference<IDrawingInteractionObserver> existingRef = map.get(cPtr);
      if (existingRef != null) {
        return existingRef.get();
      } else {
        return null;
      }
    }

    public IDrawingInteractionObserver getOrPut(long cPtr, java.util.function.Function<Long, IDrawingInteractionObserver> emplace) {
      // Returns null for pointer 0 without calling emplace. Otherwise emplace runs at most once
      // per call, and its result is registered.
      if (cPtr == 0) {
        return null;
      }
      IDrawingInteractionObserver obj = get(cPtr);
      if (obj != null) {
        return obj;
      }
      obj = emplace.apply(cPtr);
      put(cPtr, obj);
      return obj;
    }

    public void put(long cPtr, IDrawingInteractionObserver obj) {
      java.lang.ref.WeakReference<IDrawingInteractionObserver> existingRef = map.get(cPtr);
      if (existingRef != null) {
        IDrawingInteractionObserver existingObj = existingRef.get();
        // Putting the same wrapper again only refreshes its weak entry.
        if ((existingObj != null) && (existingObj != obj)) {
          if (existingObj.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of IDrawingInteractionObserver");
            return;
          } else {
            existingObj.swigCPtr = 0;
          }
        }
      }
      map.put(cPtr, new java.lang.ref.WeakReference<IDrawingInteractionObserver>(obj));
    }

    public void erase(long cPtr) {
      // Removing a key that is not present does nothing.
      map.remove(cPtr);
    }

  }
}
