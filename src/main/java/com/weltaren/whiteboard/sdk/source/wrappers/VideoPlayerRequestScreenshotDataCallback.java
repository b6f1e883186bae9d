/*
 * Wraps a native screenshot-data callback that can be built from a plain Java lambda. The Function
 * is held by a Functor subclass of the internal callback, whose invoke forwards data to it, and
 * that internal object is handed to the native constructor. The resulting wrapper owns its native
 * object, and invoke sends data through the native side.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CallbackMarker;
import unnamed.CrashTrigger;

public final class VideoPlayerRequestScreenshotDataCallback {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public VideoPlayerRequestScreenshotDataCallback(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(VideoPlayerRequestScreenshotDataCallback obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Gives the handle to the caller after clearing ownership, so delete only zeroes it. A
	 * non-owning wrapper calls CrashTrigger and, if that returns, yields 0.
	 */
	public static long swigRelease(VideoPlayerRequestScreenshotDataCallback obj) {
		if (obj != null) {
			if (obj.swigCMemOwn) {
				long ptr = obj.swigCPtr;
				obj.swigCMemOwn = false;
				obj.delete();
				return ptr;
			}
			CrashTrigger.trigger("Cannot release ownership as memory is not owned");
		}
		return 0;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_MultimediaJNI.delete_VideoPlayerRequestScreenshotDataCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public VideoPlayerRequestScreenshotDataCallback(VideoPlayerRequestScreenshotDataCallbackInternal other) {
		// getCPtr on the internal object hands its ownership to the native side when it was built
		// in Java, as the Functor one is.
		this(Bindings_MultimediaJNI.new_VideoPlayerRequestScreenshotDataCallback(VideoPlayerRequestScreenshotDataCallbackInternal.getCPtr(other), other), true);
	}
	
	public void invoke(java.lang.Object data) {
		Bindings_MultimediaJNI.VideoPlayerRequestScreenshotDataCallback_invoke(swigCPtr, this, data);
	}
	
	public static class FunctorVideoPlayerRequestScreenshotDataCallbackInternal extends VideoPlayerRequestScreenshotDataCallbackInternal {
		private final Function mFunctor;
		
		public FunctorVideoPlayerRequestScreenshotDataCallbackInternal(Function mFunctor, CallbackMarker type) {
			this(mFunctor);
		}
		
		private FunctorVideoPlayerRequestScreenshotDataCallbackInternal(Function mFunctor) {
			this.mFunctor = mFunctor;
		}
		
		@Override
		public void invoke(java.lang.Object data) {
			mFunctor.invoke(data);
		}
		
	}
	
	public VideoPlayerRequestScreenshotDataCallback(Function mFunctor) {
		this(new VideoPlayerRequestScreenshotDataCallback.FunctorVideoPlayerRequestScreenshotDataCallbackInternal(mFunctor, null));
	}
	
	@FunctionalInterface public interface Function {
		public void invoke(java.lang.Object data);
	}
	
}
