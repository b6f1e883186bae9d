/*
 * Dagger factory that builds a WebObjectController from the project editor, taking one editor from
 * the provider on each get call.
 */
package com.weltaren.animationscreen.webobject.controller;

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebObjectController_Factory implements Factory<WebObjectController> {
  /**
   * Public and never set here; it must be assigned before get, or get throws NullPointerException.
   */
  public Provider<IProjectEditor> editorProvider;

  @Override
  public WebObjectController get() {
    return newInstance(editorProvider.get());
  }

  public static WebObjectController newInstance(IProjectEditor editor) {
    return new WebObjectController(editor);
  }
}
