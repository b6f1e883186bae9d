/*
 * Wraps a native following manager held by a raw pointer and forwards each query and command
 * through Bindings_FollowingJNI, passing the pointer together with this wrapper. The can* methods
 * ask whether a follow action is allowed for named clients. follow, unfollow, discardUnfollow,
 * makeClientFollowOtherClient and makeEveryoneFollow carry those actions out, and getters and
 * setters expose the host-following flags and the collaboration preset. The pointer is usable
 * until delete runs, either explicitly or from finalize; after that it is zero, and later calls
 * hand a zero pointer to the bindings.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class FollowingManager implements IDeletable {
  /**
   * True while this wrapper is responsible for freeing the native object; delete frees it only
   * while this is set.
   */
  private transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped object; 0 means there is none or it has already been released.
   */
  private transient long swigCPtr;

  public FollowingManager(long cPtr, boolean isOwner) {
    this.swigCMemOwn = isOwner;
    this.swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields 0, so native code receives a null pointer instead of this method
   * throwing NullPointerException.
   */
  public static long getCPtr(FollowingManager wrappedObject) {
    return ((wrappedObject == null) ? 0L : ((FollowingManager)wrappedObject).swigCPtr);
  }

  public boolean canFollow(String clientName) {
    // Passing this alongside the pointer keeps the wrapper reachable for the length of the native
    // call.
    return Bindings_FollowingJNI.FollowingManager_canFollow(this.swigCPtr, this, clientName);
  }

  public boolean canMakeClientFollowOtherClient(String followerClientName, String followedClientName) {
    return Bindings_FollowingJNI.FollowingManager_canMakeClientFollowOtherClient(this.swigCPtr, this, followerClientName, followedClientName);
  }

  public boolean canMakeEveryoneFollow(String clientName) {
    return Bindings_FollowingJNI.FollowingManager_canMakeEveryoneFollow(this.swigCPtr, this, clientName);
  }

  public boolean canUnfollow(String clientName) {
    return Bindings_FollowingJNI.FollowingManager_canUnfollow(this.swigCPtr, this, clientName);
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native delete, so a second call,
   * including one from finalize, never frees twice. A non-owning wrapper only forgets its pointer.
   */
  @Override
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        Bindings_FollowingJNI.delete_FollowingManager(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }

  }

  public void discardUnfollow() {
    Bindings_FollowingJNI.FollowingManager_discardUnfollow(this.swigCPtr, this);
  }

  /**
   * Lets the garbage collector release owned native memory when delete was never called.
   */
  @Override
  public void finalize() {
    this.delete();
  }

  public void follow(String clientName) {
    Bindings_FollowingJNI.FollowingManager_follow(this.swigCPtr, this, clientName);
  }

  public boolean getIsEditModeFollowsHostEnabled() {
    return Bindings_FollowingJNI.FollowingManager_getIsEditModeFollowsHostEnabled(this.swigCPtr, this);
  }

  public boolean getIsUnfollowingHostEnabled() {
    return Bindings_FollowingJNI.FollowingManager_getIsUnfollowingHostEnabled(this.swigCPtr, this);
  }

  public boolean getIsVoiceChatFollowsHostEnabled() {
    return Bindings_FollowingJNI.FollowingManager_getIsVoiceChatFollowsHostEnabled(this.swigCPtr, this);
  }

  public CollaborationConfigurationPreset getPreset() {
    // The binding returns an integer code, which swigToEnum turns into the enum constant.
    return CollaborationConfigurationPreset.swigToEnum(Bindings_FollowingJNI.FollowingManager_getPreset(this.swigCPtr, this));
  }

  public void makeClientFollowOtherClient(String followerClientName, String followedClientName) {
    Bindings_FollowingJNI.FollowingManager_makeClientFollowOtherClient(this.swigCPtr, this, followerClientName, followedClientName);
  }

  public void makeEveryoneFollow(String followedClientName) {
    Bindings_FollowingJNI.FollowingManager_makeEveryoneFollow(this.swigCPtr, this, followedClientName);
  }

  public void setIsEditModeFollowsHostEnabled(boolean val) {
    Bindings_FollowingJNI.FollowingManager_setIsEditModeFollowsHostEnabled(this.swigCPtr, this, val);
  }

  public void setIsUnfollowingHostEnabled(boolean val) {
    Bindings_FollowingJNI.FollowingManager_setIsUnfollowingHostEnabled(this.swigCPtr, this, val);
  }

  public void setIsVoiceChatFollowsHostEnabled(boolean val) {
    Bindings_FollowingJNI.FollowingManager_setIsVoiceChatFollowsHostEnabled(this.swigCPtr, this, val);
  }

  public void setPreset(CollaborationConfigurationPreset val) {
    // val must be non-null, because swigValue is called on it.
    Bindings_FollowingJNI.FollowingManager_setPreset(this.swigCPtr, this, val.swigValue());
  }

  /**
   * Changes who frees the native object; after this is set to false, delete only zeroes the
   * pointer.
   */
  public void swigSetCMemOwn(boolean swigOwnCMemory) {
    this.swigCMemOwn = swigOwnCMemory;
  }

  public void unfollow() {
    Bindings_FollowingJNI.FollowingManager_unfollow(this.swigCPtr, this);
  }
}
