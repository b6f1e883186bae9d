/*
 * Binds R.layout.p2, a tree rooted in a ScrollView, to one field per required child and to the
 * root under two names. Both inflate overloads end in bind. bind resolves child IDs in a fixed
 * sequence, casts the root partway through, and either constructs the binding or reports the ID
 * that came back empty. The one-argument inflate supplies no parent, so the root gets no layout
 * parameters from a container and is never attached.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

public final class PlayStoreSubscriptionDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final TintableImageView badgeImage;

  @NonNull
  public final Button button;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator2;

  @NonNull
  public final Button cta5;

  /**
   * Same ScrollView instance as rootView; bind passes one cast reference for both parameters.
   */
  @NonNull
  public final ScrollView dialogLayout;

  @NonNull
  public final TextView first;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button monthlyPlanText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button optional;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView priceEndText;

  @NonNull
  public final ShapeableImageView planImage;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yearPlanText;

  /**
   * Arguments follow bind's lookup order rather than field order, with the root in the first and
   * tenth positions. Because many adjacent parameters share TextView or Button types, a misplaced
   * argument would compile and bind the wrong view to a field.
   */
  public PlayStoreSubscriptionDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView first, @NonNull Button button, @NonNull TextView subtitle,
      @NonNull TextView yearPlanText, @NonNull TextView priceEndText, @NonNull TextView textView,
      @NonNull Button negativeButton, @NonNull ShapeableImageView planImage,
      @NonNull ScrollView dialogLayout, @NonNull TextView title, @NonNull TextView second,
      @NonNull Button cta5, @NonNull CircularProgressIndicator circularProgressIndicator2,
      @NonNull TintableImageView badgeImage, @NonNull Button optional,
      @NonNull Button monthlyPlanText, @NonNull Button positiveButton,
      @NonNull LinearLayout footerLayout, @NonNull ConstraintLayout activityMain,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.first = first;
    this.button = button;
    this.subtitle = subtitle;
    this.yearPlanText = yearPlanText;
    this.priceEndText = priceEndText;
    this.textView = textView;
    this.negativeButton = negativeButton;
    this.planImage = planImage;
    this.dialogLayout = dialogLayout;
    this.title = title;
    this.second = second;
    this.cta5 = cta5;
    this.circularProgressIndicator2 = circularProgressIndicator2;
    this.badgeImage = badgeImage;
    this.optional = optional;
    this.monthlyPlanText = monthlyPlanText;
    this.positiveButton = positiveButton;
    this.footerLayout = footerLayout;
    this.activityMain = activityMain;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the attach branch of the three-argument overload is skipped
   * and parent.addView is never reached.
   */
  public static PlayStoreSubscriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout root itself. Attaching is done separately
   * with addView and needs a non-null parent whenever attachToParent is true.
   */
  public static PlayStoreSubscriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its ID in id before the lookup, so a break leaves id pointing at the absent
   * view. If R.id.m3 and R.id.X4 resolve but R.id.X8 does not, the error names R.id.X8 and no
   * later IDs are searched. When rootView is not a ViewGroup, findChildViewById returns null at
   * once, so R.id.m3 is reported.
   */
  public static PlayStoreSubscriptionDialogLayoutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.m3;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.X4;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.X8;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.Y8;
      TextView yearPlanText = ViewBindings.findChildViewById(rootView, id);
      if (yearPlanText == null) {
        break missingId;
      }

      id = R.id.Z8;
      TextView priceEndText = ViewBindings.findChildViewById(rootView, id);
      if (priceEndText == null) {
        break missingId;
      }

      id = R.id.a9;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.bb;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.Ai;
      ShapeableImageView planImage = ViewBindings.findChildViewById(rootView, id);
      if (planImage == null) {
        break missingId;
      }

      // The root is cast here, after eight lookups, because findChildViewById never returns the
      // root itself. A root that is not a ScrollView therefore throws ClassCastException only once
      // R.id.m3 through R.id.Ai have all resolved.
      ScrollView dialogLayout = (ScrollView) rootView;

      id = R.id.Hj;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.fl;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.hl;
      Button cta5 = ViewBindings.findChildViewById(rootView, id);
      if (cta5 == null) {
        break missingId;
      }

      id = R.id.ml;
      // The generic result is cast on assignment to the Material CircularProgressIndicator type,
      // so a view of another class under R.id.ml throws ClassCastException here.
      CircularProgressIndicator circularProgressIndicator2 =
          ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator2 == null) {
        break missingId;
      }

      id = R.id.tm;
      TintableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.Rp;
      Button optional = ViewBindings.findChildViewById(rootView, id);
      if (optional == null) {
        break missingId;
      }

      id = R.id.jq;
      Button monthlyPlanText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanText == null) {
        break missingId;
      }

      id = R.id.ws;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.xs;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.ow;
      ConstraintLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.pw;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.qw;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // dialogLayout is passed twice, so rootView and dialogLayout refer to one instance. The call
      // is reached only after every lookup has returned non-null, so no field of the binding is
      // null.
      return new PlayStoreSubscriptionDialogLayoutBinding(dialogLayout, first, button, subtitle,
          yearPlanText, priceEndText, textView, negativeButton, planImage, dialogLayout, title,
          second, cta5, circularProgressIndicator2, badgeImage, optional, monthlyPlanText,
          positiveButton, footerLayout, activityMain, textView2, textView3);
    }
    // getResourceName converts the failing ID into its package-qualified resource name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case the caller gets null
    // instead of a binding.
    return null;
  }
}
