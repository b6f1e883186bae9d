/*
 * Controls media players on the native side, each named by a playerId string. Playback, looping,
 * camera, volume and progress calls are forwarded with this wrapper's address to
 * Bindings_MultimediaJNI, and playerIds and playerStateFor read back which players exist and their
 * state. The wrapper frees its native object on delete only while it owns it, and swigSetCMemOwn
 * lets other code change that ownership.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class Multimedia implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Multimedia(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Multimedia obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_Multimedia(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Changes only this flag. Calling it with false before delete leaves the native object alive;
   * calling it with true makes delete free it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void play(String playerId) {
    Bindings_MultimediaJNI.Multimedia_play(swigCPtr, this, playerId);
  }

  public void pause(String playerId) {
    Bindings_MultimediaJNI.Multimedia_pause(swigCPtr, this, playerId);
  }

  public void close(String playerId) {
    Bindings_MultimediaJNI.Multimedia_close(swigCPtr, this, playerId);
  }

  public void turnLoopingOn(String playerId) {
    Bindings_MultimediaJNI.Multimedia_turnLoopingOn(swigCPtr, this, playerId);
  }

  public void turnLoopingOff(String playerId) {
    Bindings_MultimediaJNI.Multimedia_turnLoopingOff(swigCPtr, this, playerId);
  }

  public void switchCamera(String playerId) {
    Bindings_MultimediaJNI.Multimedia_switchCamera(swigCPtr, this, playerId);
  }

  public StringList playerIds() {
    return new StringList(Bindings_MultimediaJNI.Multimedia_playerIds(swigCPtr, this), true);
  }

  public MultimediaPlayerState playerStateFor(String playerId) {
    long cPtr = Bindings_MultimediaJNI.Multimedia_playerStateFor(swigCPtr, this, playerId);
    // The returned state owns its native object, and address 0 maps to null; the caller's wrapper
    // frees the state on delete.
    return (cPtr == 0) ? null : new MultimediaPlayerState(cPtr, true);
  }

  public void changeVolume(String playerId, double volume) {
    Bindings_MultimediaJNI.Multimedia_changeVolume(swigCPtr, this, playerId, volume);
  }

  public void changeProgress(String playerId, double progress) {
    Bindings_MultimediaJNI.Multimedia_changeProgress(swigCPtr, this, playerId, progress);
  }

  public void startChangingVolume(String playerId) {
    // The start, change and end calls for volume and progress are each forwarded on their own;
    // nothing here enforces their order.
    Bindings_MultimediaJNI.Multimedia_startChangingVolume(swigCPtr, this, playerId);
  }

  public void startChangingProgress(String playerId) {
    Bindings_MultimediaJNI.Multimedia_startChangingProgress(swigCPtr, this, playerId);
  }

  public void endChangingVolume(String playerId) {
    Bindings_MultimediaJNI.Multimedia_endChangingVolume(swigCPtr, this, playerId);
  }

  public void endChangingProgress(String playerId, double progress) {
    Bindings_MultimediaJNI.Multimedia_endChangingProgress(swigCPtr, this, playerId, progress);
  }

}
