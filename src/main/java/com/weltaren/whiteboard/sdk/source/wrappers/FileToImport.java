/*
 * Java handle for a native import-request record reached through Bindings_ImportJNI. Every
 * accessor passes the stored pointer and this object to a native getter or setter, so no field
 * value is cached on the Java side. The swigCMemOwn flag records whether this wrapper must free
 * the native record: delete frees it only when that flag is set, and swigRelease hands the pointer
 * to a caller and leaves this wrapper empty. Object-valued getters build a new Java wrapper on
 * each call, and absent values come back as null, from pointer 0 or, for the mode, from -1.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class FileToImport {
  /**
   * Address of the native record; it is 0 after delete or swigRelease, and every accessor passes
   * it to native code unchanged.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native record; it is cleared before the free, so a
   * second delete cannot free the record again.
   */
  protected transient boolean swigCMemOwn;

  public FileToImport(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass an absent object straight to a native setter.
   */
  public static long getCPtr(FileToImport obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands over ownership: for an owned wrapper holding pointer p, it clears the owning flag first,
   * so delete only zeroes the pointer and does not free; then it returns p for the receiver to
   * own. A non-owning wrapper goes to CrashTrigger.fail and the result stays 0, and null also
   * gives 0.
   */
  public static long swigRelease(FileToImport obj) {
    long ptr = 0;
    if (obj != null) {
      if (obj.swigCMemOwn) {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      } else {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
      }
    }
    return ptr;
  }

  /**
   * Calls delete when the garbage collector finalizes the wrapper, so an owned record that was
   * never deleted explicitly is freed at that point.
   */
  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and safe to repeat: the first call frees the record only if owned, and every path
   * sets the pointer to 0, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ImportJNI.delete_FileToImport(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getImageFilePath() {
    return Bindings_ImportJNI.FileToImport_imageFilePath_get(swigCPtr, this);
  }

  public void setImageFilePath(String value) {
    Bindings_ImportJNI.FileToImport_imageFilePath_set(swigCPtr, this, value);
  }

  public String getOriginalFileName() {
    return Bindings_ImportJNI.FileToImport_originalFileName_get(swigCPtr, this);
  }

  public void setOriginalFileName(String value) {
    Bindings_ImportJNI.FileToImport_originalFileName_set(swigCPtr, this, value);
  }

  /**
   * Builds a new wrapper on every call, passing true as its ownership flag; pointer 0 gives null.
   */
  public FileInterface getFile() {
    long cPtr = Bindings_ImportJNI.FileToImport_file_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FileInterface(cPtr, true);
  }

  public void setFile(FileInterface value) {
    // Passes both the pointer (0 for null) and the Java object itself to the native setter.
    Bindings_ImportJNI.FileToImport_file_set(swigCPtr, this, FileInterface.getCPtr(value), value);
  }

  public ImportFitType getFit() {
    return ImportFitType.swigToEnum(Bindings_ImportJNI.FileToImport_fit_get(swigCPtr, this));
  }

  public void setFit(ImportFitType value) {
    // value must not be null, because swigValue is called on it directly and a null would throw
    // NullPointerException.
    Bindings_ImportJNI.FileToImport_fit_set(swigCPtr, this, value.swigValue());
  }

  public AffineTransform getTransform() {
    long cPtr = Bindings_ImportJNI.FileToImport_transform_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AffineTransform(cPtr, true);
  }

  public void setTransform(AffineTransform value) {
    Bindings_ImportJNI.FileToImport_transform_set(swigCPtr, this, AffineTransform.getCPtr(value));
  }

  public Model3DConfiguration getConfiguration() {
    long cPtr = Bindings_ImportJNI.FileToImport_configuration_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Model3DConfiguration(cPtr, true);
  }

  public void setConfiguration(Model3DConfiguration value) {
    Bindings_ImportJNI.FileToImport_configuration_set(swigCPtr, this, Model3DConfiguration.getCPtr(value));
  }

  public Boolean getIsConvertedFromGif() {
    return Bindings_ImportJNI.FileToImport_isConvertedFromGif_get(swigCPtr, this);
  }

  public void setIsConvertedFromGif(Boolean value) {
    Bindings_ImportJNI.FileToImport_isConvertedFromGif_set(swigCPtr, this, value);
  }

  public Boolean getDidAddToCurrentScene() {
    return Bindings_ImportJNI.FileToImport_didAddToCurrentScene_get(swigCPtr, this);
  }

  public void setDidAddToCurrentScene(Boolean value) {
    Bindings_ImportJNI.FileToImport_didAddToCurrentScene_set(swigCPtr, this, value);
  }

  public String getLink() {
    return Bindings_ImportJNI.FileToImport_link_get(swigCPtr, this);
  }

  public void setLink(String value) {
    Bindings_ImportJNI.FileToImport_link_set(swigCPtr, this, value);
  }

  public boolean getForNewSlide() {
    return Bindings_ImportJNI.FileToImport_forNewSlide_get(swigCPtr, this);
  }

  public void setForNewSlide(boolean value) {
    Bindings_ImportJNI.FileToImport_forNewSlide_set(swigCPtr, this, value);
  }

  public DocumentImportMode getMode() {
    // -1 marks "no mode". It maps to null here, and setMode writes -1 for null, so setMode(null)
    // followed by getMode() returns null.
    int cPtr = Bindings_ImportJNI.FileToImport_mode_get(swigCPtr, this);
    return (cPtr == -1) ? null : DocumentImportMode.swigToEnum(cPtr);
  }

  public void setMode(DocumentImportMode value) {
    Bindings_ImportJNI.FileToImport_mode_set(swigCPtr, this, (value == null) ? -1 : value.swigValue());
  }

  public Size getMaxVideoSize() {
    long cPtr = Bindings_ImportJNI.FileToImport_maxVideoSize_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Size(cPtr, true);
  }

  public void setMaxVideoSize(Size value) {
    Bindings_ImportJNI.FileToImport_maxVideoSize_set(swigCPtr, this, Size.getCPtr(value));
  }

  public IntegerList getPageNumbers() {
    long cPtr = Bindings_ImportJNI.FileToImport_pageNumbers_get(swigCPtr, this);
    // Unlike the other object getters, this one wraps the page list with false as its ownership
    // flag.
    return (cPtr == 0) ? null : new IntegerList(cPtr, false);
  }

  public void setPageNumbers(IntegerList value) {
    Bindings_ImportJNI.FileToImport_pageNumbers_set(swigCPtr, this, IntegerList.getCPtr(value), value);
  }

  public Size getMaxSize() {
    long cPtr = Bindings_ImportJNI.FileToImport_maxSize_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Size(cPtr, true);
  }

  public void setMaxSize(Size value) {
    Bindings_ImportJNI.FileToImport_maxSize_set(swigCPtr, this, Size.getCPtr(value));
  }

  public Point getModelCenter() {
    long cPtr = Bindings_ImportJNI.FileToImport_modelCenter_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, true);
  }

  public void setModelCenter(Point value) {
    Bindings_ImportJNI.FileToImport_modelCenter_set(swigCPtr, this, Point.getCPtr(value));
  }

  public Size getVectorSize() {
    long cPtr = Bindings_ImportJNI.FileToImport_vectorSize_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Size(cPtr, true);
  }

  public void setVectorSize(Size value) {
    Bindings_ImportJNI.FileToImport_vectorSize_set(swigCPtr, this, Size.getCPtr(value));
  }

  public Boolean getIsLoopPlaying() {
    return Bindings_ImportJNI.FileToImport_isLoopPlaying_get(swigCPtr, this);
  }

  public void setIsLoopPlaying(Boolean value) {
    Bindings_ImportJNI.FileToImport_isLoopPlaying_set(swigCPtr, this, value);
  }

  public Long getPrerecordFrameNumber() {
    return Bindings_ImportJNI.FileToImport_prerecordFrameNumber_get(swigCPtr, this);
  }

  public void setPrerecordFrameNumber(Long value) {
    Bindings_ImportJNI.FileToImport_prerecordFrameNumber_set(swigCPtr, this, value);
  }

  public FileToImportLockOptions getLockOptions() {
    long cPtr = Bindings_ImportJNI.FileToImport_lockOptions_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FileToImportLockOptions(cPtr, true);
  }

  public void setLockOptions(FileToImportLockOptions value) {
    Bindings_ImportJNI.FileToImport_lockOptions_set(swigCPtr, this, FileToImportLockOptions.getCPtr(value));
  }

  /**
   * Asks native code for a new record built from source's pointer; the new wrapper owns that
   * record.
   */
  public FileToImport(FileToImport source) {
    this(Bindings_ImportJNI.new_FileToImport__SWIG_1(FileToImport.getCPtr(source), source), true);
  }

  /**
   * Creates a new native record that this wrapper owns.
   */
  public FileToImport() {
    this(Bindings_ImportJNI.new_FileToImport__SWIG_0(), true);
  }

}
