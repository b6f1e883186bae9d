/*
 * Declares the native entry points behind the track-editor wrappers. These cover waveform jobs and
 * their callbacks, float, rate-marker and subtrack lists, frame ranges, subtracks, the editor
 * itself, time-rate constants and track updates. Instance calls take the native object's address
 * as a long together with the Java wrapper, while the delete_ methods take only the address.
 * Native code calls back into Java through the single static director method, which wraps the
 * address it receives in a new result object. The static initializer runs module setup as the
 * class loads, so the native library must be loaded before any member here is used.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

/**
 * Every member is static, so callers use the class without an instance, pairing getCPtr with the
 * object itself as Bindings_WhiteboardSDK does.
 */
public class Bindings_TrackEditorJNI {
  /**
   * Builds the outer native callback from an inner callback passed as address plus Java object,
   * and returns the new native object's address. In the SWIG pattern, the extra Java argument
   * keeps the wrapper reachable while native code reads its pointer.
   */
  public final static native long new_CreateWaveformJobCallback(long jarg1, CreateWaveformJobCallbackInternal jarg2);
  /**
   * Allocates the native side of a director object for a Java subclass of
   * CreateWaveformJobCallbackInternal. Native calls reach the Java override only after
   * director_connect links the two.
   */
  public final static native long new_CreateWaveformJobCallbackInternal();
  /**
   * The boolean hands ownership of the native object to or from the Java side, which decides who
   * later frees it.
   */
  public final static native void CreateWaveformJobCallbackInternal_change_ownership(CreateWaveformJobCallbackInternal jarg1, long jarg2, boolean jarg3);
  /**
   * Links the Java object to its native director so that calls made in native code are routed to
   * the Java invoke. In the SWIG director protocol the two booleans are the memory-ownership and
   * weak-global-reference flags.
   */
  public final static native void CreateWaveformJobCallbackInternal_director_connect(CreateWaveformJobCallbackInternal jarg1, long jarg2, boolean jarg3, boolean jarg4);
  /**
   * Runs the native invoke on the callback at jcptr, with the result passed as an
   * ExpectedFloatList address plus object.
   */
  public final static native void CreateWaveformJobCallbackInternal_invoke(long jcptr, CreateWaveformJobCallbackInternal jthis, long jarg1, ExpectedFloatList jarg2);
  /**
   * Under the SWIG wrapper convention this frees the native object at the given address, so no
   * wrapper may use that address afterwards.
   */
  public final static native void delete_CreateWaveformJobCallback(long jarg1);
  /**
   * Invokes the outer callback held at jcptr, handing it the waveform result as address plus
   * object.
   */
  public final static native void CreateWaveformJobCallback_invoke(long jcptr, CreateWaveformJobCallback jthis, long jarg1, ExpectedFloatList jarg2);
  public final static native void delete_CreateWaveformJobCallbackInternal(long jarg1);
  /**
   * Returns nothing, so the job's ExpectedFloatList cannot come back from this call and can only
   * arrive through the callback passed in.
   */
  public final static native void CreateWaveformJob_invokeNative(long jcptr, CreateWaveformJob jthis, long jarg1, CreateWaveformJobCallback jarg2);
  public final static native void delete_CreateWaveformJob(long jarg1);
  /**
   * Both ErrorCode accessors read from native memory on every call instead of from a cached Java
   * field.
   */
  public final static native int ErrorCode_code(long jcptr, ErrorCode jthis);
  public final static native String ErrorCode_message(long jcptr, ErrorCode jthis);
  public final static native void delete_ErrorCode(long jarg1);
  /**
   * Returns a bare native address, which the caller must wrap in a Java class before use;
   * isSuccess returns a plain boolean.
   */
  public final static native long ExpectedFloatList_value(long jcptr, ExpectedFloatList jthis);
  public final static native long ExpectedFloatList_error(long jcptr, ExpectedFloatList jthis);
  public final static native boolean ExpectedFloatList_isSuccess(long jcptr, ExpectedFloatList jthis);
  public final static native void delete_ExpectedFloatList(long jarg1);
  /**
   * Indexes and sizes cross the boundary as Java int, and this range removal takes two of them.
   */
  public final static native void FloatList_doRemoveRange(long jcptr, FloatList jthis, int jarg1, int jarg2);
  /**
   * The __SWIG_0 and __SWIG_1 suffixes split one overloaded native add: the first takes only the
   * float, the second also takes an int index before it.
   */
  public final static native void FloatList_doAdd__SWIG_0(long jcptr, FloatList jthis, float jarg1);
  public final static native void FloatList_doAdd__SWIG_1(long jcptr, FloatList jthis, int jarg1, float jarg2);
  /**
   * doRemove, doGet and doSet return the float element directly, because primitives need no
   * wrapping.
   */
  public final static native float FloatList_doRemove(long jcptr, FloatList jthis, int jarg1);
  public final static native float FloatList_doGet(long jcptr, FloatList jthis, int jarg1);
  public final static native float FloatList_doSet(long jcptr, FloatList jthis, int jarg1, float jarg2);
  public final static native int FloatList_doSize(long jcptr, FloatList jthis);
  public final static native void FloatList_clear(long jcptr, FloatList jthis);
  public final static native boolean FloatList_isEmpty(long jcptr, FloatList jthis);
  public final static native int FloatList_doCapacity(long jcptr, FloatList jthis);
  public final static native void FloatList_doReserve(long jcptr, FloatList jthis, int jarg1);
  /**
   * The three constructors differ only by argument shape: none, another FloatList as address plus
   * object, or an int with a float. Each returns the new native list's address.
   */
  public final static native long new_FloatList__SWIG_0();
  public final static native long new_FloatList__SWIG_1(long jcptr, FloatList jthis);
  public final static native long new_FloatList__SWIG_2(int jarg1, float jarg2);
  public final static native void delete_FloatList(long jarg1);
  /**
   * A FrameRange is built from two ints and read back only through the offset and duration
   * getters. No setters are declared, so a changed range means a new object.
   */
  public final static native long new_FrameRange(int jarg1, int jarg2);
  public final static native int FrameRange_offset_get(long jcptr, FrameRange jthis);
  public final static native int FrameRange_duration_get(long jcptr, FrameRange jthis);
  public final static native void delete_FrameRange(long jarg1);
  public final static native void RateMarkerList_doRemoveRange(long jcptr, RateMarkerList jthis, int jarg1, int jarg2);
  /**
   * Non-primitive elements such as RateMarker travel as address plus Java object. doGet, doRemove
   * and doSet return a bare address that the caller must wrap.
   */
  public final static native void RateMarkerList_doAdd__SWIG_0(long jcptr, RateMarkerList jthis, long jarg1, RateMarker jarg2);
  public final static native void RateMarkerList_doAdd__SWIG_1(long jcptr, RateMarkerList jthis, int jarg1, long jarg2, RateMarker jarg3);
  public final static native long RateMarkerList_doRemove(long jcptr, RateMarkerList jthis, int jarg1);
  public final static native long RateMarkerList_doGet(long jcptr, RateMarkerList jthis, int jarg1);
  public final static native long RateMarkerList_doSet(long jcptr, RateMarkerList jthis, int jarg1, long jarg2, RateMarker jarg3);
  public final static native int RateMarkerList_doSize(long jcptr, RateMarkerList jthis);
  public final static native void RateMarkerList_clear(long jcptr, RateMarkerList jthis);
  public final static native boolean RateMarkerList_isEmpty(long jcptr, RateMarkerList jthis);
  public final static native int RateMarkerList_doCapacity(long jcptr, RateMarkerList jthis);
  public final static native void RateMarkerList_doReserve(long jcptr, RateMarkerList jthis, int jarg1);
  public final static native long new_RateMarkerList__SWIG_0();
  public final static native long new_RateMarkerList__SWIG_1(long jcptr, RateMarkerList jthis);
  /**
   * Same three constructor shapes as FloatList, with the RateMarker passed as address plus object.
   */
  public final static native long new_RateMarkerList__SWIG_2(int jarg1, long jarg2, RateMarker jarg3);
  public final static native void delete_RateMarkerList(long jarg1);
  /**
   * RateMarker exposes only getters: id as a String, frame range as an address, and rate as an
   * int.
   */
  public final static native String RateMarker_id_get(long jcptr, RateMarker jthis);
  public final static native long RateMarker_frameRange_get(long jcptr, RateMarker jthis);
  public final static native int RateMarker_rate_get(long jcptr, RateMarker jthis);
  public final static native void delete_RateMarker(long jarg1);
  /**
   * JNI resolves each native method by its exact class and method name. The SubrtracksList name as
   * written is therefore part of the symbol, and renaming it here breaks linking at the first
   * call.
   */
  public final static native void SubrtracksList_doRemoveRange(long jcptr, SubrtracksList jthis, int jarg1, int jarg2);
  public final static native void SubrtracksList_doAdd__SWIG_0(long jcptr, SubrtracksList jthis, long jarg1, Subtrack jarg2);
  public final static native void SubrtracksList_doAdd__SWIG_1(long jcptr, SubrtracksList jthis, int jarg1, long jarg2, Subtrack jarg3);
  public final static native long SubrtracksList_doRemove(long jcptr, SubrtracksList jthis, int jarg1);
  public final static native long SubrtracksList_doGet(long jcptr, SubrtracksList jthis, int jarg1);
  public final static native long SubrtracksList_doSet(long jcptr, SubrtracksList jthis, int jarg1, long jarg2, Subtrack jarg3);
  public final static native int SubrtracksList_doSize(long jcptr, SubrtracksList jthis);
  public final static native void SubrtracksList_clear(long jcptr, SubrtracksList jthis);
  public final static native boolean SubrtracksList_isEmpty(long jcptr, SubrtracksList jthis);
  public final static native int SubrtracksList_doCapacity(long jcptr, SubrtracksList jthis);
  public final static native void SubrtracksList_doReserve(long jcptr, SubrtracksList jthis, int jarg1);
  public final static native long new_SubrtracksList__SWIG_0();
  public final static native long new_SubrtracksList__SWIG_1(long jcptr, SubrtracksList jthis);
  public final static native long new_SubrtracksList__SWIG_2(int jarg1, long jarg2, Subtrack jarg3);
  public final static native void delete_SubrtracksList(long jarg1);
  /**
   * Static factory with twelve arguments; each FrameRange goes in as address plus object, and the
   * call returns the new native subtrack's address.
   */
  public final static native long Subtrack_Make(String jarg1, String jarg2, int jarg3, long jarg4, FrameRange jarg5, long jarg6, FrameRange jarg7, int jarg8, int jarg9, String jarg10, int jarg11, long jarg12);
  public final static native String Subtrack_getId(long jcptr, Subtrack jthis);
  public final static native String Subtrack_getObjectId(long jcptr, Subtrack jthis);
  public final static native int Subtrack_getObjectType(long jcptr, Subtrack jthis);
  /**
   * Ranges and color come back as bare addresses, while the string and int getters return values
   * directly.
   */
  public final static native long Subtrack_getVisualRange(long jcptr, Subtrack jthis);
  public final static native long Subtrack_getActualRange(long jcptr, Subtrack jthis);
  public final static native int Subtrack_getLineType(long jcptr, Subtrack jthis);
  public final static native int Subtrack_getZPosition(long jcptr, Subtrack jthis);
  public final static native String Subtrack_getInternalChangeType(long jcptr, Subtrack jthis);
  public final static native int Subtrack_getChangeType(long jcptr, Subtrack jthis);
  public final static native long Subtrack_getColor(long jcptr, Subtrack jthis);
  public final static native void delete_Subtrack(long jarg1);
  public final static native void delete_TrackEditor(long jarg1);
  /**
   * Each editing call returns a boolean and has a can… twin with the same arguments. For example,
   * speedUp and canSpeedUp both take a FrameRange and an int, and deleteIn pairs with canDelete.
   */
  public final static native boolean TrackEditor_smooth(long jcptr, TrackEditor jthis, long jarg1, FrameRange jarg2);
  public final static native boolean TrackEditor_speedUp(long jcptr, TrackEditor jthis, long jarg1, FrameRange jarg2, int jarg3);
  public final static native boolean TrackEditor_deleteIn(long jcptr, TrackEditor jthis, long jarg1, FrameRange jarg2, boolean jarg3);
  /**
   * deleteToTheEnd and canDeleteToTheEnd take only the editor, with no range or subtrack.
   */
  public final static native boolean TrackEditor_deleteToTheEnd(long jcptr, TrackEditor jthis);
  public final static native boolean TrackEditor_splitSubtrack(long jcptr, TrackEditor jthis, long jarg1, Subtrack jarg2, int jarg3);
  public final static native boolean TrackEditor_deleteSubtrack(long jcptr, TrackEditor jthis, long jarg1, Subtrack jarg2);
  public final static native boolean TrackEditor_fadeInSubtrack(long jcptr, TrackEditor jthis, long jarg1, Subtrack jarg2);
  public final static native boolean TrackEditor_canEdit(long jcptr, TrackEditor jthis);
  public final static native boolean TrackEditor_canSmooth(long jcptr, TrackEditor jthis, long jarg1, FrameRange jarg2);
  public final static native boolean TrackEditor_canSpeedUp(long jcptr, TrackEditor jthis, long jarg1, FrameRange jarg2, int jarg3);
  public final static native boolean TrackEditor_canDelete(long jcptr, TrackEditor jthis, long jarg1, FrameRange jarg2, boolean jarg3);
  public final static native boolean TrackEditor_canSplitSubtrack(long jcptr, TrackEditor jthis, long jarg1, Subtrack jarg2, int jarg3);
  public final static native boolean TrackEditor_canDeleteSubtrack(long jcptr, TrackEditor jthis, long jarg1, Subtrack jarg2);
  public final static native boolean TrackEditor_canFadeAudioInSubtrack(long jcptr, TrackEditor jthis, long jarg1, Subtrack jarg2);
  public final static native boolean TrackEditor_canDeleteToTheEnd(long jcptr, TrackEditor jthis);
  /**
   * The canvas and audio lock flags are plain boolean getter and setter pairs held on the native
   * editor.
   */
  public final static native boolean TrackEditor_getIsCanvasTrackLocked(long jcptr, TrackEditor jthis);
  public final static native boolean TrackEditor_getIsAudioTrackLocked(long jcptr, TrackEditor jthis);
  public final static native void TrackEditor_setIsCanvasTrackLocked(long jcptr, TrackEditor jthis, boolean jarg1);
  public final static native void TrackEditor_setIsAudioTrackLocked(long jcptr, TrackEditor jthis, boolean jarg1);
  /**
   * The TimeRate values are read from native code at run time through these getters, so the Java
   * side holds no fixed copies of them.
   */
  public final static native int TimeRate_Rate1_get();
  public final static native int TimeRate_Rate2_get();
  public final static native int TimeRate_Rate4_get();
  public final static native int TimeRate_Rate8_get();
  public final static native int TimeRate_Rate16_get();
  public final static native boolean TracksUpdate_updateContentOffset_get(long jcptr, TracksUpdate jthis);
  public final static native boolean TracksUpdate_resetScale_get(long jcptr, TracksUpdate jthis);
  public final static native int TracksUpdate_scope_get(long jcptr, TracksUpdate jthis);
  public final static native void delete_TracksUpdate(long jarg1);
  public final static native boolean Tracks_needsUpdate(long jcptr, Tracks jthis);
  /**
   * Returns the address of a TracksUpdate, whose getters read updateContentOffset, resetScale and
   * scope; needsUpdate is a separate boolean query.
   */
  public final static native long Tracks_updateIfNeeded(long jcptr, Tracks jthis);
  public final static native void Tracks_switchZPositionsAt(long jcptr, Tracks jthis, int jarg1);
  public final static native long Tracks_canvasSubtracks(long jcptr, Tracks jthis);
  public final static native long Tracks_audioSubtracks(long jcptr, Tracks jthis);
  public final static native long Tracks_rateMarkers(long jcptr, Tracks jthis);
  /**
   * The Z-position overloads differ by one argument: __SWIG_0 takes an int and a String, __SWIG_1
   * takes only the int.
   */
  public final static native void Tracks_switchAudioZPositionsAt__SWIG_0(long jcptr, Tracks jthis, int jarg1, String jarg2);
  public final static native void Tracks_switchCanvasZPositionsAt__SWIG_0(long jcptr, Tracks jthis, int jarg1, String jarg2);
  public final static native long Tracks_waveformFor(long jcptr, Tracks jthis, String jarg1);
  public final static native void Tracks_switchAudioZPositionsAt__SWIG_1(long jcptr, Tracks jthis, int jarg1);
  public final static native void Tracks_switchCanvasZPositionsAt__SWIG_1(long jcptr, Tracks jthis, int jarg1);
  public final static native void delete_Tracks(long jarg1);
  /**
   * Called from native code rather than Java, with the raw address of the waveform result. The
   * method wraps that address and passes it to the Java object's invoke override.
   */
  public static void SwigDirector_CreateWaveformJobCallbackInternal_invoke(CreateWaveformJobCallbackInternal jself, long jarg1) {
    // Under the SWIG wrapper convention, the true flag makes the new Java wrapper the owner of
    // that native result.
    jself.invoke(new ExpectedFloatList(jarg1, true));
  }

  /**
   * Private, so only the static block below can run the module setup.
   */
  private final static native void swig_module_init();
  static {
    // Runs once when the class initializes. If the native library is not loaded yet, this call
    // throws UnsatisfiedLinkError, and later uses of the class then throw NoClassDefFoundError.
    swig_module_init();
  }
}
