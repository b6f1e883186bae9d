/*
 * Links a Java callback object to a native one keyed by a long handle. The no-argument constructor
 * creates the native object, connects this to it and registers it; subclasses such as the Functor
 * one override invoke. A synchronized static registry of weak references lets getFromCPtr return
 * one Java object per handle while it is reachable. getCPtr on a Java-built instance gives
 * ownership to the native side, and delete erases the entry before freeing the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class VideoPlayerRequestScreenshotDataCallbackInternal {
	/**
	 * Every registry method locks the registry, so the lookup and insert inside getOrPut happen as
	 * one step.
	 */
	protected static final VideoPlayerRequestScreenshotDataCallbackInternalRegistry registry = new VideoPlayerRequestScreenshotDataCallbackInternalRegistry();

	protected transient long swigCPtr;
	protected transient boolean createdInJava = false;
	
	public VideoPlayerRequestScreenshotDataCallbackInternal(long cPtr) {
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(VideoPlayerRequestScreenshotDataCallbackInternal obj) {
		if (obj == null) return 0;
		if (obj.createdInJava) {
			obj.setOwnerCpp();
		}
		return obj.swigCPtr;
	}
	
	public static VideoPlayerRequestScreenshotDataCallbackInternal getFromCPtr(long cPtr) {
		return registry.getOrPut(cPtr, VideoPlayerRequestScreenshotDataCallbackInternal::new);
	}
	
	public static class VideoPlayerRequestScreenshotDataCallbackInternalRegistry {
		private final Map<Long, WeakReference<VideoPlayerRequestScreenshotDataCallbackInternal>> map =
		new HashMap<Long, WeakReference<VideoPlayerRequestScreenshotDataCallbackInternal>>();
		
		public synchronized void erase(long cptr) {
			map.remove(cptr);
		}
		
		public synchronized VideoPlayerRequestScreenshotDataCallbackInternal get(long cptr) {
			if (cptr == 0) return null;
			WeakReference<VideoPlayerRequestScreenshotDataCallbackInternal> tmp = map.get(cptr);
			if (tmp != null) {
				return tmp.get();
			}
			else return null;
		}
		
		/**
		 * Handle 0 gives null, and a live entry is returned as is; otherwise the provider builds a
		 * wrapper, which put then registers.
		 */
		public synchronized VideoPlayerRequestScreenshotDataCallbackInternal getOrPut(long cptr, Function<Long, VideoPlayerRequestScreenshotDataCallbackInternal> putValueProvider) {
			if (cptr == 0) return null;
			VideoPlayerRequestScreenshotDataCallbackInternal val = get(cptr);
			if (val != null) return val;
			val = putValueProvider.apply(cptr);
			put(cptr, val);
			return val;
		}
		
		/**
		 * If another live wrapper built in Java already holds this handle, CrashTrigger is called
		 * and nothing is stored. A natively created one has its handle zeroed, so its delete frees
		 * nothing, and the new entry replaces it.
		 */
		public synchronized void put(long cptr, VideoPlayerRequestScreenshotDataCallbackInternal jobj) {
			WeakReference<VideoPlayerRequestScreenshotDataCallbackInternal> tmp = map.get(cptr);
			if (tmp != null) {
				VideoPlayerRequestScreenshotDataCallbackInternal inReg = tmp.get();
				if (inReg != null && inReg != jobj) {
					if (inReg.createdInJava) {
						CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of VideoPlayerRequestScreenshotDataCallbackInternal");
						return;
					}
					//if a C++ object, we assume registry ref to be stale
					inReg.swigCPtr = 0;
				}
			}
			map.put(cptr, new WeakReference<VideoPlayerRequestScreenshotDataCallbackInternal>(jobj));
		}
	}
	
	public void swigDirectorDisconnect() {
		delete();
	}
	
	public void simulateDeletion() {
		finalize();
	}
	
	public VideoPlayerRequestScreenshotDataCallbackInternal getStrongRef() {
		return registry.get(swigCPtr);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void finalize() {
		delete();
	}
	
	/**
	 * Frees the native object whenever the handle is nonzero, with no ownership check. The entry
	 * is erased first so getFromCPtr stops returning this wrapper, and the zeroed handle makes
	 * repeat calls do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			registry.erase(swigCPtr);
			Bindings_MultimediaJNI.delete_VideoPlayerRequestScreenshotDataCallbackInternal(swigCPtr);
		}
		swigCPtr = 0;
	}
	
	public VideoPlayerRequestScreenshotDataCallbackInternal() {
		this(Bindings_MultimediaJNI.new_VideoPlayerRequestScreenshotDataCallbackInternal());
		// The native object must exist before it is connected and registered; createdInJava is set
		// last, after put.
		Bindings_MultimediaJNI.VideoPlayerRequestScreenshotDataCallbackInternal_director_connect(this, swigCPtr, true, true);
		registry.put(swigCPtr, this);
		createdInJava = true;
	}
	
	public void invoke(java.lang.Object data) {
		Bindings_MultimediaJNI.VideoPlayerRequestScreenshotDataCallbackInternal_invoke(swigCPtr, this, data);
	}
	
	public boolean isDeleted() {
		return (swigCPtr == 0);
	}
	
	public void setOwnerCpp() {
		Bindings_MultimediaJNI.VideoPlayerRequestScreenshotDataCallbackInternal_change_ownership(this, swigCPtr, false);
	}
	
}
