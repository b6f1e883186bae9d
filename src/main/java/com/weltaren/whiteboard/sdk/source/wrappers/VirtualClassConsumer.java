/*
 * Wraps a native VirtualClassConsumer whose pointer is upcast for the base wrapper, while an
 * inherited ownership flag decides whether delete frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class VirtualClassConsumer extends BaseConsumer_of_VirtualClass {
  private transient long swigCPtr;

  public VirtualClassConsumer(long cPtr, boolean cMemoryOwn)
  {
    // The base class receives the upcast pointer, while this class keeps the original pointer for
    // its own native calls.
    super(Test_SwigFeaturesCustomSharedPtrJNI.VirtualClassConsumer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public VirtualClassConsumer()
  {
    this(Test_SwigFeaturesCustomSharedPtrJNI.new_VirtualClassConsumer(), true);
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        Test_SwigFeaturesCustomSharedPtrJNI.delete_VirtualClassConsumer(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    // Runs even when this wrapper's pointer is already zero, so the base wrapper always gets to
    // clean up.
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public int useSum()  {
    return Test_SwigFeaturesCustomSharedPtrJNI.VirtualClassConsumer_useSum(this.swigCPtr, this);
  }

  public static long getCPtr(VirtualClassConsumer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears the flag before delete, so the wrappers drop their pointers without freeing native
   * memory, and returns that pointer to the caller, who now owns it; an unowned object is reported
   * and yields 0, as does null.
   */
  public static long swigRelease(VirtualClassConsumer obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.report("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

}
