/*
 * Wraps a native object-info record, reading its file path and object name through the binding;
 * the record is freed on delete or finalize only while this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class CloudStorageObjectInfo {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CloudStorageObjectInfo(long cPtr, boolean memoryOwn) {
    this.swigCMemOwn = memoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(CloudStorageObjectInfo obj) {
    if (obj == null) {
      return 0L;
    }
    return obj.swigCPtr;
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        Bindings_CloudStorageJNI.delete_CloudStorageObjectInfo(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  public void finalize() {
    this.delete();
  }

  public String getFilePath() {
    return Bindings_CloudStorageJNI.CloudStorageObjectInfo_filePath_get(this.swigCPtr, this);
  }

  public String getObjectName() {
    return Bindings_CloudStorageJNI.CloudStorageObjectInfo_objectName_get(this.swigCPtr, this);
  }

  /**
   * With false, delete and finalize just drop the pointer and leave the native record alive.
   */
  public void swigSetCMemOwn(boolean ownStatus) {
    this.swigCMemOwn = ownStatus;
  }
}
