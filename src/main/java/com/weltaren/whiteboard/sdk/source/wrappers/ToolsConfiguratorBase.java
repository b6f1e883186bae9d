/*
 * Exposes a native toolbox configuration to Java through a raw address and an ownership flag. Each
 * getter and setter forwards swigCPtr together with this to Bindings_ToolsConfiguratorJNI; enums
 * travel as ints via swigValue and swigToEnum, while colors, color lists, drawing configurations
 * and the observer travel as native addresses taken with getCPtr. Returned colors, color lists and
 * drawing configurations come back as new wrappers marked as owning their native object. delete,
 * called directly or from finalize, frees the native object once when owned and then zeroes the
 * address.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

/** The toolbox configuration. */
public class ToolsConfiguratorBase implements IDeletable {
  /**
   * When true, delete calls delete_ToolsConfiguratorBase; when false the native object is left for
   * its other owner.
   */
  private transient boolean swigCMemOwn;
  /**
   * Native address of the configuration; 0 once delete has run.
   */
  private transient long swigCPtr;

  public ToolsConfiguratorBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0 so it can be passed to the bindings.
   */
  public static long getCPtr(ToolsConfiguratorBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ToolsConfiguratorJNI.delete_ToolsConfiguratorBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    // Lets garbage collection free owned native memory when delete was never called explicitly.
    delete();
  }

  public double getCurrentLineThickness() {
    // Accessors pass this alongside the raw address so the binding has the Java object for the
    // call; a double comes back unchanged.
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getCurrentLineThickness(
        swigCPtr, this);
  }

  public CutOutMode getCutOutMode() {
    // The native int is turned into the matching CutOutMode constant by swigToEnum.
    return CutOutMode.swigToEnum(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getCutOutMode(swigCPtr, this));
  }

  public Color getDrawFillColor() {
    // Every call builds a new Color wrapper marked as owning the native object the binding
    // returns, so repeated calls give distinct Java objects.
    return new Color(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getDrawFillColor(swigCPtr, this),
        true);
  }

  public DrawToolSplitMode getDrawToolSplitMode() {
    return DrawToolSplitMode.swigToEnum(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getDrawToolSplitMode(
            swigCPtr, this));
  }

  public boolean getEraseOnlyDrawings() {
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getEraseOnlyDrawings(
        swigCPtr, this);
  }

  public double getEraserThickness() {
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getEraserThickness(
        swigCPtr, this);
  }

  /** Returns the drawing assigned to the first user. */
  public DrawToolConfiguration getFirstUserDrawing() {
    // The returned DrawToolConfiguration is a fresh owning wrapper; there are four numbered user
    // slots plus the single-user slot, each read by its own native call.
    return new DrawToolConfiguration(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getFirstUserDrawing(
            swigCPtr, this),
        true);
  }

  public Color getFloodFillColor() {
    return new Color(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getFloodFillColor(swigCPtr, this),
        true);
  }

  public DrawToolConfiguration getFourthUserDrawing() {
    return new DrawToolConfiguration(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getFourthUserDrawing(
            swigCPtr, this),
        true);
  }

  public Color getHighlighterColor() {
    return new Color(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getHighlighterColor(
            swigCPtr, this),
        true);
  }

  public double getHighlighterThickness() {
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getHighlighterThickness(
        swigCPtr, this);
  }

  /** True if zooming is enabled. */
  public boolean getIsZoomEnabled() {
    // A separate native call from isZoomMode, so the enabled setting and the current zoom mode are
    // read independently.
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getIsZoomEnabled(swigCPtr, this);
  }

  public LineType getLineType() {
    return LineType.swigToEnum(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getLineType(swigCPtr, this));
  }

  public Color getPenColor() {
    return new Color(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getPenColor(swigCPtr, this), true);
  }

  public double getPenThickness() {
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getPenThickness(swigCPtr, this);
  }

  public Color getPencilColor() {
    return new Color(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getPencilColor(swigCPtr, this), true);
  }

  public PencilHardness getPencilHardness() {
    return PencilHardness.swigToEnum(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getPencilHardness(swigCPtr, this));
  }

  public double getPencilThickness() {
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getPencilThickness(swigCPtr, this);
  }

