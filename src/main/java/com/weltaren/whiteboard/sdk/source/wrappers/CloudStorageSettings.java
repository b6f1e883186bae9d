/*
 * Wraps a native cloud storage settings record and reads its url, region, bucket, prefix and
 * credential fields through binding getters. Ownership follows memoryOwn: an owning wrapper frees
 * the record on delete or finalize, and swigRelease passes the record out without freeing it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class CloudStorageSettings {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CloudStorageSettings(long cPtr, boolean memoryOwn) {
    this.swigCMemOwn = memoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(CloudStorageSettings obj) {
    if (obj == null) {
      return 0L;
    }
    return obj.swigCPtr;
  }

  /**
   * Example: an owning wrapper returns its pointer, ends with pointer 0 and ownership false, and
   * the native record stays alive; a non-owning one is reported and returns 0.
   */
  public static long swigRelease(CloudStorageSettings obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      } else {
        CrashTrigger.report("Cannot release ownership as memory is not owned");
      }
    }
    return 0L;
  }

  /**
   * Freeing happens only while owned; either way the pointer is cleared so repeated calls do
   * nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        Bindings_CloudStorageJNI.delete_CloudStorageSettings(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  public void finalize() {
    this.delete();
  }

  /**
   * Each getter passes the current pointer, which is 0 after delete or swigRelease.
   */
  public String getAccessKey() {
    return Bindings_CloudStorageJNI.CloudStorageSettings_accessKey_get(this.swigCPtr, this);
  }

  public String getBucketName() {
    return Bindings_CloudStorageJNI.CloudStorageSettings_bucketName_get(this.swigCPtr, this);
  }

  public String getPrefix() {
    return Bindings_CloudStorageJNI.CloudStorageSettings_prefix_get(this.swigCPtr, this);
  }

  public String getRegion() {
    return Bindings_CloudStorageJNI.CloudStorageSettings_region_get(this.swigCPtr, this);
  }

  public String getSecretKey() {
    return Bindings_CloudStorageJNI.CloudStorageSettings_secretKey_get(this.swigCPtr, this);
  }

  public String getSessionToken() {
    return Bindings_CloudStorageJNI.CloudStorageSettings_sessionToken_get(this.swigCPtr, this);
  }

  public String getUrl() {
    return Bindings_CloudStorageJNI.CloudStorageSettings_url_get(this.swigCPtr, this);
  }
}
