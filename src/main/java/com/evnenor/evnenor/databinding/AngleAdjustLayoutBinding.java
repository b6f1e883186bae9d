/*
 * Binds a layout whose root is a ConstraintLayout and holds a NoImageTextInputEditText and a
 * TextInputLayout, exposing them as final fields. inflate builds the view tree from R.layout.a and
 * passes it to bind. bind looks up each child by id in a fixed order and either returns a binding
 * or reports the first id it could not find.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

public final class AngleAdjustLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final NoImageTextInputEditText textInput;

  public final TextInputLayout inputLayout;

  public AngleAdjustLayoutBinding(final ConstraintLayout rootView,
      final NoImageTextInputEditText textInput, final TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.inputLayout = inputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AngleAdjustLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passing root with attachToRoot false lets the inflater use root's layout params without
    // adding the view. The addView below does any attaching, so bind always receives the inflated
    // layout's own root.
    final View view = inflater.inflate(R.layout.a, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static AngleAdjustLayoutBinding bind(View rootView) {
    // Any missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.e0;
      // findChildViewById's generic result is cast to the variable's type, so a view of another
      // type under this id fails with a ClassCastException rather than being reported as missing.
      NoImageTextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.g0;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here even
      // after both children were found.
      return new AngleAdjustLayoutBinding((ConstraintLayout) rootView, textInput, inputLayout);
    }
    // Example: the text input is found but the inputLayout lookup returns null, so id still holds
    // R.id.g0 and only that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
