/*
 * Builds a TextToolViewModel for the dependency-injection graph. get reads one value from each of
 * the five providers and passes them, in constructor order, to newInstance, which calls the
 * constructor directly, so each get call yields a new view model.
 */
package com.weltaren.animationscreen.tools.texttool.viewmodels;

import com.evnenor.analytics.UserErrorService;
import com.weltaren.animationscreen.insertobjects.IImportObjectsHelper;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextToolViewModel_Factory implements Factory<TextToolViewModel> {
  /**
   * The five provider fields are public and have no setter here; each must be assigned before get,
   * or that call throws NullPointerException.
   */
  public Provider<IImportObjectsHelper> helperProvider;

  public Provider<IProjectEditor> editorProvider;

  public Provider<ITextEditor> textEditorProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<UserErrorService> userErrorServiceProvider;

  @Override
  public TextToolViewModel get() {
    return newInstance(helperProvider.get(), editorProvider.get(), textEditorProvider.get(), sdkProvider.get(), userErrorServiceProvider.get())
  ;
  }

  /**
   * Static path for callers that already hold all five dependencies and need no providers.
   */
  public static TextToolViewModel newInstance(IImportObjectsHelper helper, IProjectEditor editor,
      ITextEditor textEditor, IWhiteboardSdk sdk, UserErrorService userErrorService) {
    return new TextToolViewModel(helper, editor, textEditor, sdk, userErrorService);
  }
}
