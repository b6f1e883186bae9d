package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Owns a native completion handler; swigCPtr is 0 once released, and swigCMemOwn says whether Java
 * must free the native object.
 */
public class CompletionHandler {
	public CompletionHandler(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Makes an owned native handler and connects this object as its director, so the native side
	 * calls back onCompleteVoidFromBoolAndErrorCode in Java.
	 */
	public CompletionHandler() {
		this(CompletionHandler_wrapperJNI.new_CompletionHandler(), true);
		CompletionHandler_wrapperJNI.CompletionHandler_director_connect(this, swigCPtr, true, true);
	}

	public static long getCPtr(CompletionHandler obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Called when the native operation ends, with its success and error code; subclasses override
	 * it, the base runs the native handler's own completion.
	 */
	public void onCompleteVoidFromBoolAndErrorCode(boolean isSuccess, int errorCode) {
		CompletionHandler_wrapperJNI.CompletionHandler_onCompleteVoidFromBoolAndErrorCode(swigCPtr, this, isSuccess, errorCode);
	}

	@Override
	public void finalize() {
		delete();
	}

	/**
	 * Idempotent: the ownership flag is cleared before the native delete, and the pointer is
	 * zeroed, so a second call does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CompletionHandler_wrapperJNI.delete_CompletionHandler(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public transient boolean swigCMemOwn;

	public transient long swigCPtr;
}
