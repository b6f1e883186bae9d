/*
 * Wraps one native subtrack record by pointer and reads its fields through
 * Bindings_TrackEditorJNI. Make builds a native record from every field and returns an owning
 * wrapper. The getters convert results back: strings and ints directly, ranges and colour as new
 * owning wrappers, and enum fields through swigToEnum, with -1 and pointer 0 standing for an
 * absent value. delete frees the record at most once, and only when this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Subtrack {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Subtrack(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Subtrack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  public static long swigRelease(Subtrack obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.warn("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_Subtrack(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public String getId() {
    return Bindings_TrackEditorJNI.Subtrack_getId(swigCPtr, this);
  }

  public String getObjectId() {
    return Bindings_TrackEditorJNI.Subtrack_getObjectId(swigCPtr, this);
  }

  public int getZPosition() {
    return Bindings_TrackEditorJNI.Subtrack_getZPosition(swigCPtr, this);
  }

  public FrameRange getActualRange() {
    // Each call returns a new FrameRange wrapper with ownership true, so it frees its native
    // object independently of this subtrack.
    return new FrameRange(Bindings_TrackEditorJNI.Subtrack_getActualRange(swigCPtr, this), true);
  }

  public FrameRange getVisualRange() {
    return new FrameRange(Bindings_TrackEditorJNI.Subtrack_getVisualRange(swigCPtr, this), true);
  }

  public SubtrackObjectType getObjectType() {
    return SubtrackObjectType.swigToEnum(Bindings_TrackEditorJNI.Subtrack_getObjectType(swigCPtr, this));
  }

  public SubtrackChangeType getChangeType() {
    return SubtrackChangeType.swigToEnum(Bindings_TrackEditorJNI.Subtrack_getChangeType(swigCPtr, this));
  }

  public String getInternalChangeType() {
    return Bindings_TrackEditorJNI.Subtrack_getInternalChangeType(swigCPtr, this);
  }

  public LineType getLineType() {
    int swigRet = Bindings_TrackEditorJNI.Subtrack_getLineType(swigCPtr, this);
    // -1 from native code means no line type and maps to null; Make encodes a null lineType the
    // same way.
    return swigRet == -1 ? null : LineType.swigToEnum(swigRet);
  }

  public Color getColor() {
    long cPtr = Bindings_TrackEditorJNI.Subtrack_getColor(swigCPtr, this);
    // Pointer 0 means no colour and yields null; otherwise the caller gets an owning Color
    // wrapper.
    return (cPtr == 0) ? null : new Color(cPtr, true);
  }

  public static Subtrack Make(String id, String objectId, int zPosition, FrameRange actualRange, FrameRange visualRange, SubtrackObjectType objectType, SubtrackChangeType changeType, String internalChangeType, LineType lineType, Color color) {
    // objectType and changeType must be non-null because swigValue is called on them. lineType may
    // be null and is sent as -1, matching getLineType.
    return new Subtrack(Bindings_TrackEditorJNI.Subtrack_Make(id, objectId, zPosition, FrameRange.getCPtr(actualRange), actualRange, FrameRange.getCPtr(visualRange), visualRange, objectType.swigValue(), changeType.swigValue(), internalChangeType, lineType == null ? -1 : lineType.swigValue(), Color.getCPtr(color)), true);
  }

}
