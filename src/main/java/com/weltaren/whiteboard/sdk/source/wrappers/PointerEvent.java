/*
 * Wraps a native pointer event that is also exposed as a MouseEvent. The constructor hands the
 * superclass an upcast pointer, keeps the derived pointer in this class's own swigCPtr, and tracks
 * derived ownership apart from the parent's. Each Instance overload drops trailing optional
 * arguments and calls a different native entry point; it returns an owning wrapper, or null when
 * the native side returns 0. swigSetCMemOwn keeps both ownership flags in step, and delete clears
 * the derived pointer before handing over to the superclass.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class PointerEvent extends MouseEvent implements IDeletable {
  /**
   * Records ownership of the derived pointer, kept apart from the ownership the superclass holds
   * for the upcast pointer.
   */
  private transient boolean swigCMemOwnDerived;

  public PointerEvent(long cPtr, boolean cMemoryOwn) {
    // The superclass always gets ownership true for the upcast pointer, whatever cMemoryOwn is;
    // only the derived flag takes the caller's value.
    super(Bindings_GesturesJNI.PointerEvent_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns this class's own pointer, not the upcast one passed to the superclass constructor.
   */
  public static long getCPtr(PointerEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // When the derived pointer is owned, the flag is cleared and an
      // UnsupportedOperationException is thrown. That call ends before zeroing swigCPtr or calling
      // super.delete, so a second call finds the flag false and proceeds.
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  
	public static  PointerEvent Instance(
			float horizontal, float vertical, InputType inputType,
			PointerEventType type, long timestampMilliseconds,
			InputButton mouseButton,
			int buttons,
			boolean altKey, boolean ctrlKey, boolean shiftKey,
			boolean metaKey, String specialKey, float pressure, float tiltX,
			float tiltY, float twist, Point extraProperties, String extraInfo) {
		// Enum arguments are sent as their swigValue integers, so a null inputType, type or
		// mouseButton throws NullPointerException before the native call is made.
		long cPtr = Bindings_GesturesJNI.PointerEvent_Instance__SWIG_0(
				horizontal, vertical,
				inputType.swigValue(),
				type.swigValue(), timestampMilliseconds,
				mouseButton.swigValue(),
				buttons,
				altKey, ctrlKey, shiftKey, metaKey, specialKey, pressure,
				tiltX, tiltY, twist,
				Point.getCPtr(extraProperties), extraProperties, extraInfo);
		return (cPtr == 0) ? null : new PointerEvent(cPtr, true);
	}

	public static  PointerEvent Instance(
			float horizontal, float vertical, InputType inputType,
			PointerEventType type, long timestampMilliseconds,
			InputButton mouseButton,
			int buttons,
			boolean altKey, boolean ctrlKey, boolean shiftKey,
			boolean metaKey, String specialKey, float pressure, float tiltX,
			float tiltY, float twist, Point extraProperties) {
		long cPtr = Bindings_GesturesJNI.PointerEvent_Instance__SWIG_1(
				horizontal, vertical,
				inputType.swigValue(),
				type.swigValue(), timestampMilliseconds,
				mouseButton.swigValue(),
				buttons,
				altKey, ctrlKey, shiftKey, metaKey, specialKey, pressure,
				tiltX, tiltY, twist,
				Point.getCPtr(extraProperties), extraProperties);
		return (cPtr == 0) ? null : new PointerEvent(cPtr, true);
	}

	public static  PointerEvent Instance(
			float horizontal, float vertical,
			InputType inputType, 
			PointerEventType type, long timestampMilliseconds,
			InputButton mouseButton, int buttons, boolean altKey,
			boolean ctrlKey, boolean shiftKey, boolean metaKey, String specialKey,
			float pressure, float tiltX, float tiltY, float twist) {
				long cPtr = Bindings_GesturesJNI.PointerEvent_Instance__SWIG_2(
				horizontal, vertical,
				inputType.swigValue(),
				type.swigValue(), timestampMilliseconds,
				mouseButton.swigValue(),
				buttons,
				altKey, ctrlKey, shiftKey, metaKey, specialKey, pressure,
				tiltX, tiltY, twist);
		return (cPtr == 0) ? null : new PointerEvent(cPtr, true);
	}

	public static  PointerEvent Instance(
			float horizontal, float vertical,
			InputType inputType, 
			PointerEventType type, long timestampMilliseconds,
			InputButton mouseButton, int buttons, boolean altKey,
			boolean ctrlKey, boolean shiftKey, boolean metaKey, String specialKey,
			float pressure, float tiltX, float tiltY) {
		
		long cPtr = Bindings_GesturesJNI.PointerEvent_Instance__SWIG_3(
				horizontal, vertical,
				inputType.swigValue(),
				type.swigValue(), timestampMilliseconds,
				mouseButton.swigValue(),
				buttons,
				altKey, ctrlKey, shiftKey, metaKey, specialKey, pressure,
				tiltX, tiltY);
		return (cPtr == 0) ? null : new PointerEvent(cPtr, true);
	}

	public static  PointerEvent Instance(
			float horizontal, float vertical,
			InputType inputType, 
			PointerEventType type, long timestampMilliseconds,
			InputButton mouseButton, int buttons, boolean altKey,
			boolean ctrlKey, boolean shiftKey, boolean metaKey, String specialKey,
			float pressure, float tiltX) {
		long cPtr = Bindings_GesturesJNI.PointerEvent_Instance__SWIG_4(
				horizontal, vertical,
				inputType.swigValue(),
				type.swigValue(), timestampMilliseconds,
				mouseButton.swigValue(),
				buttons,
				altKey, ctrlKey, shiftKey, metaKey, specialKey, pressure,
				tiltX);
		return (cPtr == 0) ? null : new PointerEvent(cPtr, true);
	}

  
  public void setPredictedEvents(PointerEventList pointerEventList) {
    Bindings_GesturesJNI.PointerEvent_setPredictedEvents(swigCPtr, this, PointerEventList.getCPtr(pointerEventList), pointerEventList);
  }

@Override
public void swigSetCMemOwn(boolean flag) {
	// Sets the derived flag first and then the superclass flag, so both pointers agree on who owns
	// the native event.
	swigCMemOwnDerived = flag;
	super.swigSetCMemOwn(flag);
}

private transient long swigCPtr;

}
