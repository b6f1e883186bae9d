/*
 * Java side of a native callback object that Java code can subclass. The no-argument constructor
 * creates the native object, connects this instance for callbacks and registers it. A static
 * registry maps each native pointer to a weak reference to its Java peer, so getFromCPtr and
 * getStrongRef return one object per pointer while garbage collection can still reclaim it. delete
 * erases that entry before freeing the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class DismissProjectJobCallbackInternal {
	protected transient boolean createdInJava = false;
	protected transient long swigCPtr;

	public DismissProjectJobCallbackInternal(long cPtr) {
		swigCPtr = cPtr;
	}

	public DismissProjectJobCallbackInternal() {
		this(Bindings_ProjectContextJNI.new_DismissProjectJobCallbackInternal());
		Bindings_ProjectContextJNI.DismissProjectJobCallbackInternal_director_connect(this, this.swigCPtr, true, true);
		registry.put(this.swigCPtr, this);
		this.createdInJava = true;
	}

	public static long getCPtr(DismissProjectJobCallbackInternal obj) {
		if (obj == null)
			return 0;

		// A Java-created object has its ownership moved to C++ each time its pointer is taken, not
		// only the first time.
		if (obj.createdInJava) {
			obj.setOwnerCpp();
		}

		return obj.swigCPtr;
	}

	public static @androidx.annotation.Nullable
	DismissProjectJobCallbackInternal getFromCPtr(long pointerValue) {
		// Pointer 0 yields null; otherwise a live peer is reused, or a wrapper is built with the
		// long constructor and registered, so createdInJava stays false.
		return registry.getOrPut(pointerValue, DismissProjectJobCallbackInternal::new);
	}

	/**
	 * Delete the underlying C++ resources.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The entry is erased first so no lookup returns this object for a pointer being
			// freed; the native object is freed whenever the pointer is nonzero, since this class
			// keeps no ownership flag.
			registry.erase(this.swigCPtr);
			Bindings_ProjectContextJNI.delete_DismissProjectJobCallbackInternal(swigCPtr);
		}
		swigCPtr = 0;
	}

	@Override
	public void finalize() {
		delete();
	}

	public @androidx.annotation.Nullable DismissProjectJobCallbackInternal getStrongRef() {
		// Null once deleted, because get treats pointer 0 as absent, and also when the entry is
		// gone or its object was collected.
		return registry.get(this.swigCPtr);
	}

	public void invoke(Monostate monostate) {
		Bindings_ProjectContextJNI.DismissProjectJobCallbackInternal_invoke(swigCPtr, this, Monostate.getCPtr(monostate), monostate);
	}

	public boolean isDeleted() {
		return (swigCPtr == 0);
	}

	public void setOwnerCpp() {
		Bindings_ProjectContextJNI.DismissProjectJobCallbackInternal_change_ownership(this, this.swigCPtr, false);
	}

	public void simulateDeletion() {
		finalize();
	}

	public void swigDirectorDisconnect() {
		delete();
	}



	protected final static DismissProjectJobCallbackInternalRegistry registry = new DismissProjectJobCallbackInternalRegistry();
	public static class DismissProjectJobCallbackInternalRegistry {
		/**
		 * Weak references keep the map from holding wrappers alive; a collected wrapper's entry
		 * stays until erase removes it or a later put replaces it.
		 */
		private final java.util.Map<Long, java.lang.ref.WeakReference<DismissProjectJobCallbackInternal>> map = new java.util.HashMap<>();

		public synchronized void erase(long cPtr) {
			map.remove(cPtr);
		}

		public synchronized @androidx.annotation.Nullable DismissProjectJobCallbackInternal get(long cPtr) {
			if (cPtr == 0)
				return null;

			java.lang.ref.WeakReference<DismissProjectJobCallbackInternal> ref = map.get(cPtr);
			return ref != null ? ref.get() : null;
		}

		public synchronized @androidx.annotation.Nullable
		DismissProjectJobCallbackInternal getOrPut(long cPtr, java.util.function.Function<Long, DismissProjectJobCallbackInternal> factory) {
			if (cPtr == 0)
				return null;

			DismissProjectJobCallbackInternal instance = get(cPtr);
			if (instance != null)
                return instance;

			instance = factory.apply(cPtr);
			put(cPtr, instance);
			return instance;
		}

		public synchronized void put(long cPtr, DismissProjectJobCallbackInternal instance) {
			java.lang.ref.WeakReference<DismissProjectJobCallbackInternal> ref = map.get(cPtr);
			if (ref != null) {
				DismissProjectJobCallbackInternal existingInstance = ref.get();
				// Storing the same object again only refreshes its reference. A different
				// Java-created peer is kept and the new instance is not stored; a different peer
				// built from a pointer has its swigCPtr set to 0, so its delete or finalize cannot
				// free the native object the new peer now stands for.
				if (existingInstance != null && existingInstance != instance) {
					// We shouldn't get here.
					if (existingInstance.createdInJava) {
						CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of " + DismissProjectJobCallbackInternal.class.getSimpleName());
						return;
					} else {
						// Make sure that the existing instance will not try to delete
						existingInstance.swigCPtr = 0;
					}
				}
			}

			map.put(cPtr, new java.lang.ref.WeakReference<>(instance));
		}
	}
}
