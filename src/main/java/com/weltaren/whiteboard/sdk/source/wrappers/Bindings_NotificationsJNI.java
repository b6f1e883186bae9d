/*
 * Declares native entry points for notifications, notification callbacks and subscription, plus
 * the static method that native code calls to deliver a notification to a Java
 * NotificationCallbackInternal. A NotificationCallback is built from the address of a
 * director-connected Internal object and is then passed to Notifications_subscribe. The static
 * block runs swig_module_init when the class initialises.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_NotificationsJNI {

  public final static native long new_NotificationCallback(long jarg1, NotificationCallbackInternal jarg1_);
  public final static native void NotificationCallback_invoke(long jarg1, NotificationCallback jarg1_, long jarg2, Notification jarg2_);
  public final static native void delete_NotificationCallback(long jarg1);
  /**
   * Domain and type come back as ints, and the string value comes back as a String.
   */
  public final static native int Notification_getDomain(long jarg1, Notification jarg1_);
  public final static native int Notification_getType(long jarg1, Notification jarg1_);
  public final static native String Notification_getStringValue(long jarg1, Notification jarg1_);
  public final static native void delete_Notification(long jarg1);
  /**
   * Takes the Notifications object first, then the callback's address together with its proxy.
   */
  public final static native void Notifications_subscribe(long jarg1, Notifications jarg1_, long jarg2, NotificationCallback jarg2_);
  public final static native void delete_Notifications(long jarg1);
  public final static native void NotificationCallbackInternal_director_connect(NotificationCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Hands ownership of the native object to Java or takes it back, depending on take_or_release.
   */
  public final static native void NotificationCallbackInternal_change_ownership(NotificationCallbackInternal obj, long cptr, boolean take_or_release);
  public final static native void NotificationCallbackInternal_invoke(long jarg1, NotificationCallbackInternal jarg1_, long jarg2, Notification jarg2_);
  public final static native long new_NotificationCallbackInternal();
  public final static native void delete_NotificationCallbackInternal(long jarg1);

  // Called from native code; the notification pointer is wrapped as an owned Java proxy.
  public static void SwigDirector_NotificationCallbackInternal_invoke(NotificationCallbackInternal jself, long notificationPtr) {
    jself.invoke(new Notification(notificationPtr, true));
  }

  static {
    swig_module_init();
  }

  private final static native void swig_module_init();
}
