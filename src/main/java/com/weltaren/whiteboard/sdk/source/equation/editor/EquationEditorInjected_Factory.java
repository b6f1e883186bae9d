/*
 * Makes a new EquationEditorInjected on every get() call, handing it the project holder that the
 * provider supplies at that moment.
 */
package com.weltaren.whiteboard.sdk.source.equation.editor;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EquationEditorInjected_Factory implements Factory<EquationEditorInjected> {
  /**
   * Must be set before get() is used, because get() calls it directly with no null check.
   */
  public Provider<IProjectHolder> provider;

  public static EquationEditorInjected newInstance(IProjectHolder projectHolder) {
    return new EquationEditorInjected(projectHolder);
  }

  @Override
  public EquationEditorInjected get() {
    return newInstance(provider.get());
  }
}
