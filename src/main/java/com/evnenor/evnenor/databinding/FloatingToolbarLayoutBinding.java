/*
 * Gathers the controls of a floating toolbar layout, rooted in a LinearLayout, into final fields
 * so tool code can reach each button, color picker, separator and container directly. inflate
 * builds the tree from R.layout.D0 and passes its root to bind. bind looks up every required child
 * by id in a fixed order and fails on the first one absent, naming that resource in the message.
 * The root is stored twice, as rootView and as toolbarLayout, so both fields and getRoot refer to
 * one object. Most fields are TintableButton; the others are layouts, separators,
 * ColorPickerButton fields, one ImageView and one TintableImageView.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;
import com.evnenor.gui.views.TintableButton;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class FloatingToolbarLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; the same instance is also stored in toolbarLayout.
   */
  public final LinearLayout rootView;

  /**
   * Found under R.id.Z2, the first id bind checks, and it must be a ScrollView.
   */
  public final ScrollView rowsScrollView;

  /**
   * The color pickers come from R.id.x4, y4, z4, A4 and B4, in that order, and all of them are
   * required.
   */
  public final ColorPickerButton colorPickerButton1;

  public final ColorPickerButton colorPickerButton2;

  public final ColorPickerButton colorPickerButton3;

  public final ColorPickerButton colorPickerButton4;

  public final ColorPickerButton colorPickerButton5;

  /**
   * Found under R.id.D4. The typed lookup requires a LinearLayout, so a different container class
   * with that id makes bind throw ClassCastException.
   */
  public final LinearLayout firstButtonRow;

  /**
   * Each TintableButton field is required: bind fails if its id is missing or if the view found
   * there is not a TintableButton.
   */
  public final TintableButton extraToolButton1;

  public final TintableButton toolButtonActivateFeatureKey;

  public final TintableButton toolButtonActivateFingerIndicator;

  public final TintableButton toolButtonActivateLaserPointer;

  /**
   * Typed as plain View, so whatever view carries R.id.n7 is accepted; separatorView2 follows the
   * same rule with R.id.mu.
   */
  public final View separatorView1;

  public final TintableButton eraseDrawingsButton;

  public final TintableButton highlighterButton;

  /**
   * Not looked up by id: bind assigns the root itself here, so for every binding bind creates,
   * toolbarLayout and rootView are the same object.
   */
  public final LinearLayout toolbarLayout;

  public final TintableButton eraseAllButton;

  public final TintableButton toolButtonCleanSelection;

  /**
   * The only plain ImageView field, bound from R.id.La; any ImageView subclass with that id also
   * satisfies the lookup.
   */
  public final ImageView iconView;

  public final TintableButton toolButtonMore;

  public final TintableButton toolButtonTrash;

  public final TintableButton toolButtonUndo;

  public final TintableButton toolButtonUndoAll;

  public final TintableButton toolButtonUngroupSelectedObjects;

  public final TintableButton drawFillButton;

  public final TintableButton toolSelectObjects;

  public final TintableButton extraToolButton2;

  public final TintableButton extraToolButton3;

  public final TintableButton extraToolButton4;

  public final TintableButton extraToolButton5;

  /**
   * Bound from R.id.qp; a view there that is not a TintableImageView fails the typed assignment
   * with ClassCastException.
   */
  public final TintableImageView logoImage;

  public final TintableButton extraToolButton6;

  public final View separatorView2;

  /**
   * A LinearLayout found under R.id.xu, checked just before the block of buttons that starts with
   * pencilButton.
   */
  public final LinearLayout rowSecond;

  public final TintableButton pencilButton;

  public final TintableButton penButton;

  public final TintableButton shapeToolButton;

  public final TintableButton localEraserButton;

  public final TintableButton pencilHardnessButton;

  public final TintableButton penWidthButton;

  /**
   * Bound from R.id.floating_drawing_recognition_button. Like cutOutKnifeButton and footerLayout,
   * it uses a descriptive resource name rather than a short one.
   */
  public final TintableButton drawingRecognitionButton;

  public final TintableButton cutOutRectButton;

  public final TintableButton cutOutKnifeButton;

  public final TintableButton cutOutFreeButton;

  public final TintableButton acceptDrawingButton;

  public final TintableButton shapeSettingsButton;

  public final TintableButton setsquareButton;

  public final TintableButton rulerButton;

  public final TintableButton protractorButton;

  public final TintableButton compassButton;

  public final TintableButton halfProtractorButton;

  /**
   * The last child bind checks, taken from R.id.floating_footer_layout; it must be a LinearLayout.
   */
  public final LinearLayout footerLayout;

  /**
   * Stores each argument as given, with no null or type checks, so the non-null guarantee holds
   * only for instances made by bind. The argument order must match the call at the end of bind:
   * many parameters share the TintableButton type, so a swapped pair would still compile.
   */
  public FloatingToolbarLayoutBinding(LinearLayout rootView,
      ScrollView rowsScrollView, ColorPickerButton colorPickerButton1,
      ColorPickerButton colorPickerButton2, ColorPickerButton colorPickerButton3,
      ColorPickerButton colorPickerButton4, ColorPickerButton colorPickerButton5,
      LinearLayout firstButtonRow, TintableButton extraToolButton1,
      TintableButton toolButtonActivateFeatureKey,
      TintableButton toolButtonActivateFingerIndicator,
      TintableButton toolButtonActivateLaserPointer, View separatorView1,
      TintableButton eraseDrawingsButton, TintableButton highlighterButton,
      LinearLayout toolbarLayout, TintableButton eraseAllButton,
      TintableButton toolButtonCleanSelection, ImageView iconView,
      TintableButton toolButtonMore, TintableButton toolButtonTrash,
      TintableButton toolButtonUndo, TintableButton toolButtonUndoAll,
      TintableButton toolButtonUngroupSelectedObjects,
      TintableButton drawFillButton,
      TintableButton toolSelectObjects, TintableButton extraToolButton2,
      TintableButton extraToolButton3, TintableButton extraToolButton4,
      TintableButton extraToolButton5, TintableImageView logoImage,
      TintableButton extraToolButton6, View separatorView2,
      LinearLayout rowSecond, TintableButton pencilButton, TintableButton penButton, TintableButton shapeToolButton, TintableButton localEraserButton, TintableButton pencilHardnessButton, TintableButton penWidthButton, TintableButton drawingRecognitionButton, TintableButton cutOutRectButton, TintableButton cutOutKnifeButton, TintableButton cutOutFreeButton, TintableButton acceptDrawingButton, TintableButton shapeSettingsButton, TintableButton setsquareButton, TintableButton rulerButton, TintableButton protractorButton, TintableButton compassButton, TintableButton halfProtractorButton, LinearLayout footerLayout) {
    this.rootView = rootView;
    this.rowsScrollView = rowsScrollView;
    this.colorPickerButton1 = colorPickerButton1;
    this.colorPickerButton2 = colorPickerButton2;
    this.colorPickerButton3 = colorPickerButton3;
    this.colorPickerButton4 = colorPickerButton4;
    this.colorPickerButton5 = colorPickerButton5;
    this.firstButtonRow = firstButtonRow;
    this.extraToolButton1 = extraToolButton1;
    this.toolButtonActivateFeatureKey = toolButtonActivateFeatureKey;
    this.toolButtonActivateFingerIndicator = toolButtonActivateFingerIndicator;
    this.toolButtonActivateLaserPointer = toolButtonActivateLaserPointer;
    this.separatorView1 = separatorView1;
    this.eraseDrawingsButton = eraseDrawingsButton;
    this.highlighterButton = highlighterButton;
    this.toolbarLayout = toolbarLayout;
    this.eraseAllButton = eraseAllButton;
    this.toolButtonCleanSelection = toolButtonCleanSelection;
    this.iconView = iconView;
    this.toolButtonMore = toolButtonMore;
    this.toolButtonTrash = toolButtonTrash;
    this.toolButtonUndo = toolButtonUndo;
    this.toolButtonUndoAll = toolButtonUndoAll;
    this.toolButtonUngroupSelectedObjects = toolButtonUngroupSelectedObjects;
    this.drawFillButton = drawFillButton;
    this.toolSelectObjects = toolSelectObjects;
    this.extraToolButton2 = extraToolButton2;
    this.extraToolButton3 = extraToolButton3;
    this.extraToolButton4 = extraToolButton4;
    this.extraToolButton5 = extraToolButton5;
    this.logoImage = logoImage;
    this.extraToolButton6 = extraToolButton6;
    this.separatorView2 = separatorView2;
    this.rowSecond = rowSecond;
    this.pencilButton = pencilButton;
    this.penButton = penButton;
    this.shapeToolButton = shapeToolButton;
    this.localEraserButton = localEraserButton;
    this.pencilHardnessButton = pencilHardnessButton;
    this.penWidthButton = penWidthButton;
    this.drawingRecognitionButton = drawingRecognitionButton;
    this.cutOutRectButton = cutOutRectButton;
    this.cutOutKnifeButton = cutOutKnifeButton;
    this.cutOutFreeButton = cutOutFreeButton;
    this.acceptDrawingButton = acceptDrawingButton;
    this.shapeSettingsButton = shapeSettingsButton;
    this.setsquareButton = setsquareButton;
    this.rulerButton = rulerButton;
    this.protractorButton = protractorButton;
    this.compassButton = compassButton;
    this.halfProtractorButton = halfProtractorButton;
    this.footerLayout = footerLayout;
  }

  /**
   * Returns rootView, which is the same object as toolbarLayout when the binding was built by
   * bind.
   */
  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * rootView must be a LinearLayout. The cast that produces toolbarLayout enforces this only after
   * the lookups through R.id.j9, so if R.id.Z2 is missing and the root is not a LinearLayout, the
   * missing-view message wins because Z2 is checked first.
   */
  public static FloatingToolbarLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Each lookup searches below the root and infers its result type from the variable, so a
      // view of the wrong class throws ClassCastException at the assignment instead of breaking
      // out of the block.
      id = R.id.Z2;
      ScrollView rowsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rowsScrollView == null) {
        break missingId;
      }

      // The color pickers are checked one after another; if only R.id.z4 is missing, the first two
      // pickers are found and the message names z4.
      id = R.id.x4;
      ColorPickerButton colorPickerButton1 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerButton1 == null) {
        break missingId;
      }

      id = R.id.y4;
      ColorPickerButton colorPickerButton2 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerButton2 == null) {
        break missingId;
      }

      id = R.id.z4;
      ColorPickerButton colorPickerButton3 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerButton3 == null) {
        break missingId;
      }

      id = R.id.A4;
      ColorPickerButton colorPickerButton4 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerButton4 == null) {
        break missingId;
      }

      id = R.id.B4;
      ColorPickerButton colorPickerButton5 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerButton5 == null) {
        break missingId;
      }

      id = R.id.D4;
      LinearLayout firstButtonRow = ViewBindings.findChildViewById(rootView, id);
      if (firstButtonRow == null) {
        break missingId;
      }

      id = R.id.L4;
      TintableButton extraToolButton1 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton1 == null) {
        break missingId;
      }

      id = R.id.w5;
      TintableButton toolButtonActivateFeatureKey = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonActivateFeatureKey == null) {
        break missingId;
      }

      id = R.id.l7;
      TintableButton toolButtonActivateFingerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonActivateFingerIndicator == null) {
        break missingId;
      }

      id = R.id.m7;
      TintableButton toolButtonActivateLaserPointer = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonActivateLaserPointer == null) {
        break missingId;
      }

      id = R.id.n7;
      View separatorView1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView1 == null) {
        break missingId;
      }

      id = R.id.p7;
      TintableButton eraseDrawingsButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseDrawingsButton == null) {
        break missingId;
      }

      // This is the last lookup before the root is cast to LinearLayout for toolbarLayout; a
      // failure up to here never reaches that cast.
      id = R.id.j9;
      TintableButton highlighterButton = ViewBindings.findChildViewById(rootView, id);
      if (highlighterButton == null) {
        break missingId;
      }

      // The root itself is also exposed as a named child.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      // From here on the root is known to be a LinearLayout, because the cast above succeeded.
      id = R.id.ea;
      TintableButton eraseAllButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseAllButton == null) {
        break missingId;
      }

      id = R.id.Ha;
      TintableButton toolButtonCleanSelection = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonCleanSelection == null) {
        break missingId;
      }

      id = R.id.La;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.db;
      TintableButton toolButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonMore == null) {
        break missingId;
      }

      id = R.id.Md;
      TintableButton toolButtonTrash = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonTrash == null) {
        break missingId;
      }

      id = R.id.ye;
      TintableButton toolButtonUndo = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonUndo == null) {
        break missingId;
      }

      id = R.id.pj;
      TintableButton toolButtonUndoAll = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonUndoAll == null) {
        break missingId;
      }

      id = R.id.tj;
      TintableButton toolButtonUngroupSelectedObjects = ViewBindings.findChildViewById(rootView, id);
      if (toolButtonUngroupSelectedObjects == null) {
        break missingId;
      }

      id = R.id.yj;
      // Bound from R.id.yj, checked between the ungroup button and the select tool.
      TintableButton drawFillButton = ViewBindings.findChildViewById(rootView, id);
      if (drawFillButton == null) {
        break missingId;
      }

      id = R.id.Sl;
      TintableButton toolSelectObjects = ViewBindings.findChildViewById(rootView, id);
      if (toolSelectObjects == null) {
        break missingId;
      }

      id = R.id.On;
      TintableButton extraToolButton2 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton2 == null) {
        break missingId;
      }

      id = R.id.Vn;
      TintableButton extraToolButton3 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton3 == null) {
        break missingId;
      }

      id = R.id.Xo;
      TintableButton extraToolButton4 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton4 == null) {
        break missingId;
      }

      id = R.id.pp;
      TintableButton extraToolButton5 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton5 == null) {
        break missingId;
      }

      // The one TintableImageView lookup among the TintableButton lookups around it; the wrong
      // class fails here with ClassCastException.
      id = R.id.qp;
      TintableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.rp;
      TintableButton extraToolButton6 = ViewBindings.findChildViewById(rootView, id);
      if (extraToolButton6 == null) {
        break missingId;
      }

      // Separators only have to exist; their View type accepts any class.
      id = R.id.mu;
      View separatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.xu;
      LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = R.id.m7;
      TintableButton pencilButton = ViewBindings.findChildViewById(rootView, id);
      if (pencilButton == null) {
        break missingId;
      }

      id = R.id.l7;
      TintableButton penButton = ViewBindings.findChildViewById(rootView, id);
      if (penButton == null) {
        break missingId;
      }

      id = R.id.pp;
      TintableButton shapeToolButton = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolButton == null) {
        break missingId;
      }

      id = R.id.ye;
      TintableButton localEraserButton = ViewBindings.findChildViewById(rootView, id);
      if (localEraserButton == null) {
        break missingId;
      }

      id = R.id.tj;
      TintableButton pencilHardnessButton = ViewBindings.findChildViewById(rootView, id);
      if (pencilHardnessButton == null) {
        break missingId;
      }

      id = R.id.pj;
      TintableButton penWidthButton = ViewBindings.findChildViewById(rootView, id);
      if (penWidthButton == null) {
        break missingId;
      }

      id = R.id.floating_drawing_recognition_button;
      TintableButton drawingRecognitionButton = ViewBindings.findChildViewById(rootView, id);
      if (drawingRecognitionButton == null) {
        break missingId;
      }

      id = R.id.w5;
      TintableButton cutOutRectButton = ViewBindings.findChildViewById(rootView, id);
      if (cutOutRectButton == null) {
        break missingId;
      }

      // Bound from R.id.floating_cut_out_knife_button, the second of the descriptively named ids
      // in the lookup order.
      id = R.id.floating_cut_out_knife_button;
      TintableButton cutOutKnifeButton = ViewBindings.findChildViewById(rootView, id);
      if (cutOutKnifeButton == null) {
        break missingId;
      }

      id = R.id.Md;
      TintableButton cutOutFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (cutOutFreeButton == null) {
        break missingId;
      }

      id = R.id.db;
      TintableButton acceptDrawingButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptDrawingButton == null) {
        break missingId;
      }

      id = R.id.rp;
      TintableButton shapeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (shapeSettingsButton == null) {
        break missingId;
      }

      id = R.id.Xo;
      TintableButton setsquareButton = ViewBindings.findChildViewById(rootView, id);
      if (setsquareButton == null) {
        break missingId;
      }

      id = R.id.On;
      TintableButton rulerButton = ViewBindings.findChildViewById(rootView, id);
      if (rulerButton == null) {
        break missingId;
      }

      id = R.id.Sl;
      TintableButton protractorButton = ViewBindings.findChildViewById(rootView, id);
      if (protractorButton == null) {
        break missingId;
      }

      id = R.id.L4;
      TintableButton compassButton = ViewBindings.findChildViewById(rootView, id);
      if (compassButton == null) {
        break missingId;
      }

      id = R.id.Ha;
      TintableButton halfProtractorButton = ViewBindings.findChildViewById(rootView, id);
      if (halfProtractorButton == null) {
        break missingId;
      }

      // This is the final check: once R.id.floating_footer_layout is found, every required child
      // exists and the constructor runs.
      id = R.id.floating_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // toolbarLayout is passed twice, as the root and as its own named field; the arguments
      // follow the constructor's parameter order exactly.
      return new FloatingToolbarLayoutBinding(toolbarLayout, rowsScrollView, colorPickerButton1,
          colorPickerButton2, colorPickerButton3, colorPickerButton4, colorPickerButton5, firstButtonRow, extraToolButton1,
          toolButtonActivateFeatureKey, toolButtonActivateFingerIndicator,
          toolButtonActivateLaserPointer, separatorView1, eraseDrawingsButton, highlighterButton,
          toolbarLayout, eraseAllButton, toolButtonCleanSelection, iconView,
          toolButtonMore, toolButtonTrash, toolButtonUndo, toolButtonUndoAll,
          toolButtonUngroupSelectedObjects, drawFillButton, toolSelectObjects,
          extraToolButton2, extraToolButton3, extraToolButton4, extraToolButton5, logoImage,
          extraToolButton6, separatorView2, rowSecond, pencilButton, penButton, shapeToolButton, localEraserButton, pencilHardnessButton, penWidthButton, drawingRecognitionButton, cutOutRectButton, cutOutKnifeButton, cutOutFreeButton, acceptDrawingButton, shapeSettingsButton, setsquareButton, rulerButton, protractorButton, compassButton, halfProtractorButton, footerLayout);
    }
    // Reached only through a break, so id is the first missing id in lookup order; for example,
    // R.id.mu when separatorView2 is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case bind yields null.
    return null;
  }

  public static FloatingToolbarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachment is deferred. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child fails with the toolbar already inside
    // parent.
    return bind(root);
  }
}
