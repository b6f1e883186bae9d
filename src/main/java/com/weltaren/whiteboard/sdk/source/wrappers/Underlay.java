/*
 * Wraps a native underlay object and exposes seven process-wide callback slots that live on the
 * native side. Each slot has a static getter that wraps the stored native pointer in a non-owning
 * Java wrapper and a static setter that hands a wrapper's address and the wrapper itself to the
 * native layer. Instance state is just the native address and an ownership flag, which swigRelease
 * and delete read and clear so the native object is freed at most once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Underlay {
  /**
   * Native address of the wrapped object; 0 once the wrapper has been deleted or released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object in delete.
   */
  protected transient boolean swigCMemOwn;

  public Underlay(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Underlay obj) {
    // A null wrapper yields address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native object to the caller: returns its address and leaves this wrapper detached.
   * Null gives 0; a wrapper that does not own its memory goes to CrashTrigger.crash and no address
   * is set.
   */
  public static long swigRelease(Underlay obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.crash("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        // Ownership is cleared before delete so that delete only zeroes the pointer and does not
        // free the memory being handed over.
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Repeat calls do nothing because the pointer is 0 after the first, and synchronized keeps an
   * explicit call and the finalizer from both freeing the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag drops before the native free, so even a re-entrant delete cannot free twice.
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_Underlay(swigCPtr);
      }
      // The pointer is zeroed whether or not this wrapper owned it.
      swigCPtr = 0;
    }
  }

  public static AddUnderlayTextObjectCallback getAddUnderlayTextObjectCallback() {
    long cPtr = Bindings_MultimediaJNI.Underlay_AddUnderlayTextObjectCallback_get();
    // The wrapper is built with cMemoryOwn false, so deleting or finalizing it never frees the
    // stored native callback; an empty slot (address 0) returns null.
    return (cPtr == 0) ? null : new AddUnderlayTextObjectCallback(cPtr, false);
  }

  public static AddUnderlayVideoObjectCallback getAddUnderlayVideoObjectCallback() {
    long cPtr = Bindings_MultimediaJNI.Underlay_AddUnderlayVideoObjectCallback_get();
    return (cPtr == 0) ? null : new AddUnderlayVideoObjectCallback(cPtr, false);
  }

  public static AddUnderlayVideoRecorderCallback getAddUnderlayVideoRecorderCallback() {
    long cPtr = Bindings_MultimediaJNI.Underlay_AddUnderlayVideoRecorderCallback_get();
    return (cPtr == 0) ? null : new AddUnderlayVideoRecorderCallback(cPtr, false);
  }

  public static AddUnderlayWebObjectCallback getAddUnderlayWebObjectCallback() {
    long cPtr = Bindings_MultimediaJNI.Underlay_AddUnderlayWebObjectCallback_get();
    return (cPtr == 0) ? null : new AddUnderlayWebObjectCallback(cPtr, false);
  }

  public static RemoveUnderlayObjectCallback getRemoveUnderlayObjectCallback() {
    long cPtr = Bindings_MultimediaJNI.Underlay_RemoveUnderlayObjectCallback_get();
    return (cPtr == 0) ? null : new RemoveUnderlayObjectCallback(cPtr, false);
  }

  public static UpdateUnderlayObjectCallback getUpdateUnderlayObjectCallback() {
    long cPtr = Bindings_MultimediaJNI.Underlay_UpdateUnderlayObjectCallback_get();
    return (cPtr == 0) ? null : new UpdateUnderlayObjectCallback(cPtr, false);
  }

  public static UpdateUnderlayObjectVisibilityCallback getUpdateUnderlayObjectVisibilityCallback() {
    long cPtr = Bindings_MultimediaJNI.Underlay_UpdateUnderlayObjectVisibilityCallback_get();
    return (cPtr == 0) ? null : new UpdateUnderlayObjectVisibilityCallback(cPtr, false);
  }

  public static void setAddUnderlayTextObjectCallback(AddUnderlayTextObjectCallback value) {
    // Both the address and the Java object are passed; a null value passes address 0.
    Bindings_MultimediaJNI.Underlay_AddUnderlayTextObjectCallback_set(AddUnderlayTextObjectCallback.getCPtr(value), value);
  }

  public static void setAddUnderlayVideoObjectCallback(AddUnderlayVideoObjectCallback value) {
    Bindings_MultimediaJNI.Underlay_AddUnderlayVideoObjectCallback_set(AddUnderlayVideoObjectCallback.getCPtr(value), value);
  }

  public static void setAddUnderlayVideoRecorderCallback(AddUnderlayVideoRecorderCallback value) {
    Bindings_MultimediaJNI.Underlay_AddUnderlayVideoRecorderCallback_set(AddUnderlayVideoRecorderCallback.getCPtr(value), value);
  }

  public static void setAddUnderlayWebObjectCallback(AddUnderlayWebObjectCallback value) {
    Bindings_MultimediaJNI.Underlay_AddUnderlayWebObjectCallback_set(AddUnderlayWebObjectCallback.getCPtr(value), value);
  }

  public static void setRemoveUnderlayObjectCallback(RemoveUnderlayObjectCallback value) {
    Bindings_MultimediaJNI.Underlay_RemoveUnderlayObjectCallback_set(RemoveUnderlayObjectCallback.getCPtr(value), value);
  }

  public static void setUpdateUnderlayObjectCallback(UpdateUnderlayObjectCallback value) {
    Bindings_MultimediaJNI.Underlay_UpdateUnderlayObjectCallback_set(UpdateUnderlayObjectCallback.getCPtr(value), value);
  }

  public static void setUpdateUnderlayObjectVisibilityCallback(UpdateUnderlayObjectVisibilityCallback value) {
    Bindings_MultimediaJNI.Underlay_UpdateUnderlayObjectVisibilityCallback_set(UpdateUnderlayObjectVisibilityCallback.getCPtr(value), value);
  }

}
