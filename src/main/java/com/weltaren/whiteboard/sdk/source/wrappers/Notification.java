package com.weltaren.whiteboard.sdk.source.wrappers;

import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.CrashTrigger;

/**
 * <summary>
 * Wrapper for a Notification received from the SDK.
 * </summary>
 */
public class Notification {
  /**
   * swigCPtr is the native address and is 0 once deleted; swigCMemOwn says whether this wrapper
   * must free it.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Notification(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * <summary>
   * Internal.
   * </summary>
   */
  public static long getCPtr(Notification obj) {
    // A null wrapper maps to the 0 pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private HashMap<String, java.lang.Object> hashMap = null;

  /**
   * <summary>
   * Get the {@link NotificationDomain} this notifications come from.
   * </summary>
   */
  public Notifications.NotificationDomain getDomain() {
    return Notifications.NotificationDomain.swigToEnum(Bindings_NotificationsJNI.Notification_getDomain(swigCPtr, this));
  }

  /**
   * <summary>
   * Get the type of this Notification.
   * </summary>
   */
  public int getType() {
    return Bindings_NotificationsJNI.Notification_getType(swigCPtr, this);
  }

  /**
   * Get the internal value of the notification as a {@link HashMap}
   */
  @SuppressWarnings("unchecked")
  public HashMap<String, java.lang.Object> getValue() {
    // The parsed map is cached after the first non-null string. A null string caches nothing, so
    // each later call asks native code again.
    if (hashMap != null)
      return hashMap;

    String jsonString = getStringValue();
    if (jsonString != null) {
      Gson gson = new Gson();
      // With a raw HashMap.class, Gson maps nested objects and numbers to its default types, e.g.
      // JSON 3 becomes the Double 3.0.
      hashMap = gson.fromJson(jsonString, HashMap.class);
    }
    
    return hashMap;
  }

  /**
   * <summary>
   * Retrieve the internal value as a string.
   * </summary>
   */
  private String getStringValue() {
    return Bindings_NotificationsJNI.Notification_getStringValue(swigCPtr, this);
  }
  public static long swigRelease(Notification obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
        return ptr;
      }
      ptr = obj.swigCPtr;
      // Ownership is cleared before delete, so delete only zeroes the pointer and frees nothing.
      // The caller receiving ptr becomes responsible for it.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // Safe to call repeatedly: the first call zeroes the pointer, and the native delete runs only
    // while owned.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_NotificationsJNI.delete_Notification(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

}
