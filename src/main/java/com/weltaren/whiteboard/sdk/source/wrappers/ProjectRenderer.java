/*
 * Wraps a native renderer for a project. It converts points between interface and model
 * coordinates, samples colors, sets UI edge insets, runs a background preview and reports why the
 * renderer is processing. Each argument is passed as its native pointer (0 for null) together with
 * the Java object. Returned points and colors are owned wrappers, so they free their own native
 * objects. RendererProcessingReason converts the native reason code, and a code of -1 becomes
 * null. delete, which finalize also runs, frees the native renderer only when this wrapper owns
 * it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

import unnamed.EnumLookupThrower;
import unnamed.IllegalArgumentThrower5;

public class ProjectRenderer implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ProjectRenderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProjectRenderer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public Color colorAt(Point point) {
    // A 0 pointer is returned as null. Any other pointer becomes an owned Color, so when the
    // caller drops it, its finalizer frees the native object.
    long cPtr = Bindings_ProjectRendererJNI.ProjectRenderer_colorAt(swigCPtr, this, Point.getCPtr(point), point);
    return (cPtr == 0) ? null : new Color(cPtr, true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ProjectRendererJNI.delete_ProjectRenderer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void endPreviewingBackground() {
    Bindings_ProjectRendererJNI.ProjectRenderer_endPreviewingBackground(swigCPtr, this);
  }

  @Override
  public void finalize() {
    delete();
  }

  public Point interfacePointFromModelPoint(Point point) {
    // There is no 0 check here: the result is always wrapped in a new owned Point.
    // modelPointFromInterfacePoint below works the same way in the other direction.
    return new Point(Bindings_ProjectRendererJNI.ProjectRenderer_interfacePointFromModelPoint(swigCPtr, this, Point.getCPtr(point), point), true);
  }

  public boolean isPreviewingBackground() {
    return Bindings_ProjectRendererJNI.ProjectRenderer_isPreviewingBackground(swigCPtr, this);
  }

  public Point modelPointFromInterfacePoint(Point point) {
    return new Point(Bindings_ProjectRendererJNI.ProjectRenderer_modelPointFromInterfacePoint(swigCPtr, this, Point.getCPtr(point), point), true);
  }

  public void previewBackground(Background background) {
    Bindings_ProjectRendererJNI.ProjectRenderer_previewBackground(swigCPtr, this, Background.getCPtr(background), background);
  }

  public ProjectRenderer.RendererProcessingReason processingReason() {
    int swigValue = Bindings_ProjectRendererJNI.ProjectRenderer_processingReason(swigCPtr, this);
    // -1 is handled before the lookup and becomes null. 0 becomes GlobalEraser through swigToEnum,
    // and any other value reaches its raise call.
    return (swigValue == -1) ? null : ProjectRenderer.RendererProcessingReason.swigToEnum(swigValue);
  }

  public void setUIEdgeInsets(EdgeInsets insets) {
    // getCPtr(null) gives 0, so a null insets argument reaches the native call as pointer 0. The
    // same holds for the Background arguments of both preview methods.
    Bindings_ProjectRendererJNI.ProjectRenderer_setUIEdgeInsets(swigCPtr, this, EdgeInsets.getCPtr(insets), insets);
  }

  public void startPreviewingBackground(Background background) {
    Bindings_ProjectRendererJNI.ProjectRenderer_startPreviewingBackground(swigCPtr, this, Background.getCPtr(background), background);
  }

  public void swigSetCMemOwn(boolean ownership) {
    swigCMemOwn = ownership;
  }

  /**
   * The constants for the renderer's processing reasons. Its only constant, GlobalEraser, takes
   * code 0, so swigToEnum(0) returns it by direct index and every other code reaches the raise
   * call.
   */
  public final static class RendererProcessingReason {
    public final static ProjectRenderer.RendererProcessingReason GlobalEraser = new ProjectRenderer.RendererProcessingReason("GlobalEraser");

    public static ProjectRenderer.RendererProcessingReason RendererProcessingReasonMake(int swigValue) {
      return swigToEnum(swigValue);
    }

    public static ProjectRenderer.RendererProcessingReason RendererProcessingReasonMake(String swigValue) {
      for (ProjectRenderer.RendererProcessingReason swigEnum : swigValues)
        if (swigEnum.swigName.equals(swigValue))
          return swigEnum;
      EnumLookupThrower.raise("No enum ", ProjectRenderer.RendererProcessingReason.class, " with value ", swigValue);
      return null;
    }

    public static ProjectRenderer.RendererProcessingReason swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ProjectRenderer.RendererProcessingReason swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      IllegalArgumentThrower5.raise("No enum ", ProjectRenderer.RendererProcessingReason.class, " with value ", swigValue);
      return null;
    }

    private RendererProcessingReason(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private RendererProcessingReason(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private RendererProcessingReason(String swigName, ProjectRenderer.RendererProcessingReason swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() {
      return swigValue();
    }

    @Override
    public String toString() {
      return swigName;
    }

    private final String swigName;
    private final int swigValue;
    /**
     * Declared after GlobalEraser so it holds that constant and not null.
     */
    private static ProjectRenderer.RendererProcessingReason[] swigValues = { GlobalEraser };
    private static int swigNext = 0;
  }

}
