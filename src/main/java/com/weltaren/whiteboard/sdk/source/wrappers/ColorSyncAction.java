package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.actions.IActionSWIGWrapper;

import unnamed.CrashTrigger;

/**
 * Color sync action wrapper.
*/
public class ColorSyncAction implements IActionSWIGWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ColorSyncAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ColorSyncAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * This static method releases the ownership to the memory of given ColorSyncAction
   *
   * @param obj ColorSyncAction object whose memory ownership has to be released
   * @return Address to the released memory
   */
  public static long swigRelease(ColorSyncAction obj) {
    long ptr = 0;
    if (obj != null) {
      if (obj.swigCMemOwn) {
        obj.swigCMemOwn = false;
        ptr = obj.swigCPtr;
        obj.delete();
      } else {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return ptr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ActionsJNI.delete_ColorSyncAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

/**
 * This function gets the id of color sync action.
 *
 * @return string representation of action identifier.
 */
  public String getId() {
    return Bindings_ActionsJNI.ColorSyncAction_getId(swigCPtr, this);
  }

/**
 * This function gets the name of color sync action.
 *
 * @return string representation of action name.
 */
  public String getName() {
    return Bindings_ActionsJNI.ColorSyncAction_getName(swigCPtr, this);
  }

/**
 * This function returns flag whether action is enabled.
 */
  public boolean isEnabled() {
    return Bindings_ActionsJNI.ColorSyncAction_isEnabled(swigCPtr, this);
  }

/**
 * This function returns flag about the validity of Action.
 *
 * @return true, if the action could be executed for the provided value
 * otherwise false.
 */
  public boolean canPerform(Color value) {
    // A null value is passed as a 0 pointer.
    return Bindings_ActionsJNI.ColorSyncAction_canPerform(swigCPtr, this, Color.getCPtr(value), value);
  }

/**
 * This function performs action with given value.
 *
 * @param value value to perform action with.
 * @return true if performing was approved, false otherwise.
 */
  public boolean perform(Color value) {
    return Bindings_ActionsJNI.ColorSyncAction_perform(swigCPtr, this, Color.getCPtr(value), value);
  }

/**
 * This function returns action result value.
 *
 */
  public Color value() {
    long cPtr = Bindings_ActionsJNI.ColorSyncAction_value(swigCPtr, this);
    // A 0 pointer means no result and maps to null; otherwise the caller owns the returned color.
    return (cPtr == 0) ? null : new Color(cPtr, true);
  }

}
