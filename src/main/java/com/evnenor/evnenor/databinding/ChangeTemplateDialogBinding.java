/*
 * Binds the view tree of layout R.layout.s, whose root must be a ScrollView, to 66 typed
 * child-view fields plus that root, so callers can reach each child without their own findViewById
 * calls. inflate builds the tree from the layout, can attach it to a parent, and hands its root to
 * bind; bind can also be called directly on a tree inflated elsewhere. bind looks up the child ids
 * one at a time in a fixed order, stops at the first one it cannot find and reports it, and calls
 * the constructor only when every id resolves. The constructor simply stores the references. No
 * state is kept beyond these view references, and getRoot returns the same ScrollView that bind
 * received.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ColorPaletteRecyclerView;
import com.evnenor.gui.views.TwoLineMaterialButtonToggleGroup;
import com.google.android.material.button.MaterialButton;

import unnamed.NullPointerStringThrower;

/**
 * The ViewBinding contract is met through getRoot alone. Every public field is final and is set
 * once by the constructor, so a binding keeps pointing at the same views for its whole life.
 */
public final class ChangeTemplateDialogBinding implements ViewBinding {
  /**
   * This is the tree's root. bind fills it by casting the rootView it was given, not by an id
   * lookup, so no id is checked for it.
   */
  @NonNull
  public final ScrollView rootScrollView;

  /**
   * Bound from R.id.g1, which is the first lookup in bind. If the layout lacks this view, no later
   * id is tried and the reported name is g1's resource.
   */
  @NonNull
  public final ImageView basicPaletteButton;

  @NonNull
  public final LinearLayout basicPaletteItem;

  @NonNull
  public final TextView basicPaletteLabel;

  /**
   * Typed as the Material Components MaterialButton and bound from R.id.I1. A plain Button at that
   * id would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final MaterialButton backgroundTabButton;

  /**
   * Typed as the app's TwoLineMaterialButtonToggleGroup. The view found at R.id.J1 must be that
   * class or a subclass, otherwise the typed local in bind fails with ClassCastException.
   */
  @NonNull
  public final TwoLineMaterialButtonToggleGroup colorTargetToggleGroup;

  @NonNull
  public final MaterialButton colorTabButton;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ImageView customPaletteButton;

  @NonNull
  public final LinearLayout customPaletteItem;

  @NonNull
  public final TextView customPaletteLabel;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Declared as android.widget.Button, so a MaterialButton or any other Button subclass at R.id.l3
   * also fits. confirmButton at R.id.S6 is typed the same way.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * Typed only as View, so whatever widget the layout puts at R.id.G4 passes with no narrower
   * cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView extendedPaletteButton;

  @NonNull
  public final LinearLayout extendedPaletteItem;

  @NonNull
  public final TextView extendedPaletteLabel;

  @NonNull
  public final Button confirmButton;

  /**
   * A LinearLayout from R.id.T6. Like patternOptionsPanel (R.id.L7), it is exposed here only as a
   * container; this class never changes its visibility or contents.
   */
  @NonNull
  public final LinearLayout paletteOptionsPanel;

  @NonNull
  public final ImageView dotsButton;

  @NonNull
  public final TextView dotsLabel;

  @NonNull
  public final LinearLayout patternOptionsPanel;

  @NonNull
  public final ImageView applyToSlidesButton;

  @NonNull
  public final LinearLayout applyToSlidesItem;

  @NonNull
  public final TextView applyToSlidesLabel;

  @NonNull
  public final ImageView gridButton;

  @NonNull
  public final TextView gridLabel;

  @NonNull
  public final ImageView hexPaletteButton;

  @NonNull
  public final LinearLayout hexPaletteItem;

  @NonNull
  public final TextView hexPaletteLabel;

  /**
   * Unlike the dots, grid and solid pairs, this label comes before its button in field,
   * constructor and lookup order (R.id.tb before R.id.vb). verticalLinesLabel and
   * verticalLinesButton (R.id.pv, then R.id.rv) follow the same pattern.
   */
  @NonNull
  public final TextView horizontalLinesLabel;

