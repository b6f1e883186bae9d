/*
 * Java view of a native keyboard event, which keeps its own pointer and hands an upcast pointer to
 * the Event base it extends; Instance builds one from key data and modifier flags.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

@SuppressWarnings("all")
public class KeyboardEvent extends Event implements IDeletable  {
  private transient long swigCPtr;

  public static long getCPtr(KeyboardEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the throw, so a second delete skips the throw, zeroes the
      // pointer and goes on to super.delete.
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  private transient boolean swigCMemOwnDerived;

  public KeyboardEvent(long cPtr, boolean cMemoryOwn) {
    // The base Event gets the upcast pointer and is always marked as owning it, while this class's
    // own ownership follows cMemoryOwn.
    super(Bindings_GesturesJNI.KeyboardEvent_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static KeyboardEvent Instance(com.weltaren.whiteboard.sdk.source.wrappers.InputType inputType, com.weltaren.whiteboard.sdk.source.wrappers.PointerEventType type, long timestamp, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean metaDown, String keyCode, int keyChar, boolean autoRepeat) {
    long cPtr = Bindings_GesturesJNI.KeyboardEvent_Instance(inputType.swigValue(), type.swigValue(), timestamp, shiftDown, ctrlDown, altDown, metaDown, keyCode, keyChar, autoRepeat);
    // A 0 pointer from native code becomes null instead of a wrapper.
    return (cPtr == 0) ? null : new KeyboardEvent(cPtr, true);
  }

}
