/*
 * Binds layout R.layout.w, a LinearLayout root holding a Material CircularProgressIndicator and a
 * TextView, to final fields. inflate builds the tree and calls bind, which checks R.id.ml and then
 * R.id.Ot and constructs the binding only if both are found.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

public final class CircularProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView title;

  public CircularProgressDialogBinding(@NonNull final LinearLayout rootLayout,
      @NonNull final CircularProgressIndicator progressBar,
      @NonNull final TextView title) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CircularProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView. With false, parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a missing view, id keeps the failed one. If R.id.ml is absent, the second lookup never
    // runs and the message names ml's resource.
    missingId: {
      id = com.evnenor.evnenor.R.id.ml;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ot;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new CircularProgressDialogBinding((LinearLayout) rootView, progressBar,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an unknown id before the helper is
    // reached.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
