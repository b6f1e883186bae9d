/*
 * Binds the dialog layout for switching drive accounts: an explanation text, a cancel button and a
 * switch-account button under a LinearLayout root. inflate creates the tree from
 * R.layout.switch_drive_account_dialog_layout and hands the root to bind. bind finds the three
 * views by id in order. It either builds the binding or reports the first missing id by resource
 * name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds switch_drive_account_dialog_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SwitchDriveAccountDialogLayoutBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button switchAccountButton;

  /**
   * Private; only bind calls it, with three views that have already passed their null checks.
   */
  private SwitchDriveAccountDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView explanation, @NonNull Button cancel, @NonNull Button switchAccountButton) {
    this.rootView = rootView;
    this.explanation = explanation;
    this.cancel = cancel;
    this.switchAccountButton = switchAccountButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchDriveAccountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchDriveAccountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only provides layout params during inflation. A true attachToParent with
    // a null parent throws NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.switch_drive_account_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only under rootView, which must be a LinearLayout for the cast at construction.
   */
  @NonNull
  public static SwitchDriveAccountDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The explanation is checked first, so when it and cancel are both missing, the message
      // names R.id.explanation.
      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.switch_account_button;
      Button switchAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountButton == null) {
        break missingId;
      }
      // Reached only when all three lookups returned views.
      return new SwitchDriveAccountDialogLayoutBinding((LinearLayout) rootView, explanation, cancel, switchAccountButton);
    }
    // Turns the id from the failed lookup into a readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
