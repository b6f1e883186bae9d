/*
 * Exposes a TextView root via getRoot; rootView is null until a caller assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FoundUserEntryBinding implements ViewBinding {
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
