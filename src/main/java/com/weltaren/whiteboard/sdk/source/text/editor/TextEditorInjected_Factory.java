package com.weltaren.whiteboard.sdk.source.text.editor;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds TextEditorInjected from the project holder; holderProvider must be assigned before get(),
 * otherwise get() fails with a NullPointerException.
 */
public final class TextEditorInjected_Factory implements Factory<TextEditorInjected> {
  public Provider<IProjectHolder> holderProvider;

  @Override
  public TextEditorInjected get() {
    return newInstance(holderProvider.get());
  }

  public static TextEditorInjected newInstance(IProjectHolder holder) {
    return new TextEditorInjected(holder);
  }
}
