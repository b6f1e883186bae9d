/*
 * Java peer of a native audio player that native code can call back into. A subclass built with
 * the no-argument constructor creates the native object, connects it for callbacks and registers
 * itself under its native address; the long constructor only wraps an existing address. Each
 * control method (play, pause, rate, volume, seeking, position) passes swigCPtr and this to the
 * JNI layer. Lifetime ends through delete, finalize or swigDirectorDisconnect, and the static
 * weak-reference registry maps addresses back to Java objects for getFromCPtr.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.util.HashMap;
import java.util.function.Function;

import unnamed.CrashTrigger;

public  class AudioPlayerInterface {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  public AudioPlayerInterface(long cPtr) {
    swigCPtr = cPtr;
  }

  /**
   * Passing a Java-made player out asks the native side to take ownership, on each call.
   */
  public static long getCPtr(AudioPlayerInterface obj) {
    if (obj == null) {
      return 0L;
    }
    if (obj.createdInJava) {
      obj.setOwnerCpp();
    }
    return (long) obj.swigCPtr;
  }

  public static AudioPlayerInterface getFromCPtr(long nativePointer) {
    // Address 0 gives null; a registered address returns its player; an unknown address gets a new
    // plain wrapper, which is then registered.
    return registry.getOrPut(nativePointer, AudioPlayerInterface::new);
  }

  public AudioPlayerInterface() {
    this(Bindings_MultimediaJNI.new_AudioPlayerInterface());
    Bindings_MultimediaJNI.AudioPlayerInterface_director_connect(this, this.swigCPtr, true, true);
    // Registered only after connect, under the address just created; createdInJava is set last.
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.AudioPlayerInterface_change_ownership(this, this.swigCPtr, false);
  }


  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Erased before the native delete, so later lookups of this address no longer find this
      // player.
      registry.erase(this.swigCPtr);
      Bindings_MultimediaJNI.delete_AudioPlayerInterface(swigCPtr);
    }
    // Zeroed even when already 0, so isDeleted is true from here on and repeat calls are no-ops.
    swigCPtr = 0;
  }

  /**
   * Null after delete, or when the registry entry was erased or its referent collected.
   */
  public AudioPlayerInterface getStrongRef() { return registry.get(swigCPtr); }

  /**
   * Goes through the same path as finalization, which is delete, without waiting for the
   * collector.
   */
  public void simulateDeletion() {
     finalize();
  }

  public void play() {
    Bindings_MultimediaJNI.AudioPlayerInterface_play(swigCPtr, this);
  }

  public void pause() {
    Bindings_MultimediaJNI.AudioPlayerInterface_pause(swigCPtr, this);
  }

  public void cleanupAll() {
    Bindings_MultimediaJNI.AudioPlayerInterface_cleanupAll(swigCPtr, this);
  }

  public void setRate(double rate) {
    Bindings_MultimediaJNI.AudioPlayerInterface_setRate(swigCPtr, this, rate);
  }

  public void setVolume(double volume) {
    Bindings_MultimediaJNI.AudioPlayerInterface_setVolume(swigCPtr, this, volume);
  }

  public boolean isPlaying() {
    return Bindings_MultimediaJNI.AudioPlayerInterface_isPlaying(swigCPtr, this);
  }

  public void setCurrentTime(double seekToTime) {
    Bindings_MultimediaJNI.AudioPlayerInterface_setCurrentTime(swigCPtr, this, seekToTime);
  }

  public double getCurrentTime() {
    return Bindings_MultimediaJNI.AudioPlayerInterface_getCurrentTime(swigCPtr, this);
  }

  public void didFinishPlayingToTheEnd() {
    Bindings_MultimediaJNI.AudioPlayerInterface_didFinishPlayingToTheEnd(swigCPtr, this);
  }

  public void swigDirectorDisconnect() {
    // Disconnecting deletes the peer, which also removes its registry entry.
    this.delete();
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public static class AudioPlayerInterfaceRegistry {
    /**
     * Weak values: the registry alone does not keep a player reachable, and a collected entry
     * reads as absent.
     */
    private final java.util.Map<Long, java.lang.ref.WeakReference<AudioPlayerInterface>> map = new HashMap<>();

    public void erase(long nativePointer) {
      map.remove(nativePointer);
    }

    public AudioPlayerInterface get(long nativePointer) {
      if (nativePointer == 0) {
        return null;
      }
      java.lang.ref.WeakReference<AudioPlayerInterface> ref = map.get(nativePointer);
      return (ref != null) ? ref.get() : null;
    }

    public void put(long nativePointer, AudioPlayerInterface uObj) {
      // A different live Java-made player on the same address keeps its entry, and the clash is
      // reported through CrashTrigger. A wrapper-only player is zeroed so it reads as deleted, and
      // the new one replaces it.
      java.lang.ref.WeakReference<AudioPlayerInterface> obj = map.get(nativePointer);
      if (obj != null) {
        AudioPlayerInterface tmp = obj.get();
        if (tmp != null && tmp != uObj) {
          if (tmp.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of AudioPlayerInterface");
            return;
          } else
            tmp.swigCPtr = 0;
        }
      }
      map.put(nativePointer, new java.lang.ref.WeakReference<AudioPlayerInterface>(uObj));
    }

    /**
     * Address 0 skips the map entirely and gives null; the creator runs only when no live entry
     * exists.
     */
    public AudioPlayerInterface getOrPut(long nativePointer, Function<Long, AudioPlayerInterface> creator) {
      if (nativePointer != 0) {
        AudioPlayerInterface val = get(nativePointer);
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

  protected static final AudioPlayerInterfaceRegistry registry = new AudioPlayerInterfaceRegistry();
}
