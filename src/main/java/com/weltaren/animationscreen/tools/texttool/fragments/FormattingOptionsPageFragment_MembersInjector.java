package com.weltaren.animationscreen.tools.texttool.fragments;

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import dagger.MembersInjector;

/**
 * Sets injected fields directly, so textEditor must stay non-private.
 */
public final class FormattingOptionsPageFragment_MembersInjector implements MembersInjector<FormattingOptionsPageFragment> {
  public static void injectTextEditor(FormattingOptionsPageFragment instance, ITextEditor textEditor) {
    // Assigns the editor as given, with no null check.
    instance.textEditor = textEditor;
  }
}
