package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

/**
 * Wraps a native callback object; the registry maps each native pointer to at most one live Java
 * wrapper.
 */
public class CreateTextEditControllerCallbackInternal {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  public CreateTextEditControllerCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(CreateTextEditControllerCallbackInternal obj) {
    if (obj == null) return 0;
    // Handing a Java-created object to native code gives ownership to the native side first.
    if (obj.createdInJava) obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  /**
   * Registry is a plain HashMap with no locking, shared by all instances of this class.
   */
  protected static final CreateTextEditControllerCallbackInternalRegistry registry = new CreateTextEditControllerCallbackInternalRegistry() ;
  public CreateTextEditControllerCallbackInternal getStrongRef() {
    return registry.get(swigCPtr) ;
  }
  public static CreateTextEditControllerCallbackInternal getFromCPtr(long cPtr) {
    // Returns the existing wrapper for this pointer if one is still reachable, otherwise makes
    // one; zero gives null.
    return registry.getOrPut(cPtr, CreateTextEditControllerCallbackInternal::new) ;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Erase before the native delete so a later pointer with the same value is not matched to
      // this dead wrapper.
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_CreateTextEditControllerCallbackInternal(swigCPtr);
    }
    // Zero marks the wrapper deleted; repeated calls then do nothing.
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public CreateTextEditControllerCallbackInternal() {
    this(Bindings_MultimediaJNI.new_CreateTextEditControllerCallbackInternal());
    // Connects native virtual calls back to this Java object before it is registered.
    Bindings_MultimediaJNI.CreateTextEditControllerCallbackInternal_director_connect(this, swigCPtr, true, true);
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public void simulateDeletion() {
    finalize();
  }

  public TextEditControllerInterfaceAndroid invoke() {
    return TextEditControllerInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateTextEditControllerCallbackInternal_invoke(swigCPtr, this));
  }

  public boolean isDeleted() {
      return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.CreateTextEditControllerCallbackInternal_change_ownership(this, swigCPtr, false);
  }


  static public class CreateTextEditControllerCallbackInternalRegistry {
    private final Map<Long, WeakReference<CreateTextEditControllerCallbackInternal>> map = new HashMap<>() ;

    public void erase(long ptr) {
      map.remove(ptr) ;
    }

    public CreateTextEditControllerCallbackInternal get(long ptr) {
      if (ptr == 0)
        return null ;
      Reference<CreateTextEditControllerCallbackInternal> ref = map.get(ptr) ;
      return ref != null ? ref.get() : null ;
    }

    public CreateTextEditControllerCallbackInternal getOrPut(long ptr, Function<Long, CreateTextEditControllerCallbackInternal> ctor) {
      if (ptr == 0)
        return null ;
      CreateTextEditControllerCallbackInternal obj = get(ptr) ;
      if (obj != null)
        return obj ;
      obj = ctor.apply(ptr) ;
      put(ptr, obj) ;
      return obj ;
    }

    public void put(long ptr, CreateTextEditControllerCallbackInternal obj) {
      Reference<CreateTextEditControllerCallbackInternal> ref = map.get(ptr) ;
      if (ref != null) {
        CreateTextEditControllerCallbackInternal ptrObj = ref.get() ;
        // Another live wrapper already holds this pointer; a Java-created one is kept and the new
        // one is not stored.
        if (ptrObj != null && ptrObj != obj) {
          if (ptrObj.createdInJava) {
            CrashTrigger.report("multiple java objects assigned to one c++ pointer of CreateTextEditControllerCallbackInternal") ;
            return ;
          }
          // A wrapper made only from a pointer is detached by zeroing it, so it no longer reaches
          // the native object.
          ptrObj.swigCPtr = 0 ;
        }
      }
      // Weak reference, so the registry alone never keeps a wrapper from being collected.
      map.put(ptr, new WeakReference<>(obj)) ;
    }
  }
}
