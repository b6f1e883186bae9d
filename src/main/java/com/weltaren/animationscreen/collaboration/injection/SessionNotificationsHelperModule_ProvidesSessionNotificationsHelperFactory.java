/*
 * Supplies ISessionNotificationsHelper by passing the current INotifications and IWhiteboardSdk
 * from the two providers to the module's createSessionNotificationsHelper. All three public fields
 * must be set before get() is called, and each call asks both providers again.
 */
package com.weltaren.animationscreen.collaboration.injection;

import com.weltaren.animationscreen.collaboration.notifications.ISessionNotificationsHelper;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionNotificationsHelperModule_ProvidesSessionNotificationsHelperFactory implements Factory<ISessionNotificationsHelper> {
    public SessionNotificationsHelperModule module;

    public Provider<INotifications> notificationsProvider;

    public Provider<IWhiteboardSdk> sdkProvider;

    @Override
    public ISessionNotificationsHelper get() {
        // Notifications are fetched before the SDK to match provideInstance's parameter order, the
        // reverse of SessionNotificationsHelper_Factory.
        return provideInstance(module, notificationsProvider.get(), sdkProvider.get());
    }

    public static ISessionNotificationsHelper provideInstance(
            SessionNotificationsHelperModule module, INotifications notifications, IWhiteboardSdk sdk) {
        // A null from the module becomes an exception here rather than a null binding.
        return Preconditions.checkNotNullFromProvides(
                module.createSessionNotificationsHelper(notifications, sdk)
        );
    }
}
