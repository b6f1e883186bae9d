/*
 * Binds the inflated R.layout.k2 tree to one final field per required child view, and keeps the
 * ScrollView root in rootView. Callers either go through inflate, which builds the tree and passes
 * it to bind, or call bind on a tree they already hold. bind resolves each child ID in a fixed
 * sequence and then passes all the views to the constructor. If any ID finds nothing, bind stops
 * at that ID and builds an error message from its resource name instead of returning a binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;

import unnamed.NullPointerStringThrower;

public final class PdfImportSettingsLayoutBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RecyclerView pagesList;

  @NonNull
  public final LinearLayout pdfSwitchLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final CustomSwitchWidget toggleSwitch;

  @NonNull
  public final TextView fileNameText;

  /**
   * Parameter order follows the lookup sequence in bind, not the order in which the fields are
   * declared. Several neighbouring parameters share a type, so a view added out of position in the
   * signature, the assignments or the call in bind would still compile but be stored in the wrong
   * field.
   */
  public PdfImportSettingsLayoutBinding(@NonNull ScrollView rootView, @NonNull Button firstButton,
      @NonNull Button confirmButton, @NonNull TextView titleText,
      @NonNull LinearLayout optionsLayout, @NonNull AppCompatImageView iconImage,
      @NonNull Button thirdButton, @NonNull LinearLayout pdfSwitchLayout,
      @NonNull CustomSwitchWidget toggleSwitch, @NonNull LinearLayout finishLayout,
      @NonNull TextView fileNameText, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView detailText, @NonNull TextView summaryText,
      @NonNull RecyclerView pagesList, @NonNull Button secondButton,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.optionsLayout = optionsLayout;
    this.iconImage = iconImage;
    this.thirdButton = thirdButton;
    this.pdfSwitchLayout = pdfSwitchLayout;
    this.toggleSwitch = toggleSwitch;
    this.finishLayout = finishLayout;
    this.fileNameText = fileNameText;
    this.progressLayout = progressLayout;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.pagesList = pagesList;
    this.secondButton = secondButton;
    this.linearLayout = linearLayout;
  }

  /**
   * Covariant override that narrows ViewBinding's View return type to ScrollView, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The tree is inflated with attachToRoot false, so the call returns the layout's own root rather
   * than parent, while a non-null parent still supplies layout parameters. Attaching is done
   * afterwards with addView, which requires parent to be non-null whenever attachToParent is true.
   */
  public static PdfImportSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its ID in id before searching, so a null result that breaks out of the
   * labeled block leaves id naming the absent view. For example, if R.id.f4 resolves but R.id.p6
   * does not, the message is built from R.id.p6. findChildViewById is generic, so a view that
   * exists under an ID but has another class throws ClassCastException at the assignment instead
   * of taking the missing-view path.
   */
  public static PdfImportSettingsLayoutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.f4;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.p6;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.Kb;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Lb;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.Nb;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.Ub;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.dc;
      LinearLayout pdfSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfSwitchLayout == null) {
        break missingId;
      }

      id = R.id.Ee;
      CustomSwitchWidget toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.Fe;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.Bi;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.dj;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.ej;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.fj;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.gj;
      RecyclerView pagesList = ViewBindings.findChildViewById(rootView, id);
      if (pagesList == null) {
        break missingId;
      }

      id = R.id.Eo;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.St;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a layout whose root is
      // not a ScrollView fails with ClassCastException rather than with the missing-view message.
      return new PdfImportSettingsLayoutBinding((ScrollView) rootView, firstButton, confirmButton,
          titleText, optionsLayout, iconImage, thirdButton, pdfSwitchLayout, toggleSwitch,
          finishLayout, fileNameText, progressLayout, detailText, summaryText,
          pagesList, secondButton, linearLayout);
    }
    // Reached only by breaking out of the block. getResourceName turns the numeric ID into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case the caller of bind gets
    // null.
    return null;
  }
}
