/*
 * getRoot returns the public, mutable ScrollView field rootView as assigned by callers; this class
 * never sets it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProjectMigrationDoneLayoutBinding implements ViewBinding {
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
