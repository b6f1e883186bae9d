/*
 * Java side of a native callback that maps an audio path to a double and can be overridden in
 * Java. The no-arg constructor creates a native object, connects it back to this instance and
 * records it in a static registry keyed by native pointer. getFromCPtr reuses a mapped wrapper or
 * builds one around an existing pointer. getCPtr gives C++ ownership of Java-created objects, and
 * delete drops the mapping and frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.CrashTrigger;

public class CreateAudioAssetDurationCallbackInternal {
  protected transient long swigCPtr;
  protected transient boolean createdInJava = false;

  protected static final CreateAudioAssetDurationCallbackInternalRegistry registry = new CreateAudioAssetDurationCallbackInternalRegistry();

  public static class CreateAudioAssetDurationCallbackInternalRegistry {

    /**
     * Weak references let a wrapper be collected while its pointer stays mapped; lookups then
     * return null for it.
     */
    private final Map<Long, WeakReference<CreateAudioAssetDurationCallbackInternal>> map = new HashMap<Long, WeakReference<CreateAudioAssetDurationCallbackInternal>>();

    /**
     * A different, still-reachable wrapper already at this pointer either blocks the put with the
     * crash trigger, if it came from the no-arg constructor, or is detached by zeroing its pointer
     * and replaced.
     */
    public void put(long ptr, CreateAudioAssetDurationCallbackInternal object) {
      WeakReference<CreateAudioAssetDurationCallbackInternal> oldObjectRef = map.get(ptr);
      if(oldObjectRef != null){
        CreateAudioAssetDurationCallbackInternal oldObject = oldObjectRef.get();
        if(oldObject != null && oldObject != object){
          if(oldObject.createdInJava) {
            CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of CreateAudioAssetDurationCallbackInternal");
            return;
          }else{
            oldObject.swigCPtr = 0;
          }
        }
      }
      map.put(ptr, new WeakReference<CreateAudioAssetDurationCallbackInternal>(object));
    }

    public CreateAudioAssetDurationCallbackInternal get(long ptr) {
      if(ptr == 0) return null;
      WeakReference<CreateAudioAssetDurationCallbackInternal> ref = map.get(ptr);
      if(ref != null){
        return ref.get();
      }else{
        return null;
      }
    }

    public void erase(long ptr) {
      map.remove(ptr);
    }

    /**
     * A pointer of 0 returns null without building anything. On a miss the new wrapper is not
     * marked createdInJava, so a later put on the same pointer detaches it instead of crashing.
     */
    public CreateAudioAssetDurationCallbackInternal getOrPut(long ptr, java.util.function.Function<Long,CreateAudioAssetDurationCallbackInternal> constructor) {
      if(ptr == 0) return null;
      CreateAudioAssetDurationCallbackInternal obj = get(ptr);
      if(obj != null){
        return obj;
      }else{
        CreateAudioAssetDurationCallbackInternal newObject = constructor.apply(ptr);
        put(ptr, newObject);
        return newObject;
      }
    }

  }


  public CreateAudioAssetDurationCallbackInternal(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public CreateAudioAssetDurationCallbackInternal() {
    this(Bindings_MultimediaJNI.new_CreateAudioAssetDurationCallbackInternal());
    Bindings_MultimediaJNI.CreateAudioAssetDurationCallbackInternal_director_connect(this, swigCPtr, true, true);
    // The object is registered before createdInJava is set, so put sees it with the flag still
    // false.
    registry.put(swigCPtr, this);
    this.createdInJava = true;
  }
	
	public static long getCPtr(CreateAudioAssetDurationCallbackInternal obj) {
    if (obj == null) return 0;
    // Ownership is handed to C++ on every call for a Java-created object.
    if (obj.createdInJava) obj.setOwnerCpp();
		return obj.swigCPtr;
	}

  public static CreateAudioAssetDurationCallbackInternal getFromCPtr(long cptr) {
    return registry.getOrPut(cptr,CreateAudioAssetDurationCallbackInternal::new);
  }

  /**
   * Frees the native object whenever the pointer is nonzero, without an ownership check; repeat
   * calls do nothing once the pointer is 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      registry.erase(swigCPtr);
      Bindings_MultimediaJNI.delete_CreateAudioAssetDurationCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Returns the mapped wrapper for this pointer, or null after delete or once that wrapper is
   * collected.
   */
  public CreateAudioAssetDurationCallbackInternal getStrongRef(){
    return registry.get(swigCPtr);
  }

  public double invoke(String audioPath) {
    return Bindings_MultimediaJNI.CreateAudioAssetDurationCallbackInternal_invoke(swigCPtr, this, audioPath);
  }

  /**
   * True both after delete and after another wrapper took over this pointer through put.
   */
  public boolean isDeleted() {
    return swigCPtr == 0;
  }

  public void setOwnerCpp() {
    Bindings_MultimediaJNI.CreateAudioAssetDurationCallbackInternal_change_ownership(this, swigCPtr, false);
  }

  /**
   * Follows the finalization path and frees the native object immediately.
   */
  public void simulateDeletion() {
    finalize();
  }

  /**
   * Disconnecting deletes the native object and unregisters this wrapper, just as delete does.
   */
  public void swigDirectorDisconnect() {
    delete();
  }

}
