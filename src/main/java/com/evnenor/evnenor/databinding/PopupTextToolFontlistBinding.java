/*
 * Gives typed access to the popup laid out in R.layout.x2: a LinearLayout root holding a plain
 * Button, a RecyclerView and two MaterialButtons. inflate builds the views and delegates to bind,
 * which finds the four children by ID in order and creates the binding only when all are present.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.button.MaterialButton;

import unnamed.NullPointerStringThrower;

public final class PopupTextToolFontlistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView fontList;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  public PopupTextToolFontlistBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull RecyclerView fontList, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.button = button;
    this.fontList = fontList;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run B1, G9, Oq, gr. The first one that returns null leaves the block with id still set
   * to that ID, so if the list under R.id.G9 is absent the message names G9 and neither
   * MaterialButton is searched for.
   */
  @NonNull
  public static PopupTextToolFontlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.B1;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.G9;
      RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      id = R.id.Oq;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.gr;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Once every child is found, a root that is not a LinearLayout fails this cast with a
      // ClassCastException rather than producing a missing-view message.
      return new PopupTextToolFontlistBinding((LinearLayout) rootView, button, fontList,
          primaryButton, secondaryButton);
    }
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }

  /**
   * Returns the binding of the newly inflated root, not of parent, whether or not the root was
   * attached.
   */
  @NonNull
  public static PopupTextToolFontlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
