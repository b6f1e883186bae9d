/*
 * Fills the textEditor field of a FormattingOptionsPageFragment. create stores a Provider of
 * ITextEditor, and injectMembers takes an editor from it on each call. It assigns that editor
 * through the static injectTextEditor, which callers can also use with an editor they already
 * hold.
 */
package com.weltaren.animationscreen.tools.texttool.fragments;

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FormattingOptionsPageFragment_MembersInjector implements MembersInjector<FormattingOptionsPageFragment> {
  public static void injectTextEditor(FormattingOptionsPageFragment instance, ITextEditor textEditor) {
    instance.textEditor = textEditor;
  }

  private final Provider<ITextEditor> textEditorProvider;

  private FormattingOptionsPageFragment_MembersInjector(Provider<ITextEditor> textEditorProvider) {
    this.textEditorProvider = textEditorProvider;
  }

  public static MembersInjector<FormattingOptionsPageFragment> create(Provider<ITextEditor> textEditorProvider) {
    return new FormattingOptionsPageFragment_MembersInjector(textEditorProvider);
  }

  @Override
  public void injectMembers(FormattingOptionsPageFragment instance) {
    // Each call asks the provider again, so whether fragments share one editor depends on the
    // provider's scope.
    injectTextEditor(instance, textEditorProvider.get());
  }
}
