/*
 * Declares the call that inject() uses, after casting the component, to fill the slide dialog's
 * fields.
 */
package com.weltaren.animationscreen.objectcontextmenu;

public interface SlideContextMenuDialog_GeneratedInjector {
  void injectSlideContextMenuDialog(SlideContextMenuDialog slideContextMenuDialog);
}
