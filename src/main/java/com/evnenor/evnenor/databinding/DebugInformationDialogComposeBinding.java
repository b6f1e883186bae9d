/*
 * Exposes a public, non-final ComposeView as the binding root; getRoot returns null until rootView
 * is assigned.
 */
package com.evnenor.evnenor.databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class DebugInformationDialogComposeBinding implements ViewBinding {
   public ComposeView rootView;

   @Override
   public ComposeView getRoot() {
     return rootView;
   }
}
