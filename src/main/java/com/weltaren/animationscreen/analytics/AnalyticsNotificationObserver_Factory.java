/*
 * Builds an AnalyticsNotificationObserver for Dagger. get() takes one value from each of the six
 * provider fields and passes them, in constructor order, to newInstance. newInstance calls the
 * constructor, so every get() call returns a new observer.
 */
package com.weltaren.animationscreen.analytics;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsNotificationObserver_Factory implements Factory<AnalyticsNotificationObserver> {
  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<INotifications> notificationsProvider;

  public Provider<IProjectEditor> editorProvider;

  public Provider<ITextEditor> textEditorProvider;

  public Provider<IToolsConfigurator> configuratorProvider;

  public Provider<ICollaboration> collaborationProvider;

  @Override
  public AnalyticsNotificationObserver get() {
    // Every provider field must be assigned before this runs, or the first get() throws. The
    // argument order must match newInstance, which matches the constructor.
    return newInstance(sdkProvider.get(), notificationsProvider.get(), editorProvider.get(), textEditorProvider.get(), configuratorProvider.get(), collaborationProvider.get());
  }

  /**
   * Being static, it needs no provider fields, so callers that already hold the six dependencies
   * can build an observer directly.
   */
  public static AnalyticsNotificationObserver newInstance(IWhiteboardSdk sdk,
      INotifications notifications, IProjectEditor editor, ITextEditor textEditor,
      IToolsConfigurator configurator, ICollaboration collaboration) {
    return new AnalyticsNotificationObserver(sdk, notifications, editor, textEditor, configurator, collaboration);
  }
}
