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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;

import unnamed.NullPointerStringThrower;

/**
 * View binding for layout R.layout.k2, whose root is a ScrollView; every field holds a required
 * child that bind() found, so none is null after construction.
 */
public final class PdfImportSettingsLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView pdfImportStatusText;

  @NonNull
  public final TextView pdfImportText;

  @NonNull
  public final LinearLayout pdfOptionsLayout;

  @NonNull
  public final RecyclerView pdfPageThumbnailsList;

  @NonNull
  public final LinearLayout pdfSwitchLayout;

  @NonNull
  public final TextView pdfSwitchText;

  @NonNull
  public final CustomSwitchWidget pdfSwitchWidget;

  @NonNull
  public final TextView textView;

  /**
   * Parameters arrive in the order bind() looks them up, not in field declaration order, so
   * callers passing views positionally must follow this order.
   */
  public PdfImportSettingsLayoutBinding(@NonNull ScrollView rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull TextView pdfImportText,
      @NonNull LinearLayout pdfOptionsLayout, @NonNull AppCompatImageView imageView,
      @NonNull Button button3, @NonNull LinearLayout pdfSwitchLayout,
      @NonNull CustomSwitchWidget pdfSwitchWidget, @NonNull LinearLayout finishLayout,
      @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView pdfImportStatusText, @NonNull TextView pdfSwitchText,
      @NonNull RecyclerView pdfPageThumbnailsList, @NonNull Button button4,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.pdfImportText = pdfImportText;
    this.pdfOptionsLayout = pdfOptionsLayout;
    this.imageView = imageView;
    this.button3 = button3;
    this.pdfSwitchLayout = pdfSwitchLayout;
    this.pdfSwitchWidget = pdfSwitchWidget;
    this.finishLayout = finishLayout;
    this.textView = textView;
    this.constraintLayout = constraintLayout;
    this.pdfImportStatusText = pdfImportStatusText;
    this.pdfSwitchText = pdfSwitchText;
    this.pdfPageThumbnailsList = pdfPageThumbnailsList;
    this.button4 = button4;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The view is always inflated with attachToParent false and added afterwards, so the returned
   * binding wraps the inflated layout root rather than the parent; parent must be non-null when
   * attachToParent is true.
   */
  public static PdfImportSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the layout's root layout params be resolved against it even when
    // the view is not attached.
    View root = inflater.inflate(R.layout.k2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first required child that is absent; the cast to ScrollView below also fails if
   * the root is of another type.
   */
  public static PdfImportSettingsLayoutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in layout order; the first missing one is reported.
    int id;
    // Every lookup breaks out of this block on null, leaving id set to the missing view's ID for
    // the error message after it.
    missingId: {
      id = R.id.f4;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.p6;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.Kb;
      TextView pdfImportText = ViewBindings.findChildViewById(rootView, id);
      if (pdfImportText == null) {
        break missingId;
      }

      id = R.id.Lb;
      LinearLayout pdfOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfOptionsLayout == null) {
        break missingId;
      }

      id = R.id.Nb;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Ub;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.dc;
      LinearLayout pdfSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfSwitchLayout == null) {
        break missingId;
      }

      id = R.id.Ee;
      CustomSwitchWidget pdfSwitchWidget = ViewBindings.findChildViewById(rootView, id);
      if (pdfSwitchWidget == null) {
        break missingId;
      }

      id = R.id.Fe;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.Bi;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.dj;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ej;
      TextView pdfImportStatusText = ViewBindings.findChildViewById(rootView, id);
      if (pdfImportStatusText == null) {
        break missingId;
      }

      id = R.id.fj;
      TextView pdfSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (pdfSwitchText == null) {
        break missingId;
      }

      id = R.id.gj;
      RecyclerView pdfPageThumbnailsList = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageThumbnailsList == null) {
        break missingId;
      }

      id = R.id.Eo;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.St;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new PdfImportSettingsLayoutBinding((ScrollView) rootView, button1, button2,
          pdfImportText, pdfOptionsLayout, imageView, button3, pdfSwitchLayout, pdfSwitchWidget,
          finishLayout, textView, constraintLayout, pdfImportStatusText, pdfSwitchText,
          pdfPageThumbnailsList, button4, linearLayout);
    }
    // Reached only by a break above; the resource name turns the numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Not reached in practice because the call above throws; it only satisfies the compiler's
    // return requirement.
    return null;
  }
}
