/*
 * Declares the native entry points for input events: keyboard, mouse, pointer and wheel events,
 * the input-button constants, and a growable native list of pointer events. Every method is static
 * and native, so each call crosses JNI and no logic runs in Java, and native objects travel as
 * long addresses. Where a method takes a wrapper object right after an address, the wrapper is
 * passed as well so it stays reachable until the native call returns. The class holds no state,
 * but the native library must be loaded before the first call, or that call throws
 * UnsatisfiedLinkError.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_GesturesJNI {
  /**
   * Takes one native address and returns another as a plain long, with no wrapper on either side,
   * so nothing in Java releases either address.
   */
  public final static native long KeyboardEvent_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Builds a keyboard event natively from ten plain values and returns only its address; the long
   * in third place and the String are passed by value, with no wrapper object.
   */
  public final static native long KeyboardEvent_Instance(int jarg1, int jarg2, long jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, String jarg8, int jarg9, boolean jarg10);
  public final static native long MouseEvent_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Each InputButton getter fetches one button constant from native code at run time, so the Java
   * side never hard-codes the numbers; six buttons are exposed, and each read is a JNI call.
   */
  public final static native int InputButton_Eraser_get();
  public final static native int InputButton_Main_get();
  public final static native int InputButton_Secondary_get();
  public final static native int InputButton_Auxiliary_get();
  public final static native int InputButton_Fourth_get();
  public final static native int InputButton_Fifth_get();
  /**
   * The PointerEventList calls all act on the list whose address comes first, with indexes and
   * sizes as Java ints; doGet, doSet and doRemove return element addresses as longs, while doAdd
   * and doRemoveRange return nothing.
   */
  public final static native long new_PointerEventList__SWIG_0();
  public final static native long new_PointerEventList__SWIG_1(long jarg1, PointerEventList jarg1_);
  public final static native long new_PointerEventList__SWIG_2(int jarg1, long jarg2, PointerEvent jarg2_);
  public final static native int PointerEventList_doSize(long jarg1, PointerEventList jarg1_);
  public final static native int PointerEventList_doCapacity(long jarg1, PointerEventList jarg1_);
  public final static native void PointerEventList_doReserve(long jarg1, PointerEventList jarg1_, int jarg2);
  public final static native boolean PointerEventList_isEmpty(long jarg1, PointerEventList jarg1_);
  public final static native void PointerEventList_clear(long jarg1, PointerEventList jarg1_);
  public final static native long PointerEventList_doGet(long jarg1, PointerEventList jarg1_, int jarg2);
  public final static native long PointerEventList_doSet(long jarg1, PointerEventList jarg1_, int jarg2, long jarg3, PointerEvent jarg3_);
  public final static native void PointerEventList_doAdd__SWIG_0(long jarg1, PointerEventList jarg1_, long jarg2, PointerEvent jarg2_);
  public final static native void PointerEventList_doAdd__SWIG_1(long jarg1, PointerEventList jarg1_, int jarg2, long jarg3, PointerEvent jarg3_);
  public final static native long PointerEventList_doRemove(long jarg1, PointerEventList jarg1_, int jarg2);
  public final static native void PointerEventList_doRemoveRange(long jarg1, PointerEventList jarg1_, int jarg2, int jarg3);
  public final static native void delete_PointerEventList(long jarg1);
  public final static native long PointerEvent_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The five PointerEvent_Instance overloads share their leading parameters and differ only in how
   * many trailing ones they take: this one takes all eighteen values plus the Point wrapper, _1
   * drops the final String, _2 also drops the Point, _3 drops the sixteenth float and _4 the
   * fifteenth, leaving fourteen parameters.
   */
  public final static native long PointerEvent_Instance__SWIG_0(float jarg1, float jarg2, int jarg3, int jarg4, long jarg5, int jarg6, int jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11, String jarg12, float jarg13, float jarg14, float jarg15, float jarg16, long jarg17, Point jarg17_, String jarg18);
  public final static native long PointerEvent_Instance__SWIG_1(float jarg1, float jarg2, int jarg3, int jarg4, long jarg5, int jarg6, int jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11, String jarg12, float jarg13, float jarg14, float jarg15, float jarg16, long jarg17, Point jarg17_);
  public final static native long PointerEvent_Instance__SWIG_2(float jarg1, float jarg2, int jarg3, int jarg4, long jarg5, int jarg6, int jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11, String jarg12, float jarg13, float jarg14, float jarg15, float jarg16);
  public final static native long PointerEvent_Instance__SWIG_3(float jarg1, float jarg2, int jarg3, int jarg4, long jarg5, int jarg6, int jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11, String jarg12, float jarg13, float jarg14, float jarg15);
  public final static native long PointerEvent_Instance__SWIG_4(float jarg1, float jarg2, int jarg3, int jarg4, long jarg5, int jarg6, int jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11, String jarg12, float jarg13, float jarg14);
  /**
   * Passes a PointerEventList to the pointer event at the first address; both wrappers travel with
   * their addresses so neither can be collected during the call.
   */
  public final static native void PointerEvent_setPredictedEvents(long jarg1, PointerEvent jarg1_, long jarg2, PointerEventList jarg2_);
  public final static native long WheelEvent_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The first eleven parameters match PointerEvent_Instance in type and order; two floats follow
   * where the pointer event takes a String and further floats.
   */
  public final static native long WheelEvent_Instance(float jarg1, float jarg2, int jarg3, int jarg4, long jarg5, int jarg6, int jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11, float jarg12, float jarg13);
}
