/*
 * Wraps a native BaseConsumer_of_SharedOwnershipClass in a Java object that holds the native
 * address in swigCPtr and an ownership flag in swigCMemOwn. Each instance method passes that
 * address and the wrapper itself to a static native in Test_SwigFeaturesCustomSharedPtrJNI. The
 * native object is freed only through delete. finalize and swigRelease both go through delete, and
 * the flag is cleared before any free, so the native free happens at most once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class BaseConsumer_of_SharedOwnershipClass {
  /**
   * True while this wrapper must free the native object. It is cleared before freeing or
   * releasing, so any later delete call skips the native free.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public BaseConsumer_of_SharedOwnershipClass(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public BaseConsumer_of_SharedOwnershipClass() {
    // The newly created native object is marked as owned, so delete or finalize will free it.
    this(Test_SwigFeaturesCustomSharedPtrJNI.new_BaseConsumer_of_SharedOwnershipClass(), true);
  }

  public static long getCPtr(BaseConsumer_of_SharedOwnershipClass obj) {
    // A null wrapper maps to address 0 rather than throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(BaseConsumer_of_SharedOwnershipClass obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        // Clearing the flag first makes the delete below only zero swigCPtr without freeing
        // anything. The caller gets back a still-live address and takes over its lifetime.
        obj.swigCMemOwn = false;
        final long ptr = obj.swigCPtr;
        obj.delete();
        return ptr;
      } else {
        // Reached when the wrapper does not own its object. If trigger returns, the method falls
        // through and returns 0.
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return 0;
  }

public void clear() {
    Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_SharedOwnershipClass_clear(swigCPtr, this);
  }

  /**
   * Synchronized so that a delete from user code and one from finalize cannot both see a nonzero
   * address. The address is zeroed even when the object is not owned, so a second call does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Test_SwigFeaturesCustomSharedPtrJNI.delete_BaseConsumer_of_SharedOwnershipClass(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

public SharedOwnershipClass getRef() {
    // Passing this alongside swigCPtr keeps the wrapper reachable while the native call runs, so
    // finalize cannot free the object mid-call.
    return SharedOwnershipClass.getFromCPtr(Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_SharedOwnershipClass_getRef(swigCPtr, this));
  }

  public SharedOwnershipClass getValue() {
    return SharedOwnershipClass.getFromCPtr(Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_SharedOwnershipClass_getValue(swigCPtr, this));
  }

  public void setFromCreator(SWIGTYPE_p_std__shared_ptrT_mcie__VirtualCreatorT_mcie__SharedOwnershipClass_t_t v) {
    // Only the creator's address is passed here, not its wrapper, unlike setRef and setValue,
    // which pass both.
    Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_SharedOwnershipClass_setFromCreator(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_mcie__VirtualCreatorT_mcie__SharedOwnershipClass_t_t.getCPtr(v));
  }

  public void setRef(SharedOwnershipClass value) {
    Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_SharedOwnershipClass_setRef(swigCPtr, this, SharedOwnershipClass.getCPtr(value), value);
  }

  public void setValue(SharedOwnershipClass value) {
    Test_SwigFeaturesCustomSharedPtrJNI.BaseConsumer_of_SharedOwnershipClass_setValue(swigCPtr, this, SharedOwnershipClass.getCPtr(value), value);
  }

}
