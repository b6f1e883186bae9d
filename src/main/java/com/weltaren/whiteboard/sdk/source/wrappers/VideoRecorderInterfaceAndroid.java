/*
 * Wraps a native video recorder behind a long pointer and keeps a static registry from pointer to
 * weakly held wrapper, so each native object maps to at most one live Java wrapper. The
 * no-argument constructor allocates the native object, connects it back to this Java object and
 * registers it. getFromCPtr reuses or creates a wrapper for a pointer that comes from native code.
 * The other methods forward to Bindings_MultimediaJNI with the current pointer, and delete or
 * finalize frees the native object and zeroes the pointer, after which isDeleted is true.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class VideoRecorderInterfaceAndroid {
  /**
   * Set only after the native object is connected and registered; put uses it to decide whether a
   * competing wrapper is retired or reported.
   */
  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;

  public static class VideoRecorderInterfaceAndroidRegistry {
    /**
     * Values are weak, so the registry never keeps a wrapper alive; a collected wrapper leaves its
     * key behind until erase, and get then returns null for it.
     */
    private final Map<Long, WeakReference<VideoRecorderInterfaceAndroid>> map =
        new HashMap<Long, WeakReference<VideoRecorderInterfaceAndroid>>();

    public synchronized void erase(final long key) {
      map.remove(key);
    }
    public synchronized VideoRecorderInterfaceAndroid get(final long key) {
      if (key == 0/*NULL*/) {
        return null;
      }

      final Reference<VideoRecorderInterfaceAndroid> ref = map.get(key);
      if (ref != null) {
        return ref.get();
      }

      return null;
    }
    /**
     * The lock is held across the lookup, the factory call and put, so two threads asking for the
     * same pointer get the same wrapper. Example: getOrPut(p, factory) on an empty map builds and
     * stores one wrapper, and a second call with p returns that object while it is still
     * reachable. A zero key returns null without calling the factory.
     */
    public synchronized VideoRecorderInterfaceAndroid getOrPut(final long key, final Function<Long, VideoRecorderInterfaceAndroid> orPut) {
      if (key == 0/*NULL*/) {
        return null;
      }

      final VideoRecorderInterfaceAndroid existing = get(key);
      if (existing != null) {
        return existing;
      } else {
        final VideoRecorderInterfaceAndroid newOne = orPut.apply(key);
        put(key, newOne);
        return newOne;
      }
    }

    public synchronized void put(final long key, final VideoRecorderInterfaceAndroid value) {
      final Reference<VideoRecorderInterfaceAndroid> existingRef = map.get(key);
      if (existingRef != null) {
        final VideoRecorderInterfaceAndroid existing = existingRef.get();
        // A different live wrapper already holds this key. One that came from native code is
        // retired by zeroing its pointer, so it now reports isDeleted; one built in Java keeps the
        // key, the crash is reported and the new value is not stored.
        if (existing != null && existing != value) {
          if (!existing.createdInJava) {
            existing.swigCPtr = 0L/*NULL*/;
          } else {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of VideoRecorderInterfaceAndroid");
            return;
          }
        }
      }

      map.put(key, new WeakReference<VideoRecorderInterfaceAndroid>(value));
    }
  }

  protected static final VideoRecorderInterfaceAndroidRegistry registry = new VideoRecorderInterfaceAndroidRegistry();

  public VideoRecorderInterfaceAndroid(final long cPtr)
  {
    this.swigCPtr = cPtr;
  }

  public VideoRecorderInterfaceAndroid()
  {
    // The native object is allocated first because both the connect call and the registry key use
    // its pointer.
    this(Bindings_MultimediaJNI.new_VideoRecorderInterfaceAndroid());
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_director_connect(this, this.swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public boolean canSwitchCamera()  {
    return Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_canSwitchCamera(this.swigCPtr, this);
  }

  public boolean changeCaptureDevicePosition(CaptureDevicePosition position, Size cameraDimensions) {
    return Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_changeCaptureDevicePosition(this.swigCPtr, this, position.swigValue(), Size.getCPtr(cameraDimensions), cameraDimensions);
  }

  public void cleanupAll()  {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_cleanupAll(this.swigCPtr, this);
  }

  public void cleanupCamera()  {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_cleanupCamera(this.swigCPtr, this);
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      // The key is erased before the native delete, and the pointer is zeroed on every path, so a
      // second delete or a later finalize does nothing.
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_VideoRecorderInterfaceAndroid(this.swigCPtr);
    }
    this.swigCPtr = 0L;
  }

  public void didFailRecording(String message, boolean isCameraInContext) {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_didFailRecording(this.swigCPtr, this, message, isCameraInContext);
  }

  public void didFailSetupCamera(String message) {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_didFailSetupCamera(this.swigCPtr, this, message);
  }

  public void didFinishRecording() {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_didFinishRecording(this.swigCPtr, this);
  }

  public void didSetupCamera(Size dimensions) {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_didSetupCamera(this.swigCPtr, this, Size.getCPtr(dimensions), dimensions);
  }

  public void didStartRecording() {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_didStartRecording(this.swigCPtr, this);
  }

  public void finalize() {
    delete();
  }

  /**
   * Returns this wrapper while the registry still maps its pointer to it, and null once it is
   * deleted, displaced or never registered.
   */
  public VideoRecorderInterfaceAndroid getStrongRef() {
    return registry.get(swigCPtr);
  }

  public boolean isDeleted() {
    return swigCPtr==0;
  }

  public boolean isLandscapeOrientation()  {
    return Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_isLandscapeOrientation(this.swigCPtr, this);
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_change_ownership(this, this.swigCPtr, false);
  }

  public void setPreferredSize(Size size) {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_setPreferredSize(this.swigCPtr, this, Size.getCPtr(size), size);
  }

  public void setupCamera()  {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_setupCamera(this.swigCPtr, this);
  }

  public void simulateDeletion() {
    finalize();
  }

  public boolean start()  {
    return Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_start(this.swigCPtr, this);
  }

  public void stop()  {
    Bindings_MultimediaJNI.VideoRecorderInterfaceAndroid_stop(this.swigCPtr, this);
  }

  /**
   * A Java-created wrapper first runs setOwnerCpp, which passes false to the native ownership
   * change, and then yields its pointer; null yields 0.
   */
  public static long getCPtr(VideoRecorderInterfaceAndroid obj) {
    if (obj != null && obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static VideoRecorderInterfaceAndroid getFromCPtr(long cPtr)
  {
    // The pointer constructor serves as the factory, so the new wrapper has createdInJava false
    // and a later put for the same pointer can retire it.
    return registry.getOrPut(cPtr, VideoRecorderInterfaceAndroid::new);
  }

  public void swigDirectorDisconnect() {
    delete();
  }

}
