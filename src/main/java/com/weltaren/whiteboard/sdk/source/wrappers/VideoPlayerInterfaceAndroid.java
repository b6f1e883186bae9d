/*
 * Wraps a native video player. Playback, seeking, volume and screenshot calls go to it through a
 * long handle, and a Java-built instance is also linked to that native object with itself passed
 * in. A static registry of weak references maps each handle to one wrapper, so getFromCPtr reuses
 * it. Handing a Java-built wrapper out through getCPtr gives ownership to the native side, and
 * delete drops the registry entry before freeing the native player.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class VideoPlayerInterfaceAndroid {
	/**
	 * Shared by all instances and holds only weak references, so it never keeps a wrapper alive on
	 * its own.
	 */
	protected static final VideoPlayerInterfaceAndroidRegistry registry = new VideoPlayerInterfaceAndroidRegistry();

	protected transient long swigCPtr;
	protected transient boolean createdInJava = false;
	
	public VideoPlayerInterfaceAndroid(long cPtr) {
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(VideoPlayerInterfaceAndroid obj) {
		if (obj == null) return 0;
		// Each time a Java-built wrapper is handed out, setOwnerCpp is called again to give
		// ownership to the native side.
		if (obj.createdInJava) {
			obj.setOwnerCpp();
		}
		return obj.swigCPtr;
	}
	
	public static VideoPlayerInterfaceAndroid getFromCPtr(long cPtr) {
		// Two calls with the same handle return the same wrapper while it is reachable; after it
		// is collected, a new one is made with createdInJava false. Handle 0 gives null.
		return registry.getOrPut(cPtr, VideoPlayerInterfaceAndroid::new);
	}
	
	public static class VideoPlayerInterfaceAndroidRegistry {
		private final Map<Long, WeakReference<VideoPlayerInterfaceAndroid>> map =
		new HashMap<Long, WeakReference<VideoPlayerInterfaceAndroid>>();
		
		public void erase(long cptr) {
			map.remove(cptr);
		}
		
		public VideoPlayerInterfaceAndroid get(long cptr) {
			if (cptr == 0) return null;
			WeakReference<VideoPlayerInterfaceAndroid> tmp = map.get(cptr);
			if (tmp != null) {
				return tmp.get();
			}
			else return null;
		}
		
		/**
		 * Looks up the handle first and builds a wrapper only on a miss or a collected entry, then
		 * registers that wrapper through put.
		 */
		public VideoPlayerInterfaceAndroid getOrPut(long cptr, Function<Long, VideoPlayerInterfaceAndroid> putValueProvider) {
			if (cptr == 0) return null;
			VideoPlayerInterfaceAndroid val = get(cptr);
			if (val != null) return val;
			val = putValueProvider.apply(cptr);
			put(cptr, val);
			return val;
		}
		
		/**
		 * When a different live wrapper already holds this handle, a Java-built one wins:
		 * CrashTrigger is called and the map is left unchanged. A natively created one instead has
		 * its handle zeroed, so its later delete frees nothing, and the new entry replaces it.
		 */
		public void put(long cptr, VideoPlayerInterfaceAndroid jobj) {
			WeakReference<VideoPlayerInterfaceAndroid> tmp = map.get(cptr);
			if (tmp != null) {
				VideoPlayerInterfaceAndroid inReg = tmp.get();
				if (inReg != null && inReg != jobj) {
					if (inReg.createdInJava) {
						CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of VideoPlayerInterfaceAndroid");
						return;
					}
					//if a C++ object, we assume registry ref to be stale
					inReg.swigCPtr = 0;
				}
			}
			map.put(cptr, new WeakReference<VideoPlayerInterfaceAndroid>(jobj));
		}
	}
	
	public void swigDirectorDisconnect() {
		delete();
	}
	
	public void simulateDeletion() {
		finalize();
	}
	
	/**
	 * Since delete zeroes the handle, this yields null after deletion; it may also return another
	 * registered wrapper rather than this one.
	 */
	public VideoPlayerInterfaceAndroid getStrongRef() {
		return registry.get(swigCPtr);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void finalize() {
		delete();
	}
	
	/**
	 * Frees the native player whenever the handle is nonzero, with no ownership flag to check. It
	 * erases the registry entry first, then zeroes the handle so later calls and finalize do
	 * nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			registry.erase(swigCPtr);
			Bindings_MultimediaJNI.delete_VideoPlayerInterfaceAndroid(swigCPtr);
		}
		swigCPtr = 0;
	}
	
	public VideoPlayerInterfaceAndroid() {
		// The native object must exist before it is connected to this and registered under its
		// handle; createdInJava is set last.
		this(Bindings_MultimediaJNI.new_VideoPlayerInterfaceAndroid());
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_director_connect(this, swigCPtr, true, true);
		registry.put(swigCPtr, this);
		createdInJava = true;
	}
	
	public boolean isPlaying() {
		return Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_isPlaying(swigCPtr, this);
	}
	
	public void play() {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_play(swigCPtr, this);
	}
	
	public void pause() {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_pause(swigCPtr, this);
	}
	
	public double getCurrentTime() {
		return Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_getCurrentTime(swigCPtr, this);
	}
	
	public void setCurrentTime(double currentTime) {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_setCurrentTime(swigCPtr, this, currentTime);
	}
	
	public void setRate(double rate) {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_setRate(swigCPtr, this, rate);
	}
	
	public void setVolume(double volume) {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_setVolume(swigCPtr, this, volume);
	}
	
	public java.lang.Object getScreenshotData(Size size) {
		return Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_getScreenshotData(swigCPtr, this, Size.getCPtr(size), size);
	}
	
	public void getScreenshotDataAsync(Size size, VideoPlayerRequestScreenshotDataCallback callback) {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_getScreenshotDataAsync(swigCPtr, this, Size.getCPtr(size), size, VideoPlayerRequestScreenshotDataCallback.getCPtr(callback), callback);
	}
	
	public void cleanupScreenshotMode() {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_cleanupScreenshotMode(swigCPtr, this);
	}
	
	public void setupScreenshotMode(boolean shouldUseCrossPlatformMethod) {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_setupScreenshotMode(swigCPtr, this, shouldUseCrossPlatformMethod);
	}
	
	public void cleanupAll() {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_cleanupAll(swigCPtr, this);
	}
	
	public void didChangeToLoaded() {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_didChangeToLoaded(swigCPtr, this);
	}
	
	public void didFinishSeeking() {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_didFinishSeeking(swigCPtr, this);
	}
	
	public void didFinishPlayingToTheEnd() {
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_didFinishPlayingToTheEnd(swigCPtr, this);
	}
	
	public boolean isDeleted() {
		return (swigCPtr == 0);
	}
	
	public void setOwnerCpp() {
		// Passing false gives ownership to the native side; this is the only ownership change made
		// in the class.
		Bindings_MultimediaJNI.VideoPlayerInterfaceAndroid_change_ownership(this, swigCPtr, false);
	}
	
}
