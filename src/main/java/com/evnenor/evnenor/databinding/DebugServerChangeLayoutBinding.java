/*
 * Holds a LinearLayout root in a public field; getRoot returns null until something assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DebugServerChangeLayoutBinding implements ViewBinding {
   public LinearLayout rootView;

   @Override
   public LinearLayout getRoot() {
     return rootView;
   }
}
