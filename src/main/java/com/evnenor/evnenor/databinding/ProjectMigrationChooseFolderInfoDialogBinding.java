/*
 * Binds the R.layout.D2 dialog content, a ScrollView root holding a required Button and a required
 * TextView; inflate builds the views and passes the root to bind, which finds both children by ID
 * and casts the root.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class ProjectMigrationChooseFolderInfoDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageText;

  public ProjectMigrationChooseFolderInfoDialogBinding(@NonNull ScrollView rootView,
      @NonNull Button actionButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Searches R.id.D2 and then R.id.O3. A missing Button stops bind before the TextView is looked
   * for, and id then names D2 in the message.
   */
  @NonNull
  public static ProjectMigrationChooseFolderInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.D2;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.O3;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ProjectMigrationChooseFolderInfoDialogBinding((ScrollView) rootView, actionButton,
          messageText);
    }
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }

  @NonNull
  public static ProjectMigrationChooseFolderInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.D2 here and R.id.D2 in bind are distinct constants in different nested R classes,
    // even though they share a name. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.D2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
