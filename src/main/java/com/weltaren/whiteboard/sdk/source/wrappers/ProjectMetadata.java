/*
 * Exposes a native project's metadata through a native pointer: name, locale, sizes, orientation,
 * ratio and UI options. Each getter calls the metadata bindings. Sizes and UI options come back as
 * new wrappers that own their native objects, and integer codes become constants through
 * swigToEnum. delete, which finalize also calls, frees the native metadata only when this wrapper
 * owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class ProjectMetadata implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ProjectMetadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProjectMetadata obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MetadataJNI.delete_ProjectMetadata(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public Size initialSize() {
    // The Size is created as owner of its pointer, so its own delete or finalize frees that native
    // object. size() below works the same way.
    return new Size(Bindings_MetadataJNI.ProjectMetadata_initialSize(swigCPtr, this), true);
  }

  public String locale() {
    return Bindings_MetadataJNI.ProjectMetadata_locale(swigCPtr, this);
  }

  public String name() {
    return Bindings_MetadataJNI.ProjectMetadata_name(swigCPtr, this);
  }

  public ProjectOrientation orientation() {
    return ProjectOrientation.swigToEnum(Bindings_MetadataJNI.ProjectMetadata_orientation(swigCPtr, this));
  }

  public UIOptions primaryUIOptions() {
    return new UIOptions(Bindings_MetadataJNI.ProjectMetadata_primaryUIOptions(swigCPtr, this), true);
  }

  public ProjectRatio ratio() {
    return ProjectRatio.swigToEnum(Bindings_MetadataJNI.ProjectMetadata_ratio(swigCPtr, this));
  }

  public UIOptions restrictedUIOptions() {
    // Unlike primaryUIOptions, this getter checks for a 0 pointer and returns null for it, so
    // callers must handle a null result.
    long cPtr = Bindings_MetadataJNI.ProjectMetadata_restrictedUIOptions(swigCPtr, this);
    return (cPtr == 0) ? null : new UIOptions(cPtr, true);
  }

  public Size size() {
    return new Size(Bindings_MetadataJNI.ProjectMetadata_size(swigCPtr, this), true);
  }

  public void swigSetCMemOwn(boolean ownership) {
    swigCMemOwn = ownership;
  }

}
