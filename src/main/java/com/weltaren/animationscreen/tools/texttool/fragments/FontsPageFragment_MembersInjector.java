/*
 * Fills the textEditor field of a FontsPageFragment. create stores a Provider of ITextEditor, and
 * injectMembers takes an editor from it on each call. It assigns that editor through the static
 * injectTextEditor, which also accepts an editor directly.
 */
package com.weltaren.animationscreen.tools.texttool.fragments;

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FontsPageFragment_MembersInjector implements MembersInjector<FontsPageFragment> {
  public static void injectTextEditor(FontsPageFragment instance, ITextEditor textEditor) {
    instance.textEditor = textEditor;
  }

  private final Provider<ITextEditor> textEditorProvider;

  private FontsPageFragment_MembersInjector(Provider<ITextEditor> textEditorProvider) {
    this.textEditorProvider = textEditorProvider;
  }

  public static MembersInjector<FontsPageFragment> create(Provider<ITextEditor> textEditorProvider) {
    return new FontsPageFragment_MembersInjector(textEditorProvider);
  }

  @Override
  public void injectMembers(FontsPageFragment instance) {
    // Each call asks the provider again, so whether fragments share one editor depends on the
    // provider's scope.
    injectTextEditor(instance, textEditorProvider.get());
  }
}
