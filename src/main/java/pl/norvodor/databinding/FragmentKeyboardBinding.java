/*
 * Wraps the inflated keyboard fragment layout. inflate builds the view tree from
 * R.layout.fragment_keyboard, attaches it when asked, and passes it to bind. bind looks up the
 * three keyboard icons by id and stops at the first one that is absent. The resulting object
 * exposes the root LinearLayout and the icons as final fields, so callers reach these views
 * without looking them up again.
 */
package pl.norvodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norvodor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds fragment_keyboard.xml: its root and the views its callers use, each found by id.
 */
public final class FragmentKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView standardKeyboardIcon;

  @NonNull
  public final ImageView mathKeyboardIcon;

  @NonNull
  public final ImageView digitKeyboardIcon;

  private FragmentKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView standardKeyboardIcon, @NonNull ImageView mathKeyboardIcon, @NonNull ImageView digitKeyboardIcon) {
    this.rootView = rootView;
    this.standardKeyboardIcon = standardKeyboardIcon;
    this.mathKeyboardIcon = mathKeyboardIcon;
    this.digitKeyboardIcon = digitKeyboardIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes of the XML root are not resolved against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the binding's root is
    // the inflated layout itself rather than parent; passing attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyboardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // The lookups run in the order standard, math, digit, and the first null skips the rest, so
    // only the first missing id reaches the message below.
    missingId: {
      id = R.id.standard_keyboard_icon;
      ImageView standardKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (standardKeyboardIcon == null) {
        break missingId;
      }
      id = R.id.math_keyboard_icon;
      ImageView mathKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (mathKeyboardIcon == null) {
        break missingId;
      }
      id = R.id.digit_keyboard_icon;
      ImageView digitKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (digitKeyboardIcon == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; a root of another type raises
      // ClassCastException here.
      return new FragmentKeyboardBinding((LinearLayout) rootView, standardKeyboardIcon, mathKeyboardIcon, digitKeyboardIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing math icon
    // is named as math_keyboard_icon in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
