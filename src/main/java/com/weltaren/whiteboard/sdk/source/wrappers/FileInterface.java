/*
 * Base wrapper for native file objects, holding a pointer and an ownership flag. delete frees the
 * native object only when the flag is set and then zeroes the pointer, so repeated delete or
 * finalize calls do nothing.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class FileInterface implements IDeletable {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public FileInterface(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FileInterface obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_CommonJNI.delete_FileInterface(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void swigSetCMemOwn(boolean own) {
		swigCMemOwn = own;
	}

}
