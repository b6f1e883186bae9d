/*
 * Wraps a native file opened by path; Instance returns null when native code yields no object. The
 * constructor keeps the derived pointer and passes its upcast form to FileInterface. delete frees
 * the derived object when it is owned, then lets the base free the upcast pointer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class File extends FileInterface {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;

	public File(long cPtr, boolean cMemoryOwn) {
		// The base always receives ownership true, whatever cMemoryOwn is; swigSetCMemOwn later
		// sets both flags together.
		super(Bindings_CommonJNI.File_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static File Instance(String path) {
		long cPtr = Bindings_CommonJNI.File_Instance(path);
		return (cPtr == 0) ? null : new File(cPtr, true);
	}

	public static long getCPtr(File obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				Bindings_CommonJNI.delete_File(swigCPtr);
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
