/*
 * Wraps a native configuration for importing a 3D model, exposing its format, size, camera and
 * attribution as properties. Each getter and setter forwards swigCPtr to Bindings_ImportJNI. Two
 * constructors allocate an owned native object, either fresh or built from another configuration,
 * and delete or finalize frees it once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Model3DConfiguration {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Model3DConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Model3DConfiguration(Model3DConfiguration obj) {
    // Builds a new native configuration from obj's and takes ownership of it.
    this(Bindings_ImportJNI.new_Model3DConfiguration__SWIG_1(Model3DConfiguration.getCPtr(obj), obj), true);
  }

  public static long getCPtr(Model3DConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(Model3DConfiguration obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.throwLogicException("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ImportJNI.delete_Model3DConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setFormat(Model3DFormat value) {
    // The value must not be null, because its integer is read with swigValue() before the call.
    Bindings_ImportJNI.Model3DConfiguration_format_set(swigCPtr, this, value.swigValue());
  }

  public Model3DFormat getFormat() {
    return Model3DFormat.swigToEnum(Bindings_ImportJNI.Model3DConfiguration_format_get(swigCPtr, this));
  }

  public void setSize(Size value) {
    Bindings_ImportJNI.Model3DConfiguration_size_set(swigCPtr, this, Size.getCPtr(value), value);
  }

  public Size getSize() {
    // Returns a wrapper that owns its native Size, so that Size is freed when the wrapper is
    // deleted or finalized.
    return new Size(Bindings_ImportJNI.Model3DConfiguration_size_get(swigCPtr, this), true);
  }

  public void setCamera3D(Camera3D value) {
    Bindings_ImportJNI.Model3DConfiguration_camera3D_set(swigCPtr, this, Camera3D.getCPtr(value), value);
  }

  public Camera3D getCamera3D() {
    long cPtr = Bindings_ImportJNI.Model3DConfiguration_camera3D_get(swigCPtr, this);
    // Unlike getSize, the camera wrapper does not own its native object, and it is null when the
    // native side returns address 0.
    return (cPtr == 0) ? null : new Camera3D(cPtr, false);
  }

  public void setAttribution(String value) {
    Bindings_ImportJNI.Model3DConfiguration_attribution_set(swigCPtr, this, value);
  }

  public String getAttribution() {
    return Bindings_ImportJNI.Model3DConfiguration_attribution_get(swigCPtr, this);
  }

  public Model3DConfiguration() {
    this(Bindings_ImportJNI.new_Model3DConfiguration__SWIG_0(), true);
  }

}
