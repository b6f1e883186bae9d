/*
 * Wraps a native track editor behind a long handle. Each query or edit method forwards that
 * handle, this object and the native handles of its arguments to Bindings_TrackEditorJNI, and
 * returns the native result unchanged. The can* methods answer whether the matching edit
 * (deleteIn, deleteToTheEnd, deleteSubtrack, fadeInSubtrack, splitSubtrack, smooth, speedUp) is
 * allowed, so a caller can check before it edits. Whether delete frees the native object depends
 * on the ownership flag, which is set at construction or by swigSetCMemOwn. finalize calls delete,
 * so an owned object is released when the wrapper is collected.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class TrackEditor implements IDeletable {

  /**
   * Native address of the wrapped object. It becomes zero once delete has run, and every later
   * call then passes zero to the native side.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object.
   */
  private transient boolean swigCMemOwn;

  public TrackEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TrackEditor obj) {
    // A null wrapper maps to handle 0, which is what the methods below pass on when given a null
    // FrameRange or Subtrack.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete, and the method is synchronized, so repeated
      // calls cannot free the object twice. A non-owning wrapper only forgets the pointer.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_TrackEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean canDelete(FrameRange range, boolean singleSubtrack) {
    return Bindings_TrackEditorJNI.TrackEditor_canDelete(swigCPtr, this, FrameRange.getCPtr(range), range, singleSubtrack);
  }

  public boolean canDeleteToTheEnd() {
    return Bindings_TrackEditorJNI.TrackEditor_canDeleteToTheEnd(swigCPtr, this);
  }

  public boolean canDeleteSubtrack(Subtrack sub) {
    return Bindings_TrackEditorJNI.TrackEditor_canDeleteSubtrack(swigCPtr, this, Subtrack.getCPtr(sub), sub);
  }

  public boolean canFadeAudioInSubtrack(Subtrack sub) {
    return Bindings_TrackEditorJNI.TrackEditor_canFadeAudioInSubtrack(swigCPtr, this, Subtrack.getCPtr(sub), sub);
  }

  public boolean canSplitSubtrack(Subtrack subtrack, int frameIndex) {
    return Bindings_TrackEditorJNI.TrackEditor_canSplitSubtrack(swigCPtr, this, Subtrack.getCPtr(subtrack), subtrack, frameIndex);
  }

  public boolean canEdit() {
    return Bindings_TrackEditorJNI.TrackEditor_canEdit(swigCPtr, this);
  }

  public boolean getIsAudioTrackLocked() {
    return Bindings_TrackEditorJNI.TrackEditor_getIsAudioTrackLocked(swigCPtr, this);
  }

  public void setIsAudioTrackLocked(boolean value) {
    Bindings_TrackEditorJNI.TrackEditor_setIsAudioTrackLocked(swigCPtr, this, value);
  }

  public boolean getIsCanvasTrackLocked() {
    return Bindings_TrackEditorJNI.TrackEditor_getIsCanvasTrackLocked(swigCPtr, this);
  }

  public void setIsCanvasTrackLocked(boolean value) {
    Bindings_TrackEditorJNI.TrackEditor_setIsCanvasTrackLocked(swigCPtr, this, value);
  }

  public boolean canSmooth(FrameRange range) {
    return Bindings_TrackEditorJNI.TrackEditor_canSmooth(swigCPtr, this, FrameRange.getCPtr(range), range);
  }

  public boolean canSpeedUp(FrameRange range, TimeRate speedUpRate) {
    // speedUpRate is dereferenced in Java, so a null rate throws NullPointerException before any
    // native call is made.
    return Bindings_TrackEditorJNI.TrackEditor_canSpeedUp(swigCPtr, this, FrameRange.getCPtr(range), range, speedUpRate.swigValue());
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean deleteIn(FrameRange range, boolean singleSubtrack) {
    return Bindings_TrackEditorJNI.TrackEditor_deleteIn(swigCPtr, this, FrameRange.getCPtr(range), range, singleSubtrack);
  }

  public boolean deleteToTheEnd() {
    return Bindings_TrackEditorJNI.TrackEditor_deleteToTheEnd(swigCPtr, this);
  }

  public boolean deleteSubtrack(Subtrack sub) {
    return Bindings_TrackEditorJNI.TrackEditor_deleteSubtrack(swigCPtr, this, Subtrack.getCPtr(sub), sub);
  }

  public boolean fadeInSubtrack(Subtrack sub) {
    return Bindings_TrackEditorJNI.TrackEditor_fadeInSubtrack(swigCPtr, this, Subtrack.getCPtr(sub), sub);
  }

  public boolean splitSubtrack(Subtrack subtrack, int frameIndex) {
    return Bindings_TrackEditorJNI.TrackEditor_splitSubtrack(swigCPtr, this, Subtrack.getCPtr(subtrack), subtrack, frameIndex);
  }

  public boolean smooth(FrameRange range) {
    return Bindings_TrackEditorJNI.TrackEditor_smooth(swigCPtr, this, FrameRange.getCPtr(range), range);
  }

  public boolean speedUp(FrameRange range, TimeRate speedUpRate) {
    return Bindings_TrackEditorJNI.TrackEditor_speedUp(swigCPtr, this, FrameRange.getCPtr(range), range, speedUpRate.swigValue());
  }

  public void swigSetCMemOwn(boolean own) {
    // Setting false makes delete and finalize leave the native object alive. Setting true makes
    // this wrapper free it.
    swigCMemOwn = own;
  }

}
