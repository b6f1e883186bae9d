/*
 * Wraps a native consumer object that sits under a base consumer wrapper, with useSum evaluated
 * natively through this wrapper's own pointer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class SharedOwnershipClassConsumer extends BaseConsumer_of_SharedOwnershipClass {
  private transient long swigCPtr;

  public SharedOwnershipClassConsumer(long cPtr, boolean cMemoryOwn) {
    // The base receives the pointer converted to its own type, while this class keeps the
    // unconverted one for its own native calls.
    super(Test_SwigFeaturesCustomSharedPtrJNI.SharedOwnershipClassConsumer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharedOwnershipClassConsumer cwrapper) {
    if (cwrapper == null) {
      return 0L;
    }
    return cwrapper.swigCPtr;
  }

  public static long swigRelease(SharedOwnershipClassConsumer cwrapper) {
    if (cwrapper != null) {
      if (cwrapper.swigCMemOwn) {
        long cPtr = cwrapper.swigCPtr;
        // Ownership is cleared before delete, so delete forgets the pointer without freeing it,
        // and the caller receives the still-live native object.
        cwrapper.swigCMemOwn = false;
        cwrapper.delete();
        return cPtr;
      } else {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return 0;
  }

  @Override
  public void finalize() {
    this.delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Test_SwigFeaturesCustomSharedPtrJNI.delete_SharedOwnershipClassConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the ownership flag has been cleared, so the base's cleanup starts from a
    // non-owning state.
    super.delete();
  }

  public SharedOwnershipClassConsumer() {
    this(Test_SwigFeaturesCustomSharedPtrJNI.new_SharedOwnershipClassConsumer(), true);
  }

  public int useSum() {
    return Test_SwigFeaturesCustomSharedPtrJNI.SharedOwnershipClassConsumer_useSum(swigCPtr, this);
  }
}
