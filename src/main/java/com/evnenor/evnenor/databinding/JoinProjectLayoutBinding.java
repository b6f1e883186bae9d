/*
 * Holds typed references to the join-project layout's LinearLayout root and six children, among
 * them a RememberingAutoCompleteTextView and a material TextInputLayout. Callers get an instance
 * from either inflate overload or from bind directly, and both routes end in the same id checks.
 * bind looks up each child beneath the root in a set order. The private constructor runs only
 * after the last lookup has succeeded, so a returned binding never has an empty field.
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
import com.evnenor.codeautocomplete.RememberingAutoCompleteTextView;
import com.evnenor.evnenor.R;
import com.google.android.material.textfield.TextInputLayout;
import unnamed.NullPointerStringThrower;

/**
 * Binds join_project_layout.xml: its root and the views its callers use, each found by id.
 */
public final class JoinProjectLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button scanQrButton;

  @NonNull
  public final RememberingAutoCompleteTextView codeEditText;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final Button cancelButton;

  private JoinProjectLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button scanQrButton, @NonNull RememberingAutoCompleteTextView codeEditText, @NonNull TextInputLayout codeInputLayout, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.scanQrButton = scanQrButton;
    this.codeEditText = codeEditText;
    this.codeInputLayout = codeInputLayout;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinProjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinProjectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and attaching with addView below keeps the return value the inflated
    // root, which is the view bind must receive. Passing parent still lets the inflater build
    // layout parameters suited to it.
    View root = inflater.inflate(R.layout.join_project_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinProjectLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.scan_qr_button;
      Button scanQrButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrButton == null) {
        break missingId;
      }
      // code_edit_text is looked up before code_input_layout, so if both are absent the message
      // names code_edit_text.
      id = R.id.code_edit_text;
      RememberingAutoCompleteTextView codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }
      id = R.id.code_input_layout;
      TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // The cast to LinearLayout assumes the layout's top element is that class or a subclass.
      return new JoinProjectLayoutBinding((LinearLayout) rootView, titleText, subtitleText, scanQrButton, codeEditText, codeInputLayout, cancelButton);
    }
    // getResourceName gives the id in its full package:type/entry form. That name is appended to
    // the fixed prefix and passed to throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
