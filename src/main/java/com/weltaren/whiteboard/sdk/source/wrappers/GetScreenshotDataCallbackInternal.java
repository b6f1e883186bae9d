/*
 * Base class for a native screenshot-data callback whose invoke can be overridden in Java, keeping
 * one Java instance per native pointer. A static registry holds weak references by pointer, so
 * getFromCPtr returns the live wrapper for a pointer or builds a non-owning one without keeping it
 * alive. The no-argument constructor creates and connects a native director and registers the
 * instance, and getCPtr passes ownership of such instances to C++ whenever native code receives
 * them. delete erases the registry entry and frees the native object, after which isDeleted
 * returns true.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class GetScreenshotDataCallbackInternal {
  protected static final GetScreenshotDataCallbackInternalRegistry registry;
  
  /**
   * True only for instances built by the no-argument constructor; the registry will not let
   * another object take over their pointer.
   */
  protected transient boolean createdInJava = false;
  
  protected transient long swigCPtr;
  
  public GetScreenshotDataCallbackInternal(long cPtr) {
    this.swigCPtr = cPtr;
  }
  
  public GetScreenshotDataCallbackInternal() {
    this(Bindings_MultimediaJNI.new_GetScreenshotDataCallbackInternal());
    Bindings_MultimediaJNI.GetScreenshotDataCallbackInternal_director_connect(this, this.swigCPtr, true, true);
    // Registration happens before createdInJava is set; put checks only the instance already
    // stored.
    registry.put(this.swigCPtr, this);
    this.createdInJava = true;
  }
  
  public static long getCPtr(GetScreenshotDataCallbackInternal wrappedObject) {
    if (wrappedObject == null)
      return 0L; 
    // Each getCPtr call on a Java-created instance repeats the transfer of ownership to C++ before
    // returning the pointer.
    if (wrappedObject.createdInJava)
      wrappedObject.setOwnerCpp(); 
    return wrappedObject.swigCPtr;
  }
  
  public static GetScreenshotDataCallbackInternal getFromCPtr(long cPtr) {
    // Objects made through the pointer-only constructor are not Java-created, so a later
    // registration may detach them.
    return registry.getOrPut(cPtr, GetScreenshotDataCallbackInternal::new);
  }
  
  /**
   * Frees the native object whenever a pointer is set, without checking ownership, after removing
   * the registry entry; the pointer ends as 0.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      registry.erase(this.swigCPtr);
      Bindings_MultimediaJNI.delete_GetScreenshotDataCallbackInternal(this.swigCPtr);
    } 
    this.swigCPtr = 0L;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public GetScreenshotDataCallbackInternal getStrongRef() {
    // Yields null after delete, or when the weak entry was collected or replaced.
    return registry.get(this.swigCPtr);
  }
  
  /**
   * Declares IOException so overriding subclasses can propagate it from their own invoke.
   */
  public java.lang.Object invoke(String name, double scale, Size maxSize) throws IOException {
    return Bindings_MultimediaJNI.GetScreenshotDataCallbackInternal_invoke(this.swigCPtr, this, name, scale, Size.getCPtr(maxSize), maxSize);
  }
  
  public boolean isDeleted() {
    return (this.swigCPtr == 0L);
  }
  
  public void setOwnerCpp() {
    Bindings_MultimediaJNI.GetScreenshotDataCallbackInternal_change_ownership(this, this.swigCPtr, false);
  }
  
  public void simulateDeletion() {
    finalize();
  }
  
  /**
   * Disconnecting the director also deletes the native object.
   */
  public void swigDirectorDisconnect() {
    delete();
  }
  
  static {
    registry = new GetScreenshotDataCallbackInternalRegistry();
  }
  
  public static class GetScreenshotDataCallbackInternalRegistry {
    /**
     * Weak references let wrappers be garbage collected; a collected entry behaves as missing.
     */
    private final Map<Long, WeakReference<GetScreenshotDataCallbackInternal>> map = new HashMap<>();
    
    public synchronized void erase(long cPtr) {
      this.map.remove(Long.valueOf(cPtr));
    }
    
    public synchronized GetScreenshotDataCallbackInternal get(long cPtr) {
      if (cPtr == 0L)
        return null; 
      WeakReference<GetScreenshotDataCallbackInternal> wr = this.map.get(Long.valueOf(cPtr));
      if (wr != null)
        return (GetScreenshotDataCallbackInternal)wr.get(); 
      return null;
    }
    
    /**
     * Example: getOrPut(7, factory) with no live entry for 7 builds a wrapper, stores it and
     * returns it; the next call for 7 finds and returns the same object while it is reachable.
     * Pointer 0 returns null without calling the factory.
     */
    public synchronized GetScreenshotDataCallbackInternal getOrPut(long cPtr, Function<Long, GetScreenshotDataCallbackInternal> factory) {
      if (cPtr == 0L)
        return null; 
      GetScreenshotDataCallbackInternal ctx = get(cPtr);
      if (ctx != null)
        return ctx; 
      ctx = factory.apply(Long.valueOf(cPtr));
      put(cPtr, ctx);
      return ctx;
    }
    
    public synchronized void put(long cPtr, GetScreenshotDataCallbackInternal ctx) {
      WeakReference<GetScreenshotDataCallbackInternal> existingWR = this.map.get(Long.valueOf(cPtr));
      if (existingWR != null) {
        GetScreenshotDataCallbackInternal existing = existingWR.get();
        // Another live object owns this pointer. A Java-created one triggers CrashTrigger and the
        // map is left unchanged; otherwise the old wrapper's pointer is zeroed so its later delete
        // does not free the native object.
        if (existing != null && existing != ctx) {
          if (existing.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of GetScreenshotDataCallbackInternal");
            return;
          } 
          existing.swigCPtr = 0L;
        } 
      } 
      this.map.put(Long.valueOf(cPtr), new WeakReference<>(ctx));
    }
  }
}
