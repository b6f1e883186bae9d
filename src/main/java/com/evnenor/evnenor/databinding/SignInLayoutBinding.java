/*
 * Exposes the views of sign_in_layout as ten typed fields next to its LinearLayout root. inflate
 * creates the tree, adds it to a parent only when asked, and then calls bind. bind resolves the
 * ten ids in declaration order and constructs the binding only after all of them are found. The
 * first id that is absent stops the search, and its resource name goes into the failure message.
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
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import unnamed.NullPointerStringThrower;

/**
 * Binds sign_in_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SignInLayoutBinding implements ViewBinding {
  /**
   * Holds the root given to bind; getRoot returns this exact instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NoImageTextInputEditText i;

  @NonNull
  public final TextView l;

  @NonNull
  public final View n;

  @NonNull
  public final Button c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final View f;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextInputLayout j;

  /**
   * Argument order follows the lookup order in bind, from i through j. Any new view needs a field,
   * a parameter, an assignment and a lookup together.
   */
  private SignInLayoutBinding(@NonNull LinearLayout rootView, @NonNull NoImageTextInputEditText i, @NonNull TextView l, @NonNull View n, @NonNull Button c, @NonNull View d, @NonNull View e, @NonNull View f, @NonNull TextView b, @NonNull TextView h, @NonNull TextInputLayout j) {
    this.rootView = rootView;
    this.i = i;
    this.l = l;
    this.n = n;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.b = b;
    this.h = h;
    this.j = j;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the caller attaches getRoot() and the root starts without
   * parent layout params.
   */
  @NonNull
  public static SignInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because parent.addView is called
   * unguarded.
   */
  @NonNull
  public static SignInLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root itself, since attachToRoot is false; a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.sign_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root built from this layout, provided the root is a LinearLayout and all ten ids
   * lie below it.
   */
  @NonNull
  public static SignInLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Only the first failure is reported. For example, if i, l and n resolve but c does not, id
      // stays at R.id.c and the remaining ids go unchecked.
      id = R.id.i;
      NoImageTextInputEditText i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      id = R.id.n;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }
      id = R.id.c;
      Button c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      id = R.id.j;
      TextInputLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }
      // The cast is the last check: it throws ClassCastException if the root is not a
      // LinearLayout.
      return new SignInLayoutBinding((LinearLayout) rootView, i, l, n, c, d, e, f, b, h, j);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
