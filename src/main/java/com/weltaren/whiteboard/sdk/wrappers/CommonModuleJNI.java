/*
 * Static native entry points behind the common value types: points, sizes, ranges, rects, affine
 * transforms, colours, a point list, and an integer set with its iterator. Member calls take the
 * object's native address as a long plus its Java wrapper. The Make builders return a new object's
 * address, which a caller such as EEColor.Make wraps with ownership. Set values and range fields
 * cross the boundary as Java longs.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class CommonModuleJNI {
  /**
   * Field getters and setters for a point's x and y, passed as doubles.
   */
  public final static native double MCPoint_x_get(long jarg1, MCPoint jarg1_);
  public final static native double MCPoint_y_get(long jarg1, MCPoint jarg1_);
  public final static native void MCPoint_x_set(long jarg1, MCPoint jarg1_, double jarg2);
  public final static native void MCPoint_y_set(long jarg1, MCPoint jarg1_, double jarg2);
  /**
   * Each delete_ function frees the native object at the given address; EEColor.delete calls
   * delete_EEColor only while it owns the colour.
   */
  public final static native void delete_MCPoint(long jarg1);
  public final static native void delete_MCPoint32(long jarg1);
  /**
   * Point list calls are index based: the __SWIG_1 add takes an index before the point, and doGet,
   * doSet and doRemove return a point's address.
   */
  public final static native boolean MCPointList_isEmpty(long jarg1, MCPointList jarg1_);
  public final static native int MCPointList_doSize(long jarg1, MCPointList jarg1_);
  public final static native void MCPointList_doAdd__SWIG_0(long jarg1, MCPointList jarg1_, long jarg2, MCPoint jarg2_);
  public final static native void MCPointList_doAdd__SWIG_1(long jarg1, MCPointList jarg1_, int jarg2, long jarg3, MCPoint jarg3_);
  public final static native long MCPointList_doGet(long jarg1, MCPointList jarg1_, int jarg2);
  public final static native long MCPointList_doSet(long jarg1, MCPointList jarg1_, int jarg2, long jarg3, MCPoint jarg3_);
  public final static native long MCPointList_doRemove(long jarg1, MCPointList jarg1_, int jarg2);
  public final static native void MCPointList_doRemoveRange(long jarg1, MCPointList jarg1_, int jarg2, int jarg3);
  public final static native void MCPointList_clear(long jarg1, MCPointList jarg1_);
  public final static native void delete_MCPointList(long jarg1);
  public final static native void delete_MCSize(long jarg1);
  public final static native void delete_MCSize32(long jarg1);
  /**
   * A 64-bit range's length and location come back as Java longs, and MCRange64_Make takes two
   * longs to build one.
   */
  public final static native long MCRange64_length_get(long jarg1, MCRange64 jarg1_);
  public final static native long MCRange64_location_get(long jarg1, MCRange64 jarg1_);
  public final static native void delete_MCRange32(long jarg1);
  public final static native void delete_MCRange64(long jarg1);
  public final static native void delete_MCRect(long jarg1);
  public final static native void delete_MCRect32(long jarg1);
  public final static native void delete_MCAffineTransform(long jarg1);
  public final static native void delete_MCAffineTransform32(long jarg1);
  public final static native void delete_MCMatrix3x3(long jarg1);
  public final static native void delete_MCUIntegerSet(long jarg1);
  /**
   * Set operations take the value as a long; add, contains and remove each report a boolean.
   */
  public final static native int MCUIntegerSet_sizeImpl(long jarg1, MCUIntegerSet jarg1_);
  public final static native boolean MCUIntegerSet_addImpl(long jarg1, MCUIntegerSet jarg1_, long jarg2);
  public final static native boolean MCUIntegerSet_containsImpl(long jarg1, MCUIntegerSet jarg1_, long jarg2);
  public final static native boolean MCUIntegerSet_removeImpl(long jarg1, MCUIntegerSet jarg1_, long jarg2);
  /**
   * begin and end return iterator addresses; the Iterator calls take an iterator's address plus
   * its wrapper, and isNot compares it with a second iterator, such as the one from end.
   */
  public final static native long MCUIntegerSet_begin(long jarg1, MCUIntegerSet jarg1_);
  public final static native long MCUIntegerSet_end(long jarg1, MCUIntegerSet jarg1_);
  public final static native void MCUIntegerSet_clear(long jarg1, MCUIntegerSet jarg1_);
  public final static native boolean MCUIntegerSet_isEmpty(long jarg1, MCUIntegerSet jarg1_);
  public final static native long MCUIntegerSet_Iterator_derefUnchecked(long jarg1, MCUIntegerSet.Iterator jarg1_);
  public final static native void MCUIntegerSet_Iterator_incrementUnchecked(long jarg1, MCUIntegerSet.Iterator jarg1_);
  public final static native boolean MCUIntegerSet_Iterator_isNot(long jarg1, MCUIntegerSet.Iterator jarg1_, long jarg2, MCUIntegerSet.Iterator jarg2_);
  public final static native void delete_MCUIntegerSet_Iterator(long jarg1);
  public final static native void delete_EEColor(long jarg1);
  public final static native void delete_EEStorable(long jarg1);
  /**
   * Four colour builders: one packed int, or red, green, blue and alpha as doubles, floats or
   * ints. Java picks the EEColor.Make overload from the argument types, so Make(1, 0, 0, 1) with
   * int literals reaches __SWIG_3.
   */
  public final static native long EEColor_Make__SWIG_0(int jarg1);
  public final static native long EEColor_Make__SWIG_1(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native long EEColor_Make__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long EEColor_Make__SWIG_3(int jarg1, int jarg2, int jarg3, int jarg4);
  /**
   * Point and size builders come in double and float forms; a call with float arguments binds to
   * __SWIG_1.
   */
  public final static native long MCPoint_Make__SWIG_0(double jarg1, double jarg2);
  public final static native long MCPoint_Make__SWIG_1(float jarg1, float jarg2);
  public final static native long MCSize_Make__SWIG_0(double jarg1, double jarg2);
  public final static native long MCSize_Make__SWIG_1(float jarg1, float jarg2);
  public final static native long MCRange64_Make(long jarg1, long jarg2);
  /**
   * Colour channels read back as ints, whichever Make overload built the colour.
   */
  public final static native int EEColor_red_get(long jarg1, EEColor jarg1_);
  public final static native int EEColor_green_get(long jarg1, EEColor jarg1_);
  public final static native int EEColor_blue_get(long jarg1, EEColor jarg1_);
  public final static native int EEColor_alpha_get(long jarg1, EEColor jarg1_);
  /**
   * A rect is built from two points, each as an address plus wrapper pair, or from four doubles;
   * the origin and size getters return addresses.
   */
  public final static native long MCRect_Make__SWIG_0(long jarg1, MCPoint jarg1_, long jarg2, MCPoint jarg2_);
  public final static native long MCRect_Make__SWIG_1(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native long MCRect_origin_get(long jarg1, MCRect jarg1_);
  /**
   * An affine transform is built from six floats, or from a single point for a scale or a
   * translation.
   */
  public final static native long MCAffineTransform_Make(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native long MCAffineTransform_MakeScale(long jarg1, MCPoint jarg1_);
  public final static native long MCAffineTransform_MakeTranslation(long jarg1, MCPoint jarg1_);
  public final static native double MCSize_width_get(long jarg1, MCSize jarg1_);
  public final static native double MCSize_height_get(long jarg1, MCSize jarg1_);
  public final static native long MCRect_size_get(long jarg1, MCRect jarg1_);
}
