/*
 * Binds a dialog layout with a LinearLayout root and two buttons, named by the fields for a new
 * folder and a new project. inflate builds the tree from R.layout.S1 and passes it to bind. bind
 * looks up ah, then hh, and constructs the binding only when both exist.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class NewProjectOrFolderDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonNewFolder;

  @NonNull
  public final Button buttonNewProject;

  public NewProjectOrFolderDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNewFolder, @NonNull Button buttonNewProject) {
    this.rootView = rootView;
    this.buttonNewFolder = buttonNewFolder;
    this.buttonNewProject = buttonNewProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false returns the layout root itself. When attachToParent is true,
   * parent must be non-null for the addView that follows.
   */
  @NonNull
  public static NewProjectOrFolderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewProjectOrFolderDialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id set.
    int id;
    missingId: {
      id = R.id.ah;
      Button buttonNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewFolder == null) {
        break missingId;
      }

      id = R.id.hh;
      Button buttonNewProject = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewProject == null) {
        break missingId;
      }

      return new NewProjectOrFolderDialogLayoutBinding((LinearLayout) rootView, buttonNewFolder,
          buttonNewProject);
    }
    // id holds the lookup that failed, so a missing hh after a found ah yields the prefix followed
    // by the resource name of R.id.hh.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
