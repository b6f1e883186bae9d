package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Owns a native completion handler; swigCPtr is 0 once released, and swigCMemOwn says whether Java
 * must free the native object.
 */
public class CompletionHandler {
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
