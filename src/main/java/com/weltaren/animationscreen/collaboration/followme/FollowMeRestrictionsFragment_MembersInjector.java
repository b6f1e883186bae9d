package com.weltaren.animationscreen.collaboration.followme;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;

import dagger.MembersInjector;

/**
 * Static setters for the fragment's four injected fields.
 */
public final class FollowMeRestrictionsFragment_MembersInjector implements MembersInjector<FollowMeRestrictionsFragment> {
  public static void injectFollowing(FollowMeRestrictionsFragment instance, IFollowing following) {
    instance.following = following;
  }

  /**
   * The setter name says sdk but the target field is whiteboardSdk; renaming either side must keep
   * them paired.
   */
  public static void injectSdk(FollowMeRestrictionsFragment instance, IWhiteboardSdk whiteboardSdk) {
    instance.whiteboardSdk = whiteboardSdk;
  }

  public static void injectCollaboration(FollowMeRestrictionsFragment instance,
      ICollaboration collaboration) {
    instance.collaboration = collaboration;
  }

  public static void injectVoiceChat(FollowMeRestrictionsFragment instance, IVoiceChat voiceChat) {
    instance.voiceChat = voiceChat;
  }
}
