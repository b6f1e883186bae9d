/*
 * Binds a ConstraintLayout-rooted dialog layout with two Buttons, a
 * TwoLineMaterialButtonToggleGroup and a TextView. inflate builds the tree from R.layout.h and
 * hands it to bind. bind fetches the four children in a fixed order and constructs the binding
 * only after all of them are present. The first null lookup ends the attempt and its id's resource
 * name is reported.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TwoLineMaterialButtonToggleGroup;

import unnamed.NullPointerStringThrower;

public final class ApplyToSlidesDialogLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final TextView textView;

  public final TwoLineMaterialButtonToggleGroup toggleGroup;

  /**
   * The parameter order (two buttons, toggle group, text view) matches bind's lookup order. The
   * two Button parameters share a type, so swapping them would go unnoticed by the compiler.
   */
  public ApplyToSlidesDialogLayoutBinding(final ConstraintLayout rootView, final Button firstButton,
      final Button secondButton, final TwoLineMaterialButtonToggleGroup toggleGroup,
      final TextView textView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.toggleGroup = toggleGroup;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ApplyToSlidesDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflating with attachToRoot false and adding manually keeps a single code path into bind
    // whether or not the caller attaches.
    final View view = inflater.inflate(R.layout.h, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static ApplyToSlidesDialogLayoutBinding bind(View rootView) {
    // Any missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.e1;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.f1;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.h1;
      // The generic lookup casts to TwoLineMaterialButtonToggleGroup, so a different view type
      // under R.id.h1 throws a ClassCastException instead of taking the missing-view path.
      TwoLineMaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.j1;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ApplyToSlidesDialogLayoutBinding((ConstraintLayout) rootView, firstButton,
          secondButton, toggleGroup, textView);
    }
    // Example: both buttons and the toggle group resolve but the text view does not, so id is
    // R.id.j1 and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