  @NonNull
  public final ImageView horizontalLinesButton;

  @NonNull
  public final ImageView scrollLeftArrow;

  @NonNull
  public final ImageView solidButton;

  @NonNull
  public final TextView solidLabel;

  /**
   * Typed as the app's ColorPaletteRecyclerView. Like every field, it is non-null after bind,
   * because construction only runs once all 66 lookups have succeeded.
   */
  @NonNull
  public final ColorPaletteRecyclerView colorPalette;

  @NonNull
  public final ImageView patternSizeButton;

  @NonNull
  public final LinearLayout patternSizeItem;

  @NonNull
  public final TextView patternSizeLabel;

  /**
   * A HorizontalScrollView found at R.id.Zi inside the vertical root ScrollView. findChildViewById
   * searches the whole subtree under rootView's children, so how deep this view is nested does not
   * affect the lookup.
   */
  @NonNull
  public final HorizontalScrollView patternsScrollView;

  @NonNull
  public final ImageView chineseFieldButton;

  /**
   * Bound from R.id.Vl, which is looked up between chineseFieldButton and chineseFieldLabel.
   * scrollRow (R.id.Yl) sits the same way between the chineseRice pair.
   */
  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final TextView chineseFieldLabel;

  @NonNull
  public final ImageView chineseRiceButton;

  @NonNull
  public final LinearLayout scrollRow;

  @NonNull
  public final TextView chineseRiceLabel;

  @NonNull
  public final ImageView germanHouseButton;

  @NonNull
  public final LinearLayout listContainer1;

  @NonNull
  public final TextView germanHouseLabel;

  @NonNull
  public final ImageView germanWritingButton;

  @NonNull
  public final LinearLayout listContainer2;

  @NonNull
  public final TextView germanWritingLabel;

  @NonNull
  public final ImageView linedButton;

  @NonNull
  public final LinearLayout listContainer3;

  @NonNull
  public final TextView linedLabel;

  @NonNull
  public final ImageView mathButton;

  @NonNull
  public final LinearLayout listContainer4;

  @NonNull
  public final TextView mathLabel;

  @NonNull
  public final ImageView musicButton;

  @NonNull
  public final LinearLayout listContainer5;

  @NonNull
  public final TextView musicLabel;

  /**
   * Bound from R.id.vn. scrollLeftArrow comes from R.id.Yd, and both are plain ImageViews. This
   * class wires no behaviour between them and patternsScrollView.
   */
  @NonNull
  public final ImageView scrollRightArrow;

  @NonNull
  public final ImageView textureButton;

  @NonNull
  public final TextView textureLabel;

  @NonNull
  public final TextView verticalLinesLabel;

  /**
   * This is the last field and the last lookup (R.id.rv). It must stay last both in the
   * constructor signature and in the argument list of the constructor call in bind.
   */
  @NonNull
  public final ImageView verticalLinesButton;

