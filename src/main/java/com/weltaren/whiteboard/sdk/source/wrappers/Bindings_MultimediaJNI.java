/*
 * Declares the JNI boundary between Java wrapper classes and a native multimedia layer, in both
 * directions: static native methods for calls down into native code, and static SwigDirector_
 * methods that native code calls back up into. A downcall on an instance passes the raw native
 * pointer as a long together with the Java wrapper that holds it. Native objects come back as long
 * pointers that callers wrap, and the matching delete_ method frees them. Types that Java may
 * implement are built with new_, linked to their Java object by director_connect, and given an
 * owner with change_ownership. The static initializer at the end must run, with the native library
 * already loaded, before any of these entry points is used.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.io.IOException;

/**
 * The class holds no state: every member is static, and the name of each native method joins a
 * native type name to the member it reaches, for example Type_field_get for a field read, new_Type
 * for construction and delete_Type for destruction.
 */
public class Bindings_MultimediaJNI {
  /**
   * The bounding rectangle is returned as a raw pointer rather than as a value, and the caller
   * wraps it in a Java proxy. The MultimediaPlayerState wrapper is passed beside its own pointer
   * so that JNI keeps that object reachable until the native call returns; without it the wrapper
   * could be collected, and its memory freed, in the middle of the read.
   */
  public final static native long MultimediaPlayerState_boundingRect_get(long jarg1, MultimediaPlayerState jarg1_);
  /**
   * Each scalar getter from here through isMuted reads one field of the native player-state struct
   * at jarg1. Reading several values therefore costs one JNI crossing per field, and two reads may
   * reflect different moments if the native state changes between them.
   */
  public final static native double MultimediaPlayerState_progress_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native boolean MultimediaPlayerState_isPlaying_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native double MultimediaPlayerState_volume_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native boolean MultimediaPlayerState_isAvailable_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native double MultimediaPlayerState_duration_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native boolean MultimediaPlayerState_isRecording_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native boolean MultimediaPlayerState_isSeeking_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native boolean MultimediaPlayerState_isLoopingOn_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native boolean MultimediaPlayerState_hasVideo_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native boolean MultimediaPlayerState_hasAudio_get(long jarg1, MultimediaPlayerState jarg1_);
  /**
   * This flag is the state-side counterpart of Multimedia_switchCamera below; read it before
   * offering that action.
   */
  public final static native boolean MultimediaPlayerState_canSwitchCamera_get(long jarg1, MultimediaPlayerState jarg1_);
  public final static native boolean MultimediaPlayerState_isMuted_get(long jarg1, MultimediaPlayerState jarg1_);
  /**
   * Frees the native player state. After this call any wrapper still holding the pointer must not
   * pass it to the getters above, because they would read freed memory.
   */
  public final static native void delete_MultimediaPlayerState(long jarg1);
  /**
   * Destroys the native Multimedia object. The per-player methods below use it as their receiver,
   * so none of them may be called with the pointer afterward.
   */
  public final static native void delete_Multimedia(long jarg1);
  /**
   * Returns a pointer to a native collection of player ids, not a Java collection; the caller
   * wraps it. The ids it holds are the strings that the per-player calls below expect as jarg2.
   */
  public final static native long Multimedia_playerIds(long jarg1, Multimedia jarg1_);
  /**
   * Looks up one player by its string id and returns a pointer to a MultimediaPlayerState, which
   * the caller wraps and later releases through delete_MultimediaPlayerState.
   */
  public final static native long Multimedia_playerStateFor(long jarg1, Multimedia jarg1_, String jarg2);
  /**
   * Each call from here through switchCamera addresses a player by string id, so one Multimedia
   * object controls all of its players without needing separate player handles in Java.
   */
  public final static native void Multimedia_play(long jarg1, Multimedia jarg1_, String jarg2);
  public final static native void Multimedia_pause(long jarg1, Multimedia jarg1_, String jarg2);
  /**
   * Sets the volume to the given double in one step, with no start or end call around it.
   */
  public final static native void Multimedia_changeVolume(long jarg1, Multimedia jarg1_, String jarg2, double jarg3);
  /**
   * Volume changes can also be bracketed: startChangingVolume, then changeVolume as many times as
   * needed, then endChangingVolume. The end call takes no value here, whereas endChangingProgress
   * takes a final double.
   */
  public final static native void Multimedia_startChangingVolume(long jarg1, Multimedia jarg1_, String jarg2);
  public final static native void Multimedia_endChangingVolume(long jarg1, Multimedia jarg1_, String jarg2);
  /**
   * Progress changes follow the same bracket as volume: start, repeated changeProgress calls with
   * a double each, then an end call.
   */
  public final static native void Multimedia_startChangingProgress(long jarg1, Multimedia jarg1_, String jarg2);
  public final static native void Multimedia_changeProgress(long jarg1, Multimedia jarg1_, String jarg2, double jarg3);
  /**
   * Unlike endChangingVolume, the closing progress call carries its own double, so the final
   * position is passed at the end as well as during the drag.
   */
  public final static native void Multimedia_endChangingProgress(long jarg1, Multimedia jarg1_, String jarg2, double jarg3);
  /**
   * Looping is switched by two separate calls rather than by one call with a boolean; the current
   * setting can be read back through MultimediaPlayerState_isLoopingOn_get.
   */
  public final static native void Multimedia_turnLoopingOn(long jarg1, Multimedia jarg1_, String jarg2);
  public final static native void Multimedia_turnLoopingOff(long jarg1, Multimedia jarg1_, String jarg2);
  /**
   * Closes the player named by the id. The id string is the only argument, so the Java side keeps
   * no per-player handle that it would need to release.
   */
  public final static native void Multimedia_close(long jarg1, Multimedia jarg1_, String jarg2);
  public final static native void Multimedia_switchCamera(long jarg1, Multimedia jarg1_, String jarg2);
  /**
   * Underlay has only a destructor in this class; its callback slots are the static set and get
   * pairs further down.
   */
  public final static native void delete_Underlay(long jarg1);
  /**
   * A static factory with no receiver. It takes a double plus pointers to a Size and an
   * AffineTransform, each passed with its wrapper to keep it alive during the call, and returns a
   * pointer to new native metadata that delete_VideoAssetMetadata frees.
   */
  public final static native long VideoAssetMetadata_Make(double jarg1, long jarg2, Size jarg2_, long jarg3, AffineTransform jarg3_);
  public final static native void delete_VideoAssetMetadata(long jarg1);
  /**
   * Frees the native half of the director-capable callback. It is paired with new_ below and with
   * the ownership calls that decide which side performs this deletion.
   */
  public final static native void delete_AddUnderlayVideoObjectCallbackInternal(long jarg1);
  /**
   * Creates the native object that a Java subclass stands behind. The Java side then hands the
   * returned pointer to director_connect so that native calls to invoke reach the Java override.
   */
  public final static native long new_AddUnderlayVideoObjectCallbackInternal();
  /**
   * In SWIG's director scheme, take_or_release decides whether the Java wrapper owns the native
   * object. Switching it also switches whether the native side holds the Java object strongly or
   * weakly, which decides which side's lifetime ends the pair.
   */
  public final static native void AddUnderlayVideoObjectCallbackInternal_change_ownership(AddUnderlayVideoObjectCallbackInternal obj, long cptr, boolean take_or_release);
  /**
   * Binds the Java object to its native director. mem_own records whether Java owns the native
   * memory, and weak_global chooses a weak rather than a strong global reference from native code
   * back to Java.
   */
  public final static native void AddUnderlayVideoObjectCallbackInternal_director_connect(AddUnderlayVideoObjectCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * A downcall on the Internal type. It takes a string and a video player pointer with its
   * wrapper, and returns the boolean result.
   */
  public final static native boolean AddUnderlayVideoObjectCallbackInternal_invoke(long jarg1, AddUnderlayVideoObjectCallbackInternal jarg1_, String jarg2, long jarg3, VideoPlayerInterfaceAndroid jarg3_);
  public final static native void delete_AddUnderlayVideoObjectCallback(long jarg1);
  /**
   * Builds the outer callback around an Internal pointer. The outer type has no director hooks of
   * its own, so Java behaviour can reach it only through the Internal object supplied here, which
   * must already exist.
   */
  public final static native long new_AddUnderlayVideoObjectCallback(long jarg1, AddUnderlayVideoObjectCallbackInternal jarg1_);
  /**
   * Invokes the outer callback with a string and a video player, and returns the boolean the
   * native callback yields.
   */
  public final static native boolean AddUnderlayVideoObjectCallback_invoke(long jarg1, AddUnderlayVideoObjectCallback jarg1_, String jarg2, long jarg3, VideoPlayerInterfaceAndroid jarg3_);
  public final static native void delete_AddUnderlayVideoRecorderCallbackInternal(long jarg1);
  public final static native long new_AddUnderlayVideoRecorderCallbackInternal();
  public final static native void AddUnderlayVideoRecorderCallbackInternal_change_ownership(AddUnderlayVideoRecorderCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void AddUnderlayVideoRecorderCallbackInternal_director_connect(AddUnderlayVideoRecorderCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Same shape as the video-object callback, except that the second argument is a video recorder
   * interface rather than a player.
   */
  public final static native boolean AddUnderlayVideoRecorderCallbackInternal_invoke(long jarg1, AddUnderlayVideoRecorderCallbackInternal jarg1_, String jarg2, long jarg3, VideoRecorderInterfaceAndroid jarg3_);
  public final static native void delete_AddUnderlayVideoRecorderCallback(long jarg1);
  public final static native long new_AddUnderlayVideoRecorderCallback(long jarg1, AddUnderlayVideoRecorderCallbackInternal jarg1_);
  public final static native boolean AddUnderlayVideoRecorderCallback_invoke(long jarg1, AddUnderlayVideoRecorderCallback jarg1_, String jarg2, long jarg3, VideoRecorderInterfaceAndroid jarg3_);
  public final static native void delete_AddUnderlayTextObjectCallbackInternal(long jarg1);
  public final static native long new_AddUnderlayTextObjectCallbackInternal();
  public final static native void AddUnderlayTextObjectCallbackInternal_change_ownership(AddUnderlayTextObjectCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void AddUnderlayTextObjectCallbackInternal_director_connect(AddUnderlayTextObjectCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The text variant passes a TextEditControllerInterfaceAndroid; the boolean result and the
   * ownership hooks match the video callbacks.
   */
  public final static native boolean AddUnderlayTextObjectCallbackInternal_invoke(long jarg1, AddUnderlayTextObjectCallbackInternal jarg1_, String jarg2, long jarg3, TextEditControllerInterfaceAndroid jarg3_);
  public final static native void delete_AddUnderlayTextObjectCallback(long jarg1);
  public final static native long new_AddUnderlayTextObjectCallback(long jarg1, AddUnderlayTextObjectCallbackInternal jarg1_);
  public final static native boolean AddUnderlayTextObjectCallback_invoke(long jarg1, AddUnderlayTextObjectCallback jarg1_, String jarg2, long jarg3, TextEditControllerInterfaceAndroid jarg3_);
  public final static native void delete_AddUnderlayWebObjectCallbackInternal(long jarg1);
  public final static native long new_AddUnderlayWebObjectCallbackInternal();
  public final static native void AddUnderlayWebObjectCallbackInternal_change_ownership(AddUnderlayWebObjectCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void AddUnderlayWebObjectCallbackInternal_director_connect(AddUnderlayWebObjectCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The web variant passes a WebViewControllerInterfaceAndroid and otherwise mirrors the other Add
   * callbacks.
   */
  public final static native boolean AddUnderlayWebObjectCallbackInternal_invoke(long jarg1, AddUnderlayWebObjectCallbackInternal jarg1_, String jarg2, long jarg3, WebViewControllerInterfaceAndroid jarg3_);
  public final static native void delete_AddUnderlayWebObjectCallback(long jarg1);
  public final static native long new_AddUnderlayWebObjectCallback(long jarg1, AddUnderlayWebObjectCallbackInternal jarg1_);
  public final static native boolean AddUnderlayWebObjectCallback_invoke(long jarg1, AddUnderlayWebObjectCallback jarg1_, String jarg2, long jarg3, WebViewControllerInterfaceAndroid jarg3_);
  public final static native void delete_RemoveUnderlayObjectCallbackInternal(long jarg1);
  public final static native long new_RemoveUnderlayObjectCallbackInternal();
  public final static native void RemoveUnderlayObjectCallbackInternal_change_ownership(RemoveUnderlayObjectCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void RemoveUnderlayObjectCallbackInternal_director_connect(RemoveUnderlayObjectCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Removal needs only the object id and returns nothing, so a Java implementation has no way to
   * report failure through this call.
   */
  public final static native void RemoveUnderlayObjectCallbackInternal_invoke(long jarg1, RemoveUnderlayObjectCallbackInternal jarg1_, String jarg2);
  public final static native void delete_RemoveUnderlayObjectCallback(long jarg1);
  public final static native long new_RemoveUnderlayObjectCallback(long jarg1, RemoveUnderlayObjectCallbackInternal jarg1_);
  public final static native void RemoveUnderlayObjectCallback_invoke(long jarg1, RemoveUnderlayObjectCallback jarg1_, String jarg2);
  public final static native void delete_UpdateUnderlayObjectCallbackInternal(long jarg1);
  public final static native long new_UpdateUnderlayObjectCallbackInternal();
  public final static native void UpdateUnderlayObjectCallbackInternal_change_ownership(UpdateUnderlayObjectCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void UpdateUnderlayObjectCallbackInternal_director_connect(UpdateUnderlayObjectCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The update callback passes an id, an AffineTransform pointer, a Size pointer and a double. The
   * upcall further down wraps the two pointers without taking ownership, so they are valid only
   * during the call.
   */
  public final static native void UpdateUnderlayObjectCallbackInternal_invoke(long jarg1, UpdateUnderlayObjectCallbackInternal jarg1_, String jarg2, long jarg3, AffineTransform jarg3_, long jarg4, Size jarg4_, double jarg5);
  public final static native void delete_UpdateUnderlayObjectCallback(long jarg1);
  public final static native long new_UpdateUnderlayObjectCallback(long jarg1, UpdateUnderlayObjectCallbackInternal jarg1_);
  public final static native void UpdateUnderlayObjectCallback_invoke(long jarg1, UpdateUnderlayObjectCallback jarg1_, String jarg2, long jarg3, AffineTransform jarg3_, long jarg4, Size jarg4_, double jarg5);
  public final static native void delete_UpdateUnderlayObjectVisibilityCallbackInternal(long jarg1);
  public final static native long new_UpdateUnderlayObjectVisibilityCallbackInternal();
  public final static native void UpdateUnderlayObjectVisibilityCallbackInternal_change_ownership(UpdateUnderlayObjectVisibilityCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void UpdateUnderlayObjectVisibilityCallbackInternal_director_connect(UpdateUnderlayObjectVisibilityCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The visibility callback carries only an id and a boolean and returns nothing.
   */
  public final static native void UpdateUnderlayObjectVisibilityCallbackInternal_invoke(long jarg1, UpdateUnderlayObjectVisibilityCallbackInternal jarg1_, String jarg2, boolean jarg3);
  public final static native void delete_UpdateUnderlayObjectVisibilityCallback(long jarg1);
  public final static native long new_UpdateUnderlayObjectVisibilityCallback(long jarg1, UpdateUnderlayObjectVisibilityCallbackInternal jarg1_);
  public final static native void UpdateUnderlayObjectVisibilityCallback_invoke(long jarg1, UpdateUnderlayObjectVisibilityCallback jarg1_, String jarg2, boolean jarg3);
  /**
   * Each enum constant's int value is read from native code at runtime rather than written as a
   * Java literal, so the Java enum follows whatever numbering the native side uses. The recorder
   * upcall maps an incoming int back with swigToEnum.
   */
  public final static native int CaptureDevicePosition_Unspecified_get();
  public final static native int CaptureDevicePosition_Default_get();
  public final static native int CaptureDevicePosition_Back_get();
  public final static native int CaptureDevicePosition_Front_get();
  public final static native int CaptureDevicePosition_External_get();
  public final static native void delete_GetScreenshotDataCallbackInternal(long jarg1);
  public final static native long new_GetScreenshotDataCallbackInternal();
  public final static native void GetScreenshotDataCallbackInternal_change_ownership(GetScreenshotDataCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void GetScreenshotDataCallbackInternal_director_connect(GetScreenshotDataCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The screenshot result crosses JNI as a plain jobject, so its concrete type is fixed by the
   * Java implementation and not by this declaration. The string, double and Size arguments are
   * passed down unchanged.
   */
  public final static native java.lang.Object GetScreenshotDataCallbackInternal_invoke(long jarg1, GetScreenshotDataCallbackInternal jarg1_, String jarg2, double jarg3, long jarg4, Size jarg4_);
  public final static native void delete_GetScreenshotDataCallback(long jarg1);
  public final static native long new_GetScreenshotDataCallback(long jarg1, GetScreenshotDataCallbackInternal jarg1_);
  public final static native java.lang.Object GetScreenshotDataCallback_invoke(long jarg1, GetScreenshotDataCallback jarg1_, String jarg2, double jarg3, long jarg4, Size jarg4_);
  /**
   * CompressorVideoEncoderData exposes only a destructor and getters here; with no setters, Java
   * can read these encoder settings but cannot change them through this class.
   */
  public final static native void delete_CompressorVideoEncoderData(long jarg1);
  /**
   * The resolution is returned as a pointer to a native struct that the caller wraps, whereas
   * bitrate is an int and frame rate a double returned by value.
   */
  public final static native long CompressorVideoEncoderData_resolution_get(long jarg1, CompressorVideoEncoderData jarg1_);
  public final static native int CompressorVideoEncoderData_bitrate_get(long jarg1, CompressorVideoEncoderData jarg1_);
  public final static native double CompressorVideoEncoderData_frameRate_get(long jarg1, CompressorVideoEncoderData jarg1_);
  /**
   * Converts the native path to a new Java String on every call, so repeated reads create repeated
   * strings.
   */
  public final static native String CompressorVideoEncoderData_outputFilePath_get(long jarg1, CompressorVideoEncoderData jarg1_);
  public final static native void delete_CompressorVideoEncoderInterfaceAndroid(long jarg1);
  /**
   * Creates the native side of an encoder that Java implements. After director_connect, native
   * calls to startEncoding, encodeFrame, finishEncoding, needsSemiPlanarYUV420Format and
   * cleanupAll arrive through the matching SwigDirector_ upcalls below.
   */
  public final static native long new_CompressorVideoEncoderInterfaceAndroid();
  public final static native void CompressorVideoEncoderInterfaceAndroid_change_ownership(CompressorVideoEncoderInterfaceAndroid obj, long cptr, boolean take_or_release);
  public final static native void CompressorVideoEncoderInterfaceAndroid_director_connect(CompressorVideoEncoderInterfaceAndroid obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Passes the encoder settings down as a pointer with its wrapper. The upcall for the same method
   * wraps the pointer without ownership, so an implementation must not keep it after returning.
   */
  public final static native boolean CompressorVideoEncoderInterfaceAndroid_startEncoding(long jarg1, CompressorVideoEncoderInterfaceAndroid jarg1_, long jarg2, CompressorVideoEncoderData jarg2_);
  public final static native boolean CompressorVideoEncoderInterfaceAndroid_finishEncoding(long jarg1, CompressorVideoEncoderInterfaceAndroid jarg1_);
  /**
   * A frame travels as an untyped Object together with an int; both are handed to the Java
   * implementation unchanged by the matching upcall.
   */
  public final static native boolean CompressorVideoEncoderInterfaceAndroid_encodeFrame(long jarg1, CompressorVideoEncoderInterfaceAndroid jarg1_, java.lang.Object jarg2, int jarg3);
  /**
   * Queries which pixel layout the encoder expects. The answer comes from the Java implementation
   * through the upcall of the same name.
   */
  public final static native boolean CompressorVideoEncoderInterfaceAndroid_needsSemiPlanarYUV420Format(long jarg1, CompressorVideoEncoderInterfaceAndroid jarg1_);
  public final static native void CompressorVideoEncoderInterfaceAndroid_cleanupAll(long jarg1, CompressorVideoEncoderInterfaceAndroid jarg1_);
  public final static native void delete_CreateVideoAssetMetadataCallbackInternal(long jarg1);
  public final static native long new_CreateVideoAssetMetadataCallbackInternal();
  public final static native void CreateVideoAssetMetadataCallbackInternal_change_ownership(CreateVideoAssetMetadataCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void CreateVideoAssetMetadataCallbackInternal_director_connect(CreateVideoAssetMetadataCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Returns a pointer to VideoAssetMetadata produced for the string argument; on the upcall side
   * it is obtained by getCPtr from the Java result.
   */
  public final static native long CreateVideoAssetMetadataCallbackInternal_invoke(long jarg1, CreateVideoAssetMetadataCallbackInternal jarg1_, String jarg2);
  public final static native void delete_CreateVideoAssetMetadataCallback(long jarg1);
  public final static native long new_CreateVideoAssetMetadataCallback(long jarg1, CreateVideoAssetMetadataCallbackInternal jarg1_);
  public final static native long CreateVideoAssetMetadataCallback_invoke(long jarg1, CreateVideoAssetMetadataCallback jarg1_, String jarg2);
  public final static native void delete_CreateVideoEncoderCallbackInternal(long jarg1);
  public final static native long new_CreateVideoEncoderCallbackInternal();
  public final static native void CreateVideoEncoderCallbackInternal_change_ownership(CreateVideoEncoderCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void CreateVideoEncoderCallbackInternal_director_connect(CreateVideoEncoderCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Unlike the path-taking creators, the encoder factory takes no arguments beyond its receiver.
   */
  public final static native long CreateVideoEncoderCallbackInternal_invoke(long jarg1, CreateVideoEncoderCallbackInternal jarg1_);
  public final static native void delete_CreateVideoEncoderCallback(long jarg1);
  public final static native long new_CreateVideoEncoderCallback(long jarg1, CreateVideoEncoderCallbackInternal jarg1_);
  public final static native long CreateVideoEncoderCallback_invoke(long jarg1, CreateVideoEncoderCallback jarg1_);
  public final static native void delete_CreateVideoPlayerCallbackInternal(long jarg1);
  public final static native long new_CreateVideoPlayerCallbackInternal();
  public final static native void CreateVideoPlayerCallbackInternal_change_ownership(CreateVideoPlayerCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void CreateVideoPlayerCallbackInternal_director_connect(CreateVideoPlayerCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Creates a video player for a string argument and returns it as a raw pointer, which the upcall
   * below obtains from the wrapper the Java implementation returns.
   */
  public final static native long CreateVideoPlayerCallbackInternal_invoke(long jarg1, CreateVideoPlayerCallbackInternal jarg1_, String jarg2);
  public final static native void delete_CreateVideoPlayerCallback(long jarg1);
  public final static native long new_CreateVideoPlayerCallback(long jarg1, CreateVideoPlayerCallbackInternal jarg1_);
  public final static native long CreateVideoPlayerCallback_invoke(long jarg1, CreateVideoPlayerCallback jarg1_, String jarg2);
  public final static native void delete_CreateVideoRecorderCallbackInternal(long jarg1);
  public final static native long new_CreateVideoRecorderCallbackInternal();
  public final static native void CreateVideoRecorderCallbackInternal_change_ownership(CreateVideoRecorderCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void CreateVideoRecorderCallbackInternal_director_connect(CreateVideoRecorderCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long CreateVideoRecorderCallbackInternal_invoke(long jarg1, CreateVideoRecorderCallbackInternal jarg1_, String jarg2);
  public final static native void delete_CreateVideoRecorderCallback(long jarg1);
  public final static native long new_CreateVideoRecorderCallback(long jarg1, CreateVideoRecorderCallbackInternal jarg1_);
  public final static native long CreateVideoRecorderCallback_invoke(long jarg1, CreateVideoRecorderCallback jarg1_, String jarg2);
  public final static native void delete_CreateAudioRecorderCallbackInternal(long jarg1);
  public final static native long new_CreateAudioRecorderCallbackInternal();
  public final static native void CreateAudioRecorderCallbackInternal_change_ownership(CreateAudioRecorderCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void CreateAudioRecorderCallbackInternal_director_connect(CreateAudioRecorderCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long CreateAudioRecorderCallbackInternal_invoke(long jarg1, CreateAudioRecorderCallbackInternal jarg1_, String jarg2);
  public final static native void delete_CreateAudioRecorderCallback(long jarg1);
  public final static native long new_CreateAudioRecorderCallback(long jarg1, CreateAudioRecorderCallbackInternal jarg1_);
  public final static native long CreateAudioRecorderCallback_invoke(long jarg1, CreateAudioRecorderCallback jarg1_, String jarg2);
  public final static native void delete_CreateAudioPlayerCallbackInternal(long jarg1);
  public final static native long new_CreateAudioPlayerCallbackInternal();
  public final static native void CreateAudioPlayerCallbackInternal_change_ownership(CreateAudioPlayerCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void CreateAudioPlayerCallbackInternal_director_connect(CreateAudioPlayerCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long CreateAudioPlayerCallbackInternal_invoke(long jarg1, CreateAudioPlayerCallbackInternal jarg1_, String jarg2);
  public final static native void delete_CreateAudioPlayerCallback(long jarg1);
  public final static native long new_CreateAudioPlayerCallback(long jarg1, CreateAudioPlayerCallbackInternal jarg1_);
  public final static native long CreateAudioPlayerCallback_invoke(long jarg1, CreateAudioPlayerCallback jarg1_, String jarg2);
  public final static native void delete_CreateAudioAssetDurationCallbackInternal(long jarg1);
  public final static native long new_CreateAudioAssetDurationCallbackInternal();
  public final static native void CreateAudioAssetDurationCallbackInternal_change_ownership(CreateAudioAssetDurationCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void CreateAudioAssetDurationCallbackInternal_director_connect(CreateAudioAssetDurationCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The duration factory is the only Create callback in this class that returns a plain double
   * rather than a pointer to a new object, so its result needs no wrapping or freeing.
   */
  public final static native double CreateAudioAssetDurationCallbackInternal_invoke(long jarg1, CreateAudioAssetDurationCallbackInternal jarg1_, String jarg2);
  public final static native void delete_CreateAudioAssetDurationCallback(long jarg1);
  public final static native long new_CreateAudioAssetDurationCallback(long jarg1, CreateAudioAssetDurationCallbackInternal jarg1_);
  public final static native double CreateAudioAssetDurationCallback_invoke(long jarg1, CreateAudioAssetDurationCallback jarg1_, String jarg2);
  public final static native void delete_CreateTextEditControllerCallbackInternal(long jarg1);
  public final static native long new_CreateTextEditControllerCallbackInternal();
  public final static native void CreateTextEditControllerCallbackInternal_change_ownership(CreateTextEditControllerCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void CreateTextEditControllerCallbackInternal_director_connect(CreateTextEditControllerCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The text-edit and web-view creators take no string, like the encoder creator.
   */
  public final static native long CreateTextEditControllerCallbackInternal_invoke(long jarg1, CreateTextEditControllerCallbackInternal jarg1_);
  public final static native void delete_CreateTextEditControllerCallback(long jarg1);
  public final static native long new_CreateTextEditControllerCallback(long jarg1, CreateTextEditControllerCallbackInternal jarg1_);
  public final static native long CreateTextEditControllerCallback_invoke(long jarg1, CreateTextEditControllerCallback jarg1_);
  public final static native void delete_CreateWebViewControllerCallbackInternal(long jarg1);
  public final static native long new_CreateWebViewControllerCallbackInternal();
  public final static native void CreateWebViewControllerCallbackInternal_change_ownership(CreateWebViewControllerCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void CreateWebViewControllerCallbackInternal_director_connect(CreateWebViewControllerCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long CreateWebViewControllerCallbackInternal_invoke(long jarg1, CreateWebViewControllerCallbackInternal jarg1_);
  public final static native void delete_CreateWebViewControllerCallback(long jarg1);
  public final static native long new_CreateWebViewControllerCallback(long jarg1, CreateWebViewControllerCallbackInternal jarg1_);
  public final static native long CreateWebViewControllerCallback_invoke(long jarg1, CreateWebViewControllerCallback jarg1_);
  /**
   * Frees a native MediaCallbacks instance. The callback slots below are accessed without any
   * instance pointer, so this call does not affect them.
   */
  public final static native void delete_MediaCallbacks(long jarg1);
  /**
   * The set methods take a callback pointer and its wrapper but no MediaCallbacks receiver, and
   * the get methods take no arguments at all. These are therefore static slots on the native side:
   * one value per slot for the whole process, and setting a slot replaces what every later get
   * returns.
   */
  public final static native void MediaCallbacks_CreateAudioRecorder_set(long jarg1, CreateAudioRecorderCallback jarg1_);
  /**
   * Returns the pointer currently stored in the slot; the caller wraps it to invoke or inspect it.
   */
  public final static native long MediaCallbacks_CreateAudioRecorder_get();
  public final static native void MediaCallbacks_CreateAudioPlayer_set(long jarg1, CreateAudioPlayerCallback jarg1_);
  public final static native long MediaCallbacks_CreateAudioPlayer_get();
  public final static native void MediaCallbacks_CreateAudioAssetDuration_set(long jarg1, CreateAudioAssetDurationCallback jarg1_);
  public final static native long MediaCallbacks_CreateAudioAssetDuration_get();
  public final static native void MediaCallbacks_CreateVideoRecorder_set(long jarg1, CreateVideoRecorderCallback jarg1_);
  public final static native long MediaCallbacks_CreateVideoRecorder_get();
  public final static native void MediaCallbacks_CreateVideoPlayer_set(long jarg1, CreateVideoPlayerCallback jarg1_);
  public final static native long MediaCallbacks_CreateVideoPlayer_get();
  public final static native void MediaCallbacks_CreateVideoEncoder_set(long jarg1, CreateVideoEncoderCallback jarg1_);
  public final static native long MediaCallbacks_CreateVideoEncoder_get();
  public final static native void MediaCallbacks_CreateVideoAssetMetadata_set(long jarg1, CreateVideoAssetMetadataCallback jarg1_);
  public final static native long MediaCallbacks_CreateVideoAssetMetadata_get();
  public final static native void MediaCallbacks_CreateTextEditController_set(long jarg1, CreateTextEditControllerCallback jarg1_);
  public final static native long MediaCallbacks_CreateTextEditController_get();
  public final static native void MediaCallbacks_CreateWebViewController_set(long jarg1, CreateWebViewControllerCallback jarg1_);
  public final static native long MediaCallbacks_CreateWebViewController_get();
  /**
   * The screenshot slot holds the GetScreenshotDataCallback declared above, the same kind of
   * object whose Internal half answers through the screenshot upcall.
   */
  public final static native void MediaCallbacks_GetScreenshotData_set(long jarg1, GetScreenshotDataCallback jarg1_);
  public final static native long MediaCallbacks_GetScreenshotData_get();
  /**
   * Underlay slots work like the MediaCallbacks slots: static, receiverless, one value each. They
   * hold the add, remove, update and visibility callbacks declared earlier.
   */
  public final static native void Underlay_AddUnderlayVideoObjectCallback_set(long jarg1, AddUnderlayVideoObjectCallback jarg1_);
  public final static native long Underlay_AddUnderlayVideoObjectCallback_get();
  public final static native void Underlay_AddUnderlayVideoRecorderCallback_set(long jarg1, AddUnderlayVideoRecorderCallback jarg1_);
  public final static native long Underlay_AddUnderlayVideoRecorderCallback_get();
  public final static native void Underlay_AddUnderlayTextObjectCallback_set(long jarg1, AddUnderlayTextObjectCallback jarg1_);
  public final static native long Underlay_AddUnderlayTextObjectCallback_get();
  public final static native void Underlay_AddUnderlayWebObjectCallback_set(long jarg1, AddUnderlayWebObjectCallback jarg1_);
  public final static native long Underlay_AddUnderlayWebObjectCallback_get();
  public final static native void Underlay_RemoveUnderlayObjectCallback_set(long jarg1, RemoveUnderlayObjectCallback jarg1_);
  public final static native long Underlay_RemoveUnderlayObjectCallback_get();
  public final static native void Underlay_UpdateUnderlayObjectCallback_set(long jarg1, UpdateUnderlayObjectCallback jarg1_);
  public final static native long Underlay_UpdateUnderlayObjectCallback_get();
  public final static native void Underlay_UpdateUnderlayObjectVisibilityCallback_set(long jarg1, UpdateUnderlayObjectVisibilityCallback jarg1_);
  public final static native long Underlay_UpdateUnderlayObjectVisibilityCallback_get();
  /**
   * AudioPlayerInterface is a director type: these downcalls reach native code, and native calls
   * to the overridable methods come back into Java through the AudioPlayerInterface upcalls below.
   */
  public final static native void AudioPlayerInterface_play(long jarg1, AudioPlayerInterface jarg1_);
  public final static native void AudioPlayerInterface_pause(long jarg1, AudioPlayerInterface jarg1_);
  /**
   * Time and volume cross JNI as doubles; no range check appears on either side of this boundary.
   */
  public final static native void AudioPlayerInterface_setCurrentTime(long jarg1, AudioPlayerInterface jarg1_, double jarg2);
  public final static native double AudioPlayerInterface_getCurrentTime(long jarg1, AudioPlayerInterface jarg1_);
  public final static native void AudioPlayerInterface_setVolume(long jarg1, AudioPlayerInterface jarg1_, double jarg2);
  public final static native void AudioPlayerInterface_setRate(long jarg1, AudioPlayerInterface jarg1_, double jarg2);
  public final static native boolean AudioPlayerInterface_isPlaying(long jarg1, AudioPlayerInterface jarg1_);
  public final static native void AudioPlayerInterface_cleanupAll(long jarg1, AudioPlayerInterface jarg1_);
  /**
   * This notification has no entry among the upcalls below, so a native call to it is not routed
   * to a Java override. Java uses it to report the end of playback down to native code.
   */
  public final static native void AudioPlayerInterface_didFinishPlayingToTheEnd(long jarg1, AudioPlayerInterface jarg1_);
  public final static native void delete_AudioPlayerInterface(long jarg1);
  public final static native void AudioPlayerInterface_director_connect(AudioPlayerInterface obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void AudioPlayerInterface_change_ownership(AudioPlayerInterface obj, long cptr, boolean take_or_release);
  public final static native long new_AudioPlayerInterface();
  /**
   * Starting returns a boolean success flag, which the matching upcall takes straight from the
   * Java implementation.
   */
  public final static native boolean AudioRecorderInterface_start(long jarg1, AudioRecorderInterface jarg1_);
  public final static native void AudioRecorderInterface_stop(long jarg1, AudioRecorderInterface jarg1_);
  /**
   * Failure is reported down with a message string only; the video recorder's version also carries
   * a boolean.
   */
  public final static native void AudioRecorderInterface_didFailRecording(long jarg1, AudioRecorderInterface jarg1_, String jarg2);
  public final static native void delete_AudioRecorderInterface(long jarg1);
  public final static native void AudioRecorderInterface_director_connect(AudioRecorderInterface obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void AudioRecorderInterface_change_ownership(AudioRecorderInterface obj, long cptr, boolean take_or_release);
  public final static native long new_AudioRecorderInterface();
  /**
   * This callback pair is the completion handed to
   * VideoPlayerInterfaceAndroid_getScreenshotDataAsync, and its invoke receives the screenshot as
   * an untyped Object.
   */
  public final static native void delete_VideoPlayerRequestScreenshotDataCallbackInternal(long jarg1);
  public final static native long new_VideoPlayerRequestScreenshotDataCallbackInternal();
  public final static native void VideoPlayerRequestScreenshotDataCallbackInternal_change_ownership(VideoPlayerRequestScreenshotDataCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void VideoPlayerRequestScreenshotDataCallbackInternal_director_connect(VideoPlayerRequestScreenshotDataCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void VideoPlayerRequestScreenshotDataCallbackInternal_invoke(long jarg1, VideoPlayerRequestScreenshotDataCallbackInternal jarg1_, java.lang.Object jarg2);
  public final static native void delete_VideoPlayerRequestScreenshotDataCallback(long jarg1);
  public final static native long new_VideoPlayerRequestScreenshotDataCallback(long jarg1, VideoPlayerRequestScreenshotDataCallbackInternal jarg1_);
  public final static native void VideoPlayerRequestScreenshotDataCallback_invoke(long jarg1, VideoPlayerRequestScreenshotDataCallback jarg1_, java.lang.Object jarg2);
  /**
   * The player methods from here through setupScreenshotMode have director upcalls below, so a
   * Java subclass supplies their behaviour when native code calls them.
   */
  public final static native double VideoPlayerInterfaceAndroid_getCurrentTime(long jarg1, VideoPlayerInterfaceAndroid jarg1_);
  public final static native boolean VideoPlayerInterfaceAndroid_isPlaying(long jarg1, VideoPlayerInterfaceAndroid jarg1_);
  public final static native void VideoPlayerInterfaceAndroid_play(long jarg1, VideoPlayerInterfaceAndroid jarg1_);
  public final static native void VideoPlayerInterfaceAndroid_pause(long jarg1, VideoPlayerInterfaceAndroid jarg1_);
  public final static native void VideoPlayerInterfaceAndroid_setCurrentTime(long jarg1, VideoPlayerInterfaceAndroid jarg1_, double jarg2);
  public final static native void VideoPlayerInterfaceAndroid_setVolume(long jarg1, VideoPlayerInterfaceAndroid jarg1_, double jarg2);
  public final static native void VideoPlayerInterfaceAndroid_setRate(long jarg1, VideoPlayerInterfaceAndroid jarg1_, double jarg2);
  /**
   * Screenshot mode is switched on by setupScreenshotMode and torn down by cleanupScreenshotMode.
   * Both have upcalls, so the Java player decides what the mode allocates and releases.
   */
  public final static native void VideoPlayerInterfaceAndroid_setupScreenshotMode(long jarg1, VideoPlayerInterfaceAndroid jarg1_, boolean jarg2);
  /**
   * The synchronous screenshot call returns an untyped Object for a requested Size; the
   * asynchronous form after it delivers its result through a callback instead.
   */
  public final static native java.lang.Object VideoPlayerInterfaceAndroid_getScreenshotData(long jarg1, VideoPlayerInterfaceAndroid jarg1_, long jarg2, Size jarg2_);
  /**
   * Passes a callback pointer with its wrapper. The upcall wraps the callback with ownership, so
   * the Java implementation may hold it and invoke it after the upcall returns.
   */
  public final static native void VideoPlayerInterfaceAndroid_getScreenshotDataAsync(long jarg1, VideoPlayerInterfaceAndroid jarg1_, long jarg2, Size jarg2_, long jarg3, VideoPlayerRequestScreenshotDataCallback jarg3_);
  public final static native void VideoPlayerInterfaceAndroid_cleanupScreenshotMode(long jarg1, VideoPlayerInterfaceAndroid jarg1_);
  public final static native void VideoPlayerInterfaceAndroid_cleanupAll(long jarg1, VideoPlayerInterfaceAndroid jarg1_);
  /**
   * The did notifications have no upcalls; Java calls them to tell native code that loading
   * finished, seeking finished or playback reached the end.
   */
  public final static native void VideoPlayerInterfaceAndroid_didChangeToLoaded(long jarg1, VideoPlayerInterfaceAndroid jarg1_);
  public final static native void VideoPlayerInterfaceAndroid_didFinishSeeking(long jarg1, VideoPlayerInterfaceAndroid jarg1_);
  public final static native void VideoPlayerInterfaceAndroid_didFinishPlayingToTheEnd(long jarg1, VideoPlayerInterfaceAndroid jarg1_);
  public final static native void delete_VideoPlayerInterfaceAndroid(long jarg1);
  public final static native void VideoPlayerInterfaceAndroid_director_connect(VideoPlayerInterfaceAndroid obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void VideoPlayerInterfaceAndroid_change_ownership(VideoPlayerInterfaceAndroid obj, long cptr, boolean take_or_release);
  public final static native long new_VideoPlayerInterfaceAndroid();
  /**
   * Camera switching support is answered by the Java recorder through its upcall. The same concept
   * appears as MultimediaPlayerState_canSwitchCamera_get on the state side.
   */
  public final static native boolean VideoRecorderInterfaceAndroid_canSwitchCamera(long jarg1, VideoRecorderInterfaceAndroid jarg1_);
  /**
   * The position crosses as an int carrying a CaptureDevicePosition value, and the upcall converts
   * it back to the enum constant before the Java implementation sees it.
   */
  public final static native boolean VideoRecorderInterfaceAndroid_changeCaptureDevicePosition(long jarg1, VideoRecorderInterfaceAndroid jarg1_, int jarg2, long jarg3, Size jarg3_);
  public final static native boolean VideoRecorderInterfaceAndroid_start(long jarg1, VideoRecorderInterfaceAndroid jarg1_);
  public final static native void VideoRecorderInterfaceAndroid_stop(long jarg1, VideoRecorderInterfaceAndroid jarg1_);
  public final static native boolean VideoRecorderInterfaceAndroid_isLandscapeOrientation(long jarg1, VideoRecorderInterfaceAndroid jarg1_);
  public final static native void VideoRecorderInterfaceAndroid_setPreferredSize(long jarg1, VideoRecorderInterfaceAndroid jarg1_, long jarg2, Size jarg2_);
  /**
   * setupCamera and cleanupCamera are driven from native code through upcalls; the Java recorder
   * reports their outcome back down with didSetupCamera, passing a Size, or with
   * didFailSetupCamera, passing a message.
   */
  public final static native void VideoRecorderInterfaceAndroid_setupCamera(long jarg1, VideoRecorderInterfaceAndroid jarg1_);
  public final static native void VideoRecorderInterfaceAndroid_cleanupCamera(long jarg1, VideoRecorderInterfaceAndroid jarg1_);
  public final static native void VideoRecorderInterfaceAndroid_cleanupAll(long jarg1, VideoRecorderInterfaceAndroid jarg1_);
  public final static native void VideoRecorderInterfaceAndroid_didStartRecording(long jarg1, VideoRecorderInterfaceAndroid jarg1_);
  public final static native void VideoRecorderInterfaceAndroid_didFinishRecording(long jarg1, VideoRecorderInterfaceAndroid jarg1_);
  /**
   * The recorder's failure report carries a message plus a boolean, unlike the audio recorder's
   * message-only form.
   */
  public final static native void VideoRecorderInterfaceAndroid_didFailRecording(long jarg1, VideoRecorderInterfaceAndroid jarg1_, String jarg2, boolean jarg3);
  public final static native void VideoRecorderInterfaceAndroid_didFailSetupCamera(long jarg1, VideoRecorderInterfaceAndroid jarg1_, String jarg2);
  public final static native void VideoRecorderInterfaceAndroid_didSetupCamera(long jarg1, VideoRecorderInterfaceAndroid jarg1_, long jarg2, Size jarg2_);
  public final static native void delete_VideoRecorderInterfaceAndroid(long jarg1);
  public final static native void VideoRecorderInterfaceAndroid_director_connect(VideoRecorderInterfaceAndroid obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void VideoRecorderInterfaceAndroid_change_ownership(VideoRecorderInterfaceAndroid obj, long cptr, boolean take_or_release);
  public final static native long new_VideoRecorderInterfaceAndroid();
  /**
   * Loading returns a boolean, which the upcall takes straight from the Java controller for the
   * given URL string.
   */
  public final static native boolean WebViewControllerInterfaceAndroid_loadURL(long jarg1, WebViewControllerInterfaceAndroid jarg1_, String jarg2);
  /**
   * These two actions, like the did methods below, have no upcalls; Java calls them to push title
   * and URL changes down to native code.
   */
  public final static native void WebViewControllerInterfaceAndroid_webViewTitleChangedAction(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native void WebViewControllerInterfaceAndroid_webViewURLChangedAction(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  /**
   * Title and URL strings are produced by the Java controller through upcalls and copied across
   * JNI on each read.
   */
  public final static native String WebViewControllerInterfaceAndroid_getWebViewTitle(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native String WebViewControllerInterfaceAndroid_getWebViewURL(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native boolean WebViewControllerInterfaceAndroid_canGoBack(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native boolean WebViewControllerInterfaceAndroid_canGoForward(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native void WebViewControllerInterfaceAndroid_goBack(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native void WebViewControllerInterfaceAndroid_goForward(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native void WebViewControllerInterfaceAndroid_makeWebViewVisible(long jarg1, WebViewControllerInterfaceAndroid jarg1_, boolean jarg2);
  public final static native boolean WebViewControllerInterfaceAndroid_isWebViewVisible(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  /**
   * The desktop-site and touch-blocking switches take one boolean each and have upcalls, so the
   * Java controller applies them.
   */
  public final static native void WebViewControllerInterfaceAndroid_setRequestDesktopSite(long jarg1, WebViewControllerInterfaceAndroid jarg1_, boolean jarg2);
  public final static native void WebViewControllerInterfaceAndroid_setDisableTouches(long jarg1, WebViewControllerInterfaceAndroid jarg1_, boolean jarg2);
  public final static native boolean WebViewControllerInterfaceAndroid_isWebViewLoading(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native boolean WebViewControllerInterfaceAndroid_isWebViewScrollingOrZooming(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native void WebViewControllerInterfaceAndroid_addressFieldAction(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native void WebViewControllerInterfaceAndroid_helpAction(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  /**
   * Unlike the video player's screenshot, which returns an Object, the web view's screenshot comes
   * back as a native pointer; its upcall builds that pointer from an IntegerList.
   */
  public final static native long WebViewControllerInterfaceAndroid_getScreenshotData(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native void WebViewControllerInterfaceAndroid_didChangeUserAddress(long jarg1, WebViewControllerInterfaceAndroid jarg1_, String jarg2);
  /**
   * The success report carries two strings, and the failure report after it carries two strings
   * plus a boolean.
   */
  public final static native void WebViewControllerInterfaceAndroid_didFinishLoading(long jarg1, WebViewControllerInterfaceAndroid jarg1_, String jarg2, String jarg3);
  public final static native void WebViewControllerInterfaceAndroid_didEndScrollingOrZooming(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native void WebViewControllerInterfaceAndroid_didFailLoading(long jarg1, WebViewControllerInterfaceAndroid jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native void WebViewControllerInterfaceAndroid_cleanupAll(long jarg1, WebViewControllerInterfaceAndroid jarg1_);
  public final static native void delete_WebViewControllerInterfaceAndroid(long jarg1);
  public final static native void WebViewControllerInterfaceAndroid_director_connect(WebViewControllerInterfaceAndroid obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void WebViewControllerInterfaceAndroid_change_ownership(WebViewControllerInterfaceAndroid obj, long cptr, boolean take_or_release);
  public final static native long new_WebViewControllerInterfaceAndroid();
  /**
   * TextEditControllerInterfaceAndroid is partly a director type: focus, selection, text setting
   * and cleanupAll have upcalls below, while the other methods are downcalls only.
   */
  public final static native void TextEditControllerInterfaceAndroid_setFocused(long jarg1, TextEditControllerInterfaceAndroid jarg1_, boolean jarg2);
  /**
   * Ranges cross as pointers to native Range structs passed with their wrappers.
   */
  public final static native void TextEditControllerInterfaceAndroid_setSelectedRange(long jarg1, TextEditControllerInterfaceAndroid jarg1_, long jarg2, Range jarg2_);
  public final static native void TextEditControllerInterfaceAndroid_synchronizeFromTextTool(long jarg1, TextEditControllerInterfaceAndroid jarg1_);
  /**
   * A shortcut query passes a KeyboardInput pointer and returns a boolean. It has no upcall, so a
   * Java override is not consulted when native code asks.
   */
  public final static native boolean TextEditControllerInterfaceAndroid_isShortcutSupported(long jarg1, TextEditControllerInterfaceAndroid jarg1_, long jarg2, KeyboardInput jarg2_);
  public final static native void TextEditControllerInterfaceAndroid_setText(long jarg1, TextEditControllerInterfaceAndroid jarg1_, String jarg2);
  public final static native void TextEditControllerInterfaceAndroid_setTextAndSelectedRange(long jarg1, TextEditControllerInterfaceAndroid jarg1_, String jarg2, long jarg3, Range jarg3_);
  public final static native void TextEditControllerInterfaceAndroid_updateSelection(long jarg1, TextEditControllerInterfaceAndroid jarg1_, long jarg2, Range jarg2_);
  /**
   * Java reports an edit down to native code with the changed Range and the new text, and reports
   * a key press with a KeyboardInput.
   */
  public final static native void TextEditControllerInterfaceAndroid_didChangeText(long jarg1, TextEditControllerInterfaceAndroid jarg1_, long jarg2, Range jarg2_, String jarg3);
  public final static native void TextEditControllerInterfaceAndroid_didChangeFocus(long jarg1, TextEditControllerInterfaceAndroid jarg1_, boolean jarg2);
  public final static native void TextEditControllerInterfaceAndroid_didPressKeyEvent(long jarg1, TextEditControllerInterfaceAndroid jarg1_, long jarg2, KeyboardInput jarg2_);
  public final static native void TextEditControllerInterfaceAndroid_cleanupAll(long jarg1, TextEditControllerInterfaceAndroid jarg1_);
  public final static native void delete_TextEditControllerInterfaceAndroid(long jarg1);
  public final static native void TextEditControllerInterfaceAndroid_director_connect(TextEditControllerInterfaceAndroid obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TextEditControllerInterfaceAndroid_change_ownership(TextEditControllerInterfaceAndroid obj, long cptr, boolean take_or_release);
  public final static native long new_TextEditControllerInterfaceAndroid();

  // Upcalls from the native directors into the Java implementations.
  public static boolean SwigDirector_AddUnderlayTextObjectCallbackInternal_invoke(AddUnderlayTextObjectCallbackInternal self, String id, long controller) {
    // Native code calls these static methods with the Java object as self, finding them by name
    // and JNI signature, so renaming one or changing its parameters breaks that lookup. Here the
    // raw controller pointer is turned back into its Java wrapper before the call is forwarded.
    return self.invoke(id, TextEditControllerInterfaceAndroid.getFromCPtr(controller));
  }
  public static boolean SwigDirector_AddUnderlayVideoObjectCallbackInternal_invoke(AddUnderlayVideoObjectCallbackInternal self, String id, long player) {
    // Maps the native player pointer back to a Java VideoPlayerInterfaceAndroid and returns the
    // Java implementation's boolean to native code.
    return self.invoke(id, VideoPlayerInterfaceAndroid.getFromCPtr(player));
  }
  public static boolean SwigDirector_AddUnderlayVideoRecorderCallbackInternal_invoke(AddUnderlayVideoRecorderCallbackInternal self, String id, long recorder) {
    // Same routing as the video-object upcall, using the recorder interface.
    return self.invoke(id, VideoRecorderInterfaceAndroid.getFromCPtr(recorder));
  }
  public static boolean SwigDirector_AddUnderlayWebObjectCallbackInternal_invoke(AddUnderlayWebObjectCallbackInternal self, String id, long controller) {
    return self.invoke(id, WebViewControllerInterfaceAndroid.getFromCPtr(controller));
  }
  /**
   * The audio player upcalls forward directly, because their arguments are primitives or absent
   * and need no wrapping.
   */
  public static void SwigDirector_AudioPlayerInterface_cleanupAll(AudioPlayerInterface self) {
    self.cleanupAll();
  }
  public static double SwigDirector_AudioPlayerInterface_getCurrentTime(AudioPlayerInterface self) {
    return self.getCurrentTime();
  }
  public static boolean SwigDirector_AudioPlayerInterface_isPlaying(AudioPlayerInterface self) {
    return self.isPlaying();
  }
  public static void SwigDirector_AudioPlayerInterface_pause(AudioPlayerInterface self) {
    self.pause();
  }
  public static void SwigDirector_AudioPlayerInterface_play(AudioPlayerInterface self) {
    self.play();
  }
  public static void SwigDirector_AudioPlayerInterface_setCurrentTime(AudioPlayerInterface self, double time) {
    // The time value arrives as the native double and is passed on unchanged; any clamping is left
    // to the Java player.
    self.setCurrentTime(time);
  }
  public static void SwigDirector_AudioPlayerInterface_setRate(AudioPlayerInterface self, double rate) {
    self.setRate(rate);
  }
  public static void SwigDirector_AudioPlayerInterface_setVolume(AudioPlayerInterface self, double volume) {
    self.setVolume(volume);
  }
  /**
   * The boolean from the Java recorder's start becomes the native return value, so a false here
   * reaches the native caller as the failure signal.
   */
  public static boolean SwigDirector_AudioRecorderInterface_start(AudioRecorderInterface self) {
    return self.start();
  }
  public static void SwigDirector_AudioRecorderInterface_stop(AudioRecorderInterface self) {
    self.stop();
  }
  public static void SwigDirector_CompressorVideoEncoderInterfaceAndroid_cleanupAll(CompressorVideoEncoderInterfaceAndroid self) {
    self.cleanupAll();
  }
  /**
   * The frame object and the int pass through untouched, since both already arrive as Java values.
   */
  public static boolean SwigDirector_CompressorVideoEncoderInterfaceAndroid_encodeFrame(CompressorVideoEncoderInterfaceAndroid self, java.lang.Object frame, int index) {
    return self.encodeFrame(frame, index);
  }
  public static boolean SwigDirector_CompressorVideoEncoderInterfaceAndroid_finishEncoding(CompressorVideoEncoderInterfaceAndroid self) {
    return self.finishEncoding();
  }
  public static boolean SwigDirector_CompressorVideoEncoderInterfaceAndroid_needsSemiPlanarYUV420Format(CompressorVideoEncoderInterfaceAndroid self) {
    return self.needsSemiPlanarYUV420Format();
  }
  public static boolean SwigDirector_CompressorVideoEncoderInterfaceAndroid_startEncoding(CompressorVideoEncoderInterfaceAndroid self, long data) {
    // The settings pointer is wrapped with false as the ownership flag, so the wrapper borrows
    // native memory that stays valid only while this call runs and must not be kept for later
    // encoding steps.
    return self.startEncoding(new CompressorVideoEncoderData(data, false));
  }
  public static double SwigDirector_CreateAudioAssetDurationCallbackInternal_invoke(CreateAudioAssetDurationCallbackInternal self, String path) {
    // The duration is returned as a double without any wrapping, matching the only Create callback
    // that yields a value.
    return self.invoke(path);
  }
  public static long SwigDirector_CreateAudioPlayerCallbackInternal_invoke(CreateAudioPlayerCallbackInternal self, String path) {
    // Only the native pointer held by the returned wrapper goes back to native code; this method
    // keeps no reference to the wrapper itself.
    return AudioPlayerInterface.getCPtr(self.invoke(path));
  }
  public static long SwigDirector_CreateAudioRecorderCallbackInternal_invoke(CreateAudioRecorderCallbackInternal self, String path) {
    return AudioRecorderInterface.getCPtr(self.invoke(path));
  }
  public static long SwigDirector_CreateTextEditControllerCallbackInternal_invoke(CreateTextEditControllerCallbackInternal self) {
    return TextEditControllerInterfaceAndroid.getCPtr(self.invoke());
  }
  /**
   * A checked IOException from the Java implementation propagates out of this upcall and reaches
   * the native caller as a pending JNI exception instead of a metadata pointer.
   */
  public static long SwigDirector_CreateVideoAssetMetadataCallbackInternal_invoke(CreateVideoAssetMetadataCallbackInternal self, String path) throws IOException {
    return VideoAssetMetadata.getCPtr(self.invoke(path));
  }
  public static long SwigDirector_CreateVideoEncoderCallbackInternal_invoke(CreateVideoEncoderCallbackInternal self) {
    // Converts the Java encoder returned by the factory into the pointer that native code stores
    // and later calls through the encoder upcalls.
    return CompressorVideoEncoderInterfaceAndroid.getCPtr(self.invoke());
  }
  public static long SwigDirector_CreateVideoPlayerCallbackInternal_invoke(CreateVideoPlayerCallbackInternal self, String path) {
    // Returns the Java video player's native pointer, through which native playback calls come
    // back up as the player upcalls below.
    return VideoPlayerInterfaceAndroid.getCPtr(self.invoke(path));
  }
  public static long SwigDirector_CreateVideoRecorderCallbackInternal_invoke(CreateVideoRecorderCallbackInternal self, String path) {
    return VideoRecorderInterfaceAndroid.getCPtr(self.invoke(path));
  }
  public static long SwigDirector_CreateWebViewControllerCallbackInternal_invoke(CreateWebViewControllerCallbackInternal self) {
    // Returns the web controller's native pointer. Native code later reaches the Java object
    // through the WebViewControllerInterfaceAndroid upcalls.
    return WebViewControllerInterfaceAndroid.getCPtr(self.invoke());
  }
  public static java.lang.Object SwigDirector_GetScreenshotDataCallbackInternal_invoke(GetScreenshotDataCallbackInternal self, String path, double time, long size) throws IOException {
    // Wraps the requested size with ownership true, so the Java side may keep the Size after
    // returning. The untyped result goes back to native code unchanged, and an IOException
    // propagates as in the metadata upcall.
    return self.invoke(path, time, new Size(size, true));
  }
  public static void SwigDirector_RemoveUnderlayObjectCallbackInternal_invoke(RemoveUnderlayObjectCallbackInternal self, String id) {
    // Forwards only the id; the void result gives native code no signal if the Java side cannot
    // remove the object.
    self.invoke(id);
  }
  public static void SwigDirector_TextEditControllerInterfaceAndroid_cleanupAll(TextEditControllerInterfaceAndroid self) {
    self.cleanupAll();
  }
  public static void SwigDirector_TextEditControllerInterfaceAndroid_setFocused(TextEditControllerInterfaceAndroid self, boolean focused) {
    self.setFocused(focused);
  }
  public static void SwigDirector_TextEditControllerInterfaceAndroid_setSelectedRange(TextEditControllerInterfaceAndroid self, long range) {
    // The selection Range is wrapped with ownership false here but with true in
    // setTextAndSelectedRange below, so a Range received here must not be stored beyond this call.
    self.setSelectedRange(new Range(range, false));
  }
  public static void SwigDirector_TextEditControllerInterfaceAndroid_setText(TextEditControllerInterfaceAndroid self, String text) {
    self.setText(text);
  }
  public static void SwigDirector_TextEditControllerInterfaceAndroid_setTextAndSelectedRange(TextEditControllerInterfaceAndroid self, String text, long range) {
    // Here the Range is wrapped with ownership true, so the Java controller may hold it after the
    // call, unlike in setSelectedRange.
    self.setTextAndSelectedRange(text, new Range(range, true));
  }
  public static void SwigDirector_UpdateUnderlayObjectCallbackInternal_invoke(UpdateUnderlayObjectCallbackInternal self, String id, long transform, long size, double scale) {
    // The transform and size are both wrapped with ownership false, so they borrow native memory
    // for the duration of the call; the scale double is passed as is.
    self.invoke(id, new AffineTransform(transform, false), new Size(size, false), scale);
  }
  public static void SwigDirector_UpdateUnderlayObjectVisibilityCallbackInternal_invoke(UpdateUnderlayObjectVisibilityCallbackInternal self, String id, boolean visible) {
    // Visibility arrives as a plain boolean, so nothing here needs wrapping.
    self.invoke(id, visible);
  }
  public static void SwigDirector_VideoPlayerInterfaceAndroid_cleanupAll(VideoPlayerInterfaceAndroid self) {
    self.cleanupAll();
  }
  public static void SwigDirector_VideoPlayerInterfaceAndroid_cleanupScreenshotMode(VideoPlayerInterfaceAndroid self) {
    self.cleanupScreenshotMode();
  }
  public static double SwigDirector_VideoPlayerInterfaceAndroid_getCurrentTime(VideoPlayerInterfaceAndroid self) {
    return self.getCurrentTime();
  }
  public static java.lang.Object SwigDirector_VideoPlayerInterfaceAndroid_getScreenshotData(VideoPlayerInterfaceAndroid self, long size) {
    // The Size is wrapped with ownership true; the returned screenshot goes back to native code as
    // an untyped jobject.
    return self.getScreenshotData(new Size(size, true));
  }
  public static void SwigDirector_VideoPlayerInterfaceAndroid_getScreenshotDataAsync(VideoPlayerInterfaceAndroid self, long size, long callback) {
    // Both the Size and the completion callback are wrapped with ownership true, so the Java
    // player may keep the callback and invoke it after this upcall has returned.
    self.getScreenshotDataAsync(new Size(size, true), new VideoPlayerRequestScreenshotDataCallback(callback, true));
  }
  public static boolean SwigDirector_VideoPlayerInterfaceAndroid_isPlaying(VideoPlayerInterfaceAndroid self) {
    return self.isPlaying();
  }
  public static void SwigDirector_VideoPlayerInterfaceAndroid_pause(VideoPlayerInterfaceAndroid self) {
    self.pause();
  }
  public static void SwigDirector_VideoPlayerInterfaceAndroid_play(VideoPlayerInterfaceAndroid self) {
    self.play();
  }
  public static void SwigDirector_VideoPlayerInterfaceAndroid_setCurrentTime(VideoPlayerInterfaceAndroid self, double time) {
    // Seeking is requested from native code with a double; completion is reported back down
    // separately through didFinishSeeking.
    self.setCurrentTime(time);
  }
  public static void SwigDirector_VideoPlayerInterfaceAndroid_setRate(VideoPlayerInterfaceAndroid self, double rate) {
    self.setRate(rate);
  }
  public static void SwigDirector_VideoPlayerInterfaceAndroid_setVolume(VideoPlayerInterfaceAndroid self, double volume) {
    self.setVolume(volume);
  }
  public static void SwigDirector_VideoPlayerInterfaceAndroid_setupScreenshotMode(VideoPlayerInterfaceAndroid self, boolean enabled) {
    // The boolean enables or disables screenshot mode on the Java player; cleanupScreenshotMode is
    // a separate upcall.
    self.setupScreenshotMode(enabled);
  }
  public static void SwigDirector_VideoPlayerRequestScreenshotDataCallbackInternal_invoke(VideoPlayerRequestScreenshotDataCallbackInternal self, java.lang.Object data) {
    // The screenshot payload reaches the Java completion as the same untyped Object that native
    // code supplied.
    self.invoke(data);
  }
  public static boolean SwigDirector_VideoRecorderInterfaceAndroid_canSwitchCamera(VideoRecorderInterfaceAndroid self) {
    return self.canSwitchCamera();
  }
  public static boolean SwigDirector_VideoRecorderInterfaceAndroid_changeCaptureDevicePosition(VideoRecorderInterfaceAndroid self, int position, long size) {
    // swigToEnum turns the native int back into a CaptureDevicePosition constant; the Size is
    // wrapped with ownership true.
    return self.changeCaptureDevicePosition(CaptureDevicePosition.swigToEnum(position), new Size(size, true));
  }
  public static void SwigDirector_VideoRecorderInterfaceAndroid_cleanupAll(VideoRecorderInterfaceAndroid self) {
    self.cleanupAll();
  }
  public static void SwigDirector_VideoRecorderInterfaceAndroid_cleanupCamera(VideoRecorderInterfaceAndroid self) {
    self.cleanupCamera();
  }
  public static boolean SwigDirector_VideoRecorderInterfaceAndroid_isLandscapeOrientation(VideoRecorderInterfaceAndroid self) {
    return self.isLandscapeOrientation();
  }
  public static void SwigDirector_VideoRecorderInterfaceAndroid_setPreferredSize(VideoRecorderInterfaceAndroid self, long size) {
    // The preferred Size is wrapped with ownership true, so the Java recorder may keep it after
    // the call.
    self.setPreferredSize(new Size(size, true));
  }
  public static void SwigDirector_VideoRecorderInterfaceAndroid_setupCamera(VideoRecorderInterfaceAndroid self) {
    // Camera setup starts from native code here; the Java recorder reports the result back down
    // through didSetupCamera or didFailSetupCamera.
    self.setupCamera();
  }
  public static boolean SwigDirector_VideoRecorderInterfaceAndroid_start(VideoRecorderInterfaceAndroid self) {
    // As with the audio recorder, the Java recorder's boolean becomes the native result of start.
    return self.start();
  }
  public static void SwigDirector_VideoRecorderInterfaceAndroid_stop(VideoRecorderInterfaceAndroid self) {
    self.stop();
  }
  public static void SwigDirector_WebViewControllerInterfaceAndroid_addressFieldAction(WebViewControllerInterfaceAndroid self) {
    self.addressFieldAction();
  }
  public static boolean SwigDirector_WebViewControllerInterfaceAndroid_canGoBack(WebViewControllerInterfaceAndroid self) {
    return self.canGoBack();
  }
  public static boolean SwigDirector_WebViewControllerInterfaceAndroid_canGoForward(WebViewControllerInterfaceAndroid self) {
    return self.canGoForward();
  }
  public static void SwigDirector_WebViewControllerInterfaceAndroid_cleanupAll(WebViewControllerInterfaceAndroid self) {
    self.cleanupAll();
  }
  public static long SwigDirector_WebViewControllerInterfaceAndroid_getScreenshotData(WebViewControllerInterfaceAndroid self) {
    // The Java controller returns an IntegerList, and only its native pointer is handed back; this
    // is how the web screenshot becomes the long returned by the matching downcall.
    return IntegerList.getCPtr(self.getScreenshotData());
  }
  public static String SwigDirector_WebViewControllerInterfaceAndroid_getWebViewTitle(WebViewControllerInterfaceAndroid self) {
    // The returned Java String is converted to native text by the JNI layer on each call.
    return self.getWebViewTitle();
  }
  public static String SwigDirector_WebViewControllerInterfaceAndroid_getWebViewURL(WebViewControllerInterfaceAndroid self) {
    return self.getWebViewURL();
  }
  public static void SwigDirector_WebViewControllerInterfaceAndroid_goBack(WebViewControllerInterfaceAndroid self) {
    self.goBack();
  }
  public static void SwigDirector_WebViewControllerInterfaceAndroid_goForward(WebViewControllerInterfaceAndroid self) {
    self.goForward();
  }
  public static void SwigDirector_WebViewControllerInterfaceAndroid_helpAction(WebViewControllerInterfaceAndroid self) {
    self.helpAction();
  }
  public static boolean SwigDirector_WebViewControllerInterfaceAndroid_isWebViewLoading(WebViewControllerInterfaceAndroid self) {
    return self.isWebViewLoading();
  }
  public static boolean SwigDirector_WebViewControllerInterfaceAndroid_isWebViewScrollingOrZooming(WebViewControllerInterfaceAndroid self) {
    return self.isWebViewScrollingOrZooming();
  }
  public static boolean SwigDirector_WebViewControllerInterfaceAndroid_isWebViewVisible(WebViewControllerInterfaceAndroid self) {
    return self.isWebViewVisible();
  }
  public static boolean SwigDirector_WebViewControllerInterfaceAndroid_loadURL(WebViewControllerInterfaceAndroid self, String url) {
    // Forwards the URL string and returns the Java controller's boolean.
    return self.loadURL(url);
  }
  public static void SwigDirector_WebViewControllerInterfaceAndroid_makeWebViewVisible(WebViewControllerInterfaceAndroid self, boolean visible) {
    // The visibility and touch switches below forward one boolean each to the Java controller.
    self.makeWebViewVisible(visible);
  }
  public static void SwigDirector_WebViewControllerInterfaceAndroid_setDisableTouches(WebViewControllerInterfaceAndroid self, boolean disable) {
    self.setDisableTouches(disable);
  }
  public static void SwigDirector_WebViewControllerInterfaceAndroid_setRequestDesktopSite(WebViewControllerInterfaceAndroid self, boolean request) {
    self.setRequestDesktopSite(request);
  }

  static {
    // Runs once when the class is initialized, which happens no later than the first call to any
    // static method here. The native library must already be loaded at that point, or this call
    // fails with UnsatisfiedLinkError and the class cannot be used.
    swig_module_init();
  }
  /**
   * Private, so it is reached only through the static initializer above; in SWIG modules this
   * native setup prepares the upcall lookups that the SwigDirector_ methods depend on.
   */
  private final static native void swig_module_init();
}
