/*
 * Wraps a native bridge object that native code can call back into Java. The no-argument
 * constructor creates the object, owns it and connects it to this instance. Subclasses that
 * override getActivDrawStrategy, getWindowRect or notifyDrawingStatus receive the calls routed
 * through the SwigDirector_ methods of ActivDrawManagerModuleJNI. Ownership moves between Java and
 * native through swigRelease, swigReleaseOwnership and swigTakeOwnership.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ActivDrawJNIBridge {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ActivDrawJNIBridge(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ActivDrawJNIBridge() {
    this(ActivDrawManagerModuleJNI.new_ActivDrawJNIBridge(), true);
    // The connect call must follow the delegating constructor, since it reads swigCPtr, which that
    // constructor sets.
    ActivDrawManagerModuleJNI.ActivDrawJNIBridge_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public static long getCPtr(ActivDrawJNIBridge obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Example: on an owned wrapper, it saves the address, clears the flag so delete() only zeroes
   * the address without freeing it, and returns the saved address to the caller as the new owner.
   * A non-owned wrapper goes to CrashTrigger.raise and then returns 0, and null returns 0.
   */
  public static long swigRelease(ActivDrawJNIBridge obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.raise("Cannot release ownership as memory is not owned");
        return 0;
      }
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    } else {
      return 0;
    }
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ActivDrawManagerModuleJNI.delete_ActivDrawJNIBridge(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public ActivDrawStrategy getActivDrawStrategy() {
    return ActivDrawStrategy.swigToEnum(ActivDrawManagerModuleJNI.ActivDrawJNIBridge_getActivDrawStrategy(swigCPtr, this));
  }

  public Rect getWindowRect() {
    return new Rect(ActivDrawManagerModuleJNI.ActivDrawJNIBridge_getWindowRect(swigCPtr, this), true);
  }

  public void notifyDrawingStatus(boolean started) {
    ActivDrawManagerModuleJNI.ActivDrawJNIBridge_notifyDrawingStatus(swigCPtr, this, started);
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ActivDrawManagerModuleJNI.ActivDrawJNIBridge_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ActivDrawManagerModuleJNI.ActivDrawJNIBridge_change_ownership(this, swigCPtr, true);
  }

}
