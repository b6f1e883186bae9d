/*
 * Binds a dialog view with a Button and a TextView under a ConstraintLayout root. inflate builds
 * the tree from R.layout.c1, and bind looks up the two children by id, button first, before
 * wrapping them.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class GoToRecoveryFolderDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView text;

  public GoToRecoveryFolderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoToRecoveryFolderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoToRecoveryFolderDialogBinding bind(@NonNull View rootView) {
    int id;
    // If the button is absent, the text view is never searched and the error names R.id.ha. If
    // only the text is absent, it names R.id.Ot.
    missingId: {
      id = R.id.ha;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new GoToRecoveryFolderDialogBinding((ConstraintLayout) rootView, button, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // bind yields null here only if throwNullPointer returns normally.
    return null;
  }
}
