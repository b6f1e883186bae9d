/*
 * Binds a LinearLayout-rooted sublayout holding four TextView labels and two nested LinearLayout
 * containers, each found by id inside the root. bind performs the lookups in declaration order and
 * constructs the binding only after all six succeed.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class FollowMeMuteContainerSublayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView label4;

  @NonNull
  public final LinearLayout container2;

  public FollowMeMuteContainerSublayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull LinearLayout container1, @NonNull TextView label4,
      @NonNull LinearLayout container2) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.container1 = container1;
    this.label4 = label4;
    this.container2 = container2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowMeMuteContainerSublayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs. Any null lookup breaks out with id
    // still set to that view's id, skipping every later lookup and the constructor.
    missingId: {
      id = R.id.r3;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.p8;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.Sf;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.Tf;
      LinearLayout container1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.Vf;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.Wf;
      LinearLayout container2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another type throws
      // ClassCastException after the lookups rather than a missing-id error.
      return new FollowMeMuteContainerSublayoutBinding((LinearLayout) rootView, label1, label2,
          label3, container1, label4, container2);
    }
    // The return after throwNullPointer is reached only if that call returns normally, in which
    // case bind yields null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
