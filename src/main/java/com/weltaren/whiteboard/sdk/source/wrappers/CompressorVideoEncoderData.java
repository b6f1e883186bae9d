/*
 * Read-only wrapper over native encoder settings. Each getter reads one field of the native object
 * at swigCPtr, and swigCMemOwn decides whether delete or finalize frees that object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * Compressor encoding parameters
*/
public class CompressorVideoEncoderData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CompressorVideoEncoderData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CompressorVideoEncoderData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * This static method releases the ownership to the memory of given CompressorVideoEncoderData
   *
   * @param obj CompressorVideoEncoderData object whose memory ownership has to be released
   * @return Address to the released memory
   */
  public static long swigRelease(CompressorVideoEncoderData obj) {
    long ptr = 0;
    if (obj != null) {
      // Ownership is cleared first, so delete only zeroes swigCPtr; the native settings outlive
      // this wrapper and their address goes to the caller.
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
    // After the first delete swigCPtr is 0, so further calls, including finalize, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CompressorVideoEncoderData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getBitrate() {
    return Bindings_MultimediaJNI.CompressorVideoEncoderData_bitrate_get(swigCPtr, this);
  }

  public double getFrameRate() {
    return Bindings_MultimediaJNI.CompressorVideoEncoderData_frameRate_get(swigCPtr, this);
  }

  public String getOutputFilePath() {
    return Bindings_MultimediaJNI.CompressorVideoEncoderData_outputFilePath_get(swigCPtr, this);
  }

  public Size getResolution() {
    // Each call returns a new Size that owns its native memory, which is freed when that Size is
    // deleted or collected.
    return new Size(Bindings_MultimediaJNI.CompressorVideoEncoderData_resolution_get(swigCPtr, this), true);
  }

}
