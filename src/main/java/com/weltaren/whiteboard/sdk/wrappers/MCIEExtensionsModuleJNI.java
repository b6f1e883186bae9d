/*
 * Declares the native entry points for background type values, the Bezier path element vector,
 * Bezier path elements and the Bezier path interface. Calls on an object take its native handle as
 * a long plus the wrapper itself. Calls that yield an object return a native handle for a wrapper
 * to adopt.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCIEExtensionsModuleJNI {

	/**
	 * These getters supply the native values that seed the SOLID and PWB_MATH constants of
	 * MCBackgroundType.
	 */
	public final static native int MCBackgroundType_MCBackgroundTypeSolid_get();
	public final static native int MCBackgroundType_MCBackgroundType_PWB_math_get();
	public final static native void VectorBezierPathElements_clear(long jarg1, VectorBezierPathElements jarg1_);
	/**
	 * The first doAdd variant appends an element; the second takes an int position before the
	 * element.
	 */
	public final static native void VectorBezierPathElements_doAdd__SWIG_0(long jarg1, VectorBezierPathElements jarg1_, long jarg2, EEBezierPathElement jarg2_);
	public final static native void VectorBezierPathElements_doAdd__SWIG_1(long jarg1, VectorBezierPathElements jarg1_, int jarg2, long jarg3, EEBezierPathElement jarg3_);
	public final static native long VectorBezierPathElements_doGet(long jarg1, VectorBezierPathElements jarg1_, int jarg2);
	public final static native long VectorBezierPathElements_doRemove(long jarg1, VectorBezierPathElements jarg1_, int jarg2);
	public final static native void VectorBezierPathElements_doRemoveRange(long jarg1, VectorBezierPathElements jarg1_, int jarg2, int jarg3);
	public final static native long VectorBezierPathElements_doSet(long jarg1, VectorBezierPathElements jarg1_, int jarg2, long jarg3, EEBezierPathElement jarg3_);
	public final static native int VectorBezierPathElements_doSize(long jarg1, VectorBezierPathElements jarg1_);
	public final static native boolean VectorBezierPathElements_isEmpty(long jarg1, VectorBezierPathElements jarg1_);
	/**
	 * The delete calls free native objects by handle alone, with no wrapper argument.
	 */
	public final static native void delete_EEBezierPathElement(long jarg1);
	public final static native void delete_EEBezierPath_Dummy(long jarg1);
	public final static native void delete_VectorBezierPathElements(long jarg1);
	public final static native long EEBezierPathInterface_elements(long jarg1, EEBezierPathInterface jarg1_);
	public final static native int EEBezierPathElement_type_get(long jarg1, EEBezierPathElement jarg1_);
	public final static native long EEBezierPathElement_point1_get(long jarg1, EEBezierPathElement jarg1_);
}
