/*
 * Dagger factory for ZoomInjected: get reads projectHolderProvider on every call and passes the
 * holder to create, so each call yields a new ZoomInjected; create also serves callers that
 * already hold an IProjectHolder.
 */
package com.weltaren.whiteboard.sdk.source.zoom;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ZoomInjected_Factory implements Factory<ZoomInjected> {
  public Provider<IProjectHolder> projectHolderProvider;

  @Override
  public ZoomInjected get() {
    return create(projectHolderProvider.get());
  }

  public static ZoomInjected create(IProjectHolder zoomRepository) {
    return new ZoomInjected(zoomRepository);
  }
}
