package com.weltaren.animationscreen.tools.texttool.fragments;

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import dagger.MembersInjector;

/**
 * Sets injected fields directly, so textEditor must stay non-private.
 */
public final class AlignmentsOptionsPageFragment_MembersInjector implements MembersInjector<AlignmentsOptionsPageFragment> {
  public static void injectTextEditor(AlignmentsOptionsPageFragment instance, ITextEditor textEditor) {
    // Assigns the editor as given, with no null check.
    instance.textEditor = textEditor;
  }
}
