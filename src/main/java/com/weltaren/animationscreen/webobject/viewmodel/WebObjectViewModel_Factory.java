/*
 * Builds a WebObjectViewModel: get reads notifications, sdk and editor from their providers and
 * passes them to newInstance, which calls the constructor in that same order. Each get call
 * returns a new view model.
 */
package com.weltaren.animationscreen.webobject.viewmodel;

import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebObjectViewModel_Factory implements Factory<WebObjectViewModel> {
  /**
   * The three provider fields are public with no setter here; each must be assigned before get is
   * called.
   */
  public Provider<INotifications> notificationsProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<IProjectEditor> editorProvider;

  @Override
  public WebObjectViewModel get() {
    return newInstance(notificationsProvider.get(), sdkProvider.get(), editorProvider.get());
  }

  public static WebObjectViewModel newInstance(INotifications notifications, IWhiteboardSdk sdk,
      IProjectEditor editor) {
    return new WebObjectViewModel(notifications, sdk, editor);
  }
}
