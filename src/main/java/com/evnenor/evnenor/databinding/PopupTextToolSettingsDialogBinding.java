/*
 * Binds the R.layout.y2 dialog content, a LinearLayout root with one required CustomSwitchWidget
 * child, so callers reach the switch through a field; inflate creates the views and hands the root
 * to bind.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;

import unnamed.NullPointerStringThrower;

public final class PopupTextToolSettingsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomSwitchWidget switchWidget;

  public PopupTextToolSettingsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitchWidget switchWidget) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only R.id.Ds is looked up, and the root is cast to LinearLayout after the switch is found, so
   * a missing switch is reported before the root type is checked.
   */
  @NonNull
  public static PopupTextToolSettingsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Ds;
      CustomSwitchWidget switchWidget = ViewBindings.findChildViewById(rootView, id);
      if (switchWidget == null) {
        break missingId;
      }

      return new PopupTextToolSettingsDialogBinding((LinearLayout) rootView, switchWidget);
    }
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }

  /**
   * attachToParent may be true only with a non-null parent, which then receives the root through
   * addView after inflation.
   */
  @NonNull
  public static PopupTextToolSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.y2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
