/*
 * Java view of a native slide background: a pattern type, three colors, pattern steps and start
 * and end points, an origin, a line style, a reference screen size, an image and a gradient. Each
 * getter reads one field through JNI. Enum fields are mapped with swigToEnum, and object fields
 * come back as new owning wrappers, or null when the native pointer is 0. Make builds a native
 * Background from values and returns it as owned; delete frees the native memory only while this
 * object owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public  class Background {
  /**
   * Native address; 0 once deleted or released.
   */
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public Background(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Background obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  /**
   * Gives ownership to the caller: the flag is cleared first, so delete only zeroes the handle,
   * and the old address is returned. A non-owning object is reported via CrashTrigger and 0 is
   * returned.
   */
  public static long swigRelease(Background obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
        return 0L;
      }
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    } else {
      return 0L;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Frees only when owned; the address is zeroed either way, so a later finalize does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_SlidesJNI.delete_Background(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BackgroundPatternType getPatternType() {
    // The native int is mapped through swigToEnum, and an unknown value reaches that enum's
    // thrower.
    return BackgroundPatternType.swigToEnum(Bindings_SlidesJNI.Background_patternType_get(swigCPtr, this));
  }

  public Color getColor() {
    // Each call wraps the returned address in a new owning Color, so two calls give two Java
    // objects, and each can be freed with delete.
    long cPtr = Bindings_SlidesJNI.Background_color_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Color(cPtr, true);
  }

  public Color getPatternColor() {
    long cPtr = Bindings_SlidesJNI.Background_patternColor_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Color(cPtr, true);
  }

  public Color getPatternSecondaryColor() {
    long cPtr = Bindings_SlidesJNI.Background_patternSecondaryColor_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Color(cPtr, true);
  }

  /**
   * Plain doubles come back directly, with no wrapper.
   */
  public double getPatternStepX() {
    return Bindings_SlidesJNI.Background_patternStepX_get(swigCPtr, this);
  }

  public double getPatternStepY() {
    return Bindings_SlidesJNI.Background_patternStepY_get(swigCPtr, this);
  }

  public Point getPatternStartPoint() {
    long cPtr = Bindings_SlidesJNI.Background_patternStartPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, true);
  }

  public Point getPatternEndPoint() {
    long cPtr = Bindings_SlidesJNI.Background_patternEndPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, true);
  }

  public BackgroundOriginType getPatternOriginType() {
    return BackgroundOriginType.swigToEnum(Bindings_SlidesJNI.Background_patternOriginType_get(swigCPtr, this));
  }

  public boolean getScalesContinuously() {
    // Booleans are likewise returned as-is from the native getter.
    return Bindings_SlidesJNI.Background_scalesContinuously_get(swigCPtr, this);
  }

  public BackgroundPatternLineStyle getPatternLineStyle() {
    return BackgroundPatternLineStyle.swigToEnum(Bindings_SlidesJNI.Background_patternLineStyle_get(swigCPtr, this));
  }

  public Size getReferenceScreenSize() {
    long cPtr = Bindings_SlidesJNI.Background_referenceScreenSize_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Size(cPtr, true);
  }

  public BackgroundImage getImage() {
    long cPtr = Bindings_SlidesJNI.Background_image_get(swigCPtr, this);
    return (cPtr == 0) ? null : new BackgroundImage(cPtr, true);
  }

  public BackgroundGradient getGradient() {
    long cPtr = Bindings_SlidesJNI.Background_gradient_get(swigCPtr, this);
    return (cPtr == 0) ? null : new BackgroundGradient(cPtr, true);
  }

  public static Background Make(BackgroundPatternType patternType, Color color, Color patternColor, Color patternSecondaryColor, double patternStepX, double patternStepY, Point patternStartPoint, Point patternEndPoint, BackgroundOriginType patternOriginType, boolean scalesContinuously, BackgroundPatternLineStyle patternLineStyle, Size referenceScreenSize, BackgroundImage image, BackgroundGradient gradient) {
    // Enum arguments must be non-null, since swigValue is called on them. Objects go in as
    // addresses via getCPtr, which gives 0 for null, and the Color arguments also pass the Java
    // object itself. The new Background owns its native object.
    return new Background(Bindings_SlidesJNI.Background_Make(patternType.swigValue(), Color.getCPtr(color), color, Color.getCPtr(patternColor), patternColor, Color.getCPtr(patternSecondaryColor), patternStepX, patternStepY, Point.getCPtr(patternStartPoint), Point.getCPtr(patternEndPoint), patternOriginType.swigValue(), scalesContinuously, patternLineStyle.swigValue(), Size.getCPtr(referenceScreenSize), BackgroundImage.getCPtr(image), BackgroundGradient.getCPtr(gradient)), true);
  }

}
