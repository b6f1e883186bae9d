/*
 * Fills the textEditor field of an AlignmentsOptionsPageFragment. create stores a Provider of
 * ITextEditor, and injectMembers takes an editor from it on each call. It assigns that editor
 * through the static injectTextEditor, which callers can also use with an editor they already
 * hold.
 */
package com.weltaren.animationscreen.tools.texttool.fragments;

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AlignmentsOptionsPageFragment_MembersInjector implements MembersInjector<AlignmentsOptionsPageFragment> {
  public static void injectTextEditor(AlignmentsOptionsPageFragment instance, ITextEditor textEditor) {
    instance.textEditor = textEditor;
  }

  private final Provider<ITextEditor> textEditorProvider;

  private AlignmentsOptionsPageFragment_MembersInjector(Provider<ITextEditor> textEditorProvider) {
    this.textEditorProvider = textEditorProvider;
  }

  public static MembersInjector<AlignmentsOptionsPageFragment> create(Provider<ITextEditor> textEditorProvider) {
    return new AlignmentsOptionsPageFragment_MembersInjector(textEditorProvider);
  }

  @Override
  public void injectMembers(AlignmentsOptionsPageFragment instance) {
    // Each call asks the provider again, so whether fragments share one editor depends on the
    // provider's scope.
    injectTextEditor(instance, textEditorProvider.get());
  }
}
