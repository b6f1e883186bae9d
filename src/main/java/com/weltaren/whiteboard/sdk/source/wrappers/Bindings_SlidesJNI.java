/*
 * Declares the Java side of the native slide, background and slide-change API as static native
 * functions, each reaching a native object through its address held in a long. Calls on an
 * existing object take that address plus the Java proxy it belongs to. Make and new_ functions
 * return a new object's address, and delete_ functions take only an address. Enumeration values
 * are fetched from native code as ints and travel as the same ints through Make calls and field
 * getters. A change-slide result returns to Java through one static method that native code calls,
 * and the static initializer runs the module's native setup when the class loads.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_SlidesJNI {
  /**
   * Enum constants are read from native code instead of being written as Java literals, so Java
   * always uses the int the native enum holds; pass these values as the int mode arguments of the
   * Make functions and compare getter results against them.
   */
  public final static native int BackgroundGradientMode_Default_get();
  public final static native int BackgroundGradientMode_EW_get();
  /**
   * Color fields come back as a long that is a native object's address, the same form in which
   * BackgroundGradient_Make takes its colors, as an address plus a Color proxy.
   */
  public final static native long BackgroundGradient_startColor_get(long jarg1, BackgroundGradient jarg1_);
  public final static native long BackgroundGradient_endColor_get(long jarg1, BackgroundGradient jarg1_);
  public final static native int BackgroundGradient_mode_get(long jarg1, BackgroundGradient jarg1_);
  public final static native boolean BackgroundGradient_hasSameColors(long jarg1, BackgroundGradient jarg1_);
  public final static native long BackgroundGradient_getPreferredBackgroundColor(long jarg1, BackgroundGradient jarg1_);
  /**
   * Argument order is mode code, start color, end color; each color is passed as its address
   * followed by its proxy, and the returned long is the new gradient's address.
   */
  public final static native long BackgroundGradient_Make(int jarg1, long jarg2, Color jarg2_, long jarg3, Color jarg3_);
  public final static native void delete_BackgroundGradient(long jarg1);
  public final static native int BackgroundImageContentMode_Default_get();
  public final static native int BackgroundImageContentMode_Tiled_get();
  /**
   * The transform is returned as an address, in the same form BackgroundImage_Make accepts it as
   * an address plus an AffineTransform proxy.
   */
  public final static native long BackgroundImage_transform_get(long jarg1, BackgroundImage jarg1_);
  public final static native String BackgroundImage_URL_get(long jarg1, BackgroundImage jarg1_);
  public final static native int BackgroundImage_contentMode_get(long jarg1, BackgroundImage jarg1_);
  /**
   * The order here is content mode, transform, URL, which differs from the order of the getters
   * above, so callers must follow this signature and not the getter layout.
   */
  public final static native long BackgroundImage_Make(int jarg1, long jarg2, AffineTransform jarg2_, String jarg3);
  public final static native void delete_BackgroundImage(long jarg1);
  public final static native int BackgroundOriginType_Default_get();
  public final static native int BackgroundOriginType_Center_get();
  public final static native int BackgroundPatternLineStyle_Default_get();
  public final static native int BackgroundPatternLineStyle_Solid_get();
  public final static native int BackgroundPatternType_Solid_get();
  public final static native int BackgroundPatternType_PWB_Math_get();
  /**
   * Each Background getter takes the background's address and proxy. Colors, gradient, image and
   * the start and end points come back as addresses, pattern kinds as int codes, steps as doubles
   * and the scaling flag as a boolean.
   */
  public final static native long Background_color_get(long jarg1, Background jarg1_);
  public final static native long Background_gradient_get(long jarg1, Background jarg1_);
  public final static native long Background_image_get(long jarg1, Background jarg1_);
  public final static native int Background_patternType_get(long jarg1, Background jarg1_);
  public final static native long Background_patternColor_get(long jarg1, Background jarg1_);
  public final static native long Background_patternSecondaryColor_get(long jarg1, Background jarg1_);
  public final static native int Background_patternLineStyle_get(long jarg1, Background jarg1_);
  public final static native double Background_patternStepX_get(long jarg1, Background jarg1_);
  public final static native double Background_patternStepY_get(long jarg1, Background jarg1_);
  public final static native int Background_patternOriginType_get(long jarg1, Background jarg1_);
  public final static native long Background_patternStartPoint_get(long jarg1, Background jarg1_);
  public final static native long Background_patternEndPoint_get(long jarg1, Background jarg1_);
  public final static native boolean Background_scalesContinuously_get(long jarg1, Background jarg1_);
  public final static native long Background_referenceScreenSize_get(long jarg1, Background jarg1_);
  /**
   * Sixteen positional arguments, of which only the two colors carry a proxy; the other longs are
   * bare, so two swapped longs still compile and reach native code in the wrong slots. Match each
   * position against this signature; by type, the three ints can only be enum codes, the two
   * doubles fit the step getters and the boolean fits scalesContinuously.
   */
  public final static native long Background_Make(int jarg1, long jarg2, Color jarg2_, long jarg3, Color jarg3_, long jarg4, double jarg5, double jarg6, long jarg7, long jarg8, int jarg9, boolean jarg10, int jarg11, long jarg12, long jarg13, long jarg14);
  public final static native void delete_Background(long jarg1);

  /**
   * Creates the internal callback and returns its address; the Java object still has to be linked
   * with director_connect before native code can call back into it.
   */
  public final static native long new_ChangeSlideJobCallbackInternal();
  public final static native void delete_ChangeSlideJobCallbackInternal(long jarg1);
  public final static native void ChangeSlideJobCallbackInternal_invoke(long jarg1, ChangeSlideJobCallbackInternal jarg1_, long jarg2, ExpectedMonostate jarg2_);
  public final static native void ChangeSlideJobCallbackInternal_change_ownership(ChangeSlideJobCallbackInternal jself, long jarg2, boolean jarg2_);
  /**
   * Takes the Java object itself as its first argument, not an address, because the native side
   * must later call back into this exact instance through
   * SwigDirector_ChangeSlideJobCallbackInternal_invoke.
   */
  public final static native void ChangeSlideJobCallbackInternal_director_connect(ChangeSlideJobCallbackInternal jself, long jarg2, boolean jarg2_, boolean jarg3_);

  /**
   * isSuccess tells which outcome an ExpectedMonostate holds; error and value each return an
   * address, and an error's number and text are read through ErrorCode_code and ErrorCode_message.
   */
  public final static native boolean ExpectedMonostate_isSuccess(long jarg1, ExpectedMonostate jarg1_);
  public final static native long ExpectedMonostate_error(long jarg1, ExpectedMonostate jarg1_);
  public final static native long ExpectedMonostate_value(long jarg1, ExpectedMonostate jarg1_);
  public final static native void delete_ExpectedMonostate(long jarg1);
  /**
   * Builds the callback type that ChangeSlideJob_invokeNative accepts from an internal callback,
   * given the internal object's address and its proxy.
   */
  public final static native long new_ChangeSlideJobCallback(long jswigCallbackIptr, ChangeSlideJobCallbackInternal jiptr);
  /**
   * Not called from Java here; native code calls it when a connected internal callback fires,
   * passing the result's raw address. It wraps that address in a new ExpectedMonostate proxy, with
   * true as the second constructor argument, and forwards it to the Java object's invoke.
   */
  public static void SwigDirector_ChangeSlideJobCallbackInternal_invoke(ChangeSlideJobCallbackInternal pcb, long state) {
    pcb.invoke(new ExpectedMonostate(state, true));
  }
  /**
   * Argument order is the callback's address, the callback proxy, the result's address, then the
   * result proxy; the parameter names do not follow that pairing, so go by position.
   */
  public final static native void ChangeSlideJobCallback_invoke(long jswigCallbackOptr, ChangeSlideJobCallback jarg2, long jarg2_, ExpectedMonostate jarg3_);
  public final static native void delete_ChangeSlideJobCallback(long jarg1);
  public final static native int ErrorCode_code(long jarg1, ErrorCode jarg1_);
  public final static native String ErrorCode_message(long jarg1, ErrorCode jarg1_);
  public final static native void delete_ErrorCode(long jarg1);
  /**
   * Returns nothing: the job's outcome reaches Java only through the callback built by
   * new_ChangeSlideJobCallback, as an ExpectedMonostate.
   */
  public final static native void ChangeSlideJob_invokeNative(long jarg2, ChangeSlideJob jarg2_, long jarg3, ChangeSlideJobCallback jarg3_);
  public final static native void delete_ChangeSlideJob(long jarg1);
  public final static native void delete_Monostate(long jarg1);
  public final static native boolean Slide_hasRecording_get(long jarg1, Slide jarg1_);
  public final static native double Slide_recordingDuration_get(long jarg1, Slide jarg1_);
  public final static native String Slide_id_get(long jarg1, Slide jarg1_);
  public final static native void delete_Slide(long jarg1);
  /**
   * add and addAt return a String; remove, move and duplicate report success as a boolean. Each of
   * these has a separate can* query that takes only the manager, so callers can ask before acting.
   */
  public final static native String SlidesManager_add(long jarg1, SlidesManager jarg1_, long jarg2);
  public final static native String SlidesManager_addAt(long jarg1, SlidesManager jarg1_, int jarg2, long jarg3);
  public final static native boolean SlidesManager_canAdd(long jarg1, SlidesManager jarg1_);
  /**
   * The slides to act on arrive as a StringList given by address and proxy; the same form is used
   * by updateThumbnails, duplicate, changeBackground and removeRecordingFromIds.
   */
  public final static native boolean SlidesManager_remove(long jarg1, SlidesManager jarg1_, long jarg2, StringList jarg2_);
  public final static native boolean SlidesManager_canRemove(long jarg1, SlidesManager jarg1_);
  /**
   * changeToId, changeToIndex, next and previous return a long address and not a boolean, unlike
   * the other mutating calls.
   */
  public final static native long SlidesManager_changeToId(long jarg1, SlidesManager jarg1_, String jarg2);
  public final static native long SlidesManager_changeToIndex(long jarg1, SlidesManager jarg1_, int jarg2);
  public final static native boolean SlidesManager_canChange(long jarg1, SlidesManager jarg1_);
  public final static native boolean SlidesManager_move(long jarg1, SlidesManager jarg1_, String jarg2, int jarg3);
  public final static native boolean SlidesManager_canReorder(long jarg1, SlidesManager jarg1_);
  public final static native int SlidesManager_currentIndex(long jarg1, SlidesManager jarg1_);
  public final static native String SlidesManager_currentId(long jarg1, SlidesManager jarg1_);
  public final static native int SlidesManager_count(long jarg1, SlidesManager jarg1_);
  public final static native void SlidesManager_updateThumbnails(long jarg1, SlidesManager jarg1_, long jarg2, StringList jarg2_);
  public final static native String SlidesManager_thumbnailPath(long jarg1, SlidesManager jarg1_, String jarg2);
  public final static native void delete_SlidesManager(long jarg1);
  /**
   * These do-prefixed primitives hold a list of slides. Sizes and indices cross as int; doGet,
   * doSet and doRemove return a Slide's address as a long, and doRemoveRange takes two int bounds.
   */
  public final static native void SlideList_doReserve(long jarg1, SlideList jarg1_, int jarg2);
  public final static native int SlideList_doCapacity(long jarg1, SlideList jarg1_);
  public final static native int SlideList_doSize(long jarg1, SlideList jarg1_);
  public final static native boolean SlideList_isEmpty(long jarg1, SlideList jarg1_);
  public final static native void SlideList_clear(long jarg1, SlideList jarg1_);
  public final static native long SlideList_doGet(long jarg1, SlideList jarg1_, int jarg2);
  public final static native long SlideList_doSet(long jarg1, SlideList jarg1_, int jarg2, long jarg3, Slide jarg3_);
  public final static native void SlideList_doAdd__SWIG_0(long jarg1, SlideList jarg1_, long jarg2, Slide jarg2_);
  public final static native void SlideList_doAdd__SWIG_1(long jarg1, SlideList jarg1_, int jarg2, long jarg3, Slide jarg3_);
  public final static native long SlideList_doRemove(long jarg1, SlideList jarg1_, int jarg2);
  public final static native void SlideList_doRemoveRange(long jarg1, SlideList jarg1_, int jarg2, int jarg3);
  /**
   * Three constructors: an empty list, a copy of another SlideList given by address and proxy, and
   * a count followed by a Slide given by address and proxy.
   */
  public final static native long new_SlideList__SWIG_0();
  public final static native long new_SlideList__SWIG_1(long jarg1, SlideList jarg1_);
  public final static native long new_SlideList__SWIG_2(int jarg1, long jarg2, Slide jarg2_);
  public final static native void delete_SlideList(long jarg1);
  /**
   * Backgrounds come back as addresses, readable through the Background_* getters above;
   * getBackgroundFor does the same for a slide chosen by its String id.
   */
  public final static native long SlidesManager_defaultBackground(long jarg1, SlidesManager jarg1_);
  public final static native long SlidesManager_currentSlideBackground(long jarg1, SlidesManager jarg1_);
  public final static native long SlidesManager_all(long jarg1, SlidesManager jarg1_);
  public final static native boolean SlidesManager_canChangeToNext(long jarg1, SlidesManager jarg1_);
  public final static native long SlidesManager_next(long jarg1, SlidesManager jarg1_);
  public final static native boolean SlidesManager_canChangeToPrevious(long jarg1, SlidesManager jarg1_);
  public final static native long SlidesManager_previous(long jarg1, SlidesManager jarg1_);
  public final static native boolean SlidesManager_canDuplicate(long jarg1, SlidesManager jarg1_);
  public final static native boolean SlidesManager_duplicate(long jarg1, SlidesManager jarg1_, long jarg2, StringList jarg2_, boolean jarg3);
  public final static native boolean SlidesManager_canChangeBackground(long jarg1, SlidesManager jarg1_);
  /**
   * The three overloads differ only in trailing booleans: _0 passes two, _1 passes one and _2
   * passes none, leaving those values to native code.
   */
  public final static native boolean SlidesManager_changeBackground__SWIG_0(long jarg1, SlidesManager jarg1_, long jarg2, StringList jarg2_, long jarg3, Background jarg3_, boolean jarg4, boolean jarg5);
  public final static native boolean SlidesManager_changeBackground__SWIG_1(long jarg1, SlidesManager jarg1_, long jarg2, StringList jarg2_, long jarg3, Background jarg3_, boolean jarg4);
  public final static native boolean SlidesManager_changeBackground__SWIG_2(long jarg1, SlidesManager jarg1_, long jarg2, StringList jarg2_, long jarg3, Background jarg3_);
  public final static native long SlidesManager_getBackgroundFor(long jarg1, SlidesManager jarg1_, String jarg2);
  public final static native boolean SlidesManager_canRemoveRecording(long jarg1, SlidesManager jarg1_);
  public final static native boolean SlidesManager_removeRecording(long jarg1, SlidesManager jarg1_);
  public final static native boolean SlidesManager_removeRecordingFromIds(long jarg1, SlidesManager jarg1_, long jarg2, StringList jarg2_);
  /**
   * The per-slide counts take a slide's String id, while the two maximum getters take only the
   * manager.
   */
  public final static native int SlidesManager_getDocumentObjectsCount(long jarg1, SlidesManager jarg1_, String jarg2);
  public final static native int SlidesManager_getVideoObjectsCount(long jarg1, SlidesManager jarg1_, String jarg2);
  public final static native int SlidesManager_getSimultaneouslyRecordedVideoObjectsCount(long jarg1, SlidesManager jarg1_, String jarg2);
  public final static native int SlidesManager_getMaximumVideoObjectsCountPerSlide(long jarg1, SlidesManager jarg1_);
  public final static native int SlidesManager_getMaximumSimultaneouslyRecordedVideoObjectsCountPerSlide(long jarg1, SlidesManager jarg1_);
  public final static native boolean SlidesManager_hasVisibleDrawingAnnotations(long jarg1, SlidesManager jarg1_, String jarg2);
  /**
   * Native setup entry point; it is private and is called only from the static initializer below.
   */
  private static final native void swig_module_init();
  static {
    swig_module_init();
  }
}
