package com.weltaren.animationscreen.collaboration.followme.fragments;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;

import dagger.MembersInjector;

/**
 * Assigns the injected fields directly, so they must be non-private fields of the fragment; each
 * helper writes one field and checks nothing.
 */
public final class FollowMeClientBaseFragment_MembersInjector
    implements MembersInjector<FollowMeClientBaseFragment> {
  public static void injectVoiceChat(FollowMeClientBaseFragment instance, IVoiceChat voiceChat) {
    instance.voiceChat = voiceChat;
  }

  public static void injectFollowing(FollowMeClientBaseFragment instance, IFollowing following) {
    instance.following = following;
  }

  public static void injectCollaboration(
      FollowMeClientBaseFragment instance, ICollaboration collaboration) {
    instance.collaboration = collaboration;
  }
}
