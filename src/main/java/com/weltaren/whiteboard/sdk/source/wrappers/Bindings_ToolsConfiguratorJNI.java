/*
 * Declares the JNI entry points for the native tool-configuration layer, plus the upcalls that let
 * native code notify a Java drawing observer. Java proxy classes call these static natives with a
 * raw native address, usually followed by the proxy object itself. Through them they read
 * line-start and line-input values, build and query DrawToolConfiguration values, and get or set
 * pen, pencil, highlighter, eraser, shape, zoom and pointer settings on a configurator. In the
 * other direction, native code calls the SwigDirector_ methods, which wrap address arguments in
 * proxies and forward them to the Java observer. Initializing the class runs swig_module_init
 * first, so the native library has to be loaded by then or that first native call fails to link.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ToolsConfiguratorJNI {
  /**
   * Frees the native line-start config at this address; delete_ entry points take only the raw
   * address and no proxy, and the address must not be passed to any getter afterwards.
   */
  public final static native void delete_DrawingInteractionLineStartConfig(long jarg1);

  /**
   * Getters take the native address plus its Java proxy; passing the proxy as an argument keeps it
   * reachable for the length of the native call, so it cannot be garbage-collected while the
   * struct is read.
   */
  public final static native double DrawingInteractionLineStartConfig_timestamp_get(long jarg1, DrawingInteractionLineStartConfig jarg1_);

  /**
   * Struct-valued fields such as the color come back as a native address in a long, not as a Java
   * object, so the Java side has to wrap it before use.
   */
  public final static native long DrawingInteractionLineStartConfig_color_get(long jarg1, DrawingInteractionLineStartConfig jarg1_);

  public final static native double DrawingInteractionLineStartConfig_thickness_get(long jarg1, DrawingInteractionLineStartConfig jarg1_);

  public final static native boolean DrawingInteractionLineStartConfig_isStylus_get(long jarg1, DrawingInteractionLineStartConfig jarg1_);

  public final static native boolean DrawingInteractionLineStartConfig_isEraser_get(long jarg1, DrawingInteractionLineStartConfig jarg1_);

  public final static native void delete_DrawingInteractionLineInput(long jarg1);

  /**
   * The location comes back the same way, as the address of a native value rather than as
   * coordinates.
   */
  public final static native long DrawingInteractionLineInput_location_get(long jarg1, DrawingInteractionLineInput jarg1_);

  public final static native double DrawingInteractionLineInput_timestamp_get(long jarg1, DrawingInteractionLineInput jarg1_);

  /**
   * Allocates the native observer and returns its address; native code can only reach a Java
   * object once director_connect binds the two.
   */
  public final static native long new_IDrawingInteractionObserver();

  public final static native void delete_IDrawingInteractionObserver(long jarg1);

  /**
   * Binds the native director at this address to the given Java object, so that native virtual
   * calls land in the SwigDirector_ methods below. By the usual SWIG convention, the flags say
   * whether Java owns the native memory and whether the link is held through a weak global
   * reference.
   */
  public final static native void IDrawingInteractionObserver_director_connect(IDrawingInteractionObserver jarg1, long jarg2, boolean jarg3, boolean jarg4);

  /**
   * Per SWIG convention, switches the director's hold on the Java object between strong and weak
   * as ownership passes between Java and native code.
   */
  public final static native void IDrawingInteractionObserver_change_ownership(IDrawingInteractionObserver jarg1, long jarg2, boolean jarg3);

  /**
   * Calls the native onLineStarted for the line named by the string; the config goes in as address
   * plus proxy, like the receiver.
   */
  public final static native void IDrawingInteractionObserver_onLineStarted(long jarg1, IDrawingInteractionObserver jarg1_, String jarg2, long jarg3, DrawingInteractionLineStartConfig jarg3_);

  public final static native void IDrawingInteractionObserver_onLineContinued(long jarg1, IDrawingInteractionObserver jarg1_, String jarg2, long jarg3, DrawingInteractionLineInput jarg3_);

  public final static native void IDrawingInteractionObserver_onLineEnded(long jarg1, IDrawingInteractionObserver jarg1_, String jarg2);

  public final static native void IDrawingInteractionObserver_onLineCancelled(long jarg1, IDrawingInteractionObserver jarg1_, String jarg2);

  /**
   * Builds a DrawToolConfiguration natively from an int, four colors, four doubles and a trailing
   * int, and returns the new object's address. Each color is passed as its address plus its Color
   * proxy.
   */
  public final static native long DrawToolConfiguration_Make(int jarg1, long jarg2, Color jarg2_, long jarg3, Color jarg3_, long jarg4, Color jarg4_, long jarg5, Color jarg5_, double jarg6, double jarg7, double jarg8, double jarg9, int jarg10);

  public final static native int DrawToolConfiguration_lineType_get(long jarg1, DrawToolConfiguration jarg1_);

  public final static native long DrawToolConfiguration_penColor_get(long jarg1, DrawToolConfiguration jarg1_);

  public final static native long DrawToolConfiguration_pencilColor_get(long jarg1, DrawToolConfiguration jarg1_);

  public final static native long DrawToolConfiguration_highlighterColor_get(long jarg1, DrawToolConfiguration jarg1_);

  public final static native long DrawToolConfiguration_fillColor_get(long jarg1, DrawToolConfiguration jarg1_);

  public final static native double DrawToolConfiguration_penThickness_get(long jarg1, DrawToolConfiguration jarg1_);

  public final static native double DrawToolConfiguration_pencilThickness_get(long jarg1, DrawToolConfiguration jarg1_);

  public final static native double DrawToolConfiguration_highlighterThickness_get(long jarg1, DrawToolConfiguration jarg1_);

  public final static native double DrawToolConfiguration_eraserThickness_get(long jarg1, DrawToolConfiguration jarg1_);

  public final static native int DrawToolConfiguration_pencilHardness_get(long jarg1, DrawToolConfiguration jarg1_);

  /**
   * Releases a configuration made by DrawToolConfiguration_Make; the address is invalid after
   * this.
   */
  public final static native void delete_DrawToolConfiguration(long jarg1);

  /**
   * Sets both color lists in one call, each as address plus ColorList proxy; the two getters that
   * follow each return a list address.
   */
  public final static native void ToolsConfiguratorBase_setAppColors(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, ColorList jarg2_, long jarg3, ColorList jarg3_);

  public final static native long ToolsConfiguratorBase_getPrimaryAppColors(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native long ToolsConfiguratorBase_getSecondaryAppColors(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native boolean ToolsConfiguratorBase_getEraseOnlyDrawings(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setEraseOnlyDrawings(long jarg1, ToolsConfiguratorBase jarg1_, boolean jarg2);

  public final static native void ToolsConfiguratorBase_setShapeBorderColor(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, Color jarg2_);

  public final static native long ToolsConfiguratorBase_getShapeBorderColor(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setShapeBorderWidth(long jarg1, ToolsConfiguratorBase jarg1_, double jarg2);

  public final static native double ToolsConfiguratorBase_getShapeBorderWidth(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setShapeFillColor(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, Color jarg2_);

  public final static native long ToolsConfiguratorBase_getShapeFillColor(long jarg1, ToolsConfiguratorBase jarg1_);

  /**
   * The line type, like the other mode and style settings here, crosses the boundary as a plain
   * int.
   */
  public final static native void ToolsConfiguratorBase_setLineType(long jarg1, ToolsConfiguratorBase jarg1_, int jarg2);

  public final static native int ToolsConfiguratorBase_getLineType(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setPenColor(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, Color jarg2_);

  public final static native long ToolsConfiguratorBase_getPenColor(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setPencilColor(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, Color jarg2_);

  public final static native long ToolsConfiguratorBase_getPencilColor(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setHighlighterColor(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, Color jarg2_);

  public final static native long ToolsConfiguratorBase_getHighlighterColor(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setDrawFillColor(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, Color jarg2_);

  public final static native long ToolsConfiguratorBase_getDrawFillColor(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setPenThickness(long jarg1, ToolsConfiguratorBase jarg1_, double jarg2);

  public final static native double ToolsConfiguratorBase_getPenThickness(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setPencilThickness(long jarg1, ToolsConfiguratorBase jarg1_, double jarg2);

  public final static native double ToolsConfiguratorBase_getPencilThickness(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setHighlighterThickness(long jarg1, ToolsConfiguratorBase jarg1_, double jarg2);

  public final static native double ToolsConfiguratorBase_getHighlighterThickness(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setEraserThickness(long jarg1, ToolsConfiguratorBase jarg1_, double jarg2);

  public final static native double ToolsConfiguratorBase_getEraserThickness(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setPencilHardness(long jarg1, ToolsConfiguratorBase jarg1_, int jarg2);

  public final static native int ToolsConfiguratorBase_getPencilHardness(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setCurrentLineThickness(long jarg1, ToolsConfiguratorBase jarg1_, double jarg2);

  public final static native double ToolsConfiguratorBase_getCurrentLineThickness(long jarg1, ToolsConfiguratorBase jarg1_);

  /**
   * The four numbered user-drawing slots, and the single-user slot further down, each take and
   * return a DrawToolConfiguration by native address.
   */
  public final static native void ToolsConfiguratorBase_setFirstUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, DrawToolConfiguration jarg2_);

  public final static native long ToolsConfiguratorBase_getFirstUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setSecondUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, DrawToolConfiguration jarg2_);

  public final static native long ToolsConfiguratorBase_getSecondUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setThirdUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, DrawToolConfiguration jarg2_);

  public final static native long ToolsConfiguratorBase_getThirdUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setFourthUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, DrawToolConfiguration jarg2_);

  public final static native long ToolsConfiguratorBase_getFourthUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_);

  /**
   * Cut-out mode is an int; the values Java can name come from the CutOutMode_ constant getters
   * near the end.
   */
  public final static native int ToolsConfiguratorBase_getCutOutMode(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setCutOutMode(long jarg1, ToolsConfiguratorBase jarg1_, int jarg2);

  public final static native int ToolsConfiguratorBase_getDrawToolSplitMode(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setDrawToolSplitMode(long jarg1, ToolsConfiguratorBase jarg1_, int jarg2);

  public final static native long ToolsConfiguratorBase_getSingleUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setSingleUserDrawing(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, DrawToolConfiguration jarg2_);

  public final static native long ToolsConfiguratorBase_getFloodFillColor(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setFloodFillColor(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, Color jarg2_);

  public final static native int ToolsConfiguratorBase_getShapeType(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setShapeType(long jarg1, ToolsConfiguratorBase jarg1_, int jarg2);

  public final static native double ToolsConfiguratorBase_getPointerScaleFactor(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setPointerScaleFactor(long jarg1, ToolsConfiguratorBase jarg1_, double jarg2);

  public final static native void ToolsConfiguratorBase_setIsZoomEnabled(long jarg1, ToolsConfiguratorBase jarg1_, boolean jarg2);

  public final static native boolean ToolsConfiguratorBase_getIsZoomEnabled(long jarg1, ToolsConfiguratorBase jarg1_);

  /**
   * A read-only query with no setter here, and separate from the getIsZoomEnabled flag above.
   */
  public final static native boolean ToolsConfiguratorBase_isZoomMode(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setShapeEndCapAType(long jarg1, ToolsConfiguratorBase jarg1_, int jarg2);

  public final static native int ToolsConfiguratorBase_getShapeEndCapAType(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setShapeEndCapBType(long jarg1, ToolsConfiguratorBase jarg1_, int jarg2);

  public final static native int ToolsConfiguratorBase_getShapeEndCapBType(long jarg1, ToolsConfiguratorBase jarg1_);

  public final static native void ToolsConfiguratorBase_setShapeBorderStyle(long jarg1, ToolsConfiguratorBase jarg1_, int jarg2);

  public final static native int ToolsConfiguratorBase_getShapeBorderStyle(long jarg1, ToolsConfiguratorBase jarg1_);

  /**
   * Registers the observer whose director receives the onLine callbacks; it goes in as address
   * plus proxy, so a Java observer must already be connected as a director for its overrides to
   * run.
   */
  public final static native void ToolsConfiguratorBase_setSingleUserDrawingInteractionObserver(long jarg1, ToolsConfiguratorBase jarg1_, long jarg2, IDrawingInteractionObserver jarg2_);

  /**
   * Frees the native configurator base; its address must not reach any ToolsConfiguratorBase_ call
   * afterwards.
   */
  public final static native void delete_ToolsConfiguratorBase(long jarg1);

  public final static native int ToolsConfigurator_getPointerType(long jarg1, ToolsConfigurator jarg1_);

  public final static native void ToolsConfigurator_setPointerType(long jarg1, ToolsConfigurator jarg1_, int jarg2);

  public final static native void delete_ToolsConfigurator(long jarg1);

  /**
   * Per SWIG's smart-pointer handling, converts the address of a ToolsConfigurator pointer into
   * one valid for the ToolsConfiguratorBase_ entry points, which expect the base type.
   */
  public final static native long ToolsConfigurator_SWIGSmartPtrUpcast(long jarg1);

  /**
   * Enum constants are read from native code as ints, so Java values follow the native definitions
   * instead of numbers fixed in Java.
   */
  public final static native int ShapeType_Default_get();

  public final static native int ShapeType_Custom_get();

  public final static native int ShapeType_Freeform_get();

  public final static native int ShapeEndCapType_Default_get();

  public final static native int ShapeBorderStyle_Default_get();

  public final static native int PointerType_Default_get();

  public final static native int CutOutMode_Default_get();

  public final static native int CutOutMode_Rect_get();

  public final static native int DrawToolSplitMode_Default_get();

  /**
   * Private, so the static initializer below is its only caller.
   */
  private final static native void swig_module_init();

  /**
   * Upcall for native onLineStarted: wraps the config address in a proxy built with false, which
   * in the usual SWIG convention means the proxy does not own the native struct and will not free
   * it.
   */
  public static void SwigDirector_IDrawingInteractionObserver_onLineStarted(IDrawingInteractionObserver callback, String lineId, long config) {
    callback.onLineStarted(lineId, new DrawingInteractionLineStartConfig(config, false));
  }

  /**
   * Same pattern for each continued point, wrapping the input address in a non-owning proxy.
   */
  public static void SwigDirector_IDrawingInteractionObserver_onLineContinued(IDrawingInteractionObserver callback, String lineId, long input) {
    callback.onLineContinued(lineId, new DrawingInteractionLineInput(input, false));
  }

  /**
   * Ended and cancelled carry only the line id, so nothing needs wrapping.
   */
  public static void SwigDirector_IDrawingInteractionObserver_onLineEnded(IDrawingInteractionObserver callback, String lineId) {
    callback.onLineEnded(lineId);
  }

  public static void SwigDirector_IDrawingInteractionObserver_onLineCancelled(IDrawingInteractionObserver callback, String lineId) {
    callback.onLineCancelled(lineId);
  }

  static {
    // Runs once during class initialization, which Java completes before any static method of this
    // class is first called.
    swig_module_init();
  }
}
