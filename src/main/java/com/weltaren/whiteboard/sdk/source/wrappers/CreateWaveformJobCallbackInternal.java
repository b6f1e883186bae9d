/*
 * Wraps a native callback object behind a long address, so Java code can either receive one from
 * native code or subclass it and be called back from native code. The no-argument constructor
 * allocates the native object, connects this instance as its SWIG director and records it in a
 * static registry. getFromCPtr wraps native-made addresses, reusing a live registered wrapper
 * first. The registry holds only weak references, so it never keeps a wrapper alive by itself.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class CreateWaveformJobCallbackInternal {
  protected transient long swigCPtr;
   /**
    * True only for instances built by the no-argument constructor; wrappers made from an existing
    * address keep false.
    */
   protected transient boolean createdInJava = false;

public CreateWaveformJobCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
}

  public CreateWaveformJobCallbackInternal() {
     // The chained constructor must set swigCPtr first, because director_connect and the registry
     // insert both use that address.
     this(Bindings_TrackEditorJNI.new_CreateWaveformJobCallbackInternal());
     Bindings_TrackEditorJNI.CreateWaveformJobCallbackInternal_director_connect(this, swigCPtr, true, true);
            registry.put(swigCPtr, this);
       createdInJava = true;
        }

  public static long getCPtr(CreateWaveformJobCallbackInternal obj) {
		if (obj == null) return 0;
                // For a Java-created instance, ownership moves to the native side on every call,
                // not only the first.
                if (obj.createdInJava) obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  public static class CreateWaveformJobCallbackInternalRegistry {
      private final Map<Long, WeakReference<CreateWaveformJobCallbackInternal>> map = new HashMap<>();

      public synchronized void erase(final long cptr){
          map.remove(cptr);
      }

      public synchronized CreateWaveformJobCallbackInternal get(final long cptr) {
          if(cptr == 0) return null;
          final WeakReference<CreateWaveformJobCallbackInternal> weakref = map.get(cptr);
          if (weakref != null)
              return weakref.get();
          return null;
      }

      /**
       * Example: the first call for address A finds nothing, builds a wrapper through constructor
       * and stores it; a later call for A returns that same wrapper while it is still reachable.
       */
      public synchronized CreateWaveformJobCallbackInternal getOrPut(final long cptr, final Function<Long, CreateWaveformJobCallbackInternal> constructor) {
          if(cptr == 0) return null;
          CreateWaveformJobCallbackInternal result = get(cptr);
          if (result != null)
              return result;
          result = constructor.apply(cptr);
          put(cptr, result);
          return result;
      }

          public synchronized void put(final long cptr, final CreateWaveformJobCallbackInternal toPut) {
              final WeakReference<CreateWaveformJobCallbackInternal> weakref = map.get(cptr);
              // If another live wrapper already holds cptr, a Java-created one is reported through
              // CrashTrigger and the map stays unchanged. A wrapper made from an address is zeroed
              // instead, so its delete no longer frees the native object, and the new wrapper
              // takes the slot.
              if (weakref != null) {
                  final CreateWaveformJobCallbackInternal obj = weakref.get();
                  if (obj != null && obj != toPut) {
                      if (obj.createdInJava){
                          CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of CreateWaveformJobCallbackInternal");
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

  protected static final CreateWaveformJobCallbackInternalRegistry registry = new CreateWaveformJobCallbackInternalRegistry();

  public static CreateWaveformJobCallbackInternal getFromCPtr(long cPtr) {
         return registry.getOrPut(cPtr, CreateWaveformJobCallbackInternal::new);
  }

  /**
   * Erases the registry entry before freeing and always ends with swigCPtr at zero, so a repeat
   * call or the finalizer does nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
           registry.erase(swigCPtr);
          Bindings_TrackEditorJNI.delete_CreateWaveformJobCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  public CreateWaveformJobCallbackInternal getStrongRef() {
        return registry.get(swigCPtr);

  }

    public void setOwnerCpp() {
           Bindings_TrackEditorJNI.CreateWaveformJobCallbackInternal_change_ownership(this, swigCPtr, false);
    }

  public void simulateDeletion() {
    finalize();
  }

  public void invoke(ExpectedFloatList val) {
    Bindings_TrackEditorJNI.CreateWaveformJobCallbackInternal_invoke(swigCPtr, this, ExpectedFloatList.getCPtr(val), val);
  }

  public void swigDirectorDisconnect() {
    delete();
  }

  public boolean isDeleted(){
      return swigCPtr==0;
  }
}
