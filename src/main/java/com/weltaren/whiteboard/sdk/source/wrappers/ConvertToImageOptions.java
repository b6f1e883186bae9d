package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * Conversion options.
*/
public class ConvertToImageOptions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConvertToImageOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0.
   */
  public static long getCPtr(ConvertToImageOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * This static method releases the ownership to the memory of given ConvertToImageOptions
   *
   * @param obj ConvertToImageOptions object whose memory ownership has to be released
   * @return Address to the released memory
   */
  public static long swigRelease(ConvertToImageOptions obj) {
    long ptr = 0;
    if (obj != null) {
      if (obj.swigCMemOwn) {
        obj.swigCMemOwn = false;
        ptr = obj.swigCPtr;
        obj.delete();
      } else {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return ptr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ConverterJNI.delete_ConvertToImageOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

/**
 * This function creates Conversion options.
 *
 */
  public static ConvertToImageOptions Make(ConvertedToImageFormat format, ConvertedToImageQuality quality, ConvertedContentMode mode, boolean bleedEnabled, double bleedValue, StringList pagesSet, String exportDir) {
    // A null mode is sent as -1, while a null format or quality throws NullPointerException.
    return new ConvertToImageOptions(Bindings_ConverterJNI.ConvertToImageOptions_Make(format.swigValue(), quality.swigValue(), (mode == null) ? -1 : mode.swigValue(), bleedEnabled, bleedValue, StringList.getCPtr(pagesSet), pagesSet, exportDir), true);
  }

}
