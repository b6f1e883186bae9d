/*
 * Hilt entry point that the fragment component implements. injectOnce calls injectMain on it.
 */
package com.valteTra.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DebugInfoDialogMain_GeneratedInjector {
  void injectMain(DebugInfoDialogMain main);
}
