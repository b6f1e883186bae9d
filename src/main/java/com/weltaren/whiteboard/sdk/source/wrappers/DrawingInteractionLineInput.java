/*
 * Java handle on a native drawing input sample with a location and a timestamp; it only wraps
 * pointers handed to it and offers no factory. Ownership follows swigCMemOwn, which delete and
 * swigRelease check before freeing or handing out the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public  class DrawingInteractionLineInput {
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	public DrawingInteractionLineInput(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

    
	public static long getCPtr(DrawingInteractionLineInput obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public static long swigRelease(DrawingInteractionLineInput obj) {
		if (obj != null) {
			if (obj.swigCMemOwn) {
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
		// Only an owning wrapper frees the native object; either way the pointer is zeroed so
		// later calls do nothing.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_ToolsConfiguratorJNI.delete_DrawingInteractionLineInput(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	// important - don't call super.finalize if overloading
	@Override
	public void finalize() {
		delete();
	}

	public Point getLocation() {
		long cPtr = Bindings_ToolsConfiguratorJNI.DrawingInteractionLineInput_location_get(swigCPtr, this);
		// Each call wraps the returned pointer in a new owning Point, or returns null for pointer
		// 0.
		return (cPtr == 0) ? null : new Point(cPtr, true);
	}

	public double getTimestamp() {
		return Bindings_ToolsConfiguratorJNI.DrawingInteractionLineInput_timestamp_get(swigCPtr, this);
	}

}