  /**
   * Stores each reference as given, with no checks. The 67 parameters are positional and many
   * neighbours share a type, so swapping two parameters of the same type here or in the call from
   * bind still compiles but binds views to the wrong fields.
   */
  public ChangeTemplateDialogBinding(@NonNull final ScrollView rootScrollView,
      @NonNull final ImageView basicPaletteButton, @NonNull final LinearLayout basicPaletteItem,
      @NonNull final TextView basicPaletteLabel, @NonNull final MaterialButton backgroundTabButton,
      @NonNull final TwoLineMaterialButtonToggleGroup colorTargetToggleGroup,
      @NonNull final MaterialButton colorTabButton, @NonNull final LinearLayout optionsContainer,
      @NonNull final ImageView customPaletteButton, @NonNull final LinearLayout customPaletteItem,
      @NonNull final TextView customPaletteLabel, @NonNull final RelativeLayout contentLayout,
      @NonNull final Button cancelButton, @NonNull final LinearLayout actionContainer,
      @NonNull final View dividerView, @NonNull final ImageView extendedPaletteButton,
      @NonNull final LinearLayout extendedPaletteItem, @NonNull final TextView extendedPaletteLabel,
      @NonNull final Button confirmButton, @NonNull final LinearLayout paletteOptionsPanel,
      @NonNull final ImageView dotsButton, @NonNull final TextView dotsLabel,
      @NonNull final LinearLayout patternOptionsPanel, @NonNull final ImageView applyToSlidesButton,
      @NonNull final LinearLayout applyToSlidesItem, @NonNull final TextView applyToSlidesLabel,
      @NonNull final ImageView gridButton, @NonNull final TextView gridLabel,
      @NonNull final ImageView hexPaletteButton, @NonNull final LinearLayout hexPaletteItem,
      @NonNull final TextView hexPaletteLabel, @NonNull final TextView horizontalLinesLabel,
      @NonNull final ImageView horizontalLinesButton, @NonNull final ImageView scrollLeftArrow,
      @NonNull final ImageView solidButton, @NonNull final TextView solidLabel,
      @NonNull final ColorPaletteRecyclerView colorPalette,
      @NonNull final ImageView patternSizeButton, @NonNull final LinearLayout patternSizeItem,
      @NonNull final TextView patternSizeLabel, @NonNull final HorizontalScrollView patternsScrollView,
      @NonNull final ImageView chineseFieldButton, @NonNull final LinearLayout scrollContainer,
      @NonNull final TextView chineseFieldLabel, @NonNull final ImageView chineseRiceButton,
      @NonNull final LinearLayout scrollRow, @NonNull final TextView chineseRiceLabel,
      @NonNull final ImageView germanHouseButton, @NonNull final LinearLayout listContainer1,
      @NonNull final TextView germanHouseLabel, @NonNull final ImageView germanWritingButton,
      @NonNull final LinearLayout listContainer2, @NonNull final TextView germanWritingLabel,
      @NonNull final ImageView linedButton, @NonNull final LinearLayout listContainer3,
      @NonNull final TextView linedLabel, @NonNull final ImageView mathButton,
      @NonNull final LinearLayout listContainer4, @NonNull final TextView mathLabel,
      @NonNull final ImageView musicButton, @NonNull final LinearLayout listContainer5,
      @NonNull final TextView musicLabel, @NonNull final ImageView scrollRightArrow,
      @NonNull final ImageView textureButton, @NonNull final TextView textureLabel,
      @NonNull final TextView verticalLinesLabel, @NonNull final ImageView verticalLinesButton) {
    // Nulls are not rejected here. The @NonNull marks are annotations only, so the non-null
    // guarantee comes from the null checks in bind.
    this.rootScrollView = rootScrollView;
    this.basicPaletteButton = basicPaletteButton;
    this.basicPaletteItem = basicPaletteItem;
    this.basicPaletteLabel = basicPaletteLabel;
    this.backgroundTabButton = backgroundTabButton;
    this.colorTargetToggleGroup = colorTargetToggleGroup;
    this.colorTabButton = colorTabButton;
    this.optionsContainer = optionsContainer;
    this.customPaletteButton = customPaletteButton;
    this.customPaletteItem = customPaletteItem;
    this.customPaletteLabel = customPaletteLabel;
    this.contentLayout = contentLayout;
    this.cancelButton = cancelButton;
    this.actionContainer = actionContainer;
    this.dividerView = dividerView;
    this.extendedPaletteButton = extendedPaletteButton;
    this.extendedPaletteItem = extendedPaletteItem;
    this.extendedPaletteLabel = extendedPaletteLabel;
    this.confirmButton = confirmButton;
    this.paletteOptionsPanel = paletteOptionsPanel;
    this.dotsButton = dotsButton;
    this.dotsLabel = dotsLabel;
    this.patternOptionsPanel = patternOptionsPanel;
    this.applyToSlidesButton = applyToSlidesButton;
    this.applyToSlidesItem = applyToSlidesItem;
    this.applyToSlidesLabel = applyToSlidesLabel;
    this.gridButton = gridButton;
    this.gridLabel = gridLabel;
    this.hexPaletteButton = hexPaletteButton;
    this.hexPaletteItem = hexPaletteItem;
    this.hexPaletteLabel = hexPaletteLabel;
    this.horizontalLinesLabel = horizontalLinesLabel;
    this.horizontalLinesButton = horizontalLinesButton;
    this.scrollLeftArrow = scrollLeftArrow;
    this.solidButton = solidButton;
    this.solidLabel = solidLabel;
    this.colorPalette = colorPalette;
    this.patternSizeButton = patternSizeButton;
    this.patternSizeItem = patternSizeItem;
    this.patternSizeLabel = patternSizeLabel;
    this.patternsScrollView = patternsScrollView;
    this.chineseFieldButton = chineseFieldButton;
    this.scrollContainer = scrollContainer;
    this.chineseFieldLabel = chineseFieldLabel;
    this.chineseRiceButton = chineseRiceButton;
    this.scrollRow = scrollRow;
    this.chineseRiceLabel = chineseRiceLabel;
    this.germanHouseButton = germanHouseButton;
    this.listContainer1 = listContainer1;
    this.germanHouseLabel = germanHouseLabel;
    this.germanWritingButton = germanWritingButton;
    this.listContainer2 = listContainer2;
    this.germanWritingLabel = germanWritingLabel;
    this.linedButton = linedButton;
    this.listContainer3 = listContainer3;
    this.linedLabel = linedLabel;
    this.mathButton = mathButton;
    this.listContainer4 = listContainer4;
    this.mathLabel = mathLabel;
    this.musicButton = musicButton;
    this.listContainer5 = listContainer5;
    this.musicLabel = musicLabel;
    this.scrollRightArrow = scrollRightArrow;
    this.textureButton = textureButton;
    this.textureLabel = textureLabel;
    this.verticalLinesLabel = verticalLinesLabel;
    // With every field final and no setter, these references cannot be replaced once this
    // constructor has finished.
    this.verticalLinesButton = verticalLinesButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Inflates R.layout.s, adds the result to parent when asked, then binds it. parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ChangeTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply LayoutParams for the root without attaching it. The addView
    // below is then the only attach, so the root is never added twice.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      // addView runs before bind. If bind then finds a child id missing, the root is already
      // attached to parent.
      parent.addView(root);
    }
    // The result comes from bind, which also enforces that the inflated root is a ScrollView.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and returns a binding holding all of them.
   * rootView must be a ScrollView and must contain a view for every id listed below.
   */
  @NonNull
  public static ChangeTemplateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block while id still holds the id just tried, so the
    // code after the block reports exactly that id. Example: if R.id.g1 and R.id.h1 resolve but
    // R.id.i1 does not, the break at the basicPaletteLabel check leaves id equal to R.id.i1, and
    // the message carries i1's resource name.
    missingId: {
      // id is assigned before each lookup for the sake of the error path. If a lookup were moved
      // without its id assignment, a failure would report the previous id instead.
      id = com.evnenor.evnenor.R.id.g1;
      // findChildViewById searches the subtrees of rootView's children, never rootView itself, and
      // returns null when rootView is not a ViewGroup. The generic result is cast to the local's
      // declared type, so a view of another class at R.id.g1 throws ClassCastException here before
      // the null check, while an absent view yields null and takes the break.
      ImageView basicPaletteButton = ViewBindings.findChildViewById(rootView, id);
      if (basicPaletteButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.h1;
      LinearLayout basicPaletteItem = ViewBindings.findChildViewById(rootView, id);
      if (basicPaletteItem == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.i1;
      TextView basicPaletteLabel = ViewBindings.findChildViewById(rootView, id);
      if (basicPaletteLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.I1;
      MaterialButton backgroundTabButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTabButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.J1;
      TwoLineMaterialButtonToggleGroup colorTargetToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorTargetToggleGroup == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.L1;
      MaterialButton colorTabButton = ViewBindings.findChildViewById(rootView, id);
      if (colorTabButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.N1;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Y1;
      ImageView customPaletteButton = ViewBindings.findChildViewById(rootView, id);
      if (customPaletteButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Z1;
      LinearLayout customPaletteItem = ViewBindings.findChildViewById(rootView, id);
      if (customPaletteItem == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.a2;
      TextView customPaletteLabel = ViewBindings.findChildViewById(rootView, id);
      if (customPaletteLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.v2;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.l3;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.E3;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.G4;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.G5;
      ImageView extendedPaletteButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedPaletteButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.H5;
      LinearLayout extendedPaletteItem = ViewBindings.findChildViewById(rootView, id);
      if (extendedPaletteItem == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.I5;
      TextView extendedPaletteLabel = ViewBindings.findChildViewById(rootView, id);
      if (extendedPaletteLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.S6;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.T6;
      LinearLayout paletteOptionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (paletteOptionsPanel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.X6;
      ImageView dotsButton = ViewBindings.findChildViewById(rootView, id);
      if (dotsButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Y6;
      TextView dotsLabel = ViewBindings.findChildViewById(rootView, id);
      if (dotsLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.L7;
      LinearLayout patternOptionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (patternOptionsPanel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.M8;
      ImageView applyToSlidesButton = ViewBindings.findChildViewById(rootView, id);
      if (applyToSlidesButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.N8;
      LinearLayout applyToSlidesItem = ViewBindings.findChildViewById(rootView, id);
      if (applyToSlidesItem == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.O8;
      TextView applyToSlidesLabel = ViewBindings.findChildViewById(rootView, id);
      if (applyToSlidesLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ea;
      ImageView gridButton = ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Fa;
      TextView gridLabel = ViewBindings.findChildViewById(rootView, id);
      if (gridLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Wa;
      ImageView hexPaletteButton = ViewBindings.findChildViewById(rootView, id);
      if (hexPaletteButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Xa;
      LinearLayout hexPaletteItem = ViewBindings.findChildViewById(rootView, id);
      if (hexPaletteItem == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ya;
      TextView hexPaletteLabel = ViewBindings.findChildViewById(rootView, id);
      if (hexPaletteLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.tb;
      TextView horizontalLinesLabel = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLinesLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.vb;
      ImageView horizontalLinesButton = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLinesButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Yd;
      ImageView scrollLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (scrollLeftArrow == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.yh;
      ImageView solidButton = ViewBindings.findChildViewById(rootView, id);
      if (solidButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.zh;
      TextView solidLabel = ViewBindings.findChildViewById(rootView, id);
      if (solidLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ci;
      // The ColorPaletteRecyclerView is only fetched here. bind sets no adapter, listener or data
      // on it, or on any other view it looks up.
      ColorPaletteRecyclerView colorPalette = ViewBindings.findChildViewById(rootView, id);
      if (colorPalette == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Si;
      ImageView patternSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (patternSizeButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ti;
      LinearLayout patternSizeItem = ViewBindings.findChildViewById(rootView, id);
      if (patternSizeItem == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Xi;
      TextView patternSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (patternSizeLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Zi;
      // As with every lookup here, a missing HorizontalScrollView stops bind before any later id,
      // such as R.id.Ul, is tried.
      HorizontalScrollView patternsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (patternsScrollView == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ul;
      ImageView chineseFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (chineseFieldButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Vl;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Wl;
      TextView chineseFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (chineseFieldLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Xl;
      ImageView chineseRiceButton = ViewBindings.findChildViewById(rootView, id);
      if (chineseRiceButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Yl;
      LinearLayout scrollRow = ViewBindings.findChildViewById(rootView, id);
      if (scrollRow == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Zl;
      TextView chineseRiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (chineseRiceLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.am;
      // The lookups from R.id.am through R.id.om repeat a button, container, label triple five
      // times, and the containers fill listContainer1 through listContainer5 in that order.
      ImageView germanHouseButton = ViewBindings.findChildViewById(rootView, id);
      if (germanHouseButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.bm;
      LinearLayout listContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer1 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.cm;
      TextView germanHouseLabel = ViewBindings.findChildViewById(rootView, id);
      if (germanHouseLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.dm;
      ImageView germanWritingButton = ViewBindings.findChildViewById(rootView, id);
      if (germanWritingButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.em;
      LinearLayout listContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer2 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.fm;
      TextView germanWritingLabel = ViewBindings.findChildViewById(rootView, id);
      if (germanWritingLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.gm;
      ImageView linedButton = ViewBindings.findChildViewById(rootView, id);
      if (linedButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.hm;
      LinearLayout listContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer3 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.im;
      TextView linedLabel = ViewBindings.findChildViewById(rootView, id);
      if (linedLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.jm;
      ImageView mathButton = ViewBindings.findChildViewById(rootView, id);
      if (mathButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.km;
      LinearLayout listContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer4 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.lm;
      TextView mathLabel = ViewBindings.findChildViewById(rootView, id);
      if (mathLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.mm;
      ImageView musicButton = ViewBindings.findChildViewById(rootView, id);
      if (musicButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.nm;
      LinearLayout listContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer5 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.om;
      TextView musicLabel = ViewBindings.findChildViewById(rootView, id);
      if (musicLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.vn;
      ImageView scrollRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (scrollRightArrow == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ss;
      ImageView textureButton = ViewBindings.findChildViewById(rootView, id);
      if (textureButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ts;
      TextView textureLabel = ViewBindings.findChildViewById(rootView, id);
      if (textureLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.pv;
      TextView verticalLinesLabel = ViewBindings.findChildViewById(rootView, id);
      if (verticalLinesLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.rv;
      // This is the last required id. Reaching the return below means all 66 lookups produced
      // non-null views of the expected types.
      ImageView verticalLinesButton = ViewBindings.findChildViewById(rootView, id);
      if (verticalLinesButton == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only now, after all the lookups. So a root of another
      // ViewGroup class that still contains every id fails here with ClassCastException. The
      // arguments are positional and must stay in the constructor's exact order.
      return new ChangeTemplateDialogBinding((ScrollView) rootView, basicPaletteButton, basicPaletteItem,
          basicPaletteLabel, backgroundTabButton, colorTargetToggleGroup, colorTabButton, optionsContainer, customPaletteButton,
          customPaletteItem, customPaletteLabel, contentLayout, cancelButton, actionContainer, dividerView,
          extendedPaletteButton, extendedPaletteItem, extendedPaletteLabel, confirmButton, paletteOptionsPanel,
          dotsButton, dotsLabel, patternOptionsPanel, applyToSlidesButton, applyToSlidesItem, applyToSlidesLabel,
          gridButton, gridLabel, hexPaletteButton, hexPaletteItem, hexPaletteLabel, horizontalLinesLabel,
          horizontalLinesButton, scrollLeftArrow, solidButton, solidLabel, colorPalette, patternSizeButton,
          patternSizeItem, patternSizeLabel, patternsScrollView, chineseFieldButton, scrollContainer, chineseFieldLabel,
          chineseRiceButton, scrollRow, chineseRiceLabel, germanHouseButton, listContainer1, germanHouseLabel, germanWritingButton,
          listContainer2, germanWritingLabel, linedButton, listContainer3, linedLabel, mathButton,
          listContainer4, mathLabel, musicButton, listContainer5, musicLabel, scrollRightArrow,
          textureButton, textureLabel, verticalLinesLabel, verticalLinesButton);
    }
    // Reached only through a break from the labelled block. getResourceName turns the numeric id
    // into its full package:type/entry name, and it throws Resources.NotFoundException if
    // rootView's resources do not know the id, in which case no message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to NullPointerStringThrower.throwNullPointer instead of a throw statement.
    // The compiler therefore cannot treat this line as ending the method, and the return statement
    // below is still required for it to compile.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
