/*
 * Base class for a native thumbnail callback whose invoke can be overridden in Java, keeping one
 * Java instance per native pointer. A static registry maps pointers to weak references, so
 * getFromCPtr reuses a live wrapper for a pointer or creates a non-owning one, without itself
 * keeping wrappers alive. Instances built with the no-argument constructor create and connect a
 * native director and register themselves, and getCPtr hands their ownership to C++ when they are
 * passed to native code. delete erases the registry entry and frees the native object, and
 * isDeleted reports whether that has happened.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class GetPageThumbnailJobCallbackInternal {
  protected static final GetPageThumbnailJobCallbackInternalRegistry registry;
  
  /**
   * Set only by the no-argument constructor. It marks instances whose pointer hands ownership to
   * C++ in getCPtr and which the registry refuses to replace.
   */
  protected transient boolean createdInJava = false;
  
  protected transient long swigCPtr;
  
  public GetPageThumbnailJobCallbackInternal(long cPtr) {
    this.swigCPtr = cPtr;
  }
  
  public GetPageThumbnailJobCallbackInternal() {
    this(Bindings_PDFPreviewJNI.new_GetPageThumbnailJobCallbackInternal());
    Bindings_PDFPreviewJNI.GetPageThumbnailJobCallbackInternal_director_connect(this, this.swigCPtr, true, true);
    // createdInJava is set only after registration; put inspects the instance already stored, not
    // this one.
    registry.put(this.swigCPtr, this);
    this.createdInJava = true;
  }
  
  public static long getCPtr(GetPageThumbnailJobCallbackInternal wrappedObject) {
    if (wrappedObject == null)
      return 0L; 
    // Every getCPtr call on a Java-created instance repeats this ownership transfer before
    // returning the pointer.
    if (wrappedObject.createdInJava)
      wrappedObject.setOwnerCpp(); 
    return wrappedObject.swigCPtr;
  }
  
  public static GetPageThumbnailJobCallbackInternal getFromCPtr(long cPtr) {
    // The constructor reference uses the pointer-only constructor, so wrappers made here are not
    // Java-created and can later be replaced in the registry.
    return registry.getOrPut(cPtr, GetPageThumbnailJobCallbackInternal::new);
  }
  
  /**
   * Frees the native object whenever a pointer is set, regardless of ownership, after erasing the
   * registry entry; the pointer is zeroed in every case.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      registry.erase(this.swigCPtr);
      Bindings_PDFPreviewJNI.delete_GetPageThumbnailJobCallbackInternal(this.swigCPtr);
    } 
    this.swigCPtr = 0L;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public GetPageThumbnailJobCallbackInternal getStrongRef() {
    // Returns the registered instance for this pointer, or null once deleted or when the entry has
    // been collected or replaced.
    return registry.get(this.swigCPtr);
  }
  
  public void invoke(PageThumbnailData aExportData) {
    Bindings_PDFPreviewJNI.GetPageThumbnailJobCallbackInternal_invoke(this.swigCPtr, this, PageThumbnailData.getCPtr(aExportData), aExportData);
  }
  
  public boolean isDeleted() {
    return (this.swigCPtr == 0L);
  }
  
  public void setOwnerCpp() {
    Bindings_PDFPreviewJNI.GetPageThumbnailJobCallbackInternal_change_ownership(this, this.swigCPtr, false);
  }
  
  public void simulateDeletion() {
    // Runs the same cleanup the garbage collector would trigger.
    finalize();
  }
  
  public void swigDirectorDisconnect() {
    // Disconnecting the director also deletes the native object.
    delete();
  }
  
  static {
    registry = new GetPageThumbnailJobCallbackInternalRegistry();
  }
  
  public static class GetPageThumbnailJobCallbackInternalRegistry {
    /**
     * Weak references let registered wrappers be collected; a collected entry reads as absent.
     */
    private final Map<Long, WeakReference<GetPageThumbnailJobCallbackInternal>> map = new HashMap<>();
    
    public synchronized void erase(long cPtr) {
      this.map.remove(Long.valueOf(cPtr));
    }
    
    public synchronized GetPageThumbnailJobCallbackInternal get(long cPtr) {
      if (cPtr == 0L)
        return null; 
      WeakReference<GetPageThumbnailJobCallbackInternal> wr = this.map.get(Long.valueOf(cPtr));
      if (wr != null)
        return (GetPageThumbnailJobCallbackInternal)wr.get(); 
      return null;
    }
    
    /**
     * Example: for pointer 42 with no live entry, the factory builds a wrapper for 42, put stores
     * it, and a later call with 42 returns that same object for as long as it stays reachable.
     * Pointer 0 always yields null.
     */
    public synchronized GetPageThumbnailJobCallbackInternal getOrPut(long cPtr, Function<Long, GetPageThumbnailJobCallbackInternal> factory) {
      if (cPtr == 0L)
        return null; 
      GetPageThumbnailJobCallbackInternal ctx = get(cPtr);
      if (ctx != null)
        return ctx; 
      ctx = factory.apply(Long.valueOf(cPtr));
      put(cPtr, ctx);
      return ctx;
    }
    
    public synchronized void put(long cPtr, GetPageThumbnailJobCallbackInternal ctx) {
      WeakReference<GetPageThumbnailJobCallbackInternal> existingWR = this.map.get(Long.valueOf(cPtr));
      if (existingWR != null) {
        GetPageThumbnailJobCallbackInternal existing = existingWR.get();
        // A different live instance already holds the pointer. A Java-created one causes a
        // CrashTrigger report and leaves the map unchanged; any other is detached by zeroing its
        // pointer, so its own delete no longer touches the native object.
        if (existing != null && existing != ctx) {
          if (existing.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of GetPageThumbnailJobCallbackInternal");
            return;
          } 
          existing.swigCPtr = 0L;
        } 
      } 
      this.map.put(Long.valueOf(cPtr), new WeakReference<>(ctx));
    }
  }
}
