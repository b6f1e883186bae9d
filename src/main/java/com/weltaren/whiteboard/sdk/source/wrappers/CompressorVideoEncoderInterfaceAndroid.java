/*
 * Wraps a native video encoder object that Java code can extend, so native calls reach Java
 * overrides. A shared registry maps each native pointer to a weak reference to its wrapper, so
 * getFromCPtr returns one wrapper per live pointer instead of a new one each time. Wrappers built
 * in Java connect as the director and register themselves. delete removes the registry entry
 * before destroying the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CompressorVideoEncoderInterfaceAndroid {
  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;

  public CompressorVideoEncoderInterfaceAndroid(long cPtr) {
    swigCPtr = cPtr;
  }
  public static long getCPtr(CompressorVideoEncoderInterfaceAndroid obj) {
    // Each time a Java-created wrapper is passed to native code, its ownership is handed to C++
    // first.
    if (obj != null && obj.createdInJava)
      obj.setOwnerCpp();
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Shared by all instances. Every registry method is synchronized, so access to map is
   * serialized.
   */
  protected static final CompressorVideoEncoderInterfaceAndroidRegistry registry = new CompressorVideoEncoderInterfaceAndroidRegistry();

  public static class CompressorVideoEncoderInterfaceAndroidRegistry {
    /**
     * Weak references keep the map from holding wrappers alive. Once a wrapper is collected, get
     * returns null for its pointer.
     */
    private final Map<Long, WeakReference<CompressorVideoEncoderInterfaceAndroid>> map = new HashMap<>();

    public synchronized void erase(long cPtr) {
      map.remove(cPtr);
    }

    public synchronized CompressorVideoEncoderInterfaceAndroid get(long cPtr) {
      if (cPtr == 0)
        return null;
      WeakReference<CompressorVideoEncoderInterfaceAndroid> r = map.get(cPtr);
      if (r != null)
        return r.get();
      else
        return null;
    }

    public synchronized CompressorVideoEncoderInterfaceAndroid getOrPut(long cPtr, Function<Long, CompressorVideoEncoderInterfaceAndroid> supplierFunction) {
      if (cPtr == 0)
        return null;
      // get takes the same lock again, which Java monitors allow. A 0 pointer returns null before
      // the supplier runs.
      CompressorVideoEncoderInterfaceAndroid cachedInstance = get(cPtr);
      if (cachedInstance != null)
        return cachedInstance;
      CompressorVideoEncoderInterfaceAndroid newInstance = supplierFunction.apply(cPtr);
      put(cPtr, newInstance);
      return newInstance;
    }

    public synchronized void put(long cPtr, CompressorVideoEncoderInterfaceAndroid obj) {
      WeakReference<CompressorVideoEncoderInterfaceAndroid> r = map.get(cPtr);
      if (r != null) {
        CompressorVideoEncoderInterfaceAndroid t = r.get();
        // another live wrapper is already registered for this pointer
        if (t != null && (t != obj)) {
          // A Java-created wrapper keeps its slot and obj is not registered. Otherwise the older
          // wrapper gets a zero pointer, so its later delete cannot destroy the native object.
          if (t.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of CompressorVideoEncoderInterfaceAndroid");
            return;
          } else
            t.swigCPtr = 0; // detach the previous wrapper from the pointer
        }
      }
      map.put(cPtr, new WeakReference<>(obj));
    }
  }

  public static CompressorVideoEncoderInterfaceAndroid getFromCPtr(long cPtr) {
    // The supplier is the one-argument constructor, so a wrapper built here has createdInJava
    // false.
    return registry.getOrPut(cPtr, CompressorVideoEncoderInterfaceAndroid::new);
  }

  public CompressorVideoEncoderInterfaceAndroid() {    this(Bindings_MultimediaJNI.new_CompressorVideoEncoderInterfaceAndroid());
    // Registration and the createdInJava flag come after director_connect, once swigCPtr holds the
    // new native pointer.
    Bindings_MultimediaJNI.CompressorVideoEncoderInterfaceAndroid_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void cleanupAll() {
    Bindings_MultimediaJNI.CompressorVideoEncoderInterfaceAndroid_cleanupAll(swigCPtr, this);
  }

  public boolean encodeFrame(java.lang.Object frame, int timeStamp) {
    return Bindings_MultimediaJNI.CompressorVideoEncoderInterfaceAndroid_encodeFrame(swigCPtr, this, frame, timeStamp);
  }

  public boolean finishEncoding() {
    return Bindings_MultimediaJNI.CompressorVideoEncoderInterfaceAndroid_finishEncoding(swigCPtr, this);
  }

  public boolean needsSemiPlanarYUV420Format() {
    return Bindings_MultimediaJNI.CompressorVideoEncoderInterfaceAndroid_needsSemiPlanarYUV420Format(swigCPtr, this);
  }

  public boolean startEncoding(CompressorVideoEncoderData videoSettings) {
    return Bindings_MultimediaJNI.CompressorVideoEncoderInterfaceAndroid_startEncoding(swigCPtr, this, CompressorVideoEncoderData.getCPtr(videoSettings), videoSettings);
  }

  public void swigDirectorDisconnect() {
    this.delete();
  }

  /** Use this only if you made sure that this object is not being used anywhere, like replaced by other object in cache */
  public void simulateDeletion() {
    this.finalize();
  }

  /** Internal use only! Hands ownership of the native object over to C++. */
  public void setOwnerCpp() {
    Bindings_MultimediaJNI.CompressorVideoEncoderInterfaceAndroid_change_ownership(this, swigCPtr, false);
  }

  /** Internal use only! Returns the wrapper registered for this object's pointer. */
  public CompressorVideoEncoderInterfaceAndroid getStrongRef() {
    // Returns null after delete, because swigCPtr is then 0.
    return registry.get(swigCPtr);
  }

  /** Get if the c++ object is deleted (use with caution, not thread safe, use it for debugging) */
  public boolean isDeleted() {
    return this.swigCPtr == 0;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The entry is erased before the native delete, so getFromCPtr stops returning this wrapper
      // for a freed pointer. swigCPtr is zeroed afterwards, so repeated calls do nothing.
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_CompressorVideoEncoderInterfaceAndroid(swigCPtr);
    }
    swigCPtr = 0;
  }

}
