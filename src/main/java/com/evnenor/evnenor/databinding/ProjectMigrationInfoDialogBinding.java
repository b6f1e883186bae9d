/*
 * getRoot hands back whatever ScrollView callers last stored in the public rootView field; nothing
 * in this class assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProjectMigrationInfoDialogBinding implements ViewBinding {
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
