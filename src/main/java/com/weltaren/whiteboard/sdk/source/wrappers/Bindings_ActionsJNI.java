/*
 * Declares the static native entry points for the action wrappers, plus one Java method that
 * native code calls back into. Wrappers pass their native address as a long, usually followed by
 * the Java wrapper itself. They get back primitives, strings, boxed values or long addresses,
 * which the calling side wraps in Java objects.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ActionsJNI {
    /**
     * Takes the job's address and wrapper, then a callback's address and wrapper.
     * ActionAsyncJobCallback_invoke below receives an ExpectedMonostate.
     */
    public final static native void ActionAsyncJob_invokeNative(long jarg1, ActionAsyncJob jarg1_, long jarg2, ActionAsyncJobCallback jarg2_);
  public final static native void delete_ActionAsyncJob(long jarg1);
  
    /**
     * Builds a native ActionAsyncJobCallback from an ActionAsyncJobCallbackInternal's address and
     * wrapper, and returns the new callback's address.
     */
    public final static native long new_ActionAsyncJobCallback(long jarg1, ActionAsyncJobCallbackInternal jarg1_);
  public final static native void delete_ActionAsyncJobCallback(long jarg1);
  public final static native void ActionAsyncJobCallback_invoke(long jarg1, ActionAsyncJobCallback jarg1_, long jarg2, ExpectedMonostate jarg2_);
  /**
   * Creates a native ActionAsyncJobCallbackInternal with no arguments. The next two entries take
   * the Java object first and the address second, the reverse order of the other entries.
   */
  public final static native long new_ActionAsyncJobCallbackInternal();
  public final static native void delete_ActionAsyncJobCallbackInternal(long jarg1);
  /**
   * Connects a Java ActionAsyncJobCallbackInternal to the native object at cptr. mem_own and
   * weak_global are passed to native code unchanged.
   */
  public final static native void ActionAsyncJobCallbackInternal_director_connect(ActionAsyncJobCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ActionAsyncJobCallbackInternal_change_ownership(ActionAsyncJobCallbackInternal jarg1, long jarg1_, boolean jarg2);
  public final static native void ActionAsyncJobCallbackInternal_invoke(long jarg1, ActionAsyncJobCallbackInternal jarg1_, long jarg2, ExpectedMonostate jarg2_);
  /**
   * Each Actions_ entry takes the Actions address and wrapper and returns the raw address of one
   * action object. Whoever wraps that address decides, through the wrapper's ownership flag, who
   * frees it.
   */
  public final static native long Actions_toggleBackground(long jarg1, Actions jarg1_);
  public final static native long Actions_zoomIn(long jarg1, Actions jarg1_);
  public final static native long Actions_zoomOut(long jarg1, Actions jarg1_);
  public final static native long Actions_resetZoom(long jarg1, Actions jarg1_);
  public final static native long Actions_zoomToFitContent(long jarg1, Actions jarg1_);
  public final static native long Actions_zoomToFitCameraIfNeeded(long jarg1, Actions jarg1_);
  public final static native long Actions_zoomToFitCamera(long jarg1, Actions jarg1_);
  public final static native long Actions_toggleAutoRotationInterface(long jarg1, Actions jarg1_);
  public final static native long Actions_animateScrollingInterface(long jarg1, Actions jarg1_);
  public final static native long Actions_toggleRotationSnapping(long jarg1, Actions jarg1_);
  public final static native long Actions_toggleCameraIsFollowingZoom(long jarg1, Actions jarg1_);
  public final static native long Actions_activateGraphicPuppet(long jarg1, Actions jarg1_);
  public final static native long Actions_group(long jarg1, Actions jarg1_);
  public final static native long Actions_ungroup(long jarg1, Actions jarg1_);
  public final static native long Actions_deleteSelection(long jarg1, Actions jarg1_);
  public final static native long Actions_deleteAll(long jarg1, Actions jarg1_);
  public final static native long Actions_duplicate(long jarg1, Actions jarg1_);
  public final static native long Actions_selectAll(long jarg1, Actions jarg1_);
  public final static native long Actions_deselectAll(long jarg1, Actions jarg1_);
  public final static native long Actions_flipVertically(long jarg1, Actions jarg1_);
  public final static native long Actions_flipHorizontally(long jarg1, Actions jarg1_);
  public final static native long Actions_rotateLeft(long jarg1, Actions jarg1_);
  public final static native long Actions_rotateRight(long jarg1, Actions jarg1_);
  public final static native long Actions_setTextColor(long jarg1, Actions jarg1_);
  public final static native long Actions_setFillColor(long jarg1, Actions jarg1_);
  public final static native long Actions_setBorderColor(long jarg1, Actions jarg1_);
  public final static native long Actions_setBorderWidth(long jarg1, Actions jarg1_);
  public final static native long Actions_setAlpha(long jarg1, Actions jarg1_);
  public final static native long Actions_setLink(long jarg1, Actions jarg1_);
  public final static native long Actions_toggleShadowVisibility(long jarg1, Actions jarg1_);
  public final static native long Actions_bringForward(long jarg1, Actions jarg1_);
  public final static native long Actions_bringBackward(long jarg1, Actions jarg1_);
  public final static native long Actions_bringToBack(long jarg1, Actions jarg1_);
  public final static native long Actions_bringToFront(long jarg1, Actions jarg1_);
  public final static native long Actions_alignMinX(long jarg1, Actions jarg1_);
  public final static native long Actions_alignMinY(long jarg1, Actions jarg1_);
  public final static native long Actions_alignMaxY(long jarg1, Actions jarg1_);
  public final static native long Actions_alignMaxX(long jarg1, Actions jarg1_);
  public final static native long Actions_alignMidX(long jarg1, Actions jarg1_);
  public final static native long Actions_alignMidY(long jarg1, Actions jarg1_);
  public final static native long Actions_recognizeDrawing(long jarg1, Actions jarg1_);
  public final static native long Actions_straighten(long jarg1, Actions jarg1_);
  public final static native long Actions_fillDrawing(long jarg1, Actions jarg1_);
  public final static native long Actions_deleteDrawings(long jarg1, Actions jarg1_);
  public final static native long Actions_finishDrawing(long jarg1, Actions jarg1_);
  public final static native long Actions_toggleLockHorizontal(long jarg1, Actions jarg1_);
  public final static native long Actions_toggleLockVertical(long jarg1, Actions jarg1_);
  public final static native long Actions_toggleLockScale(long jarg1, Actions jarg1_);
  public final static native long Actions_toggleLockRotation(long jarg1, Actions jarg1_);
  public final static native long Actions_toggleLockTransformation(long jarg1, Actions jarg1_);
  public final static native long Actions_copy(long jarg1, Actions jarg1_);
  public final static native long Actions_dragACopy(long jarg1, Actions jarg1_);
  public final static native long Actions_pasteAtPoint(long jarg1, Actions jarg1_);
  public final static native long Actions_paste(long jarg1, Actions jarg1_);
  public final static native long Actions_addClipart(long jarg1, Actions jarg1_);
  /**
   * Frees the native Actions object. Like every delete_ entry here, it takes only the address and
   * no wrapper.
   */
  public final static native void delete_Actions(long jarg1);
  /**
   * Entries used by BasicAsyncAction. performAsync returns the address of a new job, which
   * BasicAsyncAction wraps as owned.
   */
  public final static native boolean BasicAsyncAction_canPerform(long jarg1, BasicAsyncAction jarg1_);
  public final static native String BasicAsyncAction_getId(long jarg1, BasicAsyncAction jarg1_);
  public final static native String BasicAsyncAction_getName(long jarg1, BasicAsyncAction jarg1_);
  public final static native boolean BasicAsyncAction_isEnabled(long jarg1, BasicAsyncAction jarg1_);
  public final static native long BasicAsyncAction_performAsync(long jarg1, BasicAsyncAction jarg1_);
  public final static native void delete_BasicAsyncAction(long jarg1);
  /**
   * Takes one address and returns the address of a new native DeleteDrawingsSyncAction.
   */
  public final static native long new_DeleteDrawingsSyncAction(long jarg1);
  /**
   * Entries used by BasicSyncAction. perform returns a boolean directly rather than a job address.
   */
  public final static native void delete_BasicSyncAction(long jarg1);
  public final static native boolean BasicSyncAction_canPerform(long jarg1, BasicSyncAction jarg1_);
  public final static native String BasicSyncAction_getId(long jarg1, BasicSyncAction jarg1_);
  public final static native String BasicSyncAction_getName(long jarg1, BasicSyncAction jarg1_);
  public final static native boolean BasicSyncAction_isEnabled(long jarg1, BasicSyncAction jarg1_);
  public final static native boolean BasicSyncAction_perform(long jarg1, BasicSyncAction jarg1_);
  /**
   * From here on, typed sync actions differ from BasicSyncAction in that canPerform and perform
   * take an argument, here a boolean.
   */
  public final static native void delete_BoolSyncAction(long jarg1);
  public final static native boolean BoolSyncAction_canPerform(long jarg1, BoolSyncAction jarg1_, boolean jarg2);
  public final static native String BoolSyncAction_getId(long jarg1, BoolSyncAction jarg1_);
  public final static native String BoolSyncAction_getName(long jarg1, BoolSyncAction jarg1_);
  public final static native boolean BoolSyncAction_isEnabled(long jarg1, BoolSyncAction jarg1_);
  public final static native boolean BoolSyncAction_perform(long jarg1, BoolSyncAction jarg1_, boolean jarg2);
  /**
   * The boxed Boolean return type allows null as well as true or false.
   */
  public final static native Boolean BoolSyncAction_value(long jarg1, BoolSyncAction jarg1_);
  public final static native void delete_ColorSyncAction(long jarg1);
  /**
   * The Color argument crosses as its address plus its wrapper, as object arguments do throughout
   * this class.
   */
  public final static native boolean ColorSyncAction_canPerform(long jarg1, ColorSyncAction jarg1_, long jarg2, Color jarg2_);
  public final static native String ColorSyncAction_getId(long jarg1, ColorSyncAction jarg1_);
  public final static native String ColorSyncAction_getName(long jarg1, ColorSyncAction jarg1_);
  public final static native boolean ColorSyncAction_isEnabled(long jarg1, ColorSyncAction jarg1_);
  public final static native boolean ColorSyncAction_perform(long jarg1, ColorSyncAction jarg1_, long jarg2, Color jarg2_);
  /**
   * Returns an address rather than a Java value, unlike the Boolean, Double and String value
   * entries.
   */
  public final static native long ColorSyncAction_value(long jarg1, ColorSyncAction jarg1_);
  public final static native void delete_DeleteDrawingsSyncAction(long jarg1);
  /**
   * The argument passed to canPerform and perform is an int.
   */
  public final static native boolean DeleteDrawingsSyncAction_canPerform(long jarg1, DeleteDrawingsSyncAction jarg1_, int jarg2);
  public final static native String DeleteDrawingsSyncAction_getId(long jarg1, DeleteDrawingsSyncAction jarg1_);
  public final static native String DeleteDrawingsSyncAction_getName(long jarg1, DeleteDrawingsSyncAction jarg1_);
  public final static native boolean DeleteDrawingsSyncAction_isEnabled(long jarg1, DeleteDrawingsSyncAction jarg1_);
  public final static native boolean DeleteDrawingsSyncAction_perform(long jarg1, DeleteDrawingsSyncAction jarg1_, int jarg2);
  public final static native void delete_ErrorCode(long jarg1);
  /**
   * ErrorCode exposes a numeric code and a message string.
   */
  public final static native int ErrorCode_code(long jarg1, ErrorCode jarg1_);
  public final static native String ErrorCode_message(long jarg1, ErrorCode jarg1_);
  public final static native void delete_ExpectedMonostate(long jarg1);
  /**
   * error and value each return the address of a contained object, not a Java value.
   */
  public final static native boolean ExpectedMonostate_isSuccess(long jarg1, ExpectedMonostate jarg1_);
  public final static native long ExpectedMonostate_error(long jarg1, ExpectedMonostate jarg1_);
  public final static native long ExpectedMonostate_value(long jarg1, ExpectedMonostate jarg1_);
  public final static native void delete_FloatSyncAction(long jarg1);
  /**
   * The argument crosses as a double, and value returns a boxed Double, whose type allows null.
   */
  public final static native boolean FloatSyncAction_canPerform(long jarg1, FloatSyncAction jarg1_, double jarg2);
  public final static native String FloatSyncAction_getId(long jarg1, FloatSyncAction jarg1_);
  public final static native String FloatSyncAction_getName(long jarg1, FloatSyncAction jarg1_);
  public final static native boolean FloatSyncAction_isEnabled(long jarg1, FloatSyncAction jarg1_);
  public final static native boolean FloatSyncAction_perform(long jarg1, FloatSyncAction jarg1_, double jarg2);
  public final static native Double FloatSyncAction_value(long jarg1, FloatSyncAction jarg1_);
  public final static native void delete_PointAsyncAction(long jarg1);
  /**
   * Point actions are asynchronous: performAsync takes the Point's address and wrapper and returns
   * an address, as BasicAsyncAction_performAsync does.
   */
  public final static native boolean PointAsyncAction_canPerform(long jarg1, PointAsyncAction jarg1_, long jarg2, Point jarg2_);
  public final static native String PointAsyncAction_getId(long jarg1, PointAsyncAction jarg1_);
  public final static native String PointAsyncAction_getName(long jarg1, PointAsyncAction jarg1_);
  public final static native boolean PointAsyncAction_isEnabled(long jarg1, PointAsyncAction jarg1_);
  public final static native long PointAsyncAction_performAsync(long jarg1, PointAsyncAction jarg1_, long jarg2, Point jarg2_);
  public final static native long PointAsyncAction_value(long jarg1, PointAsyncAction jarg1_);
  public final static native void delete_StringSyncAction(long jarg1);
  /**
   * Strings cross as Java String objects in both directions, for the argument and for value.
   */
  public final static native boolean StringSyncAction_canPerform(long jarg1, StringSyncAction jarg1_, String jarg2);
  public final static native String StringSyncAction_getId(long jarg1, StringSyncAction jarg1_);
  public final static native String StringSyncAction_getName(long jarg1, StringSyncAction jarg1_);
  public final static native boolean StringSyncAction_isEnabled(long jarg1, StringSyncAction jarg1_);
  public final static native boolean StringSyncAction_perform(long jarg1, StringSyncAction jarg1_, String jarg2);
  public final static native String StringSyncAction_value(long jarg1, StringSyncAction jarg1_);
  /**
   * Frees a native Monostate; this is the only Monostate entry declared in this class.
   */
  public final static native void delete_Monostate(long jarg1);

  /**
   * Called from native code to deliver a result to a Java ActionAsyncJobCallbackInternal. The
   * address is wrapped with ownership true, so the new ExpectedMonostate frees that native object
   * when it is deleted or finalized.
   */
  public static void SwigDirector_ActionAsyncJobCallbackInternal_invoke(ActionAsyncJobCallbackInternal self, long jarg1) {
    self.invoke(new ExpectedMonostate(jarg1, true));
  }

  /**
   * Private, so only this class's static block below can call it.
   */
  private static native void swig_module_init();

  static {
    // Runs once, during class initialization. The JVM finishes initializing the class before any
    // of its static natives can be invoked, so this always runs first.
    swig_module_init();
  }
}
