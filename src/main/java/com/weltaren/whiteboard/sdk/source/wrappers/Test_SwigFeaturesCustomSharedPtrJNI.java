/*
 * Declares the native entry points that proxy classes for a small class hierarchy use to create,
 * call, cast and free native objects, plus static methods that native code calls back into Java.
 * Each new_ method returns the address of a fresh native object as a long, and the matching
 * delete_ method takes that address to free it. Instance calls take the address first and the
 * owning Java proxy second. The director methods carry virtual calls from native code to Java
 * subclass overrides, and the static initializer runs native module setup before any of these
 * methods can be used.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Test_SwigFeaturesCustomSharedPtrJNI {

  public final static native long new_SharedOwnershipClass__SWIG_0();
  public final static native long new_SharedOwnershipClass__SWIG_1(int jarg1);
  /**
   * The SwigExplicit forms sit beside the plain ones so a call can run the native implementation
   * of the named class instead of dispatching back into a Java override.
   */
  public final static native int SharedOwnershipClass_nonPureVirtualSwigExplicitSharedOwnershipClass(long jarg1, SharedOwnershipClass jarg1_);
  public final static native int SharedOwnershipClass_pureVirtual(long jarg1, SharedOwnershipClass jarg1_);
  public final static native int SharedOwnershipClass_nonPureVirtual(long jarg1, SharedOwnershipClass jarg1_);
  public final static native int SharedOwnershipClass_nonVirtual(long jarg1, SharedOwnershipClass jarg1_);
  public final static native void delete_SharedOwnershipClass(long jarg1);
  /**
   * Ties the Java object to the native object at cptr so native virtual calls can reach the
   * SwigDirector methods below; mem_own says whether Java owns the native memory and weak_global
   * whether the native side holds the Java object only weakly.
   */
  public final static native void SharedOwnershipClass_director_connect(SharedOwnershipClass obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the native object between the Java proxy and native code, with
   * take_or_release choosing the direction.
   */
  public final static native void SharedOwnershipClass_change_ownership(SharedOwnershipClass obj, long cptr, boolean take_or_release);
  public final static native long new_DerivedNonVirtualClass(int jarg1);
  public final static native void delete_DerivedNonVirtualClass(long jarg1);
  /**
   * Converts a derived-class address into the address of its base-class part, which can differ
   * from the original value, so base-class calls must receive the converted address.
   */
  public final static native long DerivedNonVirtualClass_SWIGUpcast(long jarg1);
  public final static native void DerivedNonVirtualClass_director_connect(DerivedNonVirtualClass obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void DerivedNonVirtualClass_change_ownership(DerivedNonVirtualClass obj, long cptr, boolean take_or_release);
  public final static native long new_VirtualClass(int jarg1);
  public final static native int VirtualClass_nonPureVirtualSwigExplicitVirtualClass(long jarg1, VirtualClass jarg1_);
  public final static native int VirtualClass_pureVirtual(long jarg1, VirtualClass jarg1_);
  public final static native int VirtualClass_nonPureVirtual(long jarg1, VirtualClass jarg1_);
  public final static native int VirtualClass_nonVirtual(long jarg1, VirtualClass jarg1_);
  public final static native void delete_VirtualClass(long jarg1);
  public final static native void VirtualClass_director_connect(VirtualClass obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void VirtualClass_change_ownership(VirtualClass obj, long cptr, boolean take_or_release);
  public final static native long new_VirtualClassConsumer();
  public final static native int VirtualClassConsumer_useSum(long jarg1, VirtualClassConsumer jarg1_);
  public final static native void delete_VirtualClassConsumer(long jarg1);
  public final static native long VirtualClassConsumer_SWIGUpcast(long jarg1);
  public final static native long new_VirtualCreator_of_VirtualClass();
  public final static native long VirtualCreator_of_VirtualClass_create(long jarg1, VirtualCreator_of_VirtualClass jarg1_);
  public final static native void delete_VirtualCreator_of_VirtualClass(long jarg1);
  public final static native void VirtualCreator_of_VirtualClass_director_connect(VirtualCreator_of_VirtualClass obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void VirtualCreator_of_VirtualClass_change_ownership(VirtualCreator_of_VirtualClass obj, long cptr, boolean take_or_release);
  public final static native long new_DerivedVirtualClass(int jarg1);
  public final static native int DerivedVirtualClass_pureVirtualSwigExplicitDerivedVirtualClass(long jarg1, DerivedVirtualClass jarg1_);
  public final static native int DerivedVirtualClass_pureVirtual(long jarg1, DerivedVirtualClass jarg1_);
  public final static native void delete_DerivedVirtualClass(long jarg1);
  public final static native void DerivedVirtualClass_director_connect(DerivedVirtualClass obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void DerivedVirtualClass_change_ownership(DerivedVirtualClass obj, long cptr, boolean take_or_release);
  public final static native long DerivedVirtualClass_SWIGUpcast(long jarg1);
  public final static native long SharedOwnershipClassConsumer_SWIGUpcast(long jarg1);
  public final static native long new_BaseConsumer_of_VirtualClass();
  public final static native long BaseConsumer_of_VirtualClass_getValue(long jarg1, BaseConsumer_of_VirtualClass jarg1_);
  public final static native void BaseConsumer_of_VirtualClass_setValue(long jarg1, BaseConsumer_of_VirtualClass jarg1_, long jarg2, VirtualClass jarg2_);
  public final static native long BaseConsumer_of_VirtualClass_getRef(long jarg1, BaseConsumer_of_VirtualClass jarg1_);
  public final static native void BaseConsumer_of_VirtualClass_setRef(long jarg1, BaseConsumer_of_VirtualClass jarg1_, long jarg2, VirtualClass jarg2_);
  /**
   * Passes a creator whose create method may be overridden in Java, in which case native code
   * reaches it through SwigDirector_VirtualCreator_of_VirtualClass_create.
   */
  public final static native void BaseConsumer_of_VirtualClass_setFromCreator(long jarg1, BaseConsumer_of_VirtualClass jarg1_, long jarg2, VirtualCreator_of_VirtualClass jarg2_);
  public final static native void BaseConsumer_of_VirtualClass_clear(long jarg1, BaseConsumer_of_VirtualClass jarg1_);
  public final static native void delete_BaseConsumer_of_VirtualClass(long jarg1);
  public final static native long new_BaseConsumer_of_SharedOwnershipClass();
  public final static native long BaseConsumer_of_SharedOwnershipClass_getValue(long jarg1, BaseConsumer_of_SharedOwnershipClass jarg1_);
  public final static native void BaseConsumer_of_SharedOwnershipClass_setValue(long jarg1, BaseConsumer_of_SharedOwnershipClass jarg1_, long jarg2, SharedOwnershipClass jarg2_);
  public final static native long BaseConsumer_of_SharedOwnershipClass_getRef(long jarg1, BaseConsumer_of_SharedOwnershipClass jarg1_);
  public final static native void BaseConsumer_of_SharedOwnershipClass_setRef(long jarg1, BaseConsumer_of_SharedOwnershipClass jarg1_, long jarg2, SharedOwnershipClass jarg2_);
  /**
   * Unlike the VirtualClass form, this takes only the creator's address, with no Java proxy passed
   * beside it.
   */
  public final static native void BaseConsumer_of_SharedOwnershipClass_setFromCreator(long jarg1, BaseConsumer_of_SharedOwnershipClass jarg1_, long jarg2);
  public final static native void BaseConsumer_of_SharedOwnershipClass_clear(long jarg1, BaseConsumer_of_SharedOwnershipClass jarg1_);
  public final static native void delete_BaseConsumer_of_SharedOwnershipClass(long jarg1);
  public final static native long new_SharedOwnershipClassConsumer();
  public final static native int SharedOwnershipClassConsumer_useSum(long jarg1, SharedOwnershipClassConsumer jarg1_);
  public final static native void delete_SharedOwnershipClassConsumer(long jarg1);

  // Director upcalls from native code into the Java overrides.
  public static int SwigDirector_SharedOwnershipClass_pureVirtual(SharedOwnershipClass jself) {
    // Each upcall receives the Java proxy linked by director_connect as jself and hands back the
    // int its override returns.
    return jself.pureVirtual();
  }
  public static int SwigDirector_SharedOwnershipClass_nonPureVirtual(SharedOwnershipClass jself) {
    return jself.nonPureVirtual();
  }
  /**
   * DerivedNonVirtualClass gets the same two upcalls as its base, so Java overrides of pureVirtual
   * and nonPureVirtual on it are reachable from native code too.
   */
  public static int SwigDirector_DerivedNonVirtualClass_pureVirtual(DerivedNonVirtualClass jself) {
    return jself.pureVirtual();
  }
  public static int SwigDirector_DerivedNonVirtualClass_nonPureVirtual(DerivedNonVirtualClass jself) {
    return jself.nonPureVirtual();
  }
  public static int SwigDirector_VirtualClass_pureVirtual(VirtualClass jself) {
    return jself.pureVirtual();
  }
  public static int SwigDirector_VirtualClass_nonPureVirtual(VirtualClass jself) {
    return jself.nonPureVirtual();
  }
  public static long SwigDirector_VirtualCreator_of_VirtualClass_create(VirtualCreator_of_VirtualClass jself) {
    // Native code expects an address, not an object, so the Java object made by the override is
    // turned into one through VirtualClass.getCPtr.
    return VirtualClass.getCPtr(jself.create());
  }
  public static int SwigDirector_DerivedVirtualClass_pureVirtual(DerivedVirtualClass jself) {
    return jself.pureVirtual();
  }
  public static int SwigDirector_DerivedVirtualClass_nonPureVirtual(DerivedVirtualClass jself) {
    return jself.nonPureVirtual();
  }

  private final static native void swig_module_init();
  
  static {
    // Runs once, when the JVM initializes this class, which happens before the first of its static
    // methods executes.
    swig_module_init();
  }
}
