/*
 * Declares the native entry points for the voice chat manager: the enabled and muted flags, muting
 * one user, and muting everyone else. Each call passes the manager's native address together with
 * its Java wrapper. Unlike the other binding classes, this one has no static initializer and runs
 * no module setup when loaded.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_VoiceChatJNI {
  public final static native boolean VoiceChatManager_getIsEnabled(long jcptr, VoiceChatManager jthis);
  public final static native boolean VoiceChatManager_isMuted(long jcptr, VoiceChatManager jthis);
  /**
   * isEveryoneMuted and muteEveryoneElse take a StringList as address plus object, while mute
   * takes a single String.
   */
  public final static native boolean VoiceChatManager_isEveryoneMuted(long jcptr, VoiceChatManager jthis, long jarg1, StringList jarg2);
  public final static native void VoiceChatManager_setIsEnabled(long jcptr, VoiceChatManager jthis, boolean jarg1);
  public final static native void VoiceChatManager_setMuted(long jcptr, VoiceChatManager jthis, boolean jarg1);
  public final static native void VoiceChatManager_mute(long jcptr, VoiceChatManager jthis, String jarg1);
  public final static native void VoiceChatManager_muteEveryoneElse(long jcptr, VoiceChatManager jthis, long jarg1, StringList jarg2);
  public final static native void delete_VoiceChatManager(long jarg1);
}
