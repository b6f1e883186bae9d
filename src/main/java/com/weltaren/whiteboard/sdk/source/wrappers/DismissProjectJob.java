/*
 * Wraps a native job that removes the current project. invoke adapts a Kotlin handler into a
 * DismissProjectJobCallback and passes the callback's pointer and object to the native job.
 * swigCMemOwn decides whether delete frees the native job, and swigRelease hands that ownership
 * out.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.async.IAsyncJobSWIGWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CrashTrigger;

/**
 * <code>DismissProjectJob</code> is an executable C++ object used to remove the current C++ project.
 *
 */
public class DismissProjectJob implements IAsyncJobSWIGWrapper<Monostate> {
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	public DismissProjectJob(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(DismissProjectJob obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	private void invokeNative(DismissProjectJobCallback handler) {
		Bindings_ProjectContextJNI.DismissProjectJob_invokeNative(swigCPtr, this, DismissProjectJobCallback.getCPtr(handler), handler);
	}

	public static long swigRelease(DismissProjectJob obj) {
		if (obj != null) {
			if (obj.swigCMemOwn) {
				// Ownership is cleared before delete, so delete only zeroes swigCPtr and the
				// native job stays alive for the caller, who receives the pointer; null gives 0,
				// and an unowned wrapper reports through CrashTrigger and gets 0 if that call
				// returns.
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
	public synchronized void delete() {
		// A second call finds swigCPtr 0 and does nothing, and a non-owning wrapper only forgets
		// its pointer.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_ProjectContextJNI.delete_DismissProjectJob(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	public void finalize() {
		delete();
	}

	@Override
	public void invoke(Function1<? super Monostate, Unit> handler) {
		invokeNative(new DismissProjectJobCallback((Monostate monostate) -> handler.invoke(monostate)));
	}

}
