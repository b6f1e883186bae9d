/*
 * Binds a settings section under a LinearLayout root: a title, three rows, three
 * CustomSwitchWidget switches and a divider View, all found by id. bind searches them in a fixed
 * order, stops at the first one absent and reports its id. Only when all eight are present does it
 * build the binding.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;

import unnamed.NullPointerStringThrower;

public final class FollowMeSettingsSectionSublayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final CustomSwitchWidget switch1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final CustomSwitchWidget switch2;

  @NonNull
  public final LinearLayout row3;

  /**
   * divider is kept as a plain View, so any widget type with that id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomSwitchWidget switch3;

  /**
   * Parameter order matches bind's lookup order and the field declarations; no validation happens
   * here.
   */
  public FollowMeSettingsSectionSublayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull LinearLayout row1, @NonNull CustomSwitchWidget switch1,
      @NonNull LinearLayout row2, @NonNull CustomSwitchWidget switch2, @NonNull LinearLayout row3,
      @NonNull View divider, @NonNull CustomSwitchWidget switch3) {
    this.rootView = rootView;
    this.title = title;
    this.row1 = row1;
    this.switch1 = switch1;
    this.row2 = row2;
    this.switch2 = switch2;
    this.row3 = row3;
    this.divider = divider;
    this.switch3 = switch3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowMeSettingsSectionSublayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bp;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cp;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.dp;
      CustomSwitchWidget switch1 = (CustomSwitchWidget) ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.ep;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.fp;
      CustomSwitchWidget switch2 = (CustomSwitchWidget) ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.gp;
      LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.hp;
      // Unlike the other lookups, this result needs no cast, so the only way it can fail is by
      // being absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ip;
      // switch3 is searched last. If only it is missing, seven lookups have already run and the
      // error names R.id.ip.
      CustomSwitchWidget switch3 = (CustomSwitchWidget) ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after all eight lookups. A root of another type is
      // therefore reported by ClassCastException, not by the missing-id message.
      return new FollowMeSettingsSectionSublayoutBinding((LinearLayout) rootView, title, row1,
          switch1, row2, switch2, row3, divider, switch3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
