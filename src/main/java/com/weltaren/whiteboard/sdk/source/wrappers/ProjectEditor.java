/*
 * Wraps an editor handle and forwards selection, mode, tool, drawing-instrument and transcription
 * settings to the editor bindings. Each instance call passes swigCPtr and this. Enum arguments go
 * out through swigValue() and come back through swigToEnum. Object results are wrapped as owned,
 * and nullable ones become null on a 0 handle. The derived handle and the base class's upcast
 * handle are released separately, derived first and then the base in ProjectEditorBase.delete.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class ProjectEditor extends ProjectEditorBase implements IDeletable{
  private transient long swigCPtr;
  /**
   * Governs only the derived handle; ownership of the upcast handle is tracked by the base class.
   */
  private transient boolean swigCMemOwnDerived;

  public ProjectEditor(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast of cPtr and always owns it, whatever cMemoryOwn says; only the
    // derived handle follows cMemoryOwn.
    super(Bindings_ProjectEditorJNI.ProjectEditor_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProjectEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Keeps both ownership flags in step, so passing false leaves neither delete_ProjectEditor nor
   * the base's release to run.
   */
  @Override
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Frees the derived handle at most once under the same zero-and-clear rule as the wrappers
   * above. It then always calls super.delete, so the base handle is released even when this
   * wrapper did not own the derived one.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        Bindings_ProjectEditorJNI.delete_ProjectEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Static call needing no editor handle; the returned list is owned by the new wrapper.
   */
  public static StringList getWebViewHTTPHeaders() {
    return new StringList(Bindings_ProjectEditorJNI.ProjectEditor_getWebViewHTTPHeaders(), true);
  }

  public static boolean isEmbedYouTubeUrl(String url) {
    return Bindings_ProjectEditorJNI.ProjectEditor_isEmbedYouTubeUrl(url);
  }

  public static boolean isYouTubeVideoUrl(String url) {
    return Bindings_ProjectEditorJNI.ProjectEditor_isYouTubeVideoUrl(url);
  }

  public boolean activateObject(String objectId) {
    return Bindings_ProjectEditorJNI.ProjectEditor_activateObject(swigCPtr, this, objectId);
  }

  /**
   * A 0 handle means there is no active object and yields null; otherwise the caller gets an
   * owning ObjectMetadata.
   */
  public ObjectMetadata activeObject() {
    long cPtr = Bindings_ProjectEditorJNI.ProjectEditor_activeObject(swigCPtr, this);
    return (cPtr == 0) ? null : new ObjectMetadata(cPtr, true);
  }

  public boolean deselect(String objectId) {
    return Bindings_ProjectEditorJNI.ProjectEditor_deselect(swigCPtr, this, objectId);
  }

  public boolean deselectAll() {
    return Bindings_ProjectEditorJNI.ProjectEditor_deselectAll(swigCPtr, this);
  }

  /**
   * Null when the binding reports 0 for this id.
   */
  public DrawingMetadata getDrawingMetadataFor(String objectId) {
    long cPtr = Bindings_ProjectEditorJNI.ProjectEditor_getDrawingMetadataFor(swigCPtr, this, objectId);
    return (cPtr == 0) ? null : new DrawingMetadata(cPtr, true);
  }

  /**
   * The returned int must match a ProjectEditionMode value, otherwise swigToEnum hands it to
   * IllegalArgumentThrower5.
   */
  public ProjectEditionMode getMode() {
    return ProjectEditionMode.swigToEnum(Bindings_ProjectEditorJNI.ProjectEditor_getMode(swigCPtr, this));
  }

  public ShapeMetadata getShapeMetadataFor(String objectId) {
    long cPtr = Bindings_ProjectEditorJNI.ProjectEditor_getShapeMetadataFor(swigCPtr, this, objectId);
    return (cPtr == 0) ? null : new ShapeMetadata(cPtr, true);
  }

  public boolean getShouldShowSubtitles() {
    return Bindings_ProjectEditorJNI.ProjectEditor_getShouldShowSubtitles(swigCPtr, this);
  }

  public ProjectEditionTool getTool() {
    return ProjectEditionTool.swigToEnum(Bindings_ProjectEditorJNI.ProjectEditor_getTool(swigCPtr, this));
  }

  public TranscriptionScale getTranscriptionScale() {
    return TranscriptionScale.swigToEnum(Bindings_ProjectEditorJNI.ProjectEditor_getTranscriptionScale(swigCPtr, this));
  }

  public boolean isActive(String objectId) {
    return Bindings_ProjectEditorJNI.ProjectEditor_isActive(swigCPtr, this, objectId);
  }

  public boolean isSelected(String objectId) {
    return Bindings_ProjectEditorJNI.ProjectEditor_isSelected(swigCPtr, this, objectId);
  }

  public boolean isSelectionMoving() {
    return Bindings_ProjectEditorJNI.ProjectEditor_isSelectionMoving(swigCPtr, this);
  }

  public boolean isSelectionResizing() {
    return Bindings_ProjectEditorJNI.ProjectEditor_isSelectionResizing(swigCPtr, this);
  }

  public boolean isSplitScreenDrawActive() {
    return Bindings_ProjectEditorJNI.ProjectEditor_isSplitScreenDrawActive(swigCPtr, this);
  }

  /**
   * Both the list's handle and the list wrapper are passed; extend is forwarded unchanged to the
   * binding.
   */
  public boolean select(StringList objectIds, boolean extend) {
    return Bindings_ProjectEditorJNI.ProjectEditor_select(swigCPtr, this, StringList.getCPtr(objectIds), objectIds, extend);
  }

  public boolean selectAll(boolean selectionFlag) {
    return Bindings_ProjectEditorJNI.ProjectEditor_selectAll(swigCPtr, this, selectionFlag);
  }

  public boolean selectIn(Rect rect, boolean extend) {
    return Bindings_ProjectEditorJNI.ProjectEditor_selectIn(swigCPtr, this, Rect.getCPtr(rect), rect, extend);
  }

  public boolean selectOrDeselectAt(Point point, boolean extend) {
    return Bindings_ProjectEditorJNI.ProjectEditor_selectOrDeselectAt(swigCPtr, this, Point.getCPtr(point), point, extend);
  }

  /**
   * Always wrapped and owned, never null, since no 0 check is made here.
   */
  public ObjectMetadataList selectedObjects() {
    return new ObjectMetadataList(Bindings_ProjectEditorJNI.ProjectEditor_selectedObjects(swigCPtr, this), true);
  }

  public Rect selectionBoundingRect() {
    return new Rect(Bindings_ProjectEditorJNI.ProjectEditor_selectionBoundingRect(swigCPtr, this), true);
  }

  /**
   * Returns a job object rather than the text itself; the caller owns it.
   */
  public ExpectedStringJob selectionClipboardData() {
    return new ExpectedStringJob(Bindings_ProjectEditorJNI.ProjectEditor_selectionClipboardData(swigCPtr, this), true);
  }

  public String selectionPlainText() {
    return Bindings_ProjectEditorJNI.ProjectEditor_selectionPlainText(swigCPtr, this);
  }

  public boolean selectionRenderingDisabled() {
    return Bindings_ProjectEditorJNI.ProjectEditor_selectionRenderingDisabled(swigCPtr, this);
  }

  public String selectionRichText() {
    return Bindings_ProjectEditorJNI.ProjectEditor_selectionRichText(swigCPtr, this);
  }

  /**
   * Wrapped and owned with no 0 check.
   */
  public ExpectedString selectionScreenshot() {
    return new ExpectedString(Bindings_ProjectEditorJNI.ProjectEditor_selectionScreenshot(swigCPtr, this), true);
  }

  public boolean setDrawingInstrumentAngle(String objectId, String instrumentId, float angle) {
    return Bindings_ProjectEditorJNI.ProjectEditor_setDrawingInstrumentAngle(swigCPtr, this, objectId, instrumentId, angle);
  }

  public boolean setDrawingInstrumentArcMode(String objectId, String instrumentId, ArcDrawingMode mode) {
    return Bindings_ProjectEditorJNI.ProjectEditor_setDrawingInstrumentArcMode(swigCPtr, this, objectId, instrumentId, mode.swigValue());
  }

  public boolean setDrawingInstrumentColor(String objectId, String instrumentId, Color color) {
    // Only the colour's handle is passed, not the colour wrapper.
    return Bindings_ProjectEditorJNI.ProjectEditor_setDrawingInstrumentColor(swigCPtr, this, objectId, instrumentId, Color.getCPtr(color));
  }

  /**
   * A null mode fails with NullPointerException at swigValue() before the binding is called.
   */
  public void setMode(ProjectEditionMode mode) {
    Bindings_ProjectEditorJNI.ProjectEditor_setMode(swigCPtr, this, mode.swigValue());
  }

  public void setShouldShowSubtitles(boolean show) {
    Bindings_ProjectEditorJNI.ProjectEditor_setShouldShowSubtitles(swigCPtr, this, show);
  }

  public void setTool(ProjectEditionTool tool) {
    Bindings_ProjectEditorJNI.ProjectEditor_setTool(swigCPtr, this, tool.swigValue());
  }

  public void setTranscriptionScale(TranscriptionScale scale) {
    Bindings_ProjectEditorJNI.ProjectEditor_setTranscriptionScale(swigCPtr, this, scale.swigValue());
  }

  public void setYouTubeFormat(String format) {
    Bindings_ProjectEditorJNI.ProjectEditor_setYouTubeFormat(swigCPtr, this, format);
  }

}
