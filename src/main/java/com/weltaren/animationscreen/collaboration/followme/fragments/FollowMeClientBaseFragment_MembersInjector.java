/*
 * Copies three collaboration services into the fields of a FollowMeClientBaseFragment. create
 * stores one Provider per service, and injectMembers asks each provider for a value on every call
 * and assigns it through the matching static helper, in the order voice chat, following,
 * collaboration. The static helpers can also be called directly with values already in hand,
 * skipping the providers entirely.
 */
package com.weltaren.animationscreen.collaboration.followme.fragments;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FollowMeClientBaseFragment_MembersInjector
    implements MembersInjector<FollowMeClientBaseFragment> {
  /**
   * Writes the field directly, so FollowMeClientBaseFragment must keep voiceChat, following and
   * collaboration visible to this package.
   */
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

  private final Provider<IVoiceChat> voiceChatProvider;
  private final Provider<IFollowing> followingProvider;
  private final Provider<ICollaboration> collaborationProvider;

  private FollowMeClientBaseFragment_MembersInjector(Provider<IVoiceChat> voiceChatProvider, Provider<IFollowing> followingProvider, Provider<ICollaboration> collaborationProvider) {
    this.voiceChatProvider = voiceChatProvider;
    this.followingProvider = followingProvider;
    this.collaborationProvider = collaborationProvider;
  }

  public static MembersInjector<FollowMeClientBaseFragment> create(Provider<IVoiceChat> voiceChatProvider, Provider<IFollowing> followingProvider, Provider<ICollaboration> collaborationProvider) {
    return new FollowMeClientBaseFragment_MembersInjector(voiceChatProvider, followingProvider, collaborationProvider);
  }

  @Override
  public void injectMembers(FollowMeClientBaseFragment instance) {
    // Each get() runs on every injectMembers call, so whether two fragments share one instance is
    // decided by the provider's scoping, not by this class.
    injectVoiceChat(instance, voiceChatProvider.get());
    injectFollowing(instance, followingProvider.get());
    injectCollaboration(instance, collaborationProvider.get());
  }
}
