/*
 * Fills the slide context menu dialog's keyboard, actions and slides fields. create keeps three
 * providers; injectMembers reads each once and assigns through the static helpers in the order
 * keyboard, actions, slides. The helpers also work alone with a ready value.
 */
package com.weltaren.animationscreen.objectcontextmenu;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SlideContextMenuDialog_MembersInjector implements MembersInjector<SlideContextMenuDialog> {
  /**
   * Injects the keyboard field.
   */
  public static void injectKeyboard(SlideContextMenuDialog instance, IKeyboard keyboard) {
    // Direct assignment with no null check; a null from the provider lands in the field unchanged.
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
    instance.slides = slides;
  }

  /**
   * Read afresh on every injectMembers call.
   */
  private final Provider<IKeyboard> keyboardProvider;
  private final Provider<IActions> actionsProvider;
  private final Provider<ISlides> slidesProvider;

  /**
   * Private; create is the only way to obtain an instance.
   */
  private SlideContextMenuDialog_MembersInjector(Provider<IKeyboard> keyboardProvider, Provider<IActions> actionsProvider, Provider<ISlides> slidesProvider) {
    this.keyboardProvider = keyboardProvider;
    this.actionsProvider = actionsProvider;
    this.slidesProvider = slidesProvider;
  }

  public static MembersInjector<SlideContextMenuDialog> create(Provider<IKeyboard> keyboardProvider, Provider<IActions> actionsProvider, Provider<ISlides> slidesProvider) {
    return new SlideContextMenuDialog_MembersInjector(keyboardProvider, actionsProvider, slidesProvider);
  }

  @Override
  public void injectMembers(SlideContextMenuDialog instance) {
    // get() runs per injection, so a repeated injection may store different objects.
    injectKeyboard(instance, keyboardProvider.get());
    injectActions(instance, actionsProvider.get());
    injectSlides(instance, slidesProvider.get());
  }
}
