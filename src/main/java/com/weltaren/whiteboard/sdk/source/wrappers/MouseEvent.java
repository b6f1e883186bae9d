/*
 * Wraps a native mouse event as an Event subclass with its own address and ownership flag.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class MouseEvent extends Event implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public MouseEvent(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast address and always owns it, whatever cMemoryOwn says.
    super(Bindings_GesturesJNI.MouseEvent_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MouseEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // Throwing here leaves swigCPtr set and skips super.delete. The flag is already cleared,
        // so a second call zeroes the address and reaches super.delete.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

}
