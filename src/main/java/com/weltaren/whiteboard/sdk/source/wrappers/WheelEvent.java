/*
 * Wraps a native wheel event as a MouseEvent subclass. The native pointer is upcast before being
 * handed to the MouseEvent constructor, while this class keeps the original pointer and its own
 * ownership flag. Instance builds the native event from position, input and pointer types,
 * timestamp, button, page, modifier keys and scroll deltas.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class WheelEvent extends MouseEvent implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public WheelEvent(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the upcast pointer with ownership true, whatever cMemoryOwn is.
    super(Bindings_GesturesJNI.WheelEvent_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(WheelEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    // Keeps the flag at both levels in step.
    swigCMemOwn = own;
    super.swigSetCMemOwn(own);
  }

  public static WheelEvent Instance(float pointX, float pointY, InputType type, PointerEventType pointerType, long timestamp, InputButton button, int pageNumber, boolean isShiftPressed, boolean isCtrlPressed, boolean isAltPressed, boolean isCommandPressed, float deltaX, float deltaY) {
    long objectPointer = Bindings_GesturesJNI.WheelEvent_Instance(pointX, pointY, type.swigValue(), pointerType.swigValue(), timestamp, button.swigValue(), pageNumber, isShiftPressed, isCtrlPressed, isAltPressed, isCommandPressed, deltaX, deltaY);
    // A 0 pointer from the native factory yields null instead of a wrapper.
    return objectPointer != 0 ? new WheelEvent(objectPointer, true) : null;
  }

}
