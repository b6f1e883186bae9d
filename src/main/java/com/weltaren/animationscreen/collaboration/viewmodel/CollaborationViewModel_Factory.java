/*
 * Builds a CollaborationViewModel from eight dependencies, one per public Provider field, all of
 * which must be set before get() is called. get() reads every provider on each call and hands the
 * values to newInstance, which only forwards them to the constructor in the same order.
 * newInstance can be called directly when the dependencies are already in hand.
 */
package com.weltaren.animationscreen.collaboration.viewmodel;

import com.evnenor.analytics.IUserErrorService;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.collaboration.ICollaborationClientsManager;
import com.weltaren.animationscreen.collaboration.notifications.ISessionNotificationsHelper;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollaborationViewModel_Factory implements Factory<CollaborationViewModel> {
  public Provider<ICollaborationClientsManager> managerProvider;

  public Provider<ISessionNotificationsHelper> helperProvider;

  public Provider<ICollaboration> collaborationProvider;

  public Provider<IFollowing> followingProvider;

  public Provider<INotifications> notificationsProvider;

  public Provider<IVoiceChat> chatProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  public Provider<IUserErrorService> errorServiceProvider;

  @Override
  public CollaborationViewModel get() {
    // Arguments are passed by position, so this order must match newInstance's parameter list
    // exactly; manager comes first and errorService last.
    return newInstance(managerProvider.get(), helperProvider.get(), collaborationProvider.get(), followingProvider.get(), notificationsProvider.get(), chatProvider.get(), preferencesProvider.get(), errorServiceProvider.get());
  }

  public static CollaborationViewModel newInstance(ICollaborationClientsManager manager,
      ISessionNotificationsHelper helper, ICollaboration collaboration, IFollowing following,
      INotifications notifications, IVoiceChat chat, ApplicationPreferences preferences,
      IUserErrorService errorService) {
    return new CollaborationViewModel(manager, helper, collaboration, following, notifications, chat, preferences, errorService);
  }
}
