/*
 * Wraps one native graphic-import record behind a raw pointer and an ownership flag, and forwards
 * every property get and set to Bindings_ImportJNI. Object-valued getters return new wrappers that
 * own the native value they receive, while setters pass the argument's pointer across. delete
 * frees the native record at most once, and only when this wrapper owns it. Both finalize and
 * swigRelease go through delete.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class GraphicObjectToImport {
  /**
   * Native address of the record; 0 means detached, and after that delete does nothing.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native record. It is cleared before the free, so a second delete
   * cannot free the record twice.
   */
  protected transient boolean swigCMemOwn;

  public GraphicObjectToImport(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to pointer 0, so callers can pass an absent object to native code.
   */
  public static long getCPtr(GraphicObjectToImport obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native pointer to the caller and detaches this wrapper. The flag is cleared before
   * delete, so delete zeroes swigCPtr without freeing, and the caller becomes responsible for the
   * record. A null obj returns 0, and an unowned obj calls CrashTrigger.fail and also yields 0.
   */
  public static long swigRelease(GraphicObjectToImport obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail(
            "Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  /**
   * Synchronized so a finalizer thread and an explicit call cannot both pass the checks. A
   * non-owning wrapper is detached, but its native record is left alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ImportJNI.delete_GraphicObjectToImport(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public GraphicObjectToImport() {
    // The new native record is owned by this wrapper.
    this(Bindings_ImportJNI.new_GraphicObjectToImport__SWIG_0(), true);
  }

  public GraphicObjectToImport(GraphicObjectToImport other) {
    // A null other passes pointer 0. The resulting copy is owned by the new wrapper.
    this(Bindings_ImportJNI.new_GraphicObjectToImport__SWIG_1(GraphicObjectToImport.getCPtr(other), other), true);
  }

  public Color getBackgroundColor() {
    // The native call gets this as well as the pointer, which keeps the wrapper reachable for the
    // whole call. A 0 result becomes null; otherwise the returned Color is marked owning, so
    // deleting it frees that native value.
    long cPtr = Bindings_ImportJNI.GraphicObjectToImport_backgroundColor_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Color(cPtr, true);
  }

  public ImportFitType getFit() {
    // The native int is mapped back to a constant through ImportFitType.swigToEnum.
    return ImportFitType.swigToEnum(Bindings_ImportJNI.GraphicObjectToImport_fit_get(swigCPtr, this));
  }

  public String getLink() {
    return Bindings_ImportJNI.GraphicObjectToImport_link_get(swigCPtr, this);
  }

  public Size getMaxSize() {
    long cPtr = Bindings_ImportJNI.GraphicObjectToImport_maxSize_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Size(cPtr, true);
  }

  public PlaceholderType getPlaceholderType() {
    return PlaceholderType.swigToEnum(Bindings_ImportJNI.GraphicObjectToImport_placeholderType_get(swigCPtr, this));
  }

  public String getRtf() {
    return Bindings_ImportJNI.GraphicObjectToImport_rtf_get(swigCPtr, this);
  }

  public boolean getShouldActivate() {
    return Bindings_ImportJNI.GraphicObjectToImport_shouldActivate_get(swigCPtr, this);
  }

  public Size getSize() {
    long cPtr = Bindings_ImportJNI.GraphicObjectToImport_size_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Size(cPtr, true);
  }

  public Color getTextColor() {
    long cPtr = Bindings_ImportJNI.GraphicObjectToImport_textColor_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Color(cPtr, true);
  }

  public AffineTransform getTransform() {
    long cPtr = Bindings_ImportJNI.GraphicObjectToImport_transform_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AffineTransform(cPtr, true);
  }

  public NewGraphicPuppetType getType() {
    return NewGraphicPuppetType.swigToEnum(Bindings_ImportJNI.GraphicObjectToImport_type_get(swigCPtr, this));
  }

  public String getWebUrl() {
    return Bindings_ImportJNI.GraphicObjectToImport_webUrl_get(swigCPtr, this);
  }

  public void setBackgroundColor(Color value) {
    // A null colour is sent as pointer 0.
    Bindings_ImportJNI.GraphicObjectToImport_backgroundColor_set(swigCPtr, this, Color.getCPtr(value));
  }

  public void setFit(ImportFitType value) {
    // value must not be null, because swigValue is called on it to get the native int.
    Bindings_ImportJNI.GraphicObjectToImport_fit_set(swigCPtr, this, value.swigValue());
  }

  public void setLink(String value) {
    Bindings_ImportJNI.GraphicObjectToImport_link_set(swigCPtr, this, value);
  }

  public void setMaxSize(Size value) {
    Bindings_ImportJNI.GraphicObjectToImport_maxSize_set(swigCPtr, this, Size.getCPtr(value));
  }

  public void setPlaceholderType(PlaceholderType value) {
    Bindings_ImportJNI.GraphicObjectToImport_placeholderType_set(swigCPtr, this, value.swigValue());
  }

  public void setRtf(String value) {
    Bindings_ImportJNI.GraphicObjectToImport_rtf_set(swigCPtr, this, value);
  }

  public void setShouldActivate(boolean value) {
    Bindings_ImportJNI.GraphicObjectToImport_shouldActivate_set(swigCPtr, this, value);
  }

  public void setSize(Size value) {
    Bindings_ImportJNI.GraphicObjectToImport_size_set(swigCPtr, this, Size.getCPtr(value));
  }

  public void setTextColor(Color value) {
    Bindings_ImportJNI.GraphicObjectToImport_textColor_set(swigCPtr, this, Color.getCPtr(value));
  }

  public void setTransform(AffineTransform value) {
    Bindings_ImportJNI.GraphicObjectToImport_transform_set(swigCPtr, this, AffineTransform.getCPtr(value));
  }

  public void setType(NewGraphicPuppetType value) {
    Bindings_ImportJNI.GraphicObjectToImport_type_set(swigCPtr, this, value.swigValue());
  }

  public void setWebUrl(String value) {
    Bindings_ImportJNI.GraphicObjectToImport_webUrl_set(swigCPtr, this, value);
  }

}
