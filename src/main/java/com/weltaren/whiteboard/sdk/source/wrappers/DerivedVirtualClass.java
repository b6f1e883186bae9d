/*
 * Java peer of a native DerivedVirtualClass built on VirtualClass. The int constructor creates the
 * native object, connects this Java object so native code can call back into it, and records it in
 * the inherited registry. getFromCPtr reuses or builds a peer for a pointer returned from native
 * code, and disconnect and finalization both go to delete.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public  class DerivedVirtualClass extends VirtualClass {
	public DerivedVirtualClass(long cPtr) {
		super(cPtr);
	}
	public DerivedVirtualClass(int i) {
		this(Test_SwigFeaturesCustomSharedPtrJNI.new_DerivedVirtualClass(i));
		// Connecting needs swigCPtr, so it must follow native construction; registry.put then lets
		// getFromCPtr return this same object for that pointer.
		Test_SwigFeaturesCustomSharedPtrJNI.DerivedVirtualClass_director_connect(this, this.swigCPtr, true, true);
		registry.put(this.swigCPtr, this);
		this.createdInJava = true;
	}

	public static @androidx.annotation.Nullable DerivedVirtualClass getFromCPtr(long pointerValue) {
		return (DerivedVirtualClass) registry.getOrPut(pointerValue, DerivedVirtualClass::new);
	}

	@Override
	public synchronized void delete() {
		super.delete();
	}

	// important - don't call super.finalize if overloading
	@Override
	public void finalize() {
		delete();
	}

	@Override
	public @androidx.annotation.Nullable DerivedVirtualClass getStrongRef() {
		return (DerivedVirtualClass)super.getStrongRef();
	}



	@Override
	public  int pureVirtual() {
		// An exact DerivedVirtualClass makes the dispatching native call; a Java subclass makes
		// the SwigExplicit call instead, so native code runs DerivedVirtualClass's own version
		// rather than calling back into the override.
		if (getClass() == DerivedVirtualClass.class) return Test_SwigFeaturesCustomSharedPtrJNI.DerivedVirtualClass_pureVirtual(swigCPtr, this); else return Test_SwigFeaturesCustomSharedPtrJNI.DerivedVirtualClass_pureVirtualSwigExplicitDerivedVirtualClass(swigCPtr, this);
	}


	@Override
	public void setOwnerCpp() {
		// Passing false hands ownership of the native object to the C++ side.
		Test_SwigFeaturesCustomSharedPtrJNI.DerivedVirtualClass_change_ownership(this, this.swigCPtr, false);
	}

	@Override
	public void swigDirectorDisconnect() {
		delete();
	}

}
