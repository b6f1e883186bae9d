/*
 * Builds ObjectInspectorViewModel instances from three providers. get() pulls one value from each
 * provider and passes all three to newInstance, which calls the constructor, so every get()
 * returns a new view model. When the no-argument constructor is used, all three public provider
 * fields must be assigned before get().
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

import com.weltaren.animationscreen.objectcontextmenu.inspectortool.helper.IObjectInspectorHelper;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.notifications.IObjectInspectorNotificationsHelper;
import com.weltaren.whiteboard.sdk.api.actions.IActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObjectInspectorViewModel_Factory implements Factory<ObjectInspectorViewModel> {
  public Provider<IActions> actionsProvider;

  public Provider<IObjectInspectorHelper> helperProvider;

  public Provider<IObjectInspectorNotificationsHelper> notificationsHelperProvider;

  /**
   * Leaves all three providers null; get() needs them set through the public fields.
   */
  public ObjectInspectorViewModel_Factory() {
  }

  public ObjectInspectorViewModel_Factory(Provider<IActions> actionsProvider,
      Provider<IObjectInspectorHelper> helperProvider,
      Provider<IObjectInspectorNotificationsHelper> notificationsHelperProvider) {
    this.actionsProvider = actionsProvider;
    this.helperProvider = helperProvider;
    this.notificationsHelperProvider = notificationsHelperProvider;
  }

  @Override
  public ObjectInspectorViewModel get() {
    return newInstance(actionsProvider.get(), helperProvider.get(), notificationsHelperProvider.get());
  }

  /**
   * Skips the providers entirely, so tests or callers holding the three dependencies can build the
   * view model directly.
   */
  public static ObjectInspectorViewModel newInstance(IActions actions,
      IObjectInspectorHelper helper, IObjectInspectorNotificationsHelper notificationsHelper) {
    return new ObjectInspectorViewModel(actions, helper, notificationsHelper);
  }
}
