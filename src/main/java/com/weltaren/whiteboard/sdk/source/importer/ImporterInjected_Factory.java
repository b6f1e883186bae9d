/*
 * Supplies ImporterInjected objects, with get() building a fresh one each time from the provider's
 * current project holder.
 */
package com.weltaren.whiteboard.sdk.source.importer;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImporterInjected_Factory implements Factory<ImporterInjected> {
  /**
   * Set this before get() is called, because get() dereferences it without checking for null.
   */
  public Provider<IProjectHolder> provider;

  public static ImporterInjected newInstance(IProjectHolder projectHolder) {
    return new ImporterInjected(projectHolder);
  }

  @Override
  public ImporterInjected get() {
    return newInstance(provider.get());
  }
}
