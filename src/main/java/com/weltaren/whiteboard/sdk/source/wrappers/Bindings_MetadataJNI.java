/*
 * Declares static native entry points for reading project metadata and for reading and writing UI
 * option flags. ProjectMetadata has accessors only, with no constructor and no setters here, so
 * Java can read metadata through this class but cannot create or change it. UIOptions exposes
 * twenty boolean flags as getter and setter pairs, plus a no-argument constructor and a delete
 * function. Every accessor takes the object's native address followed by its proxy.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_MetadataJNI {

  /**
   * Size and initial size come back as longs, and no conversion is done in this class.
   */
  public final static native long ProjectMetadata_size(long jarg1, ProjectMetadata jarg1_);
  public final static native long ProjectMetadata_initialSize(long jarg1, ProjectMetadata jarg1_);
  public final static native String ProjectMetadata_name(long jarg1, ProjectMetadata jarg1_);
  public final static native String ProjectMetadata_locale(long jarg1, ProjectMetadata jarg1_);
  /**
   * Orientation and ratio come back as ints, to be matched against values defined outside this
   * class.
   */
  public final static native int ProjectMetadata_orientation(long jarg1, ProjectMetadata jarg1_);
  public final static native int ProjectMetadata_ratio(long jarg1, ProjectMetadata jarg1_);
  /**
   * Primary and restricted options are fetched separately, and each returns a long rather than a
   * UIOptions proxy.
   */
  public final static native long ProjectMetadata_primaryUIOptions(long jarg1, ProjectMetadata jarg1_);
  public final static native long ProjectMetadata_restrictedUIOptions(long jarg1, ProjectMetadata jarg1_);
  /**
   * Takes only the address, with no proxy alongside.
   */
  public final static native void delete_ProjectMetadata(long jarg1);
  /**
   * Each flag from here down follows the same pattern: a get that takes the address and proxy, and
   * a set that also takes the new boolean value.
   */
  public final static native boolean UIOptions_hideRecording_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideRecording_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideCutOutTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideCutOutTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideFloodFillTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideFloodFillTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideOtherTools_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideOtherTools_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideShapeTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideShapeTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hidePencilTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hidePencilTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideHighlighterTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideHighlighterTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hidePenTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hidePenTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideEraserTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideEraserTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideDeleteTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideDeleteTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideZoomTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideZoomTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hidePointerTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hidePointerTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideInsertTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideInsertTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideTextTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideTextTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideShare_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideShare_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideInspectorTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideInspectorTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideClearCanvasTool_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideClearCanvasTool_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideSlides_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideSlides_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  public final static native boolean UIOptions_hideMathTools_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_hideMathTools_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  /**
   * This is the only flag that does not start with "hide"; like the others, it is stored and
   * returned as a plain boolean.
   */
  public final static native boolean UIOptions_muteMicrophone_get(long jarg1, UIOptions jarg1_);
  public final static native void UIOptions_muteMicrophone_set(long jarg1, UIOptions jarg1_, boolean jarg2);
  /**
   * Takes no arguments and returns the new object's address, which a proxy must wrap before the
   * flag accessors above can be used.
   */
  public final static native long new_UIOptions();
  /**
   * Paired with new_UIOptions above; takes the address alone.
   */
  public final static native void delete_UIOptions(long jarg1);
}
