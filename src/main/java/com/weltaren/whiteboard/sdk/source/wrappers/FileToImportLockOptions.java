/*
 * Read-only handle for six native lock flags: rotation, rotation snapping, scale, the whole
 * transformation, and x and y translation. Instances come from Make, which passes all six flags to
 * native code in one call and returns a wrapper that owns the result. There are no setters, so
 * changing a flag means making a new instance. Freeing and handing over ownership work as in the
 * other wrappers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class FileToImportLockOptions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FileToImportLockOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileToImportLockOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the pointer and empties this wrapper only when it owns the record; otherwise it calls
   * CrashTrigger.fail and the result stays 0.
   */
  public static long swigRelease(FileToImportLockOptions obj) {
    long ptr = 0;
    if (obj != null) {
      if (obj.swigCMemOwn) {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      } else {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
      }
    }
    return ptr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees the record only when owned, and zeroes the pointer in either case, so repeated calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ImportJNI.delete_FileToImportLockOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The argument order must match the native factory exactly; swapping two booleans still compiles
   * but sets the wrong flags.
   */
  public static FileToImportLockOptions Make(boolean rotationLocked, boolean rotationSnappingEnabled, boolean scaleLocked, boolean transformationLocked, boolean xTranslationLocked, boolean yTranslationLocked) {
    return new FileToImportLockOptions(Bindings_ImportJNI.FileToImportLockOptions_Make(rotationLocked, rotationSnappingEnabled, scaleLocked, transformationLocked, xTranslationLocked, yTranslationLocked), true);
  }

  public boolean getRotationLocked() {
    return Bindings_ImportJNI.FileToImportLockOptions_rotationLocked_get(swigCPtr, this);
  }

  public boolean getRotationSnappingEnabled() {
    return Bindings_ImportJNI.FileToImportLockOptions_rotationSnappingEnabled_get(swigCPtr, this);
  }

  public boolean getScaleLocked() {
    return Bindings_ImportJNI.FileToImportLockOptions_scaleLocked_get(swigCPtr, this);
  }

  public boolean getTransformationLocked() {
    return Bindings_ImportJNI.FileToImportLockOptions_transformationLocked_get(swigCPtr, this);
  }

  public boolean getXTranslationLocked() {
    return Bindings_ImportJNI.FileToImportLockOptions_xTranslationLocked_get(swigCPtr, this);
  }

  public boolean getYTranslationLocked() {
    return Bindings_ImportJNI.FileToImportLockOptions_yTranslationLocked_get(swigCPtr, this);
  }

}
