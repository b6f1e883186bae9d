/*
 * Java handle for a native delete-drawings action, built from a shared pointer to a native action
 * and used through IActionSWIGWrapper. Each query and perform call forwards swigCPtr, plus the
 * chosen scope's integer where one is taken, to native code. swigCMemOwn decides whether delete
 * frees the native object, and swigRelease hands that object to another owner.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.actions.IActionSWIGWrapper;

import unnamed.CrashTrigger;

public class DeleteDrawingsSyncAction implements IActionSWIGWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DeleteDrawingsSyncAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public DeleteDrawingsSyncAction(SWIGTYPE_p_std__shared_ptrT_mcie__EEAction_t action) {
     this(Bindings_ActionsJNI.new_DeleteDrawingsSyncAction(SWIGTYPE_p_std__shared_ptrT_mcie__EEAction_t.getCPtr(action)), true);
  }

  public static long getCPtr(DeleteDrawingsSyncAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the address only while this wrapper owns it. Ownership is cleared before delete, so
   * delete just zeroes swigCPtr without freeing.
   */
  public static long swigRelease(DeleteDrawingsSyncAction obj) {

      long ptr = 0;
      if (obj != null) {
          if (obj.swigCMemOwn) {
              ptr = obj.swigCPtr;
              obj.swigCMemOwn = false;
              obj.delete();
          } else {
             CrashTrigger.trigger("Cannot release ownership as memory is not owned");
          }
      }
      return ptr;
   }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ActionsJNI.delete_DeleteDrawingsSyncAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * scope must not be null, because its swigValue is read before the native call.
   */
  public boolean canPerform(DeleteDrawingsActionScope scope) {
    return Bindings_ActionsJNI.DeleteDrawingsSyncAction_canPerform(swigCPtr, this, scope.swigValue());
  }

  public boolean perform(DeleteDrawingsActionScope scope) {
    return Bindings_ActionsJNI.DeleteDrawingsSyncAction_perform(swigCPtr, this, scope.swigValue());
  }

   @Override
  public boolean isEnabled() {
    return Bindings_ActionsJNI.DeleteDrawingsSyncAction_isEnabled(swigCPtr, this);
  }

  public String getId() {
    return Bindings_ActionsJNI.DeleteDrawingsSyncAction_getId(swigCPtr, this);
  }

  public String getName() {
    return Bindings_ActionsJNI.DeleteDrawingsSyncAction_getName(swigCPtr, this);
  }

}
