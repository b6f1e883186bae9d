/*
 * Native callback taking a Monostate that can be built from a Java lambda. The Function
 * constructor wraps the lambda in FunctorDismissProjectJobCallbackInternal, whose inherited
 * no-argument constructor creates and connects a native director object. The native callback is
 * then built around that object and owned by this wrapper. invoke sends a Monostate through native
 * code, and the functor's invoke override passes it on to the lambda.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.ConstructorMarker;
import unnamed.CrashTrigger;

public final class DismissProjectJobCallback {
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	/**
	 * Constructs a new DismissProjectJobCallback Java object that wraps the specified function object.<br>

	 * @param f a function object that takes a value of Monostate by value and declares a void return type.<br>
	 */
	public DismissProjectJobCallback(Function f) {
		this(new FunctorDismissProjectJobCallbackInternal(f, null));
	}

	public DismissProjectJobCallback(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public DismissProjectJobCallback(DismissProjectJobCallbackInternal underlyingValue) {
		// getCPtr on a Java-created internal object first hands its ownership to C++, so the
		// native callback keeps it alive, while the new native callback itself is owned here
		// (true).
		this(Bindings_ProjectContextJNI.new_DismissProjectJobCallback(DismissProjectJobCallbackInternal.getCPtr(underlyingValue), underlyingValue), true);
	}

	public static long getCPtr(DismissProjectJobCallback obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Same contract as the other wrappers: ownership is cleared, the pointer zeroed and returned,
	 * with 0 for null.
	 */
	public static long swigRelease(DismissProjectJobCallback obj) {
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

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_ProjectContextJNI.delete_DismissProjectJobCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	public void finalize() {
		delete();
	}

	public void invoke(Monostate monostate) {
		Bindings_ProjectContextJNI.DismissProjectJobCallback_invoke(swigCPtr, this, Monostate.getCPtr(monostate), monostate);
	}


	@FunctionalInterface
	public interface Function {
		void invoke(Monostate monostate);
	}



	public static class FunctorDismissProjectJobCallbackInternal extends DismissProjectJobCallbackInternal {
		/**
		 * marker is ignored, and the Function constructor passes null for it.
		 */
		public FunctorDismissProjectJobCallbackInternal(Function functor, ConstructorMarker marker) {
			this(functor);
		}

		/**
		 * The implicit super() runs DismissProjectJobCallbackInternal's no-argument constructor,
		 * so each functor gets its own native object and registry entry.
		 */
		private FunctorDismissProjectJobCallbackInternal(Function functor) {
			mFunctor = functor;
		}

		private final Function mFunctor;

		@Override
		public void invoke(Monostate monostate) {
			mFunctor.invoke(monostate);
		}
	}
}
