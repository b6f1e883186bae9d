/*
 * Handle to a native metadata record whose getters read the unique id, group id and type strings
 * from the native side on each call. The own flag decides whether delete frees the native record,
 * and finalize calls delete.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * <summary>
 * Metadata about an object.
 * </summary>
 */
public class ObjectMetadata {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ObjectMetadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * <summary>
   * Internal.
   * </summary>
   */
  public static long getCPtr(ObjectMetadata obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  /**
   * Passes the native pointer to the caller: clearing the own flag first makes delete only zero
   * the pointer; a non-owning handle goes to CrashTrigger.fail and yields 0.
   */
  public static long swigRelease(ObjectMetadata obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
        return ptr;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // After the pointer is zeroed, later calls do nothing, so finalize after an explicit delete
    // cannot free twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ProjectEditorJNI.delete_ObjectMetadata(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }
/**
 * Uniquely identifies the object in the SDK.
 */
  public String getUniqueId() {
    return Bindings_ProjectEditorJNI.ObjectMetadata_uniqueId_get(swigCPtr, this);
  }

  public String getGroupId() {
    return Bindings_ProjectEditorJNI.ObjectMetadata_groupId_get(swigCPtr, this);
  }

  public String getType() {
    return Bindings_ProjectEditorJNI.ObjectMetadata_type_get(swigCPtr, this);
  }
}
