/*
 * Wraps a native track collection. It reports and produces pending updates, exposes rate markers
 * and the audio and canvas subtrack lists, starts a waveform job for a subtrack id, and reorders z
 * positions. Results come back as new wrappers whose ownership flag decides who frees them: the
 * update and the waveform job are owned by the returned wrapper, while the lists are not.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class Tracks implements IDeletable {

  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Tracks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Tracks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_Tracks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean needsUpdate() {
    return Bindings_TrackEditorJNI.Tracks_needsUpdate(swigCPtr, this);
  }

  public TracksUpdate updateIfNeeded() {
    // The result is owned, so delete or finalize on the returned TracksUpdate frees it, and each
    // call's update is released on its own.
    return new TracksUpdate(Bindings_TrackEditorJNI.Tracks_updateIfNeeded(swigCPtr, this), true);
  }

  public RateMarkerList rateMarkers() {
    // Built with ownership false, so deleting the returned list only clears its pointer and never
    // frees the native list. The same holds for the two subtrack lists below.
    return new RateMarkerList(Bindings_TrackEditorJNI.Tracks_rateMarkers(swigCPtr, this), false);
  }

  public CreateWaveformJob waveformFor(String subtrackId) {
    // The returned job is owned, so it is freed when it is deleted or collected.
    return new CreateWaveformJob(Bindings_TrackEditorJNI.Tracks_waveformFor(swigCPtr, this, subtrackId), true);
  }

  public void switchAudioZPositionsAt(int atIndex, String subtrackId) {
    // The overload with a subtrack id and the one without it reach different native entry points;
    // the same split applies to the canvas pair below.
    Bindings_TrackEditorJNI.Tracks_switchAudioZPositionsAt__SWIG_0(swigCPtr, this, atIndex, subtrackId);
  }

  public void switchAudioZPositionsAt(int atIndex) {
    Bindings_TrackEditorJNI.Tracks_switchAudioZPositionsAt__SWIG_1(swigCPtr, this, atIndex);
  }

  public void switchCanvasZPositionsAt(int atIndex, String subtrackId) {
    Bindings_TrackEditorJNI.Tracks_switchCanvasZPositionsAt__SWIG_0(swigCPtr, this, atIndex, subtrackId);
  }

  public void switchCanvasZPositionsAt(int atIndex) {
    Bindings_TrackEditorJNI.Tracks_switchCanvasZPositionsAt__SWIG_1(swigCPtr, this, atIndex);
  }

  public void switchZPositionsAt(int atIndex) {
    Bindings_TrackEditorJNI.Tracks_switchZPositionsAt(swigCPtr, this, atIndex);
  }

  public SubrtracksList audioSubtracks() {
    return new SubrtracksList(Bindings_TrackEditorJNI.Tracks_audioSubtracks(swigCPtr, this), false);
  }

  public SubrtracksList canvasSubtracks() {
    return new SubrtracksList(Bindings_TrackEditorJNI.Tracks_canvasSubtracks(swigCPtr, this), false);
  }

  @Override
  public void finalize() {
    delete();
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
