/*
 * Fills the textEditor field of a SizePageFragment. create stores a Provider of ITextEditor, and
 * injectMembers takes an editor from it on each call. It assigns that editor through the static
 * injectTextEditor, which also accepts an editor directly.
 */
package com.weltaren.animationscreen.tools.texttool.fragments;

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SizePageFragment_MembersInjector implements MembersInjector<SizePageFragment> {
  public static void injectTextEditor(SizePageFragment instance, ITextEditor textEditor) {
    instance.textEditor = textEditor;
  }

  private final Provider<ITextEditor> textEditorProvider;

  private SizePageFragment_MembersInjector(Provider<ITextEditor> textEditorProvider) {
    this.textEditorProvider = textEditorProvider;
  }

  public static MembersInjector<SizePageFragment> create(Provider<ITextEditor> textEditorProvider) {
    return new SizePageFragment_MembersInjector(textEditorProvider);
  }

  @Override
  public void injectMembers(SizePageFragment instance) {
    // Each call asks the provider again, so whether fragments share one editor depends on the
    // provider's scope.
    injectTextEditor(instance, textEditorProvider.get());
  }
}
