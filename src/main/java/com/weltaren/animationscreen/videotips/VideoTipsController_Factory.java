/*
 * Dagger factory that builds a VideoTipsController from the project editor, taking one editor from
 * the provider on each get call.
 */
package com.weltaren.animationscreen.videotips;

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoTipsController_Factory implements Factory<VideoTipsController> {
  /**
   * Public and never set here; it must be assigned before get, or get throws NullPointerException.
   */
  public Provider<IProjectEditor> editorProvider;

  @Override
  public VideoTipsController get() {
    return newInstance(editorProvider.get());
  }

  public static VideoTipsController newInstance(IProjectEditor editor) {
    return new VideoTipsController(editor);
  }
}
