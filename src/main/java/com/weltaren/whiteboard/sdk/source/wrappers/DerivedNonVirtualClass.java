/*
 * Wraps a native object as a subclass of DerivedVirtualClass. It uses the registry declared on
 * VirtualClass, so wrappers for that class hierarchy share one address-to-wrapper map.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class DerivedNonVirtualClass extends DerivedVirtualClass {

  public DerivedNonVirtualClass(long cPtr) {
   super(cPtr);
  }

  public DerivedNonVirtualClass(int param) {
     this(Test_SwigFeaturesCustomSharedPtrJNI.new_DerivedNonVirtualClass(param));
     // Connects this instance as director, then registers it and marks it as created in Java.
     Test_SwigFeaturesCustomSharedPtrJNI.DerivedNonVirtualClass_director_connect(this, swigCPtr, true, true);
           VirtualClass.registry.put(swigCPtr, this);
       createdInJava = true;
        }

  public static DerivedNonVirtualClass getFromCPtr(long cPtr) {
          // If a wrapper of another class is already registered at cPtr, this cast throws
          // ClassCastException.
          return (DerivedNonVirtualClass) VirtualClass.registry.getOrPut(cPtr, DerivedNonVirtualClass::new);
  }

  @Override
  public synchronized void delete() {
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public DerivedNonVirtualClass getStrongRef() {
      return (DerivedNonVirtualClass) super.getStrongRef();

  }

        @Override
        public void setOwnerCpp() {
              Test_SwigFeaturesCustomSharedPtrJNI.DerivedNonVirtualClass_change_ownership(this, swigCPtr, false);
        }
  @Override
  public void swigDirectorDisconnect() {
    delete();
  }

}
