/*
 * Java side of a native callback whose invoke can be overridden by subclasses. The no-arg
 * constructor creates a native object, connects it back to this instance and records it in a
 * static registry keyed by native pointer. getFromCPtr reuses a registered wrapper or builds one
 * around an existing pointer. getCPtr gives C++ ownership of Java-created objects, and delete
 * removes the registry entry and frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.CrashTrigger;

public class CreateApplicationCallbackInternal {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  protected static final CreateApplicationCallbackInternalRegistry registry = new CreateApplicationCallbackInternalRegistry();

  public static class CreateApplicationCallbackInternalRegistry {

    /**
     * Holding weak references lets a wrapper be collected while its pointer is still mapped; get
     * then returns null for that pointer.
     */
    private final Map<Long, WeakReference<CreateApplicationCallbackInternal>> map = new HashMap<Long, WeakReference<CreateApplicationCallbackInternal>>();

    /**
     * If a different, still-reachable wrapper is already mapped here and it came from the no-arg
     * constructor, the crash trigger fires and the map is left unchanged. A wrapper built around
     * an existing pointer is detached instead: its pointer is zeroed, so isDeleted reports true,
     * and the new object takes the slot.
     */
    public synchronized void put(long ptr, CreateApplicationCallbackInternal object) {
      WeakReference<CreateApplicationCallbackInternal> oldObjectRef = map.get(ptr);
      if(oldObjectRef != null){
        CreateApplicationCallbackInternal oldObject = oldObjectRef.get();
        if(oldObject != null && oldObject != object){
          if(oldObject.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of CreateApplicationCallbackInternal");
            return;
          }else{
            oldObject.swigCPtr = 0;
          }
        }
      }
      map.put(ptr, new WeakReference<CreateApplicationCallbackInternal>(object));
    }

    public synchronized CreateApplicationCallbackInternal get(long ptr) {
      if(ptr == 0) return null;
      WeakReference<CreateApplicationCallbackInternal> ref = map.get(ptr);
      if(ref != null){
        return ref.get();
      }else{
        return null;
      }
    }

    public synchronized void erase(long ptr) {
      map.remove(ptr);
    }

    /**
     * On a miss the constructor argument builds a wrapper that is not marked createdInJava, so a
     * later put on the same pointer detaches it rather than triggering a crash. A pointer of 0
     * yields null without calling the constructor.
     */
    public synchronized CreateApplicationCallbackInternal getOrPut(long ptr, java.util.function.Function<Long,CreateApplicationCallbackInternal> constructor) {
      if(ptr == 0) return null;
      CreateApplicationCallbackInternal obj = get(ptr);
      if(obj != null){
        return obj;
      }else{
        CreateApplicationCallbackInternal newObject = constructor.apply(ptr);
        put(ptr, newObject);
        return newObject;
      }
    }

  }


  public CreateApplicationCallbackInternal(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public CreateApplicationCallbackInternal() {
    this(Bindings_ApplicationJNI.new_CreateApplicationCallbackInternal());
    Bindings_ApplicationJNI.CreateApplicationCallbackInternal_director_connect(this, swigCPtr, true, true);
    // The object is registered while createdInJava is still false; the flag is set only
    // afterwards.
    registry.put(swigCPtr, this);
    this.createdInJava = true;
  }
	
	public static long getCPtr(CreateApplicationCallbackInternal obj) {
    if (obj == null) return 0;
    // Ownership is handed to C++ on every call for a Java-created object, not just the first.
    if (obj.createdInJava) obj.setOwnerCpp();
		return obj.swigCPtr;
	}

  public static CreateApplicationCallbackInternal getFromCPtr(long cptr) {
    return registry.getOrPut(cptr,CreateApplicationCallbackInternal::new);
  }

  /**
   * Frees the native object whenever the pointer is nonzero, without checking ownership; a second
   * call does nothing because the pointer is then 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_ApplicationJNI.delete_CreateApplicationCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Returns the registered wrapper for this pointer, which is null after delete or after that
   * wrapper is collected.
   */
  public CreateApplicationCallbackInternal getStrongRef(){
    return registry.get(swigCPtr);
  }

  public Application invoke() {
    return Application.getFromCPtr(Bindings_ApplicationJNI.CreateApplicationCallbackInternal_invoke(swigCPtr, this));
  }

  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_ApplicationJNI.CreateApplicationCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  /**
   * Follows the same path as finalization and frees the native object immediately.
   */
  public void simulateDeletion() {
    finalize();
  }

  public void swigDirectorDisconnect() {
    delete();
  }

}
