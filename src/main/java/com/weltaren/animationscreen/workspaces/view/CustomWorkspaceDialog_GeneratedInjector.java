/*
 * Declares the inject hook that Hilt_CustomWorkspaceDialog casts its component to.
 */
package com.weltaren.animationscreen.workspaces.view;

public  interface CustomWorkspaceDialog_GeneratedInjector {
  void inject(com.weltaren.animationscreen.workspaces.view.CustomWorkspaceDialog dialog);
}