  public double getPointerScaleFactor() {
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getPointerScaleFactor(
        swigCPtr, this);
  }

  /** The primary color list used in the user interface. */
  public ColorList getPrimaryAppColors() {
    // Returns a new owning ColorList wrapper for the primary list; the secondary list below is
    // read by a separate call.
    return new ColorList(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getPrimaryAppColors(swigCPtr, this),
        true);
  }

  /** Returns the drawing assigned to the second user. */
  public DrawToolConfiguration getSecondUserDrawing() {
    return new DrawToolConfiguration(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getSecondUserDrawing(
            swigCPtr, this),
        true);
  }

  /** The secondary color list used in the user interface. */
  public ColorList getSecondaryAppColors() {
    return new ColorList(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getSecondaryAppColors(swigCPtr, this),
        true);
  }

  public Color getShapeBorderColor() {
    return new Color(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getShapeBorderColor(swigCPtr, this),
        true);
  }

  public ShapeBorderStyle getShapeBorderStyle() {
    return ShapeBorderStyle.swigToEnum(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getShapeBorderStyle(swigCPtr, this));
  }

  public double getShapeBorderWidth() {
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getShapeBorderWidth(swigCPtr, this);
  }

  public ShapeEndCapType getShapeEndCapAType() {
    // End caps A and B are read and written through separate native calls, so each end of a shape
    // keeps its own cap type.
    return ShapeEndCapType.swigToEnum(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getShapeEndCapAType(swigCPtr, this));
  }

  public ShapeEndCapType getShapeEndCapBType() {
    return ShapeEndCapType.swigToEnum(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getShapeEndCapBType(swigCPtr, this));
  }

  public Color getShapeFillColor() {
    return new Color(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getShapeFillColor(swigCPtr, this),
        true);
  }

  public ShapeType getShapeType() {
    return ShapeType.swigToEnum(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getShapeType(swigCPtr, this));
  }

  /** Returns the drawing that is currently used by all users. */
  public DrawToolConfiguration getSingleUserDrawing() {
    return new DrawToolConfiguration(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getSingleUserDrawing(swigCPtr, this),
        true);
  }

  /** Returns the drawing assigned to the third user. */
  public DrawToolConfiguration getThirdUserDrawing() {
    return new DrawToolConfiguration(
        Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_getThirdUserDrawing(
            swigCPtr, this),
        true);
  }

  /** Returns the ZoomMode flag. */
  public boolean isZoomMode() {
    return Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_isZoomMode(swigCPtr, this);
  }

  /** Sets the app's color lists. */
  public void setAppColors(ColorList primaryColors, ColorList secondaryColors) {
    // Both lists are set in one native call; each is passed as its address from ColorList.getCPtr,
    // which maps a null list to 0, together with the Java object.
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setAppColors(
        swigCPtr, this,
        ColorList.getCPtr(primaryColors), primaryColors,
        ColorList.getCPtr(secondaryColors), secondaryColors);
  }

  public void setCurrentLineThickness(double value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setCurrentLineThickness(
        swigCPtr, this, value);
  }

  public void setCutOutMode(CutOutMode value) {
    // Enum setters send value.swigValue(), so a null argument throws a NullPointerException in
    // Java before reaching native code.
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setCutOutMode(
        swigCPtr, this, value.swigValue());
  }

  public void setDrawFillColor(Color fillColor) {
    // Color arguments are passed as their native address plus the Java object, the same pattern
    // used by every color setter in this class.
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setDrawFillColor(
        swigCPtr, this, Color.getCPtr(fillColor), fillColor);
  }

  public void setDrawToolSplitMode(DrawToolSplitMode value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setDrawToolSplitMode(
        swigCPtr, this, value.swigValue());
  }

  public void setEraseOnlyDrawings(boolean value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setEraseOnlyDrawings(
        swigCPtr, this, value);
  }

  public void setEraserThickness(double value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setEraserThickness(
        swigCPtr, this, value);
  }

  /** Sets the drawing that is currently used by the first user. */
  public void setFirstUserDrawing(DrawToolConfiguration drawing) {
    // Each numbered user slot has its own setter; the drawing is passed by native address from
    // DrawToolConfiguration.getCPtr along with the Java object.
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setFirstUserDrawing(
        swigCPtr, this, DrawToolConfiguration.getCPtr(drawing), drawing);
  }

