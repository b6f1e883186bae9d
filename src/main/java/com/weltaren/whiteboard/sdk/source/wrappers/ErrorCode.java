/*
 * Wraps a native error result and reads its integer code and message text through JNI on every
 * call; toString joins the two.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ErrorCode {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ErrorCode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ErrorCode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public static long swigRelease(ErrorCode obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        CrashTrigger.raise("Cannot release ownership as memory is not owned");
      else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }
  
  /**
   * Clears ownership before the native delete and zeroes the handle afterwards, so a second delete
   * or the later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_WhiteboardSDKJNI.delete_ErrorCode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public int code() {
    return Bindings_WhiteboardSDKJNI.ErrorCode_code(swigCPtr, this);
  }
  
  public String message() {
    return Bindings_WhiteboardSDKJNI.ErrorCode_message(swigCPtr, this);
  }
  
  @Override
  public String toString() { return "code: " + this.code() + ", msg:" + this.message(); }
}
