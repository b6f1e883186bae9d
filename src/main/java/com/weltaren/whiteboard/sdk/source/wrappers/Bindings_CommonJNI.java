/*
 * Declares the JNI entry points through which Java wrapper types reach native code for typed
 * lists, geometry (point, size, rect, affine transform), color, edge insets, range and file
 * objects, plus a few platform flags and constants. Every method is static native and has no Java
 * body. A native object crosses the boundary as a long address followed by the Java proxy that
 * holds it, and a result that is a native object comes back as a bare long address. Objects are
 * created through new_, Make or Instance calls, their fields are reached through _get/_set pairs,
 * and they are released through delete_ calls that take only the address. The native library must
 * be loaded before any of these methods is called, or the JVM throws UnsatisfiedLinkError.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

/**
 * Has no fields and no Java logic. If the native side binds by the standard JNI naming, each
 * symbol is built from this package, this class name and the method name. Renaming the class,
 * moving the package or renaming a method then breaks the link only when the method is called, not
 * at compile time.
 */
public class Bindings_CommonJNI {
  /**
   * These flag readers return int rather than boolean. A caller has to compare the result against
   * zero or another value itself, because Java will not accept an int as a condition.
   */
  public final static native int MC_PLATFORM_APPLE_get();
  public final static native int MC_PLATFORM_ANDROID_get();
  public final static native int HAS_GESTURES_get();
  public final static native int HAS_MULTIMEDIA_get();
  public final static native int USE_SKIA_get();
  /**
   * Every list method takes the list's native address first and its Java proxy second. Passing the
   * proxy keeps the wrapper object referenced for the length of the native call, so a collector
   * cannot reclaim it while native code is still using the address.
   */
  public final static native int IntegerList_doSize(long jarg1, IntegerList jarg1_);
  public final static native int IntegerList_doCapacity(long jarg1, IntegerList jarg1_);
  /**
   * Size and capacity are separate values. doSize counts the elements and doCapacity reports the
   * room already held, while doReserve takes the wanted room as an int. Sizes and indexes are Java
   * int throughout, so no count above Integer.MAX_VALUE can be expressed from this side.
   */
  public final static native void IntegerList_doReserve(long jarg1, IntegerList jarg1_, int jarg2);
  public final static native boolean IntegerList_isEmpty(long jarg1, IntegerList jarg1_);
  public final static native void IntegerList_clear(long jarg1, IntegerList jarg1_);
  public final static native int IntegerList_doGet(long jarg1, IntegerList jarg1_, int jarg2);
  /**
   * Arguments are list, index, then the new value. The return has the element type, which matches
   * the shape of List.set.
   */
  public final static native int IntegerList_doSet(long jarg1, IntegerList jarg1_, int jarg2, int jarg3);
  /**
   * The __SWIG_0 form takes only a value, while __SWIG_1 takes an int position before the value.
   * The suffix gives each overload its own Java name, so callers choose a form by suffix and not
   * by argument list.
   */
  public final static native void IntegerList_doAdd__SWIG_0(long jarg1, IntegerList jarg1_, int jarg2);
  public final static native void IntegerList_doAdd__SWIG_1(long jarg1, IntegerList jarg1_, int jarg2, int jarg3);
  /**
   * doRemove takes one index and returns a value of the element type. doRemoveRange takes two int
   * positions and returns nothing.
   */
  public final static native int IntegerList_doRemove(long jarg1, IntegerList jarg1_, int jarg2);
  public final static native void IntegerList_doRemoveRange(long jarg1, IntegerList jarg1_, int jarg2, int jarg3);
  /**
   * A list can be created three ways: with no arguments, from an existing list's address and
   * proxy, or from an int count followed by one element value. Each way returns the new native
   * object's address as a long.
   */
  public final static native long new_IntegerList__SWIG_0();
  public final static native long new_IntegerList__SWIG_1(long jarg1, IntegerList jarg1_);
  public final static native long new_IntegerList__SWIG_2(int jarg1, int jarg2);
  /**
   * Takes only the address and no proxy. After it returns, that address must not reach any other
   * IntegerList method and must not be deleted a second time.
   */
  public final static native void delete_IntegerList(long jarg1);
  /**
   * StringList has the same operations as IntegerList, declared in a different order, which has no
   * effect on how they bind. Elements cross as Java String objects, so the count-and-value
   * constructor fills the list from a String.
   */
  public final static native long new_StringList__SWIG_0();
  public final static native long new_StringList__SWIG_1(long jarg1, StringList jarg1_);
  public final static native long new_StringList__SWIG_2(int jarg1, String jarg2);
  public final static native void delete_StringList(long jarg1);
  public final static native void StringList_doReserve(long jarg1, StringList jarg1_, int jarg2);
  public final static native boolean StringList_isEmpty(long jarg1, StringList jarg1_);
  public final static native void StringList_clear(long jarg1, StringList jarg1_);
  public final static native String StringList_doGet(long jarg1, StringList jarg1_, int jarg2);
  public final static native String StringList_doSet(long jarg1, StringList jarg1_, int jarg2, String jarg3);
  public final static native void StringList_doAdd__SWIG_0(long jarg1, StringList jarg1_, String jarg2);
  public final static native void StringList_doAdd__SWIG_1(long jarg1, StringList jarg1_, int jarg2, String jarg3);
  public final static native int StringList_doSize(long jarg1, StringList jarg1_);
  public final static native int StringList_doCapacity(long jarg1, StringList jarg1_);
  public final static native String StringList_doRemove(long jarg1, StringList jarg1_, int jarg2);
  public final static native void StringList_doRemoveRange(long jarg1, StringList jarg1_, int jarg2, int jarg3);
  /**
   * Elements cross as short, not byte, in get, set, add, remove and the count-and-value
   * constructor. A short carries a value such as 200 unchanged, while casting 200 to Java byte
   * gives -56. Code that narrows these shorts to byte therefore changes every value above 127.
   */
  public final static native long new_ByteList__SWIG_0();
  public final static native long new_ByteList__SWIG_1(long jarg1, ByteList jarg1_);
  public final static native long new_ByteList__SWIG_2(int jarg1, short jarg2);
  public final static native void delete_ByteList(long jarg1);
  public final static native void ByteList_doReserve(long jarg1, ByteList jarg1_, int jarg2);
  public final static native boolean ByteList_isEmpty(long jarg1, ByteList jarg1_);
  public final static native void ByteList_clear(long jarg1, ByteList jarg1_);
  public final static native short ByteList_doGet(long jarg1, ByteList jarg1_, int jarg2);
  public final static native short ByteList_doSet(long jarg1, ByteList jarg1_, int jarg2, short jarg3);
  public final static native void ByteList_doAdd__SWIG_0(long jarg1, ByteList jarg1_, short jarg2);
  public final static native void ByteList_doAdd__SWIG_1(long jarg1, ByteList jarg1_, int jarg2, short jarg3);
  public final static native int ByteList_doSize(long jarg1, ByteList jarg1_);
  public final static native int ByteList_doCapacity(long jarg1, ByteList jarg1_);
  public final static native short ByteList_doRemove(long jarg1, ByteList jarg1_, int jarg2);
  public final static native void ByteList_doRemoveRange(long jarg1, ByteList jarg1_, int jarg2, int jarg3);
  /**
   * Elements here are native objects themselves. Every add, set and fill passes a Color as address
   * plus proxy, and doGet, doSet and doRemove return a long address instead of a Java value. That
   * long has to be wrapped in a Color proxy before its channels can be read.
   */
  public final static native long new_ColorList__SWIG_0();
  public final static native long new_ColorList__SWIG_1(long jarg1, ColorList jarg1_);
  public final static native long new_ColorList__SWIG_2(int jarg1, long jarg2, Color jarg2_);
  public final static native void delete_ColorList(long jarg1);
  public final static native void ColorList_doReserve(long jarg1, ColorList jarg1_, int jarg2);
  public final static native boolean ColorList_isEmpty(long jarg1, ColorList jarg1_);
  public final static native void ColorList_clear(long jarg1, ColorList jarg1_);
  public final static native long ColorList_doGet(long jarg1, ColorList jarg1_, int jarg2);
  public final static native long ColorList_doSet(long jarg1, ColorList jarg1_, int jarg2, long jarg3, Color jarg3_);
  public final static native void ColorList_doAdd__SWIG_0(long jarg1, ColorList jarg1_, long jarg2, Color jarg2_);
  public final static native void ColorList_doAdd__SWIG_1(long jarg1, ColorList jarg1_, int jarg2, long jarg3, Color jarg3_);
  public final static native int ColorList_doSize(long jarg1, ColorList jarg1_);
  public final static native int ColorList_doCapacity(long jarg1, ColorList jarg1_);
  public final static native long ColorList_doRemove(long jarg1, ColorList jarg1_, int jarg2);
  public final static native void ColorList_doRemoveRange(long jarg1, ColorList jarg1_, int jarg2, int jarg3);
  /**
   * Follows the ColorList layout, except that each element crosses as a FileInterface address plus
   * proxy and each returned element is a bare long address.
   */
  public final static native long new_FileInterfaceList__SWIG_0();
  public final static native long new_FileInterfaceList__SWIG_1(long jarg1, FileInterfaceList jarg1_);
  public final static native long new_FileInterfaceList__SWIG_2(int jarg1, long jarg2, FileInterface jarg2_);
  public final static native void delete_FileInterfaceList(long jarg1);
  public final static native void FileInterfaceList_doReserve(long jarg1, FileInterfaceList jarg1_, int jarg2);
  public final static native boolean FileInterfaceList_isEmpty(long jarg1, FileInterfaceList jarg1_);
  public final static native void FileInterfaceList_clear(long jarg1, FileInterfaceList jarg1_);
  public final static native long FileInterfaceList_doGet(long jarg1, FileInterfaceList jarg1_, int jarg2);
  public final static native long FileInterfaceList_doSet(long jarg1, FileInterfaceList jarg1_, int jarg2, long jarg3, FileInterface jarg3_);
  public final static native void FileInterfaceList_doAdd__SWIG_0(long jarg1, FileInterfaceList jarg1_, long jarg2, FileInterface jarg2_);
  public final static native void FileInterfaceList_doAdd__SWIG_1(long jarg1, FileInterfaceList jarg1_, int jarg2, long jarg3, FileInterface jarg3_);
  public final static native int FileInterfaceList_doSize(long jarg1, FileInterfaceList jarg1_);
  public final static native int FileInterfaceList_doCapacity(long jarg1, FileInterfaceList jarg1_);
  public final static native long FileInterfaceList_doRemove(long jarg1, FileInterfaceList jarg1_, int jarg2);
  public final static native void FileInterfaceList_doRemoveRange(long jarg1, FileInterfaceList jarg1_, int jarg2, int jarg3);
  /**
   * Point logic has two entry styles. The MC-prefixed functions take every operand as address plus
   * proxy, and the Point_ members further down take the target point first. Point-valued results
   * come back as long addresses, while angle and distance come back as plain doubles.
   */
  public final static native long MCPointMake(double jarg1, double jarg2);
  /**
   * Constant readers such as this one take no arguments and return a long address, which must be
   * wrapped in a proxy of the matching type before use.
   */
  public final static native long MCPointZero_get();
  public final static native boolean MCPointEqualToPoint(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native boolean MCPointAlmostEqualToPoint(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native long MCPointApplyAffineTransform(long jarg1, Point jarg1_, long jarg2, AffineTransform jarg2_);
  public final static native boolean MCPointHasAnyNaNValue(long jarg1, Point jarg1_);
  public final static native double MCPointAngleBetweenPoints(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native double MCPointDistanceBetweenPoints(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * Takes two points and then a double. The double is passed as a plain Java value, with no proxy
   * attached.
   */
  public final static native long MCPointRotatedPointByPointAndRotation(long jarg1, Point jarg1_, long jarg2, Point jarg2_, double jarg3);
  public final static native long Point_Make(double jarg1, double jarg2);
  public final static native double Point_dot(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * Field accessors read and write the struct that sits at the given address. A _set call writes
   * native memory directly, so every proxy holding that same address sees the new value.
   */
  public final static native double Point_x_get(long jarg1, Point jarg1_);
  public final static native void Point_x_set(long jarg1, Point jarg1_, double jarg2);
  public final static native double Point_y_get(long jarg1, Point jarg1_);
  public final static native void Point_y_set(long jarg1, Point jarg1_, double jarg2);
  public final static native void delete_Point(long jarg1);
  public final static native boolean Point_isEqual(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Point_isAlmostEqual(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Point_isZero(long jarg1, Point jarg1_);
  public final static native boolean Point_hasAnyNaNValue(long jarg1, Point jarg1_);
  /**
   * Size uses the same layout as Point, with width and height doubles reached through _get/_set
   * pairs. Size_toPoint returns a long address typed as a Point, and Size_isValid returns a
   * boolean whose rule is computed natively.
   */
  public final static native long Size_Make(double jarg1, double jarg2);
  public final static native double Size_width_get(long jarg1, Size jarg1_);
  public final static native void Size_width_set(long jarg1, Size jarg1_, double jarg2);
  public final static native double Size_height_get(long jarg1, Size jarg1_);
  public final static native void Size_height_set(long jarg1, Size jarg1_, double jarg2);
  public final static native void delete_Size(long jarg1);
  public final static native long Size_toPoint(long jarg1, Size jarg1_);
  public final static native boolean Size_isValid(long jarg1, Size jarg1_);
  public final static native boolean Size_isEqual(long jarg1, Size jarg1_, long jarg2, Size jarg2_);
  public final static native boolean Size_isAlmostEqual(long jarg1, Size jarg1_, long jarg2, Size jarg2_);
  public final static native boolean Size_isZero(long jarg1, Size jarg1_);
  public final static native long MCSizeMake(double jarg1, double jarg2);
  public final static native long MCSizeZero_get();
  /**
   * Each of these three functions takes two Size operands and returns a Size address. The first
   * and second operands are distinct parameters, so swapping them is a different call.
   */
  public final static native long MCSizeRescaledSizeToMinSize(long jarg1, Size jarg1_, long jarg2, Size jarg2_);
  public final static native long MCSizeFitToSizeByExpanding(long jarg1, Size jarg1_, long jarg2, Size jarg2_);
  public final static native long MCSizeFitToSize(long jarg1, Size jarg1_, long jarg2, Size jarg2_);
  public final static native boolean MCSizeEqualToSize(long jarg1, Size jarg1_, long jarg2, Size jarg2_);
  public final static native boolean MCSizeAlmostEqualToSize(long jarg1, Size jarg1_, long jarg2, Size jarg2_);
  public final static native long MCSizeApplyAffineTransform(long jarg1, Size jarg1_, long jarg2, AffineTransform jarg2_);
  /**
   * Zero, null and infinite rects each come from their own getter. MCRectIsNull, MCRectIsEmpty and
   * MCRectIsInfinite are three separate natives, so a caller has to choose the one test it needs.
   */
  public final static native long MCRectZero_get();
  /**
   * Builds a rect from four doubles. MCRectMakeFast instead takes a Point and a Size handle, and
   * Rect_Make__SWIG_1 takes two Point handles, so the creation paths differ in parameter types and
   * not only in how many parameters they take.
   */
  public final static native long MCRectMake(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native long MCRectMakeFast(long jarg1, Point jarg1_, long jarg2, Size jarg2_);
  public final static native long MCRectInset(long jarg1, Rect jarg1_, double jarg2, double jarg3);
  public final static native long MCRectOffset(long jarg1, Rect jarg1_, double jarg2, double jarg3);
  public final static native boolean MCRectContainsPoint(long jarg1, Rect jarg1_, long jarg2, Point jarg2_);
  public final static native boolean MCRectContainsRect(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native boolean MCRectEqualToRect(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native boolean MCRectAlmostEqualToRect(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native boolean MCRectIsEmpty(long jarg1, Rect jarg1_);
  public final static native boolean MCRectIsNull(long jarg1, Rect jarg1_);
  public final static native boolean MCRectIsInfinite(long jarg1, Rect jarg1_);
  /**
   * The width, height and min, mid and max edge readers all take one Rect and return a plain
   * double, so no result address has to be wrapped or released.
   */
  public final static native double MCRectGetWidth(long jarg1, Rect jarg1_);
  public final static native double MCRectGetHeight(long jarg1, Rect jarg1_);
  public final static native double MCRectGetMinX(long jarg1, Rect jarg1_);
  public final static native double MCRectGetMinY(long jarg1, Rect jarg1_);
  public final static native double MCRectGetMaxX(long jarg1, Rect jarg1_);
  public final static native double MCRectGetMaxY(long jarg1, Rect jarg1_);
  public final static native double MCRectGetMidX(long jarg1, Rect jarg1_);
  public final static native double MCRectGetMidY(long jarg1, Rect jarg1_);
  public final static native long MCRectNull_get();
  public final static native long MCRectInfinite_get();
  public final static native boolean MCRectHasAnyNaNValue(long jarg1, Rect jarg1_);
  public final static native long MCRectApplyAffineTransform(long jarg1, Rect jarg1_, long jarg2, AffineTransform jarg2_);
  public final static native long MCRectIntegral(long jarg1, Rect jarg1_);
  public final static native long MCRectRoundedUp(long jarg1, Rect jarg1_);
  public final static native long MCRectUnion(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native long MCRectIntersection(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native boolean MCRectIntersectsRect(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native long MCRectStandardize(long jarg1, Rect jarg1_);
  /**
   * Takes three native operands, in the order rect, transform, point, each as address plus proxy.
   */
  public final static native boolean MCRectAfterApplyingTransformContainsPoint(long jarg1, Rect jarg1_, long jarg2, AffineTransform jarg2_, long jarg3, Point jarg3_);
  /**
   * Both centering functions take a Size first. The second operand is a Rect in one and a Size in
   * the other, and each returns a long address.
   */
  public final static native long MCRectCenteredWithSizeFitToRect(long jarg1, Size jarg1_, long jarg2, Rect jarg2_);
  public final static native long MCRectCenteredWithSizeFitToSize(long jarg1, Size jarg1_, long jarg2, Size jarg2_);
  public final static native long MCRectUnionPoint(long jarg1, Rect jarg1_, long jarg2, Point jarg2_);
  public final static native long MCMakeRectToRectTransform(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native long Rect_Make__SWIG_0(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native long Rect_Make__SWIG_1(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * origin and size are struct fields reached through addresses. The getter returns a long
   * address, and the setter takes a Point or Size handle instead of separate doubles.
   */
  public final static native long Rect_origin_get(long jarg1, Rect jarg1_);
  public final static native void Rect_origin_set(long jarg1, Rect jarg1_, long jarg2, Point jarg2_);
  public final static native long Rect_size_get(long jarg1, Rect jarg1_);
  public final static native void Rect_size_set(long jarg1, Rect jarg1_, long jarg2, Size jarg2_);
  public final static native void delete_Rect(long jarg1);
  public final static native boolean Rect_isEqual(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native boolean Rect_isAlmostEqual(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native boolean Rect_isZero(long jarg1, Rect jarg1_);
  public final static native boolean Rect_isNull(long jarg1, Rect jarg1_);
  public final static native boolean Rect_isEmpty(long jarg1, Rect jarg1_);
  public final static native boolean Rect_isInfinite(long jarg1, Rect jarg1_);
  public final static native boolean Rect_hasAnyNaNValue(long jarg1, Rect jarg1_);
  public final static native long Rect_offsetted(long jarg1, Rect jarg1_, double jarg2, double jarg3);
  public final static native long Rect_inset(long jarg1, Rect jarg1_, double jarg2, double jarg3);
  /**
   * united has two overloads that differ only by suffix. __SWIG_0 takes another Rect, and __SWIG_1
   * takes a Point.
   */
  public final static native long Rect_united__SWIG_0(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native long Rect_united__SWIG_1(long jarg1, Rect jarg1_, long jarg2, Point jarg2_);
  public final static native long Rect_intersected(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native boolean Rect_intersects(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native boolean Rect_containsPoint(long jarg1, Rect jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Rect_containsRect(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native long Rect_standardized(long jarg1, Rect jarg1_);
  public final static native long Rect_integral(long jarg1, Rect jarg1_);
  public final static native long Rect_roundedUp(long jarg1, Rect jarg1_);
  public final static native double Rect_minX(long jarg1, Rect jarg1_);
  public final static native double Rect_maxX(long jarg1, Rect jarg1_);
  public final static native double Rect_midX(long jarg1, Rect jarg1_);
  public final static native double Rect_minY(long jarg1, Rect jarg1_);
  public final static native double Rect_maxY(long jarg1, Rect jarg1_);
  public final static native double Rect_midY(long jarg1, Rect jarg1_);
  public final static native double Rect_x(long jarg1, Rect jarg1_);
  public final static native double Rect_y(long jarg1, Rect jarg1_);
  public final static native double Rect_width(long jarg1, Rect jarg1_);
  public final static native double Rect_height(long jarg1, Rect jarg1_);
  /**
   * A transform is six doubles, which the field accessors below name a, b, c and d, then tx and
   * ty. Both this function and AffineTransform_Make take six doubles in one fixed positional
   * order.
   */
  public final static native long MCAffineTransformMake(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6);
  public final static native long MCAffineTransformConcat(long jarg1, AffineTransform jarg1_, long jarg2, AffineTransform jarg2_);
  public final static native long MCAffineTransformTranslate(long jarg1, AffineTransform jarg1_, double jarg2, double jarg3);
  public final static native long MCAffineTransformScale(long jarg1, AffineTransform jarg1_, double jarg2, double jarg3);
  public final static native long MCAffineTransformRotate(long jarg1, AffineTransform jarg1_, double jarg2);
  public final static native boolean MCAffineTransformEqualToTransform(long jarg1, AffineTransform jarg1_, long jarg2, AffineTransform jarg2_);
  public final static native boolean MCAffineTransformAlmostEqualToTransform(long jarg1, AffineTransform jarg1_, long jarg2, AffineTransform jarg2_);
  public final static native boolean MCAffineTransformIsIdentity(long jarg1, AffineTransform jarg1_);
  public final static native boolean MCAffineTransformHasAnyNaNValue(long jarg1, AffineTransform jarg1_);
  /**
   * Returns a transform address. A caller that needs to spot a non-invertible transform can read
   * the determinant first through MCAffineTransformGetDeterminant or AffineTransform_determinant,
   * since these declarations do not fix what inverting returns when the determinant is zero.
   */
  public final static native long MCAffineTransformInvert(long jarg1, AffineTransform jarg1_);
  public final static native boolean MCAffineTransformIsFlipped(long jarg1, AffineTransform jarg1_);
  public final static native double MCAffineTransformGetDeterminant(long jarg1, AffineTransform jarg1_);
  public final static native double MCAffineTransformGetHorizontalScale(long jarg1, AffineTransform jarg1_);
  public final static native double MCAffineTransformGetVerticalScale(long jarg1, AffineTransform jarg1_);
  public final static native double MCAffineTransformGetRotation(long jarg1, AffineTransform jarg1_);
  /**
   * Translation, and scale in the member form, come back as long addresses of native objects. The
   * single-axis scales and the rotation come back as plain doubles.
   */
  public final static native long MCAffineTransformGetTranslation(long jarg1, AffineTransform jarg1_);
  public final static native long MCAffineTransformMakeRotation(double jarg1);
  public final static native long MCAffineTransformMakeScale(double jarg1, double jarg2);
  public final static native long MCAffineTransformMakeTranslation(double jarg1, double jarg2);
  public final static native long MCAffineTransformIdentity_get();
  public final static native long AffineTransform_Make(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6);
  public final static native double AffineTransform_a_get(long jarg1, AffineTransform jarg1_);
  public final static native void AffineTransform_a_set(long jarg1, AffineTransform jarg1_, double jarg2);
  public final static native double AffineTransform_b_get(long jarg1, AffineTransform jarg1_);
  public final static native void AffineTransform_b_set(long jarg1, AffineTransform jarg1_, double jarg2);
  public final static native double AffineTransform_c_get(long jarg1, AffineTransform jarg1_);
  public final static native void AffineTransform_c_set(long jarg1, AffineTransform jarg1_, double jarg2);
  public final static native double AffineTransform_d_get(long jarg1, AffineTransform jarg1_);
  public final static native void AffineTransform_d_set(long jarg1, AffineTransform jarg1_, double jarg2);
  public final static native double AffineTransform_tx_get(long jarg1, AffineTransform jarg1_);
  public final static native void AffineTransform_tx_set(long jarg1, AffineTransform jarg1_, double jarg2);
  public final static native double AffineTransform_ty_get(long jarg1, AffineTransform jarg1_);
  public final static native void AffineTransform_ty_set(long jarg1, AffineTransform jarg1_, double jarg2);
  public final static native void delete_AffineTransform(long jarg1);
  public final static native long AffineTransform_Identity();
  public final static native boolean AffineTransform_isEqual(long jarg1, AffineTransform jarg1_, long jarg2, AffineTransform jarg2_);
  public final static native boolean AffineTransform_isAlmostEqual(long jarg1, AffineTransform jarg1_, long jarg2, AffineTransform jarg2_);
  public final static native boolean AffineTransform_isIdentity(long jarg1, AffineTransform jarg1_);
  public final static native boolean AffineTransform_hasAnyNaNValue(long jarg1, AffineTransform jarg1_);
  public final static native double AffineTransform_determinant(long jarg1, AffineTransform jarg1_);
  public final static native long AffineTransform_inverted(long jarg1, AffineTransform jarg1_);
  public final static native boolean AffineTransform_isFlipped(long jarg1, AffineTransform jarg1_);
  public final static native long AffineTransform_translation(long jarg1, AffineTransform jarg1_);
  public final static native long AffineTransform_scale(long jarg1, AffineTransform jarg1_);
  public final static native double AffineTransform_horizontalScale(long jarg1, AffineTransform jarg1_);
  public final static native double AffineTransform_verticalScale(long jarg1, AffineTransform jarg1_);
  public final static native double AffineTransform_rotation(long jarg1, AffineTransform jarg1_);
  /**
   * The applyTo methods take the transform first and the operand second. That is the reverse of
   * MCPointApplyAffineTransform and the other MC...ApplyAffineTransform forms, which take the
   * operand first.
   */
  public final static native long AffineTransform_applyToPoint(long jarg1, AffineTransform jarg1_, long jarg2, Point jarg2_);
  public final static native long AffineTransform_applyToSize(long jarg1, AffineTransform jarg1_, long jarg2, Size jarg2_);
  public final static native long AffineTransform_applyToRect(long jarg1, AffineTransform jarg1_, long jarg2, Rect jarg2_);
  public final static native long AffineTransform_concat(long jarg1, AffineTransform jarg1_, long jarg2, AffineTransform jarg2_);
  /**
   * The translated overloads take either two doubles (__SWIG_0) or one Point handle (__SWIG_1).
   * scaled __SWIG_0 takes two doubles, and __SWIG_1 takes a single double.
   */
  public final static native long AffineTransform_translated__SWIG_0(long jarg1, AffineTransform jarg1_, double jarg2, double jarg3);
  public final static native long AffineTransform_translated__SWIG_1(long jarg1, AffineTransform jarg1_, long jarg2, Point jarg2_);
  public final static native long AffineTransform_rotated(long jarg1, AffineTransform jarg1_, double jarg2);
  public final static native long AffineTransform_scaled__SWIG_0(long jarg1, AffineTransform jarg1_, double jarg2, double jarg3);
  public final static native long AffineTransform_scaled__SWIG_1(long jarg1, AffineTransform jarg1_, double jarg2);
  /**
   * Static makers need no existing transform. MakeTranslation and MakeScale each accept either two
   * doubles or one Point handle, and MakeRotation takes one double.
   */
  public final static native long AffineTransform_MakeTranslation__SWIG_0(double jarg1, double jarg2);
  public final static native long AffineTransform_MakeTranslation__SWIG_1(long jarg1, Point jarg1_);
  public final static native long AffineTransform_MakeRotation(double jarg1);
  public final static native long AffineTransform_MakeScale__SWIG_0(double jarg1, double jarg2);
  public final static native long AffineTransform_MakeScale__SWIG_1(long jarg1, Point jarg1_);
  /**
   * MCNotFound is read as a long, the same Java type that Range uses for location and length, so a
   * location can be compared with it directly.
   */
  public final static native long MCNotFound_get();
  /**
   * MCTRUE and MCFALSE are read through natives as Java booleans, not as ints like the platform
   * flags.
   */
  public final static native boolean MCTRUE_get();
  public final static native boolean MCFALSE_get();
  /**
   * Creation goes through a static Instance call instead of new_. It takes an int and two Strings
   * and returns a long address.
   */
  public final static native long FileDescriptor_Instance(int jarg1, String jarg2, String jarg3);
  public final static native void delete_FileDescriptor(long jarg1);
  /**
   * Takes a FileDescriptor address and returns a long for use where a FileInterface is expected.
   * delete_FileDescriptor and delete_FileInterface are separate calls, so each address goes to the
   * delete that matches the type it was obtained as.
   */
  public final static native long FileDescriptor_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_FileInterface(long jarg1);
  /**
   * Takes a single String and returns a long address, which is released through delete_File and
   * can be converted with File_SWIGSmartPtrUpcast.
   */
  public final static native long File_Instance(String jarg1);
  public final static native void delete_File(long jarg1);
  public final static native long File_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Color has several creation paths: four doubles (here and in Color_Make__SWIG_0), one int
   * (Color_Make__SWIG_1), a hex String with or without a trailing double, and a copy that takes a
   * Color plus a double.
   */
  public final static native long EEColorMake(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native long EEColorMakeCopyWithAlpha(long jarg1, Color jarg1_, double jarg2);
  public final static native long EEColorFromHex__SWIG_0(String jarg1, double jarg2);
  public final static native long EEColorFromHex__SWIG_1(String jarg1);
  /**
   * EEColorGetHex returns a Java String, and EEColorGetARGB returns a Java int. An int with its
   * top bit set is negative in Java, so a value such as 0xFF000000 compares below zero.
   */
  public final static native String EEColorGetHex(long jarg1, Color jarg1_);
  public final static native int EEColorGetARGB(long jarg1, Color jarg1_);
  public final static native boolean EEColorEqualToColor(long jarg1, Color jarg1_, long jarg2, Color jarg2_);
  public final static native boolean EEColorAlmostEqualToColor(long jarg1, Color jarg1_, long jarg2, Color jarg2_);
  /**
   * This variant adds a double threshold after the two colors. The plain almost-equal form takes
   * no threshold.
   */
  public final static native boolean EEColorAlmostEqualToColorWithTreshold(long jarg1, Color jarg1_, long jarg2, Color jarg2_, double jarg3);
  public final static native long EEColorMakeByRemovingAlpha(long jarg1, Color jarg1_);
  public final static native boolean EEColorIsTransparent(long jarg1, Color jarg1_);
  /**
   * Each named color is read through its own getter, which returns a long address that must be
   * wrapped before use.
   */
  public final static native long EEColorAuto_get();
  public final static native long EEColorClear_get();
  public final static native long EEColorBlack_get();
  public final static native long EEColorDarkGray_get();
  public final static native long EEColorLightGray_get();
  public final static native long EEColorWhite_get();
  public final static native long EEColorGray_get();
  public final static native long EEColorRed_get();
  public final static native long EEColorGreen_get();
  public final static native long EEColorBlue_get();
  public final static native long EEColorYellow_get();
  public final static native long EEColorOrange_get();
  public final static native long Color_Make__SWIG_0(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native long Color_MakeCopyWithAlpha(long jarg1, Color jarg1_, double jarg2);
  public final static native long Color_Make__SWIG_1(int jarg1);
  /**
   * Channels are read and written as short. Because a short holds 0 to 255 without wrapping,
   * narrowing one to Java byte turns any value above 127 negative.
   */
  public final static native short Color_red_get(long jarg1, Color jarg1_);
  public final static native void Color_red_set(long jarg1, Color jarg1_, short jarg2);
  public final static native short Color_green_get(long jarg1, Color jarg1_);
  public final static native void Color_green_set(long jarg1, Color jarg1_, short jarg2);
  public final static native short Color_blue_get(long jarg1, Color jarg1_);
  public final static native void Color_blue_set(long jarg1, Color jarg1_, short jarg2);
  public final static native short Color_alpha_get(long jarg1, Color jarg1_);
  public final static native void Color_alpha_set(long jarg1, Color jarg1_, short jarg2);
  public final static native void delete_Color(long jarg1);
  public final static native boolean Color_isEqual(long jarg1, Color jarg1_, long jarg2, Color jarg2_);
  public final static native boolean Color_isOpaque(long jarg1, Color jarg1_);
  public final static native boolean Color_isLight(long jarg1, Color jarg1_);
  /**
   * Two creation paths, EEEdgeInsetsMake and EdgeInsets_Make, each take four doubles and return a
   * long address. Fields are then read and written one at a time through the top, left, bottom and
   * right pairs.
   */
  public final static native long EEEdgeInsetsMake(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native boolean EEEdgeInsetsEqualToEdgeInsets(long jarg1, EdgeInsets jarg1_, long jarg2, EdgeInsets jarg2_);
  public final static native long EdgeInsets_Make(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native double EdgeInsets_top_get(long jarg1, EdgeInsets jarg1_);
  public final static native void EdgeInsets_top_set(long jarg1, EdgeInsets jarg1_, double jarg2);
  public final static native double EdgeInsets_left_get(long jarg1, EdgeInsets jarg1_);
  public final static native void EdgeInsets_left_set(long jarg1, EdgeInsets jarg1_, double jarg2);
  public final static native double EdgeInsets_bottom_get(long jarg1, EdgeInsets jarg1_);
  public final static native void EdgeInsets_bottom_set(long jarg1, EdgeInsets jarg1_, double jarg2);
  public final static native double EdgeInsets_right_get(long jarg1, EdgeInsets jarg1_);
  public final static native void EdgeInsets_right_set(long jarg1, EdgeInsets jarg1_, double jarg2);
  public final static native void delete_EdgeInsets(long jarg1);
  /**
   * Range differs from the other structs. Its accessors are named getLength/setLength and
   * getLocation/setLocation instead of _get/_set, and the two longs taken by Range_Make__SWIG_1
   * are values, not addresses, since no proxy object follows them.
   */
  public final static native long Range_Make__SWIG_0();
  public final static native long Range_Make__SWIG_1(long jarg1, long jarg2);
  public final static native long Range_getLength(long jarg1, Range jarg1_);
  public final static native void Range_setLength(long jarg1, Range jarg1_, long jarg2);
  public final static native long Range_getLocation(long jarg1, Range jarg1_);
  public final static native void Range_setLocation(long jarg1, Range jarg1_, long jarg2);
  public final static native boolean Range_isEqual(long jarg1, Range jarg1_, long jarg2, Range jarg2_);
  /**
   * The MCRange functions take each Range as address plus proxy. Union and intersection return a
   * long address, and the equality and containment tests return booleans.
   */
  public final static native boolean MCRangeEqualToRange(long jarg1, Range jarg1_, long jarg2, Range jarg2_);
  public final static native boolean MCRangeContainsRange(long jarg1, Range jarg1_, long jarg2, Range jarg2_);
  public final static native long MCRangeUnion(long jarg1, Range jarg1_, long jarg2, Range jarg2_);
  public final static native long MCRangeIntersection(long jarg1, Range jarg1_, long jarg2, Range jarg2_);
  /**
   * Takes only the address. After it runs, that Range address must not be passed to any accessor
   * or MCRange function, or deleted again.
   */
  public final static native void delete_Range(long jarg1);
}
