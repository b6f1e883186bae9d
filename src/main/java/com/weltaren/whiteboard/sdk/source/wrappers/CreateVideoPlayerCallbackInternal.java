/*
 * Wraps a native video-player creation callback behind a Java handle whose native address lives in
 * swigCPtr. Objects made with the no-argument constructor are director-connected, so native calls
 * to invoke can run a Java override such as the functor subclass. A static weak-reference registry
 * ties each native address to at most one Java wrapper. getFromCPtr either returns that wrapper or
 * creates one for addresses that came from native code.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CreateVideoPlayerCallbackInternal {
  protected transient long swigCPtr;

  public CreateVideoPlayerCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public CreateVideoPlayerCallbackInternal() {
    this(Bindings_MultimediaJNI.new_CreateVideoPlayerCallbackInternal());
    // Must come after the native constructor, which supplies swigCPtr; registering next makes
    // later lookups of this address find this instance.
    Bindings_MultimediaJNI.CreateVideoPlayerCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  /**
   * Null yields 0. A Java-created wrapper gives up ownership to native code every time its address
   * is read here, through change_ownership with false.
   */
  public static long getCPtr(CreateVideoPlayerCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }

    if (obj.createdInJava)
      obj.setOwnerCpp();

      return obj.swigCPtr;
  }

  /**
   * Keyed by native address, with weak values so the map never keeps a wrapper alive; all methods
   * synchronize on the one static instance.
   */
  public static class CreateVideoPlayerCallbackInternalRegistry {

    private final Map<Long, WeakReference<CreateVideoPlayerCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long ptr) {
      map.remove(ptr);
    }

    public synchronized CreateVideoPlayerCallbackInternal get(long ptr) {
      if (ptr == 0) {
        return null;
      }
      WeakReference<CreateVideoPlayerCallbackInternal> ref = map.get(ptr);
      if (ref != null) {
        return ref.get();
      }
      return null;
    }

    public synchronized CreateVideoPlayerCallbackInternal getOrPut(long ptr, Function<Long, CreateVideoPlayerCallbackInternal> factory) {
      if (ptr == 0) {
        return null;
      }
      CreateVideoPlayerCallbackInternal current = get(ptr);
      if( current != null ) {
        return current;
      }
      CreateVideoPlayerCallbackInternal createdNew = factory.apply(ptr);
      put(ptr, createdNew);
      return createdNew;
    }

    public synchronized void put(long ptr, CreateVideoPlayerCallbackInternal obj) {
      WeakReference<CreateVideoPlayerCallbackInternal> ref = map.get(ptr);
      if (ref != null) {
        CreateVideoPlayerCallbackInternal oldObj = ref.get();
        // A clash with a different live wrapper is reported when that wrapper was created in Java,
        // leaving the old mapping. Otherwise the old wrapper's address is zeroed, so it reads as
        // deleted, and the new one takes the slot.
        if (oldObj != null && oldObj != obj) {
          if (oldObj.createdInJava) {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of CreateVideoPlayerCallbackInternal");
            return;
          }
          oldObj.swigCPtr = 0;
        }
      }
      map.put(ptr, new WeakReference<>(obj));
    }
  }

  protected static final CreateVideoPlayerCallbackInternalRegistry registry = new CreateVideoPlayerCallbackInternalRegistry();
  protected transient boolean createdInJava = false;

  public static CreateVideoPlayerCallbackInternal getFromCPtr(long ptr) {
    // Wrappers made here have createdInJava false, so getCPtr on them never calls
    // change_ownership.
    return registry.getOrPut(ptr, CreateVideoPlayerCallbackInternal::new);
  }

  @Override
  public void finalize() {
    delete();
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public CreateVideoPlayerCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }



  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Erasing first keeps the registry from returning this wrapper for the address after it is
      // freed. Zeroing makes repeat calls no-ops.
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_CreateVideoPlayerCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Sends this wrapper with its address to the native invoke and maps the returned player address
   * through VideoPlayerInterfaceAndroid.getFromCPtr.
   */
  public VideoPlayerInterfaceAndroid invoke(String url) {
    return VideoPlayerInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateVideoPlayerCallbackInternal_invoke(swigCPtr, this, url));
  }

  public boolean isDeleted()
  {
    return (swigCPtr == 0);
  }

  public void setOwnerCpp() {
      Bindings_MultimediaJNI.CreateVideoPlayerCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }


}
