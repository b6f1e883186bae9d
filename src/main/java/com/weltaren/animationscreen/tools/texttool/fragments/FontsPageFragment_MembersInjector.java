package com.weltaren.animationscreen.tools.texttool.fragments;

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import dagger.MembersInjector;

/**
 * Sets the fragment's textEditor field from outside the class.
 */
public final class FontsPageFragment_MembersInjector implements MembersInjector<FontsPageFragment> {
  public static void injectTextEditor(FontsPageFragment instance, ITextEditor textEditor) {
    // Assigns the editor as given, with no null check.
    instance.textEditor = textEditor;
  }
}
