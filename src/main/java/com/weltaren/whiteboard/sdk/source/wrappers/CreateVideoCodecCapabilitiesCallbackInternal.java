/*
 * Forms the Java side of a native callback object whose invoke returns a VideoCodecCapabilities;
 * subclasses override invoke. A shared registry maps native pointers to weak references, so
 * getFromCPtr reuses a reachable wrapper for a pointer or builds one. The no-argument constructor
 * creates the native object, links it to this instance, registers it and marks it createdInJava.
 * Every deletion path ends in delete, which erases the entry and destroys the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CreateVideoCodecCapabilitiesCallbackInternal {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  public CreateVideoCodecCapabilitiesCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  /**
   * For a Java-created object, setOwnerCpp runs on every call, passing false to the native
   * change_ownership before the pointer is returned. Null yields 0.
   */
  public static long getCPtr(CreateVideoCodecCapabilitiesCallbackInternal obj) {
    if (obj == null) return 0;
    if (obj.createdInJava) obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  /**
   * Registry is a HashMap guarded by the registry's own lock, shared by all instances of this class.
   */
  protected static final CreateVideoCodecCapabilitiesCallbackInternalRegistry registry = new CreateVideoCodecCapabilitiesCallbackInternalRegistry() ;
  public CreateVideoCodecCapabilitiesCallbackInternal getStrongRef() {
    return registry.get(swigCPtr) ;
  }
  public static CreateVideoCodecCapabilitiesCallbackInternal getFromCPtr(long cPtr) {
    return registry.getOrPut(cPtr, CreateVideoCodecCapabilitiesCallbackInternal::new) ;
  }

  /**
   * swigCPtr is zeroed after the native delete, so repeated calls from delete,
   * swigDirectorDisconnect or finalize free the native object once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_ConverterJNI.delete_CreateVideoCodecCapabilitiesCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public CreateVideoCodecCapabilitiesCallbackInternal() {
    this(Bindings_ConverterJNI.new_CreateVideoCodecCapabilitiesCallbackInternal());
    Bindings_ConverterJNI.CreateVideoCodecCapabilitiesCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public void simulateDeletion() {
    finalize();
  }

  /**
   * Calls the native invoke with this object. A zero result becomes null, and any other pointer
   * becomes an owned VideoCodecCapabilities.
   */
  public VideoCodecCapabilities invoke() {
    long cptr = Bindings_ConverterJNI.CreateVideoCodecCapabilitiesCallbackInternal_invoke(swigCPtr, this);
    return cptr == 0 ? null : new VideoCodecCapabilities(cptr, true);
  }

  public boolean isDeleted() {
      return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_ConverterJNI.CreateVideoCodecCapabilitiesCallbackInternal_change_ownership(this, swigCPtr, false);
  }


  static public class CreateVideoCodecCapabilitiesCallbackInternalRegistry {
    private final Map<Long, WeakReference<CreateVideoCodecCapabilitiesCallbackInternal>> map = new HashMap<>() ;

    public synchronized void erase(long ptr) {
      map.remove(ptr) ;
    }

    public synchronized CreateVideoCodecCapabilitiesCallbackInternal get(long ptr) {
      if (ptr == 0)
        return null ;
      Reference<CreateVideoCodecCapabilitiesCallbackInternal> ref = map.get(ptr) ;
      return ref != null ? ref.get() : null ;
    }

    /**
     * Look-up and creation happen under one lock, so two callers asking for the same new pointer
     * get one wrapper. A ptr of 0 yields null without creating anything.
     */
    public synchronized CreateVideoCodecCapabilitiesCallbackInternal getOrPut(long ptr, Function<Long, CreateVideoCodecCapabilitiesCallbackInternal> ctor) {
      if (ptr == 0)
        return null ;
      CreateVideoCodecCapabilitiesCallbackInternal obj = get(ptr) ;
      if (obj != null)
        return obj ;
      obj = ctor.apply(ptr) ;
      put(ptr, obj) ;
      return obj ;
    }

    /**
     * A different live wrapper created in Java blocks the replacement and is reported. Any other
     * live wrapper is detached by zeroing its swigCPtr before obj is stored.
     */
    public synchronized void put(long ptr, CreateVideoCodecCapabilitiesCallbackInternal obj) {
      Reference<CreateVideoCodecCapabilitiesCallbackInternal> ref = map.get(ptr) ;
      if (ref != null) {
        CreateVideoCodecCapabilitiesCallbackInternal ptrObj = ref.get() ;
        if (ptrObj != null && ptrObj != obj) {
          if (ptrObj.createdInJava) {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of CreateVideoCodecCapabilitiesCallbackInternal") ;
            return ;
          }
          ptrObj.swigCPtr = 0 ;
        }
      }
      map.put(ptr, new WeakReference<>(obj)) ;
    }
  }
}
