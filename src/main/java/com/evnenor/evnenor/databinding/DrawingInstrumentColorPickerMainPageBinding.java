/*
 * Holds typed references to the color picker main page: a root LinearLayout and fifteen required
 * children. Among them are a tinted color preview, four buttons plus an add button, a list, a
 * grid, a slider, three text views and a toggle group. No inflate method is present, so the caller
 * must inflate the view first and pass its root to bind. bind looks up each child by ID in a fixed
 * order and either builds the binding or reports the first missing ID. getRoot returns the same
 * root that was passed to bind.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import unnamed.NullPointerStringThrower;

public final class DrawingInstrumentColorPickerMainPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as TintableImageView, so the child found under its ID must be that class or a
   * subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final TintableImageView colorPreview;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final GridLayout paletteGrid;

  @NonNull
  public final Button addButton;

  @NonNull
  public final LinearLayout extraPanel;

  @NonNull
  public final Slider opacitySlider;

  /**
   * Typed as a plain View, so any view class satisfies this lookup and only its presence is
   * checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hexText;

  @NonNull
  public final MaterialButtonToggleGroup modeToggleGroup;

  public DrawingInstrumentColorPickerMainPageBinding(@NonNull LinearLayout rootView,
      @NonNull TintableImageView colorPreview, @NonNull TextView titleText,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull Button fourthButton, @NonNull RecyclerView colorList,
      @NonNull GridLayout paletteGrid, @NonNull Button addButton,
      @NonNull LinearLayout extraPanel, @NonNull Slider opacitySlider, @NonNull View divider,
      @NonNull TextView valueText, @NonNull TextView hexText,
      @NonNull MaterialButtonToggleGroup modeToggleGroup) {
    this.rootView = rootView;
    this.colorPreview = colorPreview;
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.colorList = colorList;
    this.paletteGrid = paletteGrid;
    this.addButton = addButton;
    this.extraPanel = extraPanel;
    this.opacitySlider = opacitySlider;
    this.divider = divider;
    this.valueText = valueText;
    this.hexText = hexText;
    this.modeToggleGroup = modeToggleGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must already be inflated by the caller; this method neither inflates nor attaches
   * views, it only resolves children of the given root.
   */
  public static DrawingInstrumentColorPickerMainPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup with an error.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are absent: if both
      // R.id.A and R.id.lu are missing, only R.id.A appears in the message, because the first
      // break leaves the block.
      id = R.id.A;
      TintableImageView colorPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorPreview == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.u2;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.G2;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.H2;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.M2;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.F5;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.c6;
      GridLayout paletteGrid = ViewBindings.findChildViewById(rootView, id);
      if (paletteGrid == null) {
        break missingId;
      }

      id = R.id.f9;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.Fb;
      LinearLayout extraPanel = ViewBindings.findChildViewById(rootView, id);
      if (extraPanel == null) {
        break missingId;
      }

      id = R.id.Wh;
      // As with every typed lookup here, a view of an incompatible class under this ID fails at
      // the assignment with a ClassCastException rather than being treated as missing.
      Slider opacitySlider = ViewBindings.findChildViewById(rootView, id);
      if (opacitySlider == null) {
        break missingId;
      }

      id = R.id.Xh;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.Zh;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.ci;
      TextView hexText = ViewBindings.findChildViewById(rootView, id);
      if (hexText == null) {
        break missingId;
      }

      id = R.id.lu;
      MaterialButtonToggleGroup modeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeToggleGroup == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, and the cast requires the root to
      // be a LinearLayout. The arguments must follow the constructor's order: several share the
      // type Button or TextView, so a swap would still compile but wire the wrong view to a field.
      return new DrawingInstrumentColorPickerMainPageBinding((LinearLayout) rootView, colorPreview,
          titleText, firstButton, secondButton, thirdButton, fourthButton, colorList, paletteGrid,
          addButton, extraPanel, opacitySlider, divider, valueText, hexText, modeToggleGroup);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case the caller receives null
    // rather than a binding.
    return null;
  }
}
