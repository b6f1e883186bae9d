/*
 * Maps the progress dialog layout onto one object with ten typed children: four TextViews, a
 * LinearProgressIndicator, a CircularProgressIndicator, an ImageView and three Buttons. inflate
 * creates the tree and passes its root to bind. bind checks each child in a fixed order and builds
 * the object only when every one is present. The first absent child in that order is the one
 * reported. Every field is final and set once by the private constructor.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import unnamed.NullPointerStringThrower;

/**
 * Binds material_progress_dialog.xml: its root and the views its callers use, each found by id.
 */
public final class MaterialProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView progressCount;

  @NonNull
  public final CircularProgressIndicator spinner;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button neutralButton;

  private MaterialProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView percentText, @NonNull TextView messageText, @NonNull LinearProgressIndicator progressBar, @NonNull TextView titleText, @NonNull ImageView icon, @NonNull TextView progressCount, @NonNull CircularProgressIndicator spinner, @NonNull Button positiveButton, @NonNull Button negativeButton, @NonNull Button neutralButton) {
    this.rootView = rootView;
    this.percentText = percentText;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.icon = icon;
    this.progressCount = progressCount;
    this.spinner = spinner;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent to get its layout parameters but is not attached, so the
    // inflater returns the root instead of parent.
    View root = inflater.inflate(R.layout.material_progress_dialog, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialProgressDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The order of these checks decides the report. With percent_text and spinner both missing,
      // id still holds percent_text when the block is left, and spinner is never looked up.
      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      // The progress views are looked up under their material classes. If the layout declares them
      // as another class, the assignment cast fails instead of reaching the null check.
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.progress_count;
      TextView progressCount = ViewBindings.findChildViewById(rootView, id);
      if (progressCount == null) {
        break missingId;
      }
      id = R.id.spinner;
      CircularProgressIndicator spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }
      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }
      id = R.id.neutral_button;
      Button neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }
      // Reached only after all ten lookups returned a view. The cast requires a LinearLayout root.
      return new MaterialProgressDialogBinding((LinearLayout) rootView, percentText, messageText, progressBar, titleText, icon, progressCount, spinner, positiveButton, negativeButton, neutralButton);
    }
    // This line is reached only by a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
