/*
 * Java side of a native notification callback whose invoke can be overridden in Java. A static
 * registry maps each native pointer to a weak reference, so getFromCPtr returns the same live Java
 * object for a pointer. The no-arg constructor creates the native object, links it to this
 * instance, registers it and marks it createdInJava. Passing such an instance through getCPtr
 * gives ownership to the native side, and delete erases the registry entry before freeing the
 * native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * <summary>
 * Internal.
 * </summary>
 */
public class NotificationCallbackInternal {
  protected transient long swigCPtr;
  /**
   * Set true only at the end of the no-arg constructor; getCPtr and the registry's put check it.
   */
  protected transient boolean createdInJava = false;

  /**
   * <summary>
   * For internal use.
   * </summary>
   */
  public static long getCPtr(NotificationCallbackInternal obj) {
    if (obj == null) return 0;
    // Runs on every call for a Java-created instance, so each getCPtr repeats the ownership
    // change.
    if (obj.createdInJava) obj.setOwnerCpp();
    return obj.swigCPtr;
  }

  public static NotificationCallbackInternal getFromCPtr(long cPtr) {
    // Pointer 0 gives null; otherwise a still-reachable registered object is reused, or a new
    // wrapper from the long constructor is registered with createdInJava false.
    return registry.getOrPut(cPtr, NotificationCallbackInternal::new);
  }

  /**
   * <summary>
   * Runs the same cleanup as finalization.
   * </summary>
   */
  public void simulateDeletion() {
    finalize();
  }

  // registry to look up existing Java objects by their C++ pointer
  protected final static NotificationCallbackInternalRegistry registry = new NotificationCallbackInternalRegistry();

  public static class NotificationCallbackInternalRegistry {
    /**
     * Weak references keep no Java object alive; once one is collected, get returns null for its
     * pointer and getOrPut makes a fresh wrapper.
     */
    private final java.util.Map<java.lang.Long, java.lang.ref.WeakReference<NotificationCallbackInternal>> map = new java.util.HashMap<>();
    public void erase(long cPtr) {
      map.remove(cPtr);
    }
    public NotificationCallbackInternal get(long cPtr) {
      if (cPtr == 0) return null;
      java.lang.ref.WeakReference<NotificationCallbackInternal> r = map.get(cPtr);
      return (r != null) ? r.get() : null;
    }
    public NotificationCallbackInternal getOrPut(long cPtr, java.util.function.Function<java.lang.Long, NotificationCallbackInternal> createNew) {
      if (cPtr == 0) return null;
      NotificationCallbackInternal elem = get(cPtr);
      if (elem != null) return elem;
      elem = createNew.apply(cPtr);
      put(cPtr, elem);
      return elem;
    }
    public void put(long cPtr, NotificationCallbackInternal element) {
      java.lang.ref.WeakReference<NotificationCallbackInternal> oldRef = map.get(cPtr);
      if (oldRef != null) {
        NotificationCallbackInternal oldElem = oldRef.get();
        // Another live object already holds this pointer: if it was created in Java this is
        // reported through CrashTrigger.fail, else its pointer is zeroed so isDeleted reports
        // true.
        if (oldElem != null && oldElem != element) {
          if (oldElem.createdInJava) {
            CrashTrigger.fail("multiple java objects assigned to one c++ pointer of NotificationCallbackInternal");
            return;
          }
          oldElem.swigCPtr = 0;
        }
      }
      map.put(cPtr, new java.lang.ref.WeakReference<>(element));
    }
  }

  /**
   * Returns null after delete, because the pointer is then 0 and get returns null for 0.
   */
  public NotificationCallbackInternal getStrongRef() {
    return registry.get(swigCPtr);
  }

  public void invoke(com.weltaren.whiteboard.sdk.source.wrappers.Notification notification) {
    Bindings_NotificationsJNI.NotificationCallbackInternal_invoke(swigCPtr, this, Notification.getCPtr(notification), notification);
  }

  public NotificationCallbackInternal(long cPtr) {
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // The registry entry is erased before the native free, so getFromCPtr never hands back an
    // instance whose native object is gone.
    long tempPtr = swigCPtr;
    if (tempPtr != 0) {
      registry.erase(tempPtr);
      Bindings_NotificationsJNI.delete_NotificationCallbackInternal(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setOwnerCpp() {
    Bindings_NotificationsJNI.NotificationCallbackInternal_change_ownership(this, swigCPtr, false);
  }
  public boolean isDeleted() { return swigCPtr == 0; }

  public void swigDirectorDisconnect() {
    this.delete();
  }

  public void finalize() {
    delete();
  }

  public NotificationCallbackInternal() {
    this(Bindings_NotificationsJNI.new_NotificationCallbackInternal());
    Bindings_NotificationsJNI.NotificationCallbackInternal_director_connect(this, swigCPtr, true, true);
    // Registration happens only after the native object exists, so the registry key is the real
    // pointer.
    registry.put(swigCPtr, this);
    createdInJava = true;
  }

}
