/*
 * Wraps a native voice chat manager without a registry: each call forwards the pointer to
 * Bindings_VoiceChatJNI, and the swigCMemOwn flag alone decides whether delete, or finalize
 * through it, frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class VoiceChatManager implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VoiceChatManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VoiceChatManager obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  public synchronized void delete() {
    // Freeing happens at most once because the flag is cleared first, and the pointer is zeroed
    // whether or not this wrapper owned the memory, so later calls to delete do nothing.
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_VoiceChatJNI.delete_VoiceChatManager(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  public void finalize() {
    delete();
  }

  public boolean getIsEnabled()  {
    return Bindings_VoiceChatJNI.VoiceChatManager_getIsEnabled(swigCPtr, this);
  }

  /**
   * The list is passed both as its native pointer and as the Java object.
   */
  public boolean isEveryoneMuted(StringList usersAllowedToUmute)  {
    return Bindings_VoiceChatJNI.VoiceChatManager_isEveryoneMuted(swigCPtr, this, StringList.getCPtr(usersAllowedToUmute), usersAllowedToUmute);
  }

  public boolean isMuted()  {
    return Bindings_VoiceChatJNI.VoiceChatManager_isMuted(swigCPtr, this);
  }

  public void mute(String userToMute) {
    Bindings_VoiceChatJNI.VoiceChatManager_mute(swigCPtr, this, userToMute);
  }

  public void muteEveryoneElse(StringList usersAllowedToUmute) {
    Bindings_VoiceChatJNI.VoiceChatManager_muteEveryoneElse(swigCPtr, this, StringList.getCPtr(usersAllowedToUmute), usersAllowedToUmute);
  }

  public void setIsEnabled(boolean isEnabled) {
    Bindings_VoiceChatJNI.VoiceChatManager_setIsEnabled(swigCPtr, this, isEnabled);
  }

  public void setMuted(boolean isOn) {
    Bindings_VoiceChatJNI.VoiceChatManager_setMuted(swigCPtr, this, isOn);
  }

  /**
   * Setting false leaves the native object alive after delete or collection; setting true makes
   * this wrapper free it on delete.
   */
  public void swigSetCMemOwn(final boolean cMemOwn)
  {
    this.swigCMemOwn = cMemOwn;
  }

}
