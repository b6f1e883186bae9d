/*
 * Dagger module that supplies IAnalyticsNotificationObserver by building
 * AnalyticsNotificationObserver from six whiteboard SDK services, all of which the component graph
 * must be able to provide.
 */
package com.weltaren.animationscreen.analytics.injection

import com.weltaren.animationscreen.analytics.AnalyticsNotificationObserver
import com.weltaren.animationscreen.analytics.IAnalyticsNotificationObserver
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import dagger.Module
import dagger.Provides

@Module
class AnalyticsNotificationObserverModule {

    /**
     * Nothing scopes this method, so Dagger builds a new observer for every injection request.
     */
    @Provides
    fun createAnalyticsNotificationObserver(
        sdk : IWhiteboardSdk,
        notifications: INotifications,
        projectEditor: IProjectEditor,
        textEditor: ITextEditor,
        toolsConfigurator: IToolsConfigurator,
        collaboration: ICollaboration
    ) : IAnalyticsNotificationObserver
        = AnalyticsNotificationObserver(
        sdk,
        notifications,
        projectEditor,
        textEditor,
        toolsConfigurator,
        collaboration
    )
}
