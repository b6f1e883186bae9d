/*
 * Proxies a native audio-recorder callback whose invoke a Java subclass can override. A static
 * registry maps each native pointer to at most one live proxy, held weakly. The no-argument
 * constructor creates the native object, connects it to this proxy and registers it as
 * Java-created. getFromCPtr wraps pointers arriving from elsewhere, reusing a registered proxy
 * while one is still reachable. getCPtr switches Java-created proxies to native ownership before
 * exposing the pointer, and delete unregisters the proxy and frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CreateAudioRecorderCallbackInternal {
  protected static final CreateAudioRecorderCallbackInternalRegistry registry = new CreateAudioRecorderCallbackInternalRegistry();
  public static class CreateAudioRecorderCallbackInternalRegistry {
    private final Map<Long,WeakReference<CreateAudioRecorderCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long cppPointer) {
      map.remove(cppPointer);
    }

    public synchronized CreateAudioRecorderCallbackInternal get(long cppPointer) {
      if (cppPointer == 0) {
        return null;
      }

      WeakReference<CreateAudioRecorderCallbackInternal> weak = map.get(cppPointer);
      return weak != null ? weak.get() : null;
    }

    /**
     * Returns null for pointer 0 without calling the constructor. Otherwise it builds and
     * registers a proxy only when no live one is mapped.
     */
    public synchronized CreateAudioRecorderCallbackInternal getOrPut(long cppPointer,
        Function<Long,CreateAudioRecorderCallbackInternal> constructor) {

      if (cppPointer == 0) {
        return null;
      }

      CreateAudioRecorderCallbackInternal ret = get(cppPointer);
      if (ret != null) {
        return ret;
      }

      ret = constructor.apply(cppPointer);
      put(cppPointer, ret);
      return ret;
    }

    public synchronized void put(long cppPointer, CreateAudioRecorderCallbackInternal result) {
      WeakReference<CreateAudioRecorderCallbackInternal> weak = map.get(cppPointer);
      if (weak != null) {
        final CreateAudioRecorderCallbackInternal existing = weak.get();
        // A different live proxy already holds this key. A Java-created one makes the call fail
        // and return with the map unchanged. One built from a pointer is detached by zeroing its
        // pointer, so isDeleted reports true and its delete frees nothing.
        if (existing != null && existing != result) {
          if (existing.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of CreateAudioRecorderCallbackInternal");
            return;
          } else {
            existing.swigCPtr = 0;
          }
        }
      }
      map.put(cppPointer, new WeakReference<>(result));
    }
  }

  protected transient boolean createdInJava = false;
  protected transient long swigCPtr;

  public  CreateAudioRecorderCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public CreateAudioRecorderCallbackInternal() {
    this(Bindings_MultimediaJNI.new_CreateAudioRecorderCallbackInternal());
    Bindings_MultimediaJNI.CreateAudioRecorderCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public CreateAudioRecorderCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }
  public static long getCPtr(CreateAudioRecorderCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  /**
   * For example, getFromCPtr(0) gives null, and a second call with the same nonzero pointer
   * returns the first proxy while it is still reachable.
   */
  public static CreateAudioRecorderCallbackInternal getFromCPtr(final long p) {
    return registry.getOrPut(p, CreateAudioRecorderCallbackInternal::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_CreateAudioRecorderCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public AudioRecorderInterface invoke(String directory) {
    return AudioRecorderInterface.getFromCPtr(Bindings_MultimediaJNI.CreateAudioRecorderCallbackInternal_invoke(swigCPtr, this, directory));
  }

  public boolean isDeleted() {
    // True after delete, or after the registry detached this proxy in favour of another.
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.CreateAudioRecorderCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  public void swigDirectorDisconnect() {
    delete();
  }
}