  public void setFloodFillColor(Color color) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setFloodFillColor(
        swigCPtr, this, Color.getCPtr(color), color);
  }

  /** Sets the drawing that is currently used by the fourth user. */
  public void setFourthUserDrawing(DrawToolConfiguration drawing) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setFourthUserDrawing(
        swigCPtr, this, DrawToolConfiguration.getCPtr(drawing), drawing);
  }

  public void setHighlighterColor(Color value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setHighlighterColor(
        swigCPtr, this, Color.getCPtr(value), value);
  }

  public void setHighlighterThickness(double value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setHighlighterThickness(
        swigCPtr, this, value);
  }

  public void setIsZoomEnabled(boolean value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setIsZoomEnabled(
        swigCPtr, this, value);
  }

  public void setLineType(LineType lineType) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setLineType(
        swigCPtr, this, lineType.swigValue());
  }

  public void setPenColor(Color value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setPenColor(
        swigCPtr, this, Color.getCPtr(value), value);
  }

  public void setPenThickness(double value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setPenThickness(
        swigCPtr, this, value);
  }

  public void setPencilColor(Color value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setPencilColor(
        swigCPtr, this, Color.getCPtr(value), value);
  }

  public void setPencilHardness(PencilHardness value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setPencilHardness(
        swigCPtr, this, value.swigValue());
  }

  public void setPencilThickness(double value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setPencilThickness(
        swigCPtr, this, value);
  }

  public void setPointerScaleFactor(double value) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setPointerScaleFactor(
        swigCPtr, this, value);
  }

  /** Sets the drawing that is currently used by the second user. */
  public void setSecondUserDrawing(DrawToolConfiguration drawing) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setSecondUserDrawing(
        swigCPtr, this, DrawToolConfiguration.getCPtr(drawing), drawing);
  }

  public void setShapeBorderColor(Color borderColor) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setShapeBorderColor(
        swigCPtr, this, Color.getCPtr(borderColor), borderColor);
  }

  public void setShapeBorderStyle(ShapeBorderStyle style) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setShapeBorderStyle(
        swigCPtr, this, style.swigValue());
  }

  public void setShapeBorderWidth(double width) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setShapeBorderWidth(
        swigCPtr, this, width);
  }

  public void setShapeEndCapAType(ShapeEndCapType type) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setShapeEndCapAType(
        swigCPtr, this, type.swigValue());
  }

  public void setShapeEndCapBType(ShapeEndCapType type) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setShapeEndCapBType(
        swigCPtr, this, type.swigValue());
  }

  public void setShapeFillColor(Color fillColor) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setShapeFillColor(
        swigCPtr, this, Color.getCPtr(fillColor), fillColor);
  }

  public void setShapeType(ShapeType type) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setShapeType(
        swigCPtr, this, type.swigValue());
  }

  /** Sets the drawing that is used by all users. */
  public void setSingleUserDrawing(DrawToolConfiguration drawing) {
    // Sets the drawing shared by all users, separate from the four per-user slots above.
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setSingleUserDrawing(
        swigCPtr, this, DrawToolConfiguration.getCPtr(drawing), drawing);
  }

  /** Sets the drawing tool's interaction observer for the single user drawing. */
  public void setSingleUserDrawingInteractionObserver(IDrawingInteractionObserver observer) {
    // The observer is passed by its native address from IDrawingInteractionObserver.getCPtr
    // together with the Java object.
    Bindings_ToolsConfiguratorJNI
        .ToolsConfiguratorBase_setSingleUserDrawingInteractionObserver(
            swigCPtr, this, IDrawingInteractionObserver.getCPtr(observer), observer);
  }

  /** Sets the drawing that is currently used by the third user. */
  public void setThirdUserDrawing(DrawToolConfiguration drawing) {
    Bindings_ToolsConfiguratorJNI.ToolsConfiguratorBase_setThirdUserDrawing(
        swigCPtr, this, DrawToolConfiguration.getCPtr(drawing), drawing);
  }

  public void swigSetCMemOwn(boolean own) {
    // Changes only whether delete frees the native object; ToolsConfigurator overrides this to
    // update its own flag as well.
    swigCMemOwn = own;
  }
}
