/*
 * Fills the following, sdk, collaboration and voiceChat fields of a FollowMeRestrictionsFragment.
 * create captures four providers through a private constructor. injectMembers pulls one value from
 * each provider and routes it through the matching static helper, which writes the fragment field
 * directly.
 */
package com.weltaren.animationscreen.collaboration.followme;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FollowMeRestrictionsFragment_MembersInjector implements MembersInjector<FollowMeRestrictionsFragment> {
  public static void injectFollowing(FollowMeRestrictionsFragment instance, IFollowing following) {
    instance.following = following;
  }

  /**
   * The IWhiteboardSdk goes into the field named sdk, so a rename on either side has to keep this
   * assignment in step.
   */
  public static void injectSdk(FollowMeRestrictionsFragment instance, IWhiteboardSdk whiteboardSdk) {
    instance.sdk = whiteboardSdk;
  }

  public static void injectCollaboration(FollowMeRestrictionsFragment instance,
      ICollaboration collaboration) {
    instance.collaboration = collaboration;
  }

  public static void injectVoiceChat(FollowMeRestrictionsFragment instance, IVoiceChat voiceChat) {
    instance.voiceChat = voiceChat;
  }

  private final Provider<IFollowing> followingProvider;
  private final Provider<IWhiteboardSdk> whiteboardSdkProvider;
  private final Provider<ICollaboration> collaborationProvider;
  private final Provider<IVoiceChat> voiceChatProvider;

  private FollowMeRestrictionsFragment_MembersInjector(Provider<IFollowing> followingProvider, Provider<IWhiteboardSdk> whiteboardSdkProvider, Provider<ICollaboration> collaborationProvider, Provider<IVoiceChat> voiceChatProvider) {
    this.followingProvider = followingProvider;
    this.whiteboardSdkProvider = whiteboardSdkProvider;
    this.collaborationProvider = collaborationProvider;
    this.voiceChatProvider = voiceChatProvider;
  }

  /**
   * Arguments are passed through in the order the private constructor takes them: following, sdk,
   * collaboration, voiceChat.
   */
  public static MembersInjector<FollowMeRestrictionsFragment> create(Provider<IFollowing> followingProvider, Provider<IWhiteboardSdk> whiteboardSdkProvider, Provider<ICollaboration> collaborationProvider, Provider<IVoiceChat> voiceChatProvider) {
    return new FollowMeRestrictionsFragment_MembersInjector(followingProvider, whiteboardSdkProvider, collaborationProvider, voiceChatProvider);
  }

  @Override
  public void injectMembers(FollowMeRestrictionsFragment instance) {
    // Each call reads all four providers once, in field order, and overwrites whatever the
    // fragment held before.
    injectFollowing(instance, followingProvider.get());
    injectSdk(instance, whiteboardSdkProvider.get());
    injectCollaboration(instance, collaborationProvider.get());
    injectVoiceChat(instance, voiceChatProvider.get());
  }
}
