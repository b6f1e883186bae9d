/*
 * Wraps a native notification callback behind a Java handle that records whether it owns that
 * native object. A Java lambda is adapted by FunctorNotificationCallbackInternal, whose native
 * pointer goes to the native constructor, and the new handle owns the result. delete frees it when
 * owned, either called directly or from finalize. invoke hands a Notification's native pointer to
 * the native callback.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * <summary>
 * A callback for dispatching {@link Notification} by the {@link Notifications} interface.
 * </summary>
 */
public final class NotificationCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public NotificationCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @FunctionalInterface
  public interface Function {
    public void invoke(Notification notification);
  }

  /**
   * Its private constructor implicitly runs the NotificationCallbackInternal no-arg constructor,
   * which creates and registers the native side object, and its invoke override sends each call on
   * to the stored functor.
   */
  public static class FunctorNotificationCallbackInternal extends NotificationCallbackInternal {
    private final Function mFunctor;
    private FunctorNotificationCallbackInternal(Function functor2) {
      this.mFunctor = functor2;
    }
    public void invoke(Notification notification) {
      this.mFunctor.invoke(notification);
    }
  }

  /**
   * <summary>
   * Internal.
   * </summary>
   */
  public NotificationCallback(NotificationCallbackInternal internal) {
    // getCPtr hands ownership of a Java-created internal object to the native side before its
    // pointer is used, and the new handle is marked as owner (true).
    this(Bindings_NotificationsJNI.new_NotificationCallback(NotificationCallbackInternal.getCPtr(internal), internal), true);
  }

  public NotificationCallback(Function functor) {
    this(new FunctorNotificationCallbackInternal(functor));
  }

  /**
   * <summary>
   * Internal.
   * </summary>
   */
  public static long getCPtr(NotificationCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  /**
   * Gives the native pointer to the caller: the own flag is cleared before delete, so delete
   * zeroes the pointer without freeing; a non-owning handle goes to CrashTrigger.fail and yields
   * 0.
   */
  public static long swigRelease(NotificationCallback obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
        return ptr;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // The zeroed pointer makes a second delete do nothing, so a later finalize cannot free the
    // same native object twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_NotificationsJNI.delete_NotificationCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  /**
   * A null notification is passed as pointer 0, since getCPtr returns 0 for null.
   */
  public void invoke(com.weltaren.whiteboard.sdk.source.wrappers.Notification notification) {
    Bindings_NotificationsJNI.NotificationCallback_invoke(swigCPtr, this, Notification.getCPtr(notification), notification);
  }

}
