/*
 * Declares the native functions for recording. These cover the result and error wrappers, the
 * recording manager's playback, recording, seeking and mute controls, the actions-state flags and
 * the async job callbacks. Calls from Java pass a native address and the wrapper object, and get
 * back primitives, strings or further native addresses. Completion runs the other way through a
 * director: native code calls the static dispatcher near the end, which wraps the raw result and
 * forwards it to the Java callback object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_RecordingJNI {
static {
  // The JVM initializes the class before the first static native here is invoked, so this native
  // module setup runs once and precedes every binding call.
  swig_module_init();
}
public final static native void delete_ExpectedMonostate(long jarg1);
public final static native long ExpectedMonostate_value(long jarg1, ExpectedMonostate jarg1_);
public final static native long ExpectedMonostate_error(long jarg1, ExpectedMonostate jarg1_);
/**
 * value and error both return a native address; this flag reports whether the native result is a
 * success.
 */
public final static native boolean ExpectedMonostate_isSuccess(long jarg1, ExpectedMonostate jarg1_);
public final static native void delete_Monostate(long jarg1);
public final static native void delete_ErrorCode(long jarg1);
public final static native int ErrorCode_code(long jarg1, ErrorCode jarg1_);
public final static native String ErrorCode_message(long jarg1, ErrorCode jarg1_);
public final static native void delete_RecordingAsyncJob(long jarg1);
/**
 * Runs the job natively with the given callback. RecordingAsyncJobCallback_invoke takes an
 * ExpectedMonostate, so outcomes reach callbacks in that form.
 */
public final static native void RecordingAsyncJob_invokeNative(long jarg1, RecordingAsyncJob jarg1_, long jarg2, RecordingAsyncJobCallback jarg2_);
public final static native void delete_RecordingManager(long jarg1);
public final static native int RecordingManager_getState(long jarg1, RecordingManager jarg1_);
public final static native int RecordingManager_getRate(long jarg1, RecordingManager jarg1_);
public final static native int RecordingManager_getMode(long jarg1, RecordingManager jarg1_);
public final static native double RecordingManager_getFrameDurationInSeconds(long jarg1, RecordingManager jarg1_);
public final static native int RecordingManager_getDurationInSeconds(long jarg1, RecordingManager jarg1_);
public final static native int RecordingManager_getFramesCount(long jarg1, RecordingManager jarg1_);
public final static native int RecordingManager_getFramesCountInProject(long jarg1, RecordingManager jarg1_);
public final static native float RecordingManager_getFramesPerSecond(long jarg1, RecordingManager jarg1_);
public final static native int RecordingManager_getCurrentFrameIndex(long jarg1, RecordingManager jarg1_);
public final static native double RecordingManager_getCurrentProgress(long jarg1, RecordingManager jarg1_);
public final static native int RecordingManager_getCurrentTimeInSeconds(long jarg1, RecordingManager jarg1_);
public final static native long RecordingManager_getCurrentFrameRange(long jarg1, RecordingManager jarg1_);
public final static native long RecordingManager_getActionsState(long jarg1, RecordingManager jarg1_);
/**
 * play, pause, startRecording and stopRecording each return a native address rather than a status
 * flag, so their results are usable only once wrapped on the Java side.
 */
public final static native long RecordingManager_play(long jarg1, RecordingManager jarg1_);
public final static native long RecordingManager_pause(long jarg1, RecordingManager jarg1_);
public final static native long RecordingManager_startRecording(long jarg1, RecordingManager jarg1_);
public final static native long RecordingManager_stopRecording(long jarg1, RecordingManager jarg1_);
/**
 * Mode and rate travel as int codes. Unlike the address-returning actions above, these return a
 * boolean straight from native code.
 */
public final static native boolean RecordingManager_setMode(long jarg1, RecordingManager jarg1_, int jarg2);
public final static native boolean RecordingManager_setRate(long jarg1, RecordingManager jarg1_, int jarg2);
/**
 * Nothing in this class orders startSeeking, the two seek calls and endSeeking; each is an
 * independent native call.
 */
public final static native void RecordingManager_startSeeking(long jarg1, RecordingManager jarg1_);
/**
 * Seeks by a double progress value, while seekToFrame takes an int frame index; both return a
 * native address.
 */
public final static native long RecordingManager_seekToProgress(long jarg1, RecordingManager jarg1_, double jarg2);
public final static native long RecordingManager_seekToFrame(long jarg1, RecordingManager jarg1_, int jarg2);
public final static native void RecordingManager_endSeeking(long jarg1, RecordingManager jarg1_);
public final static native boolean RecordingManager_isMuted(long jarg1, RecordingManager jarg1_);
public final static native long RecordingManager_mute(long jarg1, RecordingManager jarg1_);
public final static native long RecordingManager_unmute(long jarg1, RecordingManager jarg1_);
/**
 * Creates a native actions state and returns its address. The seven boolean getters below read its
 * fields, and delete_RecordingActionsState releases it.
 */
public final static native long new_RecordingActionsState();
public final static native boolean RecordingActionsState_canStartRecording_get(long jarg1, RecordingActionsState jarg1_);
public final static native boolean RecordingActionsState_canStopRecording_get(long jarg1, RecordingActionsState jarg1_);
public final static native boolean RecordingActionsState_canPlay_get(long jarg1, RecordingActionsState jarg1_);
public final static native boolean RecordingActionsState_canPause_get(long jarg1, RecordingActionsState jarg1_);
public final static native boolean RecordingActionsState_canSeek_get(long jarg1, RecordingActionsState jarg1_);
public final static native boolean RecordingActionsState_canSetRate_get(long jarg1, RecordingActionsState jarg1_);
public final static native boolean RecordingActionsState_canSetMode_get(long jarg1, RecordingActionsState jarg1_);
public final static native void delete_RecordingActionsState(long jarg1);
public final static native void RecordingAsyncJobCallback_invoke(long jarg1, RecordingAsyncJobCallback jarg1_, long jarg2, ExpectedMonostate jarg2_);
public final static native void delete_RecordingAsyncJobCallback(long jarg1);
/**
 * Builds the public callback around the internal director object, whose address and wrapper are
 * both passed in.
 */
public final static native long new_RecordingAsyncJobCallback(long jarg1, RecordingAsyncJobCallbackInternal jarg1_);
public final static native long new_RecordingAsyncJobCallbackInternal();
public final static native void RecordingAsyncJobCallbackInternal_invoke(long jarg1, RecordingAsyncJobCallbackInternal jarg1_, long jarg2, ExpectedMonostate jarg2_);
/**
 * Links a Java callback object to its native counterpart so that native invocations can reach it;
 * mem_own and weak_global are passed straight through to native code.
 */
public final static native void RecordingAsyncJobCallbackInternal_director_connect(RecordingAsyncJobCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
public final static native void RecordingAsyncJobCallbackInternal_change_ownership(RecordingAsyncJobCallbackInternal obj, long cptr, boolean take_or_release);
public final static native void delete_RecordingAsyncJobCallbackInternal(long jarg1);

  /**
   * Native code calls this entry point. It wraps the raw result address in a new
   * ExpectedMonostate, with true as the second constructor argument, then calls invoke on jself,
   * so a Java subclass that overrides invoke receives the result.
   */
  public static void SwigDirector_RecordingAsyncJobCallbackInternal_invoke(RecordingAsyncJobCallbackInternal jself, long jarg1) {
    jself.invoke(new ExpectedMonostate(jarg1, true));
  }

  /**
   * Because it is private, only this class's static initializer calls it.
   */
  private final static native void swig_module_init();
}
