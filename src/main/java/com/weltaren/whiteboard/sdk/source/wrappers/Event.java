/*
 * Holds a JNI handle to a native event whose destructor Java cannot call; an owning wrapper's
 * delete throws, so swigSetCMemOwn(false) lets delete just drop the handle.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class Event implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public Event(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Event obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before the throw and the handle is kept, so a repeat delete only
        // zeroes the handle.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }
  
}
