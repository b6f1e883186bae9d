/*
 * Forwards static calls on Color, EdgeInsets, AffineTransform, Point, Range, Rect and Size
 * wrappers to native entry points in Bindings_CommonJNI, and does no arithmetic in Java. Each
 * wrapper argument crosses as the long handle from its getCPtr plus the object itself, and
 * primitives and strings pass through unchanged. A result that is a handle is wrapped in a new
 * wrapper object on every call, with true as the second constructor argument for computed values
 * and for the rect, size and transform constants. The color constants and the zero point instead
 * use false and return null when the native getter yields 0. The class keeps no state between
 * calls.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

/**
 * Implementing Bindings_CommonConstants makes USE_SKIA, MCTRUE and the other flags reachable
 * through this class without qualification; the class declares no fields of its own.
 */
public class Bindings_Common implements Bindings_CommonConstants {
  /**
   * Hex-only overload: no alpha is sent, so any alpha in the result is decided on the native side,
   * and it calls a different native entry from the overload that takes alpha.
   */
  public static Color EEColorFromHex(String hexString) {
    return new Color(Bindings_CommonJNI.EEColorFromHex__SWIG_1(hexString), true);
  }

  /**
   * Both colors cross as a handle plus the object. Passing the object keeps the wrapper reachable
   * as a JNI local reference until the native call returns, so it cannot be collected mid-call.
   */
  public static boolean EEColorAlmostEqualToColor(Color color, Color otherColor) {
    return Bindings_CommonJNI.EEColorAlmostEqualToColor(
        Color.getCPtr(color), color, Color.getCPtr(otherColor), otherColor);
  }

  /**
   * The threshold is not checked: Java applies no range or sign test, so a negative or NaN value
   * reaches native as given.
   */
  public static boolean EEColorAlmostEqualToColorWithTreshold(
      Color color, Color otherColor, double treshold) {
    return Bindings_CommonJNI.EEColorAlmostEqualToColorWithTreshold(
        Color.getCPtr(color), color, Color.getCPtr(otherColor), otherColor, treshold);
  }

  /**
   * Takes no tolerance argument and calls its own native entry, separate from the two almost-equal
   * variants above.
   */
  public static boolean EEColorEqualToColor(Color color, Color otherColor) {
    return Bindings_CommonJNI.EEColorEqualToColor(
        Color.getCPtr(color), color, Color.getCPtr(otherColor), otherColor);
  }

  /**
   * Alpha overload: the alpha double is forwarded without clamping, alongside a hex string that
   * Java never parses.
   */
  public static Color EEColorFromHex(String hexString, double alpha) {
    return new Color(Bindings_CommonJNI.EEColorFromHex__SWIG_0(hexString, alpha), true);
  }

  /**
   * Returns the native int unchanged; no packing or masking happens on the Java side.
   */
  public static int EEColorGetARGB(Color color) {
    return Bindings_CommonJNI.EEColorGetARGB(Color.getCPtr(color), color);
  }

  /**
   * The String comes straight back from native; Java neither formats nor caches it.
   */
  public static String EEColorGetHex(Color color) {
    return Bindings_CommonJNI.EEColorGetHex(Color.getCPtr(color), color);
  }

  public static boolean EEColorIsTransparent(Color color) {
    return Bindings_CommonJNI.EEColorIsTransparent(Color.getCPtr(color), color);
  }

  /**
   * Channels are forwarded in red, green, blue, alpha order, with no clamping or normalisation in
   * Java.
   */
  public static Color EEColorMake(double red, double green, double blue, double alpha) {
    return new Color(Bindings_CommonJNI.EEColorMake(red, green, blue, alpha), true);
  }

  /**
   * The argument is only read, through its handle; the result is a separate Color wrapper around a
   * new handle.
   */
  public static Color EEColorMakeByRemovingAlpha(Color color) {
    return new Color(Bindings_CommonJNI.EEColorMakeByRemovingAlpha(Color.getCPtr(color), color), true);
  }

  /**
   * As with the alpha-removing variant, the input is read by handle and a new wrapper is returned,
   * so the caller's Color reference still points to the original object.
   */
  public static Color EEColorMakeCopyWithAlpha(Color color, double alpha) {
    return new Color(Bindings_CommonJNI.EEColorMakeCopyWithAlpha(Color.getCPtr(color), color, alpha), true);
  }

