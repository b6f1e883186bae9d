/*
 * Creates ObjectInspectorHelper from an editor provider and a metadata provider; both public
 * fields must be set before get().
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.helper;

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObjectInspectorHelper_Factory implements Factory<ObjectInspectorHelper> {
  public Provider<IProjectEditor> editorProvider;

  public Provider<IProjectMetadata> metadataProvider;

  /**
   * Each call reads both providers and builds a new helper, editor first, then metadata.
   */
  @Override
  public ObjectInspectorHelper get() {
    return newInstance(editorProvider.get(), metadataProvider.get());
  }

  public static ObjectInspectorHelper newInstance(IProjectEditor editor,
      IProjectMetadata metadata) {
    return new ObjectInspectorHelper(editor, metadata);
  }
}
