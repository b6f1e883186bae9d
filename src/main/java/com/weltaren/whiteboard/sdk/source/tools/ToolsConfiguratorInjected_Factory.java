package com.weltaren.whiteboard.sdk.source.tools;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ToolsConfiguratorInjected from the project holder; get() dereferences holderProvider, so
 * it must be assigned before the first call.
 */
public final class ToolsConfiguratorInjected_Factory
    implements Factory<ToolsConfiguratorInjected> {
  public Provider<IProjectHolder> holderProvider;

  @Override
  public ToolsConfiguratorInjected get() {
    return newInstance(holderProvider.get());
  }

  public static ToolsConfiguratorInjected newInstance(IProjectHolder holder) {
    return new ToolsConfiguratorInjected(holder);
  }
}
