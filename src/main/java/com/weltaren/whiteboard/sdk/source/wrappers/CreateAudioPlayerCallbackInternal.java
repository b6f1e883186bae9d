/*
 * Java proxy for a native audio-player callback whose invoke a Java subclass can override. A
 * static registry, shared by all instances, maps each native pointer to at most one live proxy
 * through weak references. The no-argument constructor creates the native object, connects it to
 * this proxy and registers it. getFromCPtr wraps pointers coming from elsewhere, reusing a
 * registered proxy or making and registering one. getCPtr passes Java-created proxies to native
 * ownership, and delete removes the entry and frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CreateAudioPlayerCallbackInternal {
  protected static final CreateAudioPlayerCallbackInternalRegistry registry = new CreateAudioPlayerCallbackInternalRegistry();
  public static class CreateAudioPlayerCallbackInternalRegistry {
    /**
     * Values are weak, so a registered proxy can still be collected; get then yields null for its
     * key until put replaces the entry.
     */
    private final Map<Long,WeakReference<CreateAudioPlayerCallbackInternal>> map = new HashMap<>();

    public synchronized void erase(long cppPointer) {
      map.remove(cppPointer);
    }

    public synchronized CreateAudioPlayerCallbackInternal get(long cppPointer) {
      if (cppPointer == 0) {
        return null;
      }

      WeakReference<CreateAudioPlayerCallbackInternal> weak = map.get(cppPointer);
      return weak != null ? weak.get() : null;
    }

    public synchronized CreateAudioPlayerCallbackInternal getOrPut(long cppPointer,
        Function<Long,CreateAudioPlayerCallbackInternal> constructor) {

      if (cppPointer == 0) {
        return null;
      }

      CreateAudioPlayerCallbackInternal ret = get(cppPointer);
      if (ret != null) {
        return ret;
      }

      ret = constructor.apply(cppPointer);
      put(cppPointer, ret);
      return ret;
    }

    public synchronized void put(long cppPointer, CreateAudioPlayerCallbackInternal result) {
      WeakReference<CreateAudioPlayerCallbackInternal> weak = map.get(cppPointer);
      if (weak != null) {
        final CreateAudioPlayerCallbackInternal existing = weak.get();
        // A second live proxy for the same pointer. A Java-created one must stay unique, so the
        // call fails and returns with the map unchanged. A pointer-built one is detached by
        // zeroing its pointer, so its later delete frees nothing.
        if (existing != null && existing != result) {
          if (existing.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of CreateAudioPlayerCallbackInternal");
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

  public  CreateAudioPlayerCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public CreateAudioPlayerCallbackInternal() {
    this(Bindings_MultimediaJNI.new_CreateAudioPlayerCallbackInternal());
    // Must follow this(...), which sets the pointer that both the connect call and the registry
    // key use.
    Bindings_MultimediaJNI.CreateAudioPlayerCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public CreateAudioPlayerCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }
  public static long getCPtr(CreateAudioPlayerCallbackInternal obj) {
    if (obj == null) {
      return 0;
    }
    // Only Java-created proxies are switched to native ownership before the pointer is returned; a
    // pointer-built proxy is returned as is, and null gives 0.
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return obj.swigCPtr;
  }

  public static CreateAudioPlayerCallbackInternal getFromCPtr(final long p) {
    return registry.getOrPut(p, CreateAudioPlayerCallbackInternal::new);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Erased before freeing, so a later getFromCPtr on the same address builds a new proxy
      // instead of returning this one.
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_CreateAudioPlayerCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public AudioPlayerInterface invoke(String url) {
    return AudioPlayerInterface.getFromCPtr(Bindings_MultimediaJNI.CreateAudioPlayerCallbackInternal_invoke(swigCPtr, this, url));
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.CreateAudioPlayerCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  public void simulateDeletion() {
    finalize();
  }

  public void swigDirectorDisconnect() {
    delete();
  }
}
