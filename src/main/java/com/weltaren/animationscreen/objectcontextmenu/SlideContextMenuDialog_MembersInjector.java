package com.weltaren.animationscreen.objectcontextmenu;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.MembersInjector;

/**
 * Direct field setters for SlideContextMenuDialog. Each replaces its field with no null check.
 */
public final class SlideContextMenuDialog_MembersInjector implements MembersInjector<SlideContextMenuDialog> {
  /**
   * Injects the keyboard field.
   */
  public static void injectKeyboard(SlideContextMenuDialog instance, IKeyboard keyboard) {
    instance.keyboard = keyboard;
  }

  /**
   * Injects the actions field.
   */
  public static void injectActions(SlideContextMenuDialog instance, IActions actions) {
    instance.actions = actions;
  }

  /**
   * Injects the slides field.
   */
  public static void injectSlides(SlideContextMenuDialog instance, ISlides slides) {
    // Independent of the other setters, so call order is free.
    instance.slides = slides;
  }
}
