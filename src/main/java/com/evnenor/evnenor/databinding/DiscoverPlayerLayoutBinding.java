/*
 * Holds a RelativeLayout root in a public field; getRoot returns null until something assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DiscoverPlayerLayoutBinding implements ViewBinding {
   public RelativeLayout rootView;

   @Override
   public RelativeLayout getRoot() {
     return rootView;
   }
}
