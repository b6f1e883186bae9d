/*
 * Java handle on a native set of drawing tool settings: line type, colours, thicknesses and pencil
 * hardness. Make builds an owned native object from those values, and each getter reads one field
 * back through JNI. swigCMemOwn decides whether delete frees the native object, and swigRelease
 * hands that ownership to a caller.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public  class DrawToolConfiguration {
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	public DrawToolConfiguration(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

    
	public static DrawToolConfiguration Make(LineType lineType, Color penColor, Color pencilColor, Color highlightColor, Color fillColor, double penThickness, double pencilThickness, double markerThickness, double eraserThickness, PencilHardness pencilHardness) {
		// Enums cross as their int swigValue, so a null lineType or pencilHardness throws
		// NullPointerException here; each Color is passed as both pointer and object, and the
		// result owns the new native object (true).
		return new DrawToolConfiguration(Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_Make(lineType.swigValue(), Color.getCPtr(penColor), penColor, Color.getCPtr(pencilColor), pencilColor, Color.getCPtr(highlightColor), highlightColor, Color.getCPtr(fillColor), fillColor, penThickness, pencilThickness, markerThickness, eraserThickness, pencilHardness.swigValue()), true);
	}


	public static long getCPtr(DrawToolConfiguration obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public static long swigRelease(DrawToolConfiguration obj) {
		if (obj != null) {
			if (obj.swigCMemOwn) {
				// Gives up ownership and returns the pointer, leaving this wrapper zeroed and the
				// native object alive; null gives 0, and an unowned wrapper reports through
				// CrashTrigger.
				long ptr = obj.swigCPtr;
				obj.swigCMemOwn = false;
				obj.delete();
				return ptr;
			}
			CrashTrigger.trigger("Cannot release ownership as memory is not owned");
		}
		return 0;
	}

	public synchronized void delete() {
		// Once swigCPtr is 0 further calls do nothing; a non-owning wrapper zeroes its pointer
		// without freeing anything.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_ToolsConfiguratorJNI.delete_DrawToolConfiguration(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	// important - don't call super.finalize if overloading
	@Override
	public void finalize() {
		delete();
	}

	public double getEraserThickness() {
		return Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_eraserThickness_get(swigCPtr, this);
	}

	public Color getFillColor() {
		// Each call wraps the returned pointer in a new Color that owns it, or returns null for
		// pointer 0, so two calls give two separate Java objects.
		long cPtr = Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_fillColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	public Color getHighlighterColor() {
		long cPtr = Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_highlighterColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	public double getHighlighterThickness() {
		return Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_highlighterThickness_get(swigCPtr, this);
	}

	public LineType getLineType() {
		// The native int is turned back into a constant by LineType.swigToEnum.
		return LineType.swigToEnum(Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_lineType_get(swigCPtr, this));
	}

	public Color getPenColor() {
		long cPtr = Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_penColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	public double getPenThickness() {
		return Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_penThickness_get(swigCPtr, this);
	}

	public Color getPencilColor() {
		long cPtr = Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_pencilColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	public PencilHardness getPencilHardness() {
		// The native int is turned back into a constant by PencilHardness.swigToEnum.
		return PencilHardness.swigToEnum(Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_pencilHardness_get(swigCPtr, this));
	}

	public double getPencilThickness() {
		return Bindings_ToolsConfiguratorJNI.DrawToolConfiguration_pencilThickness_get(swigCPtr, this);
	}

}
