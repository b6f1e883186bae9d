/*
 * Base class for a native callback that returns a WebViewControllerInterfaceAndroid. Java code can
 * subclass it, and its invoke override then serves as the director implementation. Java-created
 * instances allocate, connect and register themselves, while addresses coming from native code are
 * wrapped through getFromCPtr. A static registry of weak references maps each address to at most
 * one wrapper. getCPtr hands ownership of Java-created instances to native code before returning
 * the address.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CreateWebViewControllerCallbackInternal {
  /**
   * Zero means the wrapper was deleted, or put displaced it in favor of another wrapper.
   */
  protected transient long swigCPtr;
   protected transient boolean createdInJava = false;
    public CreateWebViewControllerCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
}

  public CreateWebViewControllerCallbackInternal() {
     // Keep this order, because the registry key is the swigCPtr set by the chained constructor.
     this(Bindings_MultimediaJNI.new_CreateWebViewControllerCallbackInternal());
     Bindings_MultimediaJNI.CreateWebViewControllerCallbackInternal_director_connect(this, swigCPtr, true, true);
            registry.put(swigCPtr, this);
       createdInJava = true;
        }

  public static long getCPtr(CreateWebViewControllerCallbackInternal obj) {
		if (obj == null) return 0;
                if (obj.createdInJava) obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  public static class CreateWebViewControllerCallbackInternalRegistry {
      private final Map<Long, WeakReference<CreateWebViewControllerCallbackInternal>> map = new HashMap<>();

      public synchronized void erase(final long cptr){
          map.remove(cptr);
      }

      public synchronized CreateWebViewControllerCallbackInternal get(final long cptr) {
          if(cptr == 0) return null;
          final WeakReference<CreateWebViewControllerCallbackInternal> weakref = map.get(cptr);
          if (weakref != null)
              return weakref.get();
          return null;
      }

      /**
       * Lookup, construction and insert all hold the registry lock, so two threads asking for the
       * same address get one shared wrapper.
       */
      public synchronized CreateWebViewControllerCallbackInternal getOrPut(final long cptr, final Function<Long, CreateWebViewControllerCallbackInternal> constructor) {
          if(cptr == 0) return null;
          CreateWebViewControllerCallbackInternal result = get(cptr);
          if (result != null)
              return result;
          result = constructor.apply(cptr);
          put(cptr, result);
          return result;
      }

          /**
           * A live Java-created wrapper at this address blocks the insert. Any other live wrapper
           * is zeroed and replaced by toPut.
           */
          public synchronized void put(final long cptr, final CreateWebViewControllerCallbackInternal toPut) {
              final WeakReference<CreateWebViewControllerCallbackInternal> weakref = map.get(cptr);
              if (weakref != null) {
                  final CreateWebViewControllerCallbackInternal obj = weakref.get();
                  if (obj != null && obj != toPut) {
                      if (obj.createdInJava){
                          CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of CreateWebViewControllerCallbackInternal");
                          return;
                      }else {
                          //there are two java objects managing the same c++ pointer, so one of them lies
                          //         and since we should not delete the c++ object, only one of them must lie
                          obj.swigCPtr = 0;
                      }
                  }
              }
              map.put(cptr, new WeakReference<>(toPut));
          }




  }

  protected static final CreateWebViewControllerCallbackInternalRegistry registry = new CreateWebViewControllerCallbackInternalRegistry();

  public static CreateWebViewControllerCallbackInternal getFromCPtr(long cPtr) {
         // Returns null when cPtr is 0.
         return registry.getOrPut(cPtr, CreateWebViewControllerCallbackInternal::new);
  }

  /**
   * After this, swigCPtr is zero, so later calls skip both the erase and the native deletion.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
           registry.erase(swigCPtr);
          Bindings_MultimediaJNI.delete_CreateWebViewControllerCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Returns null once this wrapper is deleted.
   */
  public CreateWebViewControllerCallbackInternal getStrongRef() {
        return registry.get(swigCPtr);

  }

    public void setOwnerCpp() {
           Bindings_MultimediaJNI.CreateWebViewControllerCallbackInternal_change_ownership(this, swigCPtr, false);
    }

  public void simulateDeletion() {
    finalize();
  }

  public WebViewControllerInterfaceAndroid invoke() {
    return WebViewControllerInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateWebViewControllerCallbackInternal_invoke(swigCPtr, this));
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  /**
   * Also true when put zeroed this wrapper because another took over its address.
   */
  public boolean isDeleted(){
      return swigCPtr==0;
  }
}
