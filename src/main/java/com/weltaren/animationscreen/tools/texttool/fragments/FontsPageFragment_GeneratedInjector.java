/*
 * Injection entry point that Hilt_FontsPageFragment casts its component to before injecting the
 * fragment.
 */
package com.weltaren.animationscreen.tools.texttool.fragments;

public interface FontsPageFragment_GeneratedInjector {
  void injectFontsPageFragment(FontsPageFragment fontsPageFragment);
}
