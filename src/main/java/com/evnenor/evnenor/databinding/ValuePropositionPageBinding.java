/*
 * Binds layout U3, a page rooted in a ConstraintLayout, to a TextView and a Lottie animation view.
 * inflate builds the tree and calls bind, which resolves mv and then nv and creates the binding
 * only when both are present.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class ValuePropositionPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LottieAnimationView animationView;

  public ValuePropositionPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValuePropositionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, shapes the layout params; addView runs only for attachToParent true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.U3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValuePropositionPageBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. If mv is missing, the message reports mv
    // without nv being searched; if mv is found and nv is missing, it reports nv.
    missingId: {
      id = R.id.mv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nv;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-ID message.
      return new ValuePropositionPageBinding((ConstraintLayout) rootView, titleText,
          animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
