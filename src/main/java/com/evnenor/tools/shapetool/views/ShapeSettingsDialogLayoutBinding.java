package com.evnenor.tools.shapetool.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.CustomSwitchWidget;
import com.google.android.material.slider.Slider;

/**
 * Binding of the older shape settings dialog layout (shadow switch, border icon, separator, border
 * width slider, switch-to-hand-tool switch). The newer layout of the same name has its own binding,
 * com.evnenor.evnenor.databinding.ShapeSettingsDialogLayoutBinding; the older dialog looks its
 * views up itself and hands them to this constructor.
 */
public final class ShapeSettingsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSwitchWidget shadowVisibleSwitch;

  @NonNull
  public final ShapeIconView shapeBorderStroke;

  @NonNull
  public final View shapeShadowSeparator;

  @NonNull
  public final Slider strokeSeekbar;

  @NonNull
  public final CustomSwitchWidget switchToHandToolSwitch;

  public ShapeSettingsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitchWidget shadowVisibleSwitch, @NonNull ShapeIconView shapeBorderStroke,
      @NonNull View shapeShadowSeparator, @NonNull Slider strokeSeekbar,
      @NonNull CustomSwitchWidget switchToHandToolSwitch) {
    this.rootView = rootView;
    this.shadowVisibleSwitch = shadowVisibleSwitch;
    this.shapeBorderStroke = shapeBorderStroke;
    this.shapeShadowSeparator = shapeShadowSeparator;
    this.strokeSeekbar = strokeSeekbar;
    this.switchToHandToolSwitch = switchToHandToolSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