  public static boolean EEEdgeInsetsEqualToEdgeInsets(EdgeInsets edgeInsets, EdgeInsets otherEdgeInsets) {
    return Bindings_CommonJNI.EEEdgeInsetsEqualToEdgeInsets(
        EdgeInsets.getCPtr(edgeInsets), edgeInsets, EdgeInsets.getCPtr(otherEdgeInsets), otherEdgeInsets);
  }

  /**
   * Insets go to native in top, left, bottom, right order, matching the parameter list; swapped
   * arguments are not detected.
   */
  public static EdgeInsets EEEdgeInsetsMake(double top, double left, double bottom, double right) {
    return new EdgeInsets(Bindings_CommonJNI.EEEdgeInsetsMake(top, left, bottom, right), true);
  }

  public static boolean MCAffineTransformAlmostEqualToTransform(AffineTransform transform, AffineTransform otherTransform) {
    return Bindings_CommonJNI.MCAffineTransformAlmostEqualToTransform(
        AffineTransform.getCPtr(transform), transform, AffineTransform.getCPtr(otherTransform), otherTransform);
  }

  /**
   * Argument order is kept in the native call, so (a, b) and (b, a) are two distinct requests;
   * pass the transforms in the intended order.
   */
  public static AffineTransform MCAffineTransformConcat(AffineTransform transform, AffineTransform otherTransform) {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformConcat(
        AffineTransform.getCPtr(transform), transform, AffineTransform.getCPtr(otherTransform), otherTransform), true);
  }

  public static boolean MCAffineTransformEqualToTransform(AffineTransform transform, AffineTransform otherTransform) {
    return Bindings_CommonJNI.MCAffineTransformEqualToTransform(
        AffineTransform.getCPtr(transform), transform, AffineTransform.getCPtr(otherTransform), otherTransform);
  }

  /**
   * Scalar getters like this one return the native double directly, and no wrapper is created.
   */
  public static double MCAffineTransformGetDeterminant(AffineTransform transform) {
    return Bindings_CommonJNI.MCAffineTransformGetDeterminant(AffineTransform.getCPtr(transform), transform);
  }

  public static double MCAffineTransformGetHorizontalScale(AffineTransform transform) {
    return Bindings_CommonJNI.MCAffineTransformGetHorizontalScale(AffineTransform.getCPtr(transform), transform);
  }

  public static double MCAffineTransformGetRotation(AffineTransform transform) {
    return Bindings_CommonJNI.MCAffineTransformGetRotation(AffineTransform.getCPtr(transform), transform);
  }

  /**
   * The translation comes back as a fresh Point with flag true, unlike getMCPointZero, which uses
   * false and may return null.
   */
  public static Point MCAffineTransformGetTranslation(AffineTransform transform) {
    return new Point(Bindings_CommonJNI.MCAffineTransformGetTranslation(AffineTransform.getCPtr(transform), transform), true);
  }

  public static double MCAffineTransformGetVerticalScale(AffineTransform transform) {
    return Bindings_CommonJNI.MCAffineTransformGetVerticalScale(AffineTransform.getCPtr(transform), transform);
  }

  /**
   * The NaN test runs natively rather than through Double.isNaN in Java; the same holds for the
   * Point and Rect variants below.
   */
  public static boolean MCAffineTransformHasAnyNaNValue(AffineTransform transform) {
    return Bindings_CommonJNI.MCAffineTransformHasAnyNaNValue(AffineTransform.getCPtr(transform), transform);
  }

  /**
   * The Java side does not call the determinant getter before inverting; handling of a
   * non-invertible transform is left entirely to the native call.
   */
  public static AffineTransform MCAffineTransformInvert(AffineTransform transform) {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformInvert(AffineTransform.getCPtr(transform), transform), true);
  }

  public static boolean MCAffineTransformIsFlipped(AffineTransform transform) {
    return Bindings_CommonJNI.MCAffineTransformIsFlipped(AffineTransform.getCPtr(transform), transform);
  }

  public static boolean MCAffineTransformIsIdentity(AffineTransform transform) {
    return Bindings_CommonJNI.MCAffineTransformIsIdentity(AffineTransform.getCPtr(transform), transform);
  }

  /**
   * The six coefficients are forwarded in the order a, b, c, d, x, y, exactly as in the parameter
   * list.
   */
  public static AffineTransform MCAffineTransformMake(double a, double b, double c, double d, double x, double y) {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformMake(a, b, c, d, x, y), true);
  }

  /**
   * The angle is forwarded unconverted; Java does no unit conversion here or in
   * MCAffineTransformRotate.
   */
  public static AffineTransform MCAffineTransformMakeRotation(double angle) {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformMakeRotation(angle), true);
  }

  public static AffineTransform MCAffineTransformMakeScale(double sx, double sy) {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformMakeScale(sx, sy), true);
  }

  public static AffineTransform MCAffineTransformMakeTranslation(double tx, double ty) {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformMakeTranslation(tx, ty), true);
  }

  /**
   * Returns a new transform and only reads the input by handle, so chaining means feeding each
   * result into the next call.
   */
  public static AffineTransform MCAffineTransformRotate(AffineTransform transform, double angle) {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformRotate(AffineTransform.getCPtr(transform), transform, angle), true);
  }

  public static AffineTransform MCAffineTransformScale(AffineTransform transform, double sx, double sy) {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformScale(AffineTransform.getCPtr(transform), transform, sx, sy), true);
  }

  public static AffineTransform MCAffineTransformTranslate(AffineTransform transform, double tx, double ty) {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformTranslate(
        AffineTransform.getCPtr(transform), transform, tx, ty), true);
  }

  /**
   * Source goes first and destination second in the native call; passing them reversed asks for a
   * different transform.
   */
  public static AffineTransform MCMakeRectToRectTransform(Rect source, Rect destination) {
    return new AffineTransform(Bindings_CommonJNI.MCMakeRectToRectTransform(Rect.getCPtr(source), source, Rect.getCPtr(destination), destination), true);
  }

  public static boolean MCPointAlmostEqualToPoint(Point point1, Point point2) {
    return Bindings_CommonJNI.MCPointAlmostEqualToPoint(Point.getCPtr(point1), point1, Point.getCPtr(point2), point2);
  }

  public static double MCPointAngleBetweenPoints(Point point1, Point point2) {
    return Bindings_CommonJNI.MCPointAngleBetweenPoints(Point.getCPtr(point1), point1, Point.getCPtr(point2), point2);
  }

  /**
   * The parameter names aPoint and applyATransform are used as they stand; the point goes first
   * and the transform second.
   */
  public static Point MCPointApplyAffineTransform(Point aPoint, AffineTransform applyATransform) {
    return new Point(Bindings_CommonJNI.MCPointApplyAffineTransform(Point.getCPtr(aPoint), aPoint, AffineTransform.getCPtr(applyATransform), applyATransform), true);
  }

  public static double MCPointDistanceBetweenPoints(Point point1, Point point2) {
    return Bindings_CommonJNI.MCPointDistanceBetweenPoints(Point.getCPtr(point1), point1, Point.getCPtr(point2), point2);
  }

  public static boolean MCPointEqualToPoint(Point point1, Point point2) {
    return Bindings_CommonJNI.MCPointEqualToPoint(Point.getCPtr(point1), point1, Point.getCPtr(point2), point2);
  }

  public static boolean MCPointHasAnyNaNValue(Point point) {
    return Bindings_CommonJNI.MCPointHasAnyNaNValue(Point.getCPtr(point), point);
  }

  public static Point MCPointMake(double x, double y) {
    return new Point(Bindings_CommonJNI.MCPointMake(x, y), true);
  }

  /**
   * The point, the reference point and the radians value are forwarded in that order; no input is
   * modified on the Java side.
   */
  public static Point MCPointRotatedPointByPointAndRotation(Point point, Point refPoint, double radians) {
    return new Point(Bindings_CommonJNI.MCPointRotatedPointByPointAndRotation(
        Point.getCPtr(point), point, Point.getCPtr(refPoint), refPoint, radians), true);
  }

  /**
   * Containment is asymmetric: range goes first and otherRange second, so swapping them asks a
   * different question.
   */
  public static boolean MCRangeContainsRange(Range range, Range otherRange) {
    return Bindings_CommonJNI.MCRangeContainsRange(Range.getCPtr(range), range, Range.getCPtr(otherRange), otherRange);
  }

  public static boolean MCRangeEqualToRange(Range range, Range otherRange) {
    return Bindings_CommonJNI.MCRangeEqualToRange(Range.getCPtr(range), range, Range.getCPtr(otherRange), otherRange);
  }

  /**
   * Intersection and union each return a new Range wrapper with flag true; Java makes no check for
   * an empty result.
   */
  public static Range MCRangeIntersection(Range range, Range otherRange) {
    return new Range(Bindings_CommonJNI.MCRangeIntersection(Range.getCPtr(range), range, Range.getCPtr(otherRange), otherRange), true);
  }

  public static Range MCRangeUnion(Range range, Range otherRange) {
    return new Range(Bindings_CommonJNI.MCRangeUnion(Range.getCPtr(range), range, Range.getCPtr(otherRange), otherRange), true);
  }

  /**
   * Three wrappers cross here, each as a handle plus the object, so all three stay reachable until
   * the native call returns.
   */
  public static boolean MCRectAfterApplyingTransformContainsPoint(Rect rect, AffineTransform transform, Point point) {
    return Bindings_CommonJNI.MCRectAfterApplyingTransformContainsPoint(
        Rect.getCPtr(rect), rect, AffineTransform.getCPtr(transform), transform, Point.getCPtr(point), point);
  }

  public static boolean MCRectAlmostEqualToRect(Rect rect, Rect otherRect) {
    return Bindings_CommonJNI.MCRectAlmostEqualToRect(Rect.getCPtr(rect), rect, Rect.getCPtr(otherRect), otherRect);
  }

  public static Rect MCRectApplyAffineTransform(Rect rect, AffineTransform transform) {
    return new Rect(Bindings_CommonJNI.MCRectApplyAffineTransform(Rect.getCPtr(rect), rect, AffineTransform.getCPtr(transform), transform), true);
  }

  /**
   * Size goes first and the target rect second; the resulting Rect is built natively, with no
   * fitting arithmetic in Java.
   */
  public static Rect MCRectCenteredWithSizeFitToRect(Size size, Rect targetRect) {
    return new Rect(Bindings_CommonJNI.MCRectCenteredWithSizeFitToRect(Size.getCPtr(size), size, Rect.getCPtr(targetRect), targetRect), true);
  }

  public static Rect MCRectCenteredWithSizeFitToSize(Size size, Size targetSize) {
    return new Rect(Bindings_CommonJNI.MCRectCenteredWithSizeFitToSize(Size.getCPtr(size), size, Size.getCPtr(targetSize), targetSize), true);
  }

  public static boolean MCRectContainsPoint(Rect rect, Point point) {
    return Bindings_CommonJNI.MCRectContainsPoint(Rect.getCPtr(rect), rect, Point.getCPtr(point), point);
  }

  public static boolean MCRectContainsRect(Rect rect, Rect otherRect) {
    return Bindings_CommonJNI.MCRectContainsRect(Rect.getCPtr(rect), rect, Rect.getCPtr(otherRect), otherRect);
  }

  public static boolean MCRectEqualToRect(Rect rect, Rect otherRect) {
    return Bindings_CommonJNI.MCRectEqualToRect(Rect.getCPtr(rect), rect, Rect.getCPtr(otherRect), otherRect);
  }

  /**
   * Each rect component getter is its own native call, so reading min, mid and max of both axes
   * costs six crossings rather than one.
   */
  public static double MCRectGetHeight(Rect rect) {
    return Bindings_CommonJNI.MCRectGetHeight(Rect.getCPtr(rect), rect);
  }

  public static double MCRectGetMaxX(Rect rect) {
    return Bindings_CommonJNI.MCRectGetMaxX(Rect.getCPtr(rect), rect);
  }

  public static double MCRectGetMaxY(Rect rect) {
    return Bindings_CommonJNI.MCRectGetMaxY(Rect.getCPtr(rect), rect);
  }

  public static double MCRectGetMidX(Rect rect) {
    return Bindings_CommonJNI.MCRectGetMidX(Rect.getCPtr(rect), rect);
  }

  public static double MCRectGetMidY(Rect rect) {
    return Bindings_CommonJNI.MCRectGetMidY(Rect.getCPtr(rect), rect);
  }

  public static double MCRectGetMinX(Rect rect) {
    return Bindings_CommonJNI.MCRectGetMinX(Rect.getCPtr(rect), rect);
  }

  public static double MCRectGetMinY(Rect rect) {
    return Bindings_CommonJNI.MCRectGetMinY(Rect.getCPtr(rect), rect);
  }

  public static double MCRectGetWidth(Rect rect) {
    return Bindings_CommonJNI.MCRectGetWidth(Rect.getCPtr(rect), rect);
  }

  public static boolean MCRectHasAnyNaNValue(Rect rect) {
    return Bindings_CommonJNI.MCRectHasAnyNaNValue(Rect.getCPtr(rect), rect);
  }

  /**
   * dx and dy are forwarded without a sign check, so negative values reach native as given.
   */
  public static Rect MCRectInset(Rect rect, double dx, double dy) {
    return new Rect(Bindings_CommonJNI.MCRectInset(Rect.getCPtr(rect), rect, dx, dy), true);
  }

  /**
   * Integral and rounded-up use separate native entries, so any rounding rule lives on the native
   * side.
   */
  public static Rect MCRectIntegral(Rect rect) {
    return new Rect(Bindings_CommonJNI.MCRectIntegral(Rect.getCPtr(rect), rect), true);
  }

  public static Rect MCRectIntersection(Rect rect, Rect otherRect) {
    return new Rect(Bindings_CommonJNI.MCRectIntersection(Rect.getCPtr(rect), rect, Rect.getCPtr(otherRect), otherRect), true);
  }

  public static boolean MCRectIntersectsRect(Rect rect, Rect otherRect) {
    return Bindings_CommonJNI.MCRectIntersectsRect(Rect.getCPtr(rect), rect, Rect.getCPtr(otherRect), otherRect);
  }

  /**
   * Test rects with the empty, infinite and null predicates rather than with == against
   * getMCRectNull or getMCRectInfinite, because those getters build a new wrapper on every call.
   */
  public static boolean MCRectIsEmpty(Rect rect) {
    return Bindings_CommonJNI.MCRectIsEmpty(Rect.getCPtr(rect), rect);
  }

  public static boolean MCRectIsInfinite(Rect rect) {
    return Bindings_CommonJNI.MCRectIsInfinite(Rect.getCPtr(rect), rect);
  }

  public static boolean MCRectIsNull(Rect rect) {
    return Bindings_CommonJNI.MCRectIsNull(Rect.getCPtr(rect), rect);
  }

  public static Rect MCRectMake(double x, double y, double width, double height) {
    return new Rect(Bindings_CommonJNI.MCRectMake(x, y, width, height), true);
  }

  /**
   * Builds the rect from existing Point and Size wrappers by handle instead of four doubles, and
   * both stay reachable for the call.
   */
  public static Rect MCRectMakeFast(Point origin, Size size) {
    return new Rect(Bindings_CommonJNI.MCRectMakeFast(Point.getCPtr(origin), origin, Size.getCPtr(size), size), true);
  }

  public static Rect MCRectOffset(Rect rect, double dx, double dy) {
    return new Rect(Bindings_CommonJNI.MCRectOffset(Rect.getCPtr(rect), rect, dx, dy), true);
  }

  public static Rect MCRectRoundedUp(Rect rect) {
    return new Rect(Bindings_CommonJNI.MCRectRoundedUp(Rect.getCPtr(rect), rect), true);
  }

  public static Rect MCRectStandardize(Rect rect) {
    return new Rect(Bindings_CommonJNI.MCRectStandardize(Rect.getCPtr(rect), rect), true);
  }

  public static Rect MCRectUnion(Rect rect, Rect otherRect) {
    return new Rect(Bindings_CommonJNI.MCRectUnion(Rect.getCPtr(rect), rect, Rect.getCPtr(otherRect), otherRect), true);
  }

  /**
   * The rect argument is only read; the union with the point comes back as a new Rect wrapper.
   */
  public static Rect MCRectUnionPoint(Rect rect, Point point) {
    return new Rect(Bindings_CommonJNI.MCRectUnionPoint(Rect.getCPtr(rect), rect, Point.getCPtr(point), point), true);
  }

  public static boolean MCSizeAlmostEqualToSize(Size size, Size otherSize) {
    return Bindings_CommonJNI.MCSizeAlmostEqualToSize(Size.getCPtr(size), size, Size.getCPtr(otherSize), otherSize);
  }

  public static Size MCSizeApplyAffineTransform(Size size, AffineTransform transform) {
    return new Size(Bindings_CommonJNI.MCSizeApplyAffineTransform(Size.getCPtr(size), size, AffineTransform.getCPtr(transform), transform), true);
  }

  public static boolean MCSizeEqualToSize(Size size, Size otherSize) {
    return Bindings_CommonJNI.MCSizeEqualToSize(Size.getCPtr(size), size, Size.getCPtr(otherSize), otherSize);
  }

  public static Size MCSizeFitToSize(Size sourceSize, Size targetSize) {
    return new Size(Bindings_CommonJNI.MCSizeFitToSize(Size.getCPtr(sourceSize), sourceSize, Size.getCPtr(targetSize), targetSize), true);
  }

  /**
   * Takes the same source-then-target order as MCSizeFitToSize but calls a separate native entry;
   * Java adds no logic to choose between them.
   */
  public static Size MCSizeFitToSizeByExpanding(Size sourceSize, Size targetSize) {
    return new Size(Bindings_CommonJNI.MCSizeFitToSizeByExpanding(Size.getCPtr(sourceSize), sourceSize, Size.getCPtr(targetSize), targetSize), true);
  }

  public static Size MCSizeMake(double width, double height) {
    return new Size(Bindings_CommonJNI.MCSizeMake(width, height), true);
  }

  /**
   * Size goes first and the minimum size second; the result is a new Size wrapper, and neither
   * input is modified in Java.
   */
  public static Size MCSizeRescaledSizeToMinSize(Size size, Size minSize) {
    return new Size(Bindings_CommonJNI.MCSizeRescaledSizeToMinSize(Size.getCPtr(size), size, Size.getCPtr(minSize), minSize), true);
  }

  /**
   * Color constants share one pattern: a zero handle maps to null, and any other handle is wrapped
   * in a new Color with flag false. For example, if EEColorAuto_get yields 0 this returns null.
   * Each call builds a fresh wrapper, so compare colors with EEColorEqualToColor, not ==.
   */
  public static Color getEEColorAuto() {
    long cPtr = Bindings_CommonJNI.EEColorAuto_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorBlack() {
    long cPtr = Bindings_CommonJNI.EEColorBlack_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorBlue() {
    long cPtr = Bindings_CommonJNI.EEColorBlue_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorClear() {
    long cPtr = Bindings_CommonJNI.EEColorClear_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorDarkGray() {
    long cPtr = Bindings_CommonJNI.EEColorDarkGray_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorGray() {
    long cPtr = Bindings_CommonJNI.EEColorGray_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorGreen() {
    long cPtr = Bindings_CommonJNI.EEColorGreen_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorLightGray() {
    long cPtr = Bindings_CommonJNI.EEColorLightGray_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorOrange() {
    long cPtr = Bindings_CommonJNI.EEColorOrange_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorRed() {
    long cPtr = Bindings_CommonJNI.EEColorRed_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getEEColorWhite() {
    long cPtr = Bindings_CommonJNI.EEColorWhite_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  /**
   * Same null-on-zero, flag-false form as the other color getters above.
   */
  public static Color getEEColorYellow() {
    long cPtr = Bindings_CommonJNI.EEColorYellow_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  /**
   * Unlike the color getters, the identity transform uses flag true and has no zero check, so a
   * zero handle still produces a wrapper.
   */
  public static AffineTransform getMCAffineTransformIdentity() {
    return new AffineTransform(Bindings_CommonJNI.MCAffineTransformIdentity_get(), true);
  }

  /**
   * Returns the raw long from native with no wrapper and no null case; it is the only getter here
   * that returns a primitive.
   */
  public static long getMCNotFound() {
    return Bindings_CommonJNI.MCNotFound_get();
  }

  /**
   * Uses the same null-on-zero, flag-false form as the color getters, unlike getMCRectZero and
   * getMCSizeZero below.
   */
  public static Point getMCPointZero() {
    long cPtr = Bindings_CommonJNI.MCPointZero_get();
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  /**
   * The rect and size constants from here on all use flag true with no zero check, and each call
   * yields a new wrapper.
   */
  public static Rect getMCRectInfinite() {
    return new Rect(Bindings_CommonJNI.MCRectInfinite_get(), true);
  }

  public static Rect getMCRectNull() {
    return new Rect(Bindings_CommonJNI.MCRectNull_get(), true);
  }

  public static Rect getMCRectZero() {
    return new Rect(Bindings_CommonJNI.MCRectZero_get(), true);
  }

  public static Size getMCSizeZero() {
    return new Size(Bindings_CommonJNI.MCSizeZero_get(), true);
  }

}
