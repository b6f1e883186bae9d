/*
 * Binds sign_in_max_users_error_layout to a typed holder with a text view, three further views and
 * the LinearLayout root. inflate produces the root, attaching it only on request, and hands it to
 * bind. bind checks four ids in order and constructs the binding only if all are present;
 * otherwise the missing id's resource name is put into the failure message.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds sign_in_max_users_error_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SignInMaxUsersErrorLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView c;

  @NonNull
  public final View dontShowAgain;

  @NonNull
  public final View gotIt;

  @NonNull
  public final View learnMore;

  /**
   * Private; bind is its only caller, and only with non-null views.
   */
  private SignInMaxUsersErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView c,
      @NonNull View dontShowAgain, @NonNull View gotIt, @NonNull View learnMore) {
    this.rootView = rootView;
    this.c = c;
    this.dontShowAgain = dontShowAgain;
    this.gotIt = gotIt;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without container layout params.
   */
  @NonNull
  public static SignInMaxUsersErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, because addView is invoked on it.
   */
  @NonNull
  public static SignInMaxUsersErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_in_max_users_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may come from any inflation, as long as it is a LinearLayout with all four ids below
   * it.
   */
  @NonNull
  public static SignInMaxUsersErrorLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // If c is present but dont_show_again is absent, the block exits with id at
      // R.id.dont_show_again, and got_it and learn_more are never searched.
      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.dont_show_again;
      View dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain == null) {
        break missingId;
      }

      id = R.id.got_it;
      View gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.learn_more;
      View learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // A root element other than LinearLayout throws ClassCastException at this cast.
      return new SignInMaxUsersErrorLayoutBinding((LinearLayout) rootView, c, dontShowAgain, gotIt,
          learnMore);
    }
    // Names the missing view by the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
