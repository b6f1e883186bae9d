/*
 * Wraps a native project editor that it reaches through a raw pointer. Each undo, redo and state
 * query goes to the JNI bindings with that pointer and this object. The ownership flag decides
 * whether delete, which finalize also runs, frees the native editor. In either case delete sets
 * the pointer to 0, so any call made after it passes 0.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class ProjectEditorBase {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ProjectEditorBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass a missing editor to native code without checking
   * first.
   */
  public static long getCPtr(ProjectEditorBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean canRedo() {
    return Bindings_ProjectEditorJNI.ProjectEditorBase_canRedo(swigCPtr, this);
  }

  public boolean canUndo() {
    return Bindings_ProjectEditorJNI.ProjectEditorBase_canUndo(swigCPtr, this);
  }

  /**
   * Synchronized so that delete and the finalizer cannot free the same native editor twice at
   * once. Clearing the ownership flag before the free stops a second call from freeing it again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ProjectEditorJNI.delete_ProjectEditorBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean isCameraFollowingZoom() {
    return Bindings_ProjectEditorJNI.ProjectEditorBase_isCameraFollowingZoom(swigCPtr, this);
  }

  public boolean isReadonly() {
    return Bindings_ProjectEditorJNI.ProjectEditorBase_isReadonly(swigCPtr, this);
  }

  public boolean isSuspended() {
    return Bindings_ProjectEditorJNI.ProjectEditorBase_isSuspended(swigCPtr, this);
  }

  public void redo() {
    Bindings_ProjectEditorJNI.ProjectEditorBase_redo(swigCPtr, this);
  }

  public void resetUndoAndRedoStack() {
    Bindings_ProjectEditorJNI.ProjectEditorBase_resetUndoAndRedoStack(swigCPtr, this);
  }

  public void swigSetCMemOwn(boolean ownership) {
    swigCMemOwn = ownership;
  }

  public void undo() {
    Bindings_ProjectEditorJNI.ProjectEditorBase_undo(swigCPtr, this);
  }

}
