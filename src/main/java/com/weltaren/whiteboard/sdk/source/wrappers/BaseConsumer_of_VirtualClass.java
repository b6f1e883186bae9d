/*
 * Wraps a native BaseConsumer_of_VirtualClass, storing its address in swigCPtr and whether Java
 * must free it in swigCMemOwn. Getters turn returned addresses into VirtualClass objects through
 * VirtualClass.getFromCPtr. Setters pass both the argument's address and its wrapper. delete,
 * finalize and swigRelease share one rule: clear ownership before the native free, then zero the
 * address.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class BaseConsumer_of_VirtualClass {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public BaseConsumer_of_VirtualClass(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public BaseConsumer_of_VirtualClass() {
    // Objects created through this constructor are owned, so they are freed natively when deleted
    // or finalized.
    this(Test_SwigFeaturesCustomSharedPtrJNI.new_BaseConsumer_of_VirtualClass(), true);
  }

  public static long getCPtr(BaseConsumer_of_VirtualClass obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(BaseConsumer_of_VirtualClass obj) {
    if (obj != null) {
      // Ownership can be handed off only once. After this the flag is false, so delete zeroes
      // swigCPtr without freeing, and the returned address is the caller's to free.
      if (obj.swigCMemOwn) {
        obj.swigCMemOwn = false;
        final long ptr = obj.swigCPtr;
        obj.delete();
        return ptr;
      } else {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return 0;
  }

public void clear() {
    Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_VirtualClass_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    // An address of 0 means the wrapper was already deleted or released, so repeated calls are
    // no-ops.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Test_SwigFeaturesCustomSharedPtrJNI.delete_BaseConsumer_of_VirtualClass(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

public VirtualClass getRef() {
    return VirtualClass.getFromCPtr(Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_VirtualClass_getRef(swigCPtr, this));
  }

  public VirtualClass getValue() {
    return VirtualClass.getFromCPtr(Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_VirtualClass_getValue(swigCPtr, this));
  }

  public void setFromCreator(VirtualCreator_of_VirtualClass v) {
    // Both the creator's address and its wrapper are passed, the same way setRef and setValue pass
    // their argument.
    Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_VirtualClass_setFromCreator(swigCPtr, this, VirtualCreator_of_VirtualClass.getCPtr(v), v);
  }

  public void setRef(VirtualClass value) {
    Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_VirtualClass_setRef(swigCPtr, this, VirtualClass.getCPtr(value), value);
  }

  public void setValue(VirtualClass value) {
    Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_VirtualClass_setValue(swigCPtr, this, VirtualClass.getCPtr(value), value);
  }

}
