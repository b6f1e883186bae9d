/*
 * JNI entry points for the project editor. They cover mode, tool and transcription-scale settings,
 * undo and redo through the base-editor entries, selection and activation of objects by string id,
 * drawing-instrument settings, and read-only metadata for drawings and shapes. The
 * ObjectMetadataList entries back a Java list over a native container, with size, get, set, add,
 * remove and reserve operations. String results arrive through ExpectedStringJob: a Java subclass
 * of ExpectedStringJobCallbackInternal is attached as a director, wrapped by
 * new_ExpectedStringJobCallback and passed to ExpectedStringJob_invokeNative.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ProjectEditorJNI {
  public final static native int ProjectEditor_getMode(long jarg1, ProjectEditor jarg1_);
  public final static native void ProjectEditor_setMode(long jarg1, ProjectEditor jarg1_, int jarg2);
  /**
   * Converts a ProjectEditor smart-pointer address into the form the ProjectEditorBase entries
   * expect, so base calls such as undo receive the upcast value rather than the raw editor
   * address.
   */
  public final static native long ProjectEditor_SWIGSmartPtrUpcast(long jarg1);
  public final static native int ProjectEditor_getTranscriptionScale(long jarg1, ProjectEditor jarg1_);
  public final static native void ProjectEditor_setTranscriptionScale(long jarg1, ProjectEditor jarg1_, int jarg2);
  public final static native long new_ExpectedStringJobCallbackInternal();
  public final static native long new_ExpectedStringJobCallback(long jarg1, ExpectedStringJobCallbackInternal jarg1_);
  /**
   * There are three constructors: empty, copy of another list, and SWIG_2, which takes a count
   * plus one ObjectMetadata in the usual SWIG count-and-value form.
   */
  public final static native long new_ObjectMetadataList__SWIG_0();
  public final static native long new_ObjectMetadataList__SWIG_1(long jarg1, ObjectMetadataList jarg1_);
  public final static native long new_ObjectMetadataList__SWIG_2(int jarg1, long jarg2, ObjectMetadata jarg2_);
  public final static native long ProjectEditor_getWebViewHTTPHeaders();
  public final static native boolean ProjectEditor_isEmbedYouTubeUrl(String jarg1);
  public final static native void ExpectedStringJobCallback_invoke(long jarg1, ExpectedStringJobCallback jarg1_, long jarg2, ExpectedString jarg2_);
  public final static native void delete_ExpectedStringJobCallbackInternal(long jarg1);
  public final static native void ExpectedStringJobCallbackInternal_invoke(long jarg1, ExpectedStringJobCallbackInternal jarg1_, long jarg2, ExpectedString jarg2_);
  public final static native void ExpectedStringJobCallbackInternal_change_ownership(ExpectedStringJobCallbackInternal jarg1, long jarg2, boolean jarg3);
  /**
   * Links a Java subclass instance to its native director; only after this can native calls to
   * invoke reach the Java override.
   */
  public final static native void ExpectedStringJobCallbackInternal_director_connect(ExpectedStringJobCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Native code calls this when the job completes. It wraps the result address with true as the
   * second argument, which in SWIG proxies marks the wrapper as the native object's owner, then
   * forwards it to the Java subclass.
   */
  public static void SwigDirector_ExpectedStringJobCallbackInternal_invoke(ExpectedStringJobCallbackInternal jself, long result) {
    jself.invoke(new ExpectedString(result, true));
  }
  public final static native void ObjectMetadataList_clear(long jarg1, ObjectMetadataList jarg1_);
  /**
   * doAdd__SWIG_0 appends, while __SWIG_1 takes an index first. doRemove and doSet return the
   * address of the element removed or replaced, for the caller to wrap.
   */
  public final static native void ObjectMetadataList_doAdd__SWIG_0(long jarg1, ObjectMetadataList jarg1_, long jarg2, ObjectMetadata jarg2_);
  public final static native void ObjectMetadataList_doAdd__SWIG_1(long jarg1, ObjectMetadataList jarg1_, int jarg2, long jarg3, ObjectMetadata jarg3_);
  /**
   * Capacity is the storage set aside by doReserve, while doSize is the element count that isEmpty
   * tests against zero.
   */
  public final static native int ObjectMetadataList_doCapacity(long jarg1, ObjectMetadataList jarg1_);
  public final static native long ObjectMetadataList_doGet(long jarg1, ObjectMetadataList jarg1_, int jarg2);
  public final static native long ObjectMetadataList_doRemove(long jarg1, ObjectMetadataList jarg1_, int jarg2);
  /**
   * The start and end indices are ints like every other list index here, so a list cannot be
   * addressed past Integer.MAX_VALUE elements.
   */
  public final static native void ObjectMetadataList_doRemoveRange(long jarg1, ObjectMetadataList jarg1_, int jarg2, int jarg3);
  public final static native void ObjectMetadataList_doReserve(long jarg1, ObjectMetadataList jarg1_, int jarg2);
  public final static native long ObjectMetadataList_doSet(long jarg1, ObjectMetadataList jarg1_, int jarg2, long jarg3, ObjectMetadata jarg3_);
  public final static native int ObjectMetadataList_doSize(long jarg1, ObjectMetadataList jarg1_);
  public final static native boolean ObjectMetadataList_isEmpty(long jarg1, ObjectMetadataList jarg1_);
  public final static native String ObjectMetadata_type_get(long jarg1, ObjectMetadata jarg1_);
  public final static native String ObjectMetadata_uniqueId_get(long jarg1, ObjectMetadata jarg1_);
  public final static native String ObjectMetadata_groupId_get(long jarg1, ObjectMetadata jarg1_);
  public final static native boolean ProjectEditor_isSplitScreenDrawActive(long jarg1, ProjectEditor jarg1_);
  /**
   * These take a ProjectEditorBase proxy, so a ProjectEditor must be reached through its upcast
   * address before calling them.
   */
  public final static native boolean ProjectEditorBase_canUndo(long jarg1, ProjectEditorBase jarg1_);
  public final static native boolean ProjectEditorBase_canRedo(long jarg1, ProjectEditorBase jarg1_);
  public final static native boolean ProjectEditorBase_isReadonly(long jarg1, ProjectEditorBase jarg1_);
  public final static native boolean ProjectEditorBase_isSuspended(long jarg1, ProjectEditorBase jarg1_);
  public final static native boolean ProjectEditorBase_isCameraFollowingZoom(long jarg1, ProjectEditorBase jarg1_);
  public final static native void ProjectEditorBase_resetUndoAndRedoStack(long jarg1, ProjectEditorBase jarg1_);
  public final static native void ProjectEditorBase_undo(long jarg1, ProjectEditorBase jarg1_);
  public final static native void ProjectEditorBase_redo(long jarg1, ProjectEditorBase jarg1_);
  public final static native boolean ProjectEditor_getShouldShowSubtitles(long jarg1, ProjectEditor jarg1_);
  public final static native void ProjectEditor_setShouldShowSubtitles(long jarg1, ProjectEditor jarg1_, boolean jarg2);
  /**
   * isSuccess reports the outcome. error returns the address of an ErrorCode readable through
   * ErrorCode_code and ErrorCode_message, and value returns the string.
   */
  public final static native boolean ExpectedString_isSuccess(long jarg1, ExpectedString jarg1_);
  public final static native long ExpectedString_error(long jarg1, ExpectedString jarg1_);
  public final static native String ExpectedString_value(long jarg1, ExpectedString jarg1_);
  public final static native int ErrorCode_code(long jarg1, ErrorCode jarg1_);
  public final static native String ErrorCode_message(long jarg1, ErrorCode jarg1_);
  /**
   * Fields are read one per call, so reading all eight DrawingMetadata fields costs eight JNI
   * crossings.
   */
  public final static native int DrawingMetadata_linesCount_get(long jarg1, DrawingMetadata jarg1_);
  public final static native int DrawingMetadata_visibleLinesCount_get(long jarg1, DrawingMetadata jarg1_);
  public final static native int DrawingMetadata_penLinesCount_get(long jarg1, DrawingMetadata jarg1_);
  public final static native int DrawingMetadata_pencilLinesCount_get(long jarg1, DrawingMetadata jarg1_);
  public final static native int DrawingMetadata_highlighterLinesCount_get(long jarg1, DrawingMetadata jarg1_);
  public final static native int DrawingMetadata_eraserLinesCount_get(long jarg1, DrawingMetadata jarg1_);
  public final static native int DrawingMetadata_firstLineType_get(long jarg1, DrawingMetadata jarg1_);
  public final static native boolean DrawingMetadata_stylusUsed_get(long jarg1, DrawingMetadata jarg1_);
  public final static native int ShapeMetadata_type_get(long jarg1, ShapeMetadata jarg1_);
  public final static native double ShapeMetadata_borderWidth_get(long jarg1, ShapeMetadata jarg1_);
  public final static native int ShapeMetadata_elementsCount_get(long jarg1, ShapeMetadata jarg1_);
  public final static native boolean ShapeMetadata_shadowVisible_get(long jarg1, ShapeMetadata jarg1_);
  public final static native int ProjectEditor_getTool(long jarg1, ProjectEditor jarg1_);
  public final static native void ProjectEditor_setTool(long jarg1, ProjectEditor jarg1_, int jarg2);
  public final static native boolean ProjectEditor_isSelectionResizing(long jarg1, ProjectEditor jarg1_);
  public final static native boolean ProjectEditor_isSelectionMoving(long jarg1, ProjectEditor jarg1_);
  public final static native boolean ProjectEditor_selectIn(long jarg1, ProjectEditor jarg1_, long jarg2, Rect jarg2_, boolean jarg3);
  public final static native boolean ProjectEditor_selectOrDeselectAt(long jarg1, ProjectEditor jarg1_, long jarg2, Point jarg2_, boolean jarg3);
  public final static native boolean ProjectEditor_select(long jarg1, ProjectEditor jarg1_, long jarg2, StringList jarg2_, boolean jarg3);
  public final static native boolean ProjectEditor_selectAll(long jarg1, ProjectEditor jarg1_, boolean jarg2);
  public final static native boolean ProjectEditor_deselect(long jarg1, ProjectEditor jarg1_, String jarg2);
  public final static native boolean ProjectEditor_deselectAll(long jarg1, ProjectEditor jarg1_);
  /**
   * Returns an address to wrap, whereas selectionPlainText and selectionRichText return Java
   * strings directly.
   */
  public final static native long ProjectEditor_selectedObjects(long jarg1, ProjectEditor jarg1_);
  public final static native String ProjectEditor_selectionPlainText(long jarg1, ProjectEditor jarg1_);
  public final static native String ProjectEditor_selectionRichText(long jarg1, ProjectEditor jarg1_);
  public final static native boolean ProjectEditor_selectionRenderingDisabled(long jarg1, ProjectEditor jarg1_);
  public final static native void ProjectEditor_setYouTubeFormat(long jarg1, ProjectEditor jarg1_, String jarg2);
  public final static native boolean ProjectEditor_isYouTubeVideoUrl(String jarg1);
  public final static native boolean ProjectEditor_isActive(long jarg1, ProjectEditor jarg1_, String jarg2);
  public final static native boolean ProjectEditor_activateObject(long jarg1, ProjectEditor jarg1_, String jarg2);
  public final static native long ProjectEditor_activeObject(long jarg1, ProjectEditor jarg1_);
  public final static native boolean ProjectEditor_isSelected(long jarg1, ProjectEditor jarg1_, String jarg2);
  /**
   * The three drawing-instrument setters share the same two leading strings and differ only in the
   * value type: a long for colour, a float for angle and an int for arc mode.
   */
  public final static native boolean ProjectEditor_setDrawingInstrumentColor(long jarg1, ProjectEditor jarg1_, String jarg2, String jarg3, long jarg4);
  public final static native boolean ProjectEditor_setDrawingInstrumentAngle(long jarg1, ProjectEditor jarg1_, String jarg2, String jarg3, float jarg4);
  public final static native boolean ProjectEditor_setDrawingInstrumentArcMode(long jarg1, ProjectEditor jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native long ProjectEditor_selectionBoundingRect(long jarg1, ProjectEditor jarg1_);
  public final static native long ProjectEditor_selectionScreenshot(long jarg1, ProjectEditor jarg1_);
  public final static native long ProjectEditor_selectionClipboardData(long jarg1, ProjectEditor jarg1_);
  /**
   * Looks up a single object by its string id. The returned address is read through the
   * DrawingMetadata getters, and the shape variant through the ShapeMetadata getters.
   */
  public final static native long ProjectEditor_getDrawingMetadataFor(long jarg1, ProjectEditor jarg1_, String jarg2);
  public final static native long ProjectEditor_getShapeMetadataFor(long jarg1, ProjectEditor jarg1_, String jarg2);
  public final static native void delete_DrawingMetadata(long jarg1);
  public final static native void delete_ErrorCode(long jarg1);
  public final static native void delete_ExpectedString(long jarg1);
  public final static native void delete_ExpectedStringJob(long jarg1);
  /**
   * The job and its callback go across as address plus proxy, so both stay reachable until the
   * native call returns.
   */
  public final static native void ExpectedStringJob_invokeNative(long jarg1, ExpectedStringJob jarg1_, long jarg2, ExpectedStringJobCallback jarg2_);
  public final static native void delete_ExpectedStringJobCallback(long jarg1);
  public final static native void delete_ObjectMetadata(long jarg1);
  public final static native void delete_ObjectMetadataList(long jarg1);
  public final static native void delete_ProjectEditor(long jarg1);
  public final static native void delete_ProjectEditorBase(long jarg1);
  public final static native void delete_ShapeMetadata(long jarg1);
  /**
   * Reads the native int for the Normal scale, the same form that getTranscriptionScale and
   * setTranscriptionScale use.
   */
  public final static native int TranscriptionScale_Normal_get();
  private static native void swig_module_init();
  static {
    // Runs once at class initialization; loading the native library must come first or the class
    // fails with UnsatisfiedLinkError.
    swig_module_init();
  }
}
