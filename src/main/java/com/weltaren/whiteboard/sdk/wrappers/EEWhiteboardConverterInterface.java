/*
 * Wraps a native whiteboard converter. The no-argument constructor makes an owned one, convert
 * hands the paths and a completion handler to it, and release frees an owned converter once.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEWhiteboardConverterInterface {
  public transient long cPtr;
  public transient boolean memOwn;

  public EEWhiteboardConverterInterface(long cPtr, boolean cMemoryOwn) {
    memOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  /**
   * Makes an owned native converter.
   */
  public EEWhiteboardConverterInterface() {
    this(MCIEUtilitiesModuleJNI.new_EEWhiteboardConverterInterface(), true);
  }

  /**
   * Converts the file at sourcePath natively into destinationPath; the handler is told the outcome.
   */
  public void convert(String sourcePath, String destinationPath, CompletionHandler handler) {
    // The handler is passed as both its handle and its object, and a null handler passes handle
    // zero through getCPtr.
    MCIEUtilitiesModuleJNI.EEWhiteboardConverterInterface_convert(cPtr, this, sourcePath, destinationPath, CompletionHandler.getCPtr(handler), handler);
  }

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        MCIEUtilitiesModuleJNI.delete_EEWhiteboardConverterInterface(cPtr);
      }
      cPtr = 0;
    }
  }

  public void finalize() {
    release();
  }

}
