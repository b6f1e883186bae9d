/*
 * Wraps a native actions object held by address and exposes each whiteboard command as a method
 * that asks native code for a command object and wraps the returned address in a Java action type.
 * Every command method follows the same path: it passes the stored address and this wrapper to
 * Bindings_ActionsJNI, then builds a new wrapper with its ownership flag set to true. The address
 * and the ownership flag are the only state. delete() and finalize() release the native object,
 * and after delete() the command methods pass 0 as the address.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class Actions implements IDeletable {
  /**
   * Address of the native object, where 0 means there is no object or it has been deleted. It is
   * transient so Java serialization does not copy a native address into another process.
   */
  private transient long swigCPtr;  
  /**
   * True when this wrapper must free the native object. Only delete() acts on it, and it is
   * cleared before the native free so the object is released at most once.
   */
  private transient boolean swigCMemOwn;

  /**
   * Takes an existing native address without checking it. cMemoryOwn decides whether a later
   * delete() frees it, so pass false for objects that other code frees.
   */
  public Actions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps for the native layer: a null wrapper maps to address 0, so callers can pass null
   * without a separate check.
   */
  public static long getCPtr(Actions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public BasicSyncAction activateGraphicPuppet() {
    // Passing this alongside the raw address keeps the wrapper reachable while the native call
    // runs, so the garbage collector cannot finalize it and free the object mid-call.
    long cPtr = Bindings_ActionsJNI.Actions_activateGraphicPuppet(swigCPtr, this);
    // cPtr is not checked for zero, so a 0 from native code still yields a non-null wrapper,
    // unlike ActivDrawManager.SharedInstance, which returns null. The true argument is the same
    // ownership flag that this class's constructor takes.
    return new BasicSyncAction(cPtr, true);
  }

  /**
   * Returns a BasicAsyncAction instead of the sync type. copy, paste and pasteAtPoint are the
   * other methods here that return async wrappers.
   */
  public BasicAsyncAction addClipart() {
    long cPtr = Bindings_ActionsJNI.Actions_addClipart(swigCPtr, this);
    return new BasicAsyncAction(cPtr, true);
  }

  public BasicSyncAction alignMaxX() {
    long cPtr = Bindings_ActionsJNI.Actions_alignMaxX(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction alignMaxY() {
    long cPtr = Bindings_ActionsJNI.Actions_alignMaxY(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction alignMidX() {
    long cPtr = Bindings_ActionsJNI.Actions_alignMidX(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction alignMidY() {
    long cPtr = Bindings_ActionsJNI.Actions_alignMidY(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction alignMinX() {
    long cPtr = Bindings_ActionsJNI.Actions_alignMinX(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction alignMinY() {
    long cPtr = Bindings_ActionsJNI.Actions_alignMinY(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  /**
   * Returns a BoolSyncAction, as dragACopy and every toggle method further down also do.
   */
  public BoolSyncAction animateScrollingInterface() {
    long cPtr = Bindings_ActionsJNI.Actions_animateScrollingInterface(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BasicSyncAction bringBackward() {
    long cPtr = Bindings_ActionsJNI.Actions_bringBackward(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction bringForward() {
    long cPtr = Bindings_ActionsJNI.Actions_bringForward(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction bringToBack() {
    long cPtr = Bindings_ActionsJNI.Actions_bringToBack(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction bringToFront() {
    long cPtr = Bindings_ActionsJNI.Actions_bringToFront(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicAsyncAction copy() {
    long cPtr = Bindings_ActionsJNI.Actions_copy(swigCPtr, this);
    return new BasicAsyncAction(cPtr, true);
  }

  /**
   * Example: with an owned nonzero address, the first call clears the flag, frees the object
   * through delete_Actions and zeroes the address. A second call, or finalize() afterwards, sees 0
   * and does nothing. With a non-owned address, only the address is zeroed. synchronized keeps two
   * threads, such as a caller and the finalizer, from both reaching the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ActionsJNI.delete_Actions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each command method builds a fresh wrapper per call with no caching. Calling deleteAll twice
   * therefore gives two separate Java objects, each owning whatever address native code returned.
   */
  public BasicSyncAction deleteAll() {
    long cPtr = Bindings_ActionsJNI.Actions_deleteAll(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  /**
   * This is the only command whose result type is DeleteDrawingsSyncAction.
   */
  public DeleteDrawingsSyncAction deleteDrawings() {
    long cPtr = Bindings_ActionsJNI.Actions_deleteDrawings(swigCPtr, this);
    return new DeleteDrawingsSyncAction(cPtr, true);
  }

  public BasicSyncAction deleteSelection() {
    long cPtr = Bindings_ActionsJNI.Actions_deleteSelection(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction deselectAll() {
    long cPtr = Bindings_ActionsJNI.Actions_deselectAll(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BoolSyncAction dragACopy() {
    long cPtr = Bindings_ActionsJNI.Actions_dragACopy(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BasicSyncAction duplicate() {
    long cPtr = Bindings_ActionsJNI.Actions_duplicate(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction fillDrawing() {
    long cPtr = Bindings_ActionsJNI.Actions_fillDrawing(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  /**
   * The garbage collector calls this once the wrapper is unreachable, and it routes to delete().
   * An owned native object is freed at that point, while a non-owned one is only detached.
   */
  public void finalize() {
    delete();
  }

  public BasicSyncAction finishDrawing() {
    long cPtr = Bindings_ActionsJNI.Actions_finishDrawing(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction flipHorizontally() {
    long cPtr = Bindings_ActionsJNI.Actions_flipHorizontally(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction flipVertically() {
    long cPtr = Bindings_ActionsJNI.Actions_flipVertically(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction group() {
    long cPtr = Bindings_ActionsJNI.Actions_group(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicAsyncAction paste() {
    long cPtr = Bindings_ActionsJNI.Actions_paste(swigCPtr, this);
    return new BasicAsyncAction(cPtr, true);
  }

  /**
   * Unlike paste(), this returns a PointAsyncAction, the only point-typed result here.
   */
  public PointAsyncAction pasteAtPoint() {
    long cPtr = Bindings_ActionsJNI.Actions_pasteAtPoint(swigCPtr, this);
    return new PointAsyncAction(cPtr, true);
  }

  public BasicSyncAction recognizeDrawing() {
    long cPtr = Bindings_ActionsJNI.Actions_recognizeDrawing(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction resetZoom() {
    long cPtr = Bindings_ActionsJNI.Actions_resetZoom(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction rotateLeft() {
    long cPtr = Bindings_ActionsJNI.Actions_rotateLeft(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction rotateRight() {
    long cPtr = Bindings_ActionsJNI.Actions_rotateRight(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction selectAll() {
    long cPtr = Bindings_ActionsJNI.Actions_selectAll(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  /**
   * setAlpha and setBorderWidth return FloatSyncAction, the color setters return ColorSyncAction
   * and setLink returns StringSyncAction. None of these methods takes an argument; each only
   * fetches the typed wrapper.
   */
  public FloatSyncAction setAlpha() {
    long cPtr = Bindings_ActionsJNI.Actions_setAlpha(swigCPtr, this);
    return new FloatSyncAction(cPtr, true);
  }

  public ColorSyncAction setBorderColor() {
    long cPtr = Bindings_ActionsJNI.Actions_setBorderColor(swigCPtr, this);
    return new ColorSyncAction(cPtr, true);
  }

  public FloatSyncAction setBorderWidth() {
    long cPtr = Bindings_ActionsJNI.Actions_setBorderWidth(swigCPtr, this);
    return new FloatSyncAction(cPtr, true);
  }

  public ColorSyncAction setFillColor() {
    long cPtr = Bindings_ActionsJNI.Actions_setFillColor(swigCPtr, this);
    return new ColorSyncAction(cPtr, true);
  }

  public StringSyncAction setLink() {
    long cPtr = Bindings_ActionsJNI.Actions_setLink(swigCPtr, this);
    return new StringSyncAction(cPtr, true);
  }

  public ColorSyncAction setTextColor() {
    long cPtr = Bindings_ActionsJNI.Actions_setTextColor(swigCPtr, this);
    return new ColorSyncAction(cPtr, true);
  }

  public BasicSyncAction straighten() {
    long cPtr = Bindings_ActionsJNI.Actions_straighten(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  /**
   * Changes only the Java-side flag and tells native code nothing. Setting it to false before
   * another owner frees the object makes delete() just zero the address instead of freeing it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public BoolSyncAction toggleAutoRotationInterface() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleAutoRotationInterface(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BoolSyncAction toggleBackground() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleBackground(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BoolSyncAction toggleCameraIsFollowingZoom() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleCameraIsFollowingZoom(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BoolSyncAction toggleLockHorizontal() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleLockHorizontal(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BoolSyncAction toggleLockRotation() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleLockRotation(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BoolSyncAction toggleLockScale() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleLockScale(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BoolSyncAction toggleLockTransformation() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleLockTransformation(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BoolSyncAction toggleLockVertical() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleLockVertical(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BoolSyncAction toggleRotationSnapping() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleRotationSnapping(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BoolSyncAction toggleShadowVisibility() {
    long cPtr = Bindings_ActionsJNI.Actions_toggleShadowVisibility(swigCPtr, this);
    return new BoolSyncAction(cPtr, true);
  }

  public BasicSyncAction ungroup() {
    long cPtr = Bindings_ActionsJNI.Actions_ungroup(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction zoomIn() {
    long cPtr = Bindings_ActionsJNI.Actions_zoomIn(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction zoomOut() {
    long cPtr = Bindings_ActionsJNI.Actions_zoomOut(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction zoomToFitCamera() {
    long cPtr = Bindings_ActionsJNI.Actions_zoomToFitCamera(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction zoomToFitCameraIfNeeded() {
    long cPtr = Bindings_ActionsJNI.Actions_zoomToFitCameraIfNeeded(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

  public BasicSyncAction zoomToFitContent() {
    long cPtr = Bindings_ActionsJNI.Actions_zoomToFitContent(swigCPtr, this);
    return new BasicSyncAction(cPtr, true);
  }

}
