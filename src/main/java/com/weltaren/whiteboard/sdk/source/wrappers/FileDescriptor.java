/*
 * Wraps a native file built from an existing descriptor number, a path and a mode. It keeps its
 * own pointer and ownership flag alongside the upcast pointer held by FileInterface, and it clears
 * both levels together.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class FileDescriptor extends FileInterface {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;

	public FileDescriptor(long cPtr, boolean cMemoryOwn) {
		super(Bindings_CommonJNI.FileDescriptor_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns null when native code yields no object; otherwise the wrapper owns both the derived
	 * and the upcast pointer.
	 */
	public static FileDescriptor Instance(int fd, String path, String mode) {
		long cPtr = Bindings_CommonJNI.FileDescriptor_Instance(fd, path, mode);
		return (cPtr == 0) ? null : new FileDescriptor(cPtr, true);
	}

	public static long getCPtr(FileDescriptor obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Frees the derived pointer first and then always calls super.delete, so one call zeroes both
	 * pointers; any later call does nothing at either level.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				Bindings_CommonJNI.delete_FileDescriptor(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	@Override
	public void finalize() {
		delete();
	}

	public void swigSetCMemOwn(boolean own) {
		swigCMemOwnDerived = own;
		super.swigSetCMemOwn(own);
	}

}
