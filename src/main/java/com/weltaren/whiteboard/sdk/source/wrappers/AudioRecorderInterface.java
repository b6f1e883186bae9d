/*
 * Java peer of a native audio recorder that native code can call back into. The no-argument
 * constructor creates the native object, connects it for callbacks, registers it by native address
 * and marks it createdInJava; the long constructor only wraps an address. start, stop and
 * didFailRecording forward swigCPtr and this to the JNI layer. The static registry holds weak
 * references, letting getFromCPtr return the registered recorder for an address. delete erases the
 * entry and then frees the native peer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.HashMap;
import java.util.function.Function;

import unnamed.CrashTrigger;

public  class AudioRecorderInterface {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  public AudioRecorderInterface(long cPtr) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(AudioRecorderInterface obj) {
    if (obj == null) {
      return 0L;
    }
    // A Java-made recorder asks native code to take ownership each time its pointer is passed out.
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return (long) obj.swigCPtr;
  }

  public static AudioRecorderInterface getFromCPtr(long nativePointer) {
    // Address 0 gives null; otherwise the registered recorder is reused, or a new plain wrapper is
    // built and registered.
    return registry.getOrPut(nativePointer, AudioRecorderInterface::new);
  }

  public AudioRecorderInterface() {
    this(Bindings_MultimediaJNI.new_AudioRecorderInterface());
    // The connect needs swigCPtr already set by the delegated constructor, and registration uses
    // that same address.
    Bindings_MultimediaJNI.AudioRecorderInterface_director_connect(this, this.swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.AudioRecorderInterface_change_ownership(this, this.swigCPtr, false);
  }


  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Erased first, so later lookups of this address do not find this recorder.
      registry.erase(this.swigCPtr);
      Bindings_MultimediaJNI.delete_AudioRecorderInterface(swigCPtr);
    }
    // Zeroing always happens, making isDeleted true and repeat calls harmless.
    swigCPtr = 0;
  }

  public AudioRecorderInterface getStrongRef() { return registry.get(swigCPtr); }

  public void simulateDeletion() {
     finalize();
  }

  /**
   * Returns the native result of starting as a boolean.
   */
  public boolean start() {
    return Bindings_MultimediaJNI.AudioRecorderInterface_start(swigCPtr, this);
  }

  public void stop() {
    Bindings_MultimediaJNI.AudioRecorderInterface_stop(swigCPtr, this);
  }

  /**
   * The error text is passed as a Java String to the native side along with this recorder.
   */
  public void didFailRecording(String error) {
    Bindings_MultimediaJNI.AudioRecorderInterface_didFailRecording(swigCPtr, this, error);
  }

  public void swigDirectorDisconnect() {
    this.delete();
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public static class AudioRecorderInterfaceRegistry {
    /**
     * Weak values let unreachable recorders be collected; a cleared reference counts as no entry.
     */
    private final java.util.Map<Long, java.lang.ref.WeakReference<AudioRecorderInterface>> map = new HashMap<>();

    public synchronized void erase(long nativePointer) {
      map.remove(nativePointer);
    }

    public synchronized AudioRecorderInterface get(long nativePointer) {
      if (nativePointer == 0) {
        return null;
      }
      java.lang.ref.WeakReference<AudioRecorderInterface> ref = map.get(nativePointer);
      return (ref != null) ? ref.get() : null;
    }

    public synchronized void put(long nativePointer, AudioRecorderInterface uObj) {
      // A live Java-made recorder already on the address keeps its slot, and the clash goes to
      // CrashTrigger. A wrapper-only one is zeroed so it reads as deleted, and the new recorder is
      // stored.
      java.lang.ref.WeakReference<AudioRecorderInterface> obj = map.get(nativePointer);
      if (obj != null) {
        AudioRecorderInterface tmp = obj.get();
        if (tmp != null && tmp != uObj) {
          if (tmp.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of AudioRecorderInterface");
            return;
          } else
            tmp.swigCPtr = 0;
        }
      }
      map.put(nativePointer, new java.lang.ref.WeakReference<AudioRecorderInterface>(uObj));
    }

    /**
     * Synchronized like get and put on the same registry, so the check and the insert are not
     * split between threads.
     */
    public synchronized AudioRecorderInterface getOrPut(long nativePointer, Function<Long, AudioRecorderInterface> creator) {
      if (nativePointer != 0) {
        AudioRecorderInterface val = get(nativePointer);
        if (val != null) {
          return val;
        }
        val = creator.apply(nativePointer);
        put(nativePointer, val);
        return val;
      } else {
        return null;
      }
    }
  }

  protected static final AudioRecorderInterfaceRegistry registry = new AudioRecorderInterfaceRegistry();
}
