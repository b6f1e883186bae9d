/*
 * Wraps a native metadata object as a long handle plus an ownership flag; delete frees the native
 * side at most once and is reached from both finalize and swigRelease. Make wraps a newly built
 * native object as owned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class VideoAssetMetadata {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public VideoAssetMetadata(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(VideoAssetMetadata obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Returns the handle and clears ownership first, so the following delete only zeroes the
	 * handle and frees nothing; a null object yields 0.
	 */
	public static long swigRelease(VideoAssetMetadata obj) {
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
				Bindings_MultimediaJNI.delete_VideoAssetMetadata(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public static VideoAssetMetadata Make(double duration, Size size, AffineTransform preferredTransform) {
		return new VideoAssetMetadata(Bindings_MultimediaJNI.VideoAssetMetadata_Make(duration, Size.getCPtr(size), size, AffineTransform.getCPtr(preferredTransform), preferredTransform), true);
	}
	
}
