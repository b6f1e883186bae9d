package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only member is the LinearLayout root. It offers no child views.
 */
public final class DebugAssetsCacheFileEntryBinding implements ViewBinding {
   public LinearLayout rootView;

   @Override
   public LinearLayout getRoot() {
     return rootView;
   }
}
