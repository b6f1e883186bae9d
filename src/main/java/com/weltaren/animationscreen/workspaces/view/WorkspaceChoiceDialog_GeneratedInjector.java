/*
 * Declares the inject hook that Hilt_WorkspaceChoiceDialog casts its component to.
 */
package com.weltaren.animationscreen.workspaces.view;

public  interface WorkspaceChoiceDialog_GeneratedInjector {
  void inject(com.weltaren.animationscreen.workspaces.view.WorkspaceChoiceDialog dialog);
}
