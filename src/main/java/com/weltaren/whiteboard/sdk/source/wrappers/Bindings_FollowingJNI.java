/*
 * Declares native calls for a FollowingManager: four preset constants, permission checks that take
 * String arguments and return booleans, actions that start or stop following, and three boolean
 * settings, each with its own setter and getter.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_FollowingJNI {
  /**
   * The preset getters return ints, the same type that setPreset takes and getPreset returns.
   */
  public final static native int CollaborationConfigurationPreset_NotRestricted_get();
  public final static native int CollaborationConfigurationPreset_Restricted_get();
  public final static native int CollaborationConfigurationPreset_Broadcast_get();
  public final static native int CollaborationConfigurationPreset_Custom_get();
  public final static native void delete_FollowingManager(long jarg1);
  /**
   * canFollow, canMakeEveryoneFollow and canMakeClientFollowOtherClient take the same String
   * arguments as follow, makeEveryoneFollow and makeClientFollowOtherClient, while canUnfollow
   * takes one String and unfollow takes none.
   */
  public final static native boolean FollowingManager_canFollow(long jarg1, FollowingManager jarg1_, String jarg2);
  public final static native boolean FollowingManager_canUnfollow(long jarg1, FollowingManager jarg1_, String jarg2);
  public final static native boolean FollowingManager_canMakeEveryoneFollow(long jarg1, FollowingManager jarg1_, String jarg2);
  public final static native boolean FollowingManager_canMakeClientFollowOtherClient(long jarg1, FollowingManager jarg1_, String jarg2, String jarg3);
  public final static native void FollowingManager_follow(long jarg1, FollowingManager jarg1_, String jarg2);
  /**
   * unfollow and discardUnfollow take no argument besides the manager.
   */
  public final static native void FollowingManager_unfollow(long jarg1, FollowingManager jarg1_);
  public final static native void FollowingManager_discardUnfollow(long jarg1, FollowingManager jarg1_);
  public final static native void FollowingManager_makeEveryoneFollow(long jarg1, FollowingManager jarg1_, String jarg2);
  public final static native void FollowingManager_makeClientFollowOtherClient(long jarg1, FollowingManager jarg1_, String jarg2, String jarg3);
  public final static native void FollowingManager_setPreset(long jarg1, FollowingManager jarg1_, int jarg2);
  public final static native int FollowingManager_getPreset(long jarg1, FollowingManager jarg1_);
  /**
   * Each setting is a separate boolean pair, written and read independently on the native side.
   */
  public final static native void FollowingManager_setIsVoiceChatFollowsHostEnabled(long jarg1, FollowingManager jarg1_, boolean jarg2);
  public final static native boolean FollowingManager_getIsVoiceChatFollowsHostEnabled(long jarg1, FollowingManager jarg1_);
  public final static native void FollowingManager_setIsUnfollowingHostEnabled(long jarg1, FollowingManager jarg1_, boolean jarg2);
  public final static native boolean FollowingManager_getIsUnfollowingHostEnabled(long jarg1, FollowingManager jarg1_);
  public final static native void FollowingManager_setIsEditModeFollowsHostEnabled(long jarg1, FollowingManager jarg1_, boolean jarg2);
  public final static native boolean FollowingManager_getIsEditModeFollowsHostEnabled(long jarg1, FollowingManager jarg1_);
}
