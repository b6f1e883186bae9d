/*
 * Supplies the IAnalyticsNotificationObserver binding through the module's
 * createAnalyticsNotificationObserver method rather than a constructor. get() resolves six
 * dependencies from the provider fields and hands them, with the module instance, to
 * provideAnalyticsNotificationObserver. That method rejects a null result. The module field and
 * all six providers must be assigned before get() is called.
 */
package com.weltaren.animationscreen.analytics.injection;

import com.weltaren.animationscreen.analytics.IAnalyticsNotificationObserver;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsNotificationObserverModule_ProvidesAnalyticsNotificationObserverFactory implements Factory<IAnalyticsNotificationObserver> {
  /**
   * This module instance's createAnalyticsNotificationObserver decides which concrete observer is
   * returned for the interface.
   */
  public AnalyticsNotificationObserverModule module;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<INotifications> notificationsProvider;

  public Provider<IProjectEditor> editorProvider;

  public Provider<ITextEditor> textEditorProvider;

  public Provider<IToolsConfigurator> configuratorProvider;

  public Provider<ICollaboration> collaborationProvider;

  @Override
  public IAnalyticsNotificationObserver get() {
    return provideAnalyticsNotificationObserver(module, sdkProvider.get(), notificationsProvider.get(), editorProvider.get(), textEditorProvider.get(), configuratorProvider.get(), collaborationProvider.get());
  }

  public static IAnalyticsNotificationObserver provideAnalyticsNotificationObserver(
      AnalyticsNotificationObserverModule instance, IWhiteboardSdk sdk,
      INotifications notifications, IProjectEditor editor, ITextEditor textEditor,
      IToolsConfigurator configurator, ICollaboration collaboration) {
    // checkNotNullFromProvides throws if the module method returns null, so a null observer never
    // reaches an injection site.
    return (IAnalyticsNotificationObserver) Preconditions.checkNotNullFromProvides(instance.createAnalyticsNotificationObserver(sdk, notifications, editor, textEditor, configurator, collaboration));
  }
}
