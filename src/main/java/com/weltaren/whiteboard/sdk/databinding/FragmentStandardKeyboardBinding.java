/*
 * Holds typed references to the views of the fragment_standard_keyboard layout, so callers can
 * reach its keyboard buttons and rows without their own id lookups. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up each child by id beneath that root
 * and passes every reference to the constructor. bind requires every child except layoutB1 and
 * layoutM1; the first absent one stops the lookups, and its resource name goes into a "Missing
 * required view with ID" message. The root itself must be a LinearLayout, and getRoot and the root
 * field both return it.
 */
package com.weltaren.whiteboard.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltaren.whiteboard.sdk.R;
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.KeyboardCompoundButton;
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.LatinModernButton;
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.SquareButton;

import unnamed.NullPointerStringThrower;

/**
 * Every field is final and set once in the constructor, so a binding is a fixed snapshot of the
 * views found at bind time; views added to or replaced in the tree later are not reflected here.
 */
public final class FragmentStandardKeyboardBinding implements ViewBinding {
  /**
   * The layout's root view, also returned by getRoot; bind fills it by casting the view it is
   * given to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KeyboardCompoundButton compoundButtonF;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final LinearLayout layoutB3;

  @NonNull
  public final KeyboardCompoundButton layoutC;

  @NonNull
  public final SquareButton layoutD;

  @NonNull
  public final SquareButton layoutE;

  @NonNull
  public final SquareButton layoutF;

  @NonNull
  public final SquareButton layoutG;

  @NonNull
  public final SquareButton layoutH;

  @NonNull
  public final SquareButton layoutI;

  @NonNull
  public final SquareButton layoutJ;

  @NonNull
  public final SquareButton layoutK;

  @NonNull
  public final SquareButton layoutL;

  @NonNull
  public final SquareButton layoutM;

  @NonNull
  public final SquareButton layoutN;

  @NonNull
  public final SquareButton layoutO;

  @NonNull
  public final SquareButton layoutP;

  @NonNull
  public final SquareButton layoutQ;

  @NonNull
  public final SquareButton layoutR;

  @NonNull
  public final SquareButton layoutS;

  @NonNull
  public final SquareButton layoutT;

  @NonNull
  public final SquareButton layoutU;

  @NonNull
  public final SquareButton layoutV;

  @NonNull
  public final SquareButton layoutW;

  @NonNull
  public final SquareButton layoutX;

  /**
   * Declared as plain View, so bind accepts any view type under this id, and callers must cast if
   * they need a specific widget.
   */
  @NonNull
  public final View layoutA;

  /**
   * May be null: bind looks it up without a null check, so a layout that lacks this id still
   * binds, and callers must test it before use.
   */
  @Nullable
  public final LatinModernButton layoutB1;

  @NonNull
  public final SquareButton layoutC1;

  /**
   * Like layoutA, typed as plain View rather than as a button class.
   */
  @NonNull
  public final View layoutD1;

  @NonNull
  public final SquareButton layoutE1;

  @NonNull
  public final SquareButton squareButtonF1;

  @NonNull
  public final SquareButton squareButtonG1;

  @NonNull
  public final SquareButton squareButtonH1;

  @NonNull
  public final SquareButton squareButtonI1;

  @NonNull
  public final SquareButton squareButtonJ1;

  @NonNull
  public final KeyboardCompoundButton layoutK1;

  /**
   * Holds the same object as rootView, since bind passes the root cast to LinearLayout for both
   * arguments.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LatinModernButton layoutL1;

  /**
   * Optional like layoutB1; bind stores null here when the id is not found.
   */
  @Nullable
  public final KeyboardCompoundButton layoutM1;

  @NonNull
  public final LinearLayout layoutN1;

  @NonNull
  public final LinearLayout layoutO1;

  public FragmentStandardKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardCompoundButton compoundButtonF, @NonNull LinearLayout layoutB,
      @NonNull LinearLayout layoutB3, @NonNull KeyboardCompoundButton layoutC,
      @NonNull SquareButton layoutD, @NonNull SquareButton layoutE, @NonNull SquareButton layoutF,
      @NonNull SquareButton layoutG, @NonNull SquareButton layoutH, @NonNull SquareButton layoutI,
      @NonNull SquareButton layoutJ, @NonNull SquareButton layoutK, @NonNull SquareButton layoutL,
      @NonNull SquareButton layoutM, @NonNull SquareButton layoutN, @NonNull SquareButton layoutO,
      @NonNull SquareButton layoutP, @NonNull SquareButton layoutQ, @NonNull SquareButton layoutR,
      @NonNull SquareButton layoutS, @NonNull SquareButton layoutT, @NonNull SquareButton layoutU,
      @NonNull SquareButton layoutV, @NonNull SquareButton layoutW, @NonNull SquareButton layoutX,
      @NonNull View layoutA,
      @Nullable LatinModernButton layoutB1, @NonNull SquareButton layoutC1,
      @NonNull View layoutD1, @NonNull SquareButton layoutE1, @NonNull SquareButton squareButtonF1,
      @NonNull SquareButton squareButtonG1, @NonNull SquareButton squareButtonH1,
      @NonNull SquareButton squareButtonI1, @NonNull SquareButton squareButtonJ1,
      @NonNull KeyboardCompoundButton layoutK1, @NonNull LinearLayout root,
      @NonNull LatinModernButton layoutL1, @Nullable KeyboardCompoundButton layoutM1,
      @NonNull LinearLayout layoutN1, @NonNull LinearLayout layoutO1) {
    this.rootView = rootView;
    this.compoundButtonF = compoundButtonF;
    this.layoutB = layoutB;
    this.layoutB3 = layoutB3;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.layoutE = layoutE;
    this.layoutF = layoutF;
    this.layoutG = layoutG;
    this.layoutH = layoutH;
    this.layoutI = layoutI;
    this.layoutJ = layoutJ;
    this.layoutK = layoutK;
    this.layoutL = layoutL;
    this.layoutM = layoutM;
    this.layoutN = layoutN;
    this.layoutO = layoutO;
    this.layoutP = layoutP;
    this.layoutQ = layoutQ;
    this.layoutR = layoutR;
    this.layoutS = layoutS;
    this.layoutT = layoutT;
    this.layoutU = layoutU;
    this.layoutV = layoutV;
    this.layoutW = layoutW;
    this.layoutX = layoutX;
    this.layoutA = layoutA;
    this.layoutB1 = layoutB1;
    this.layoutC1 = layoutC1;
    this.layoutD1 = layoutD1;
    this.layoutE1 = layoutE1;
    this.squareButtonF1 = squareButtonF1;
    this.squareButtonG1 = squareButtonG1;
    this.squareButtonH1 = squareButtonH1;
    this.squareButtonI1 = squareButtonI1;
    this.squareButtonJ1 = squareButtonJ1;
    this.layoutK1 = layoutK1;
    this.root = root;
    this.layoutL1 = layoutL1;
    this.layoutM1 = layoutM1;
    this.layoutN1 = layoutN1;
    this.layoutO1 = layoutO1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same instance as the root field.
    return rootView;
  }

  /**
   * Inflates fragment_standard_keyboard and returns its binding; parent supplies layout parameters
   * for the inflated root even when attachToParent is false.
   */
  public static FragmentStandardKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, which bind needs so it can cast that root to LinearLayout and search beneath it;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_standard_keyboard, parent, false);
    // Attaching calls addView on parent, so parent must be non-null in this case; the root is
    // added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing-view failure happens with the root already placed in
    // parent.
    return bind(root);
  }

  /**
   * Fills a binding from an already inflated tree; rootView must be the layout's LinearLayout
   * root, since it is cast without a type check and any other class raises ClassCastException.
   */
  public static FragmentStandardKeyboardBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id kept for the error message.
    int id;
    // Each required lookup first stores its id and then breaks out on null, so after the block id
    // names the first missing view in lookup order. For example, with both layoutD and layoutE
    // absent, the lookups stop at layoutD, its name is reported, and layoutE is never searched.
    missingId: {
      id = R.id.compoundButtonF;
      // findChildViewById searches beneath rootView and returns null when no view carries the id;
      // the result is assigned to the declared widget type, so a view of another class under this
      // id fails with ClassCastException rather than with a missing-view error.
      KeyboardCompoundButton compoundButtonF = ViewBindings.findChildViewById(rootView, id);
      if (compoundButtonF == null) {
        break missingId;
      }

      id = R.id.layoutB;
      LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.layoutB3;
      LinearLayout layoutB3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutB3 == null) {
        break missingId;
      }

      id = R.id.layoutC;
      KeyboardCompoundButton layoutC = ViewBindings.findChildViewById(rootView, id);
      if (layoutC == null) {
        break missingId;
      }

      id = R.id.layoutD;
      SquareButton layoutD = ViewBindings.findChildViewById(rootView, id);
      if (layoutD == null) {
        break missingId;
      }

      id = R.id.layoutE;
      SquareButton layoutE = ViewBindings.findChildViewById(rootView, id);
      if (layoutE == null) {
        break missingId;
      }

      id = R.id.layoutF;
      SquareButton layoutF = ViewBindings.findChildViewById(rootView, id);
      if (layoutF == null) {
        break missingId;
      }

      id = R.id.layoutG;
      SquareButton layoutG = ViewBindings.findChildViewById(rootView, id);
      if (layoutG == null) {
        break missingId;
      }

      id = R.id.layoutH;
      SquareButton layoutH = ViewBindings.findChildViewById(rootView, id);
      if (layoutH == null) {
        break missingId;
      }

      id = R.id.layoutI;
      SquareButton layoutI = ViewBindings.findChildViewById(rootView, id);
      if (layoutI == null) {
        break missingId;
      }

      id = R.id.layoutJ;
      SquareButton layoutJ = ViewBindings.findChildViewById(rootView, id);
      if (layoutJ == null) {
        break missingId;
      }

      id = R.id.layoutK;
      SquareButton layoutK = ViewBindings.findChildViewById(rootView, id);
      if (layoutK == null) {
        break missingId;
      }

      id = R.id.layoutL;
      SquareButton layoutL = ViewBindings.findChildViewById(rootView, id);
      if (layoutL == null) {
        break missingId;
      }

      id = R.id.layoutM;
      SquareButton layoutM = ViewBindings.findChildViewById(rootView, id);
      if (layoutM == null) {
        break missingId;
      }

      id = R.id.layoutN;
      SquareButton layoutN = ViewBindings.findChildViewById(rootView, id);
      if (layoutN == null) {
        break missingId;
      }

      id = R.id.layoutO;
      SquareButton layoutO = ViewBindings.findChildViewById(rootView, id);
      if (layoutO == null) {
        break missingId;
      }

      id = R.id.layoutP;
      SquareButton layoutP = ViewBindings.findChildViewById(rootView, id);
      if (layoutP == null) {
        break missingId;
      }

      id = R.id.layoutQ;
      SquareButton layoutQ = ViewBindings.findChildViewById(rootView, id);
      if (layoutQ == null) {
        break missingId;
      }

      id = R.id.layoutR;
      SquareButton layoutR = ViewBindings.findChildViewById(rootView, id);
      if (layoutR == null) {
        break missingId;
      }

      id = R.id.layoutS;
      SquareButton layoutS = ViewBindings.findChildViewById(rootView, id);
      if (layoutS == null) {
        break missingId;
      }

      id = R.id.layoutT;
      SquareButton layoutT = ViewBindings.findChildViewById(rootView, id);
      if (layoutT == null) {
        break missingId;
      }

      id = R.id.layoutU;
      SquareButton layoutU = ViewBindings.findChildViewById(rootView, id);
      if (layoutU == null) {
        break missingId;
      }

      id = R.id.layoutV;
      SquareButton layoutV = ViewBindings.findChildViewById(rootView, id);
      if (layoutV == null) {
        break missingId;
      }

      id = R.id.layoutW;
      SquareButton layoutW = ViewBindings.findChildViewById(rootView, id);
      if (layoutW == null) {
        break missingId;
      }

      id = R.id.layoutX;
      SquareButton layoutX = ViewBindings.findChildViewById(rootView, id);
      if (layoutX == null) {
        break missingId;
      }

      id = R.id.layoutA;
      View layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      // Optional lookup: id is not updated and null is kept, so a missing layoutB1 neither stops
      // binding nor changes the id reported for a later missing view.
      LatinModernButton layoutB1 = ViewBindings.findChildViewById(rootView, R.id.layoutB1);

      id = R.id.layoutC1;
      SquareButton layoutC1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutC1 == null) {
        break missingId;
      }

      id = R.id.layoutD1;
      View layoutD1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutD1 == null) {
        break missingId;
      }

      id = R.id.layoutE1;
      SquareButton layoutE1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutE1 == null) {
        break missingId;
      }

      id = R.id.squareButtonF1;
      SquareButton squareButtonF1 = ViewBindings.findChildViewById(rootView, id);
      if (squareButtonF1 == null) {
        break missingId;
      }

      id = R.id.squareButtonG1;
      SquareButton squareButtonG1 = ViewBindings.findChildViewById(rootView, id);
      if (squareButtonG1 == null) {
        break missingId;
      }

      id = R.id.squareButtonH1;
      SquareButton squareButtonH1 = ViewBindings.findChildViewById(rootView, id);
      if (squareButtonH1 == null) {
        break missingId;
      }

      id = R.id.squareButtonI1;
      SquareButton squareButtonI1 = ViewBindings.findChildViewById(rootView, id);
      if (squareButtonI1 == null) {
        break missingId;
      }

      id = R.id.squareButtonJ1;
      SquareButton squareButtonJ1 = ViewBindings.findChildViewById(rootView, id);
      if (squareButtonJ1 == null) {
        break missingId;
      }

      id = R.id.layoutK1;
      KeyboardCompoundButton layoutK1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutK1 == null) {
        break missingId;
      }

      // The root is cast here, after the layoutK1 lookup, so a missing earlier view is reported
      // before a wrong root type would surface; the constructor call casts the same object again
      // for rootView.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.layoutL1;
      LatinModernButton layoutL1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutL1 == null) {
        break missingId;
      }

      // Optional like layoutB1, and likewise left out of the missing-id reporting.
      KeyboardCompoundButton layoutM1 = ViewBindings.findChildViewById(rootView, R.id.layoutM1);

      id = R.id.layoutN1;
      LinearLayout layoutN1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutN1 == null) {
        break missingId;
      }

      id = R.id.layoutO1;
      LinearLayout layoutO1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutO1 == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; argument order must match the
      // constructor's parameter order, since many parameters share the SquareButton type and a
      // swap would still compile.
      return new FragmentStandardKeyboardBinding((LinearLayout) rootView, compoundButtonF, layoutB,
          layoutB3, layoutC, layoutD, layoutE, layoutF, layoutG, layoutH, layoutI, layoutJ, layoutK,
          layoutL, layoutM, layoutN, layoutO, layoutP, layoutQ, layoutR, layoutS, layoutT, layoutU,
          layoutV, layoutW, layoutX, layoutA, layoutB1, layoutC1, layoutD1,
          layoutE1, squareButtonF1, squareButtonG1, squareButtonH1, squareButtonI1, squareButtonJ1,
          layoutK1, root, layoutL1, layoutM1, layoutN1, layoutO1);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built here and handed to NullPointerStringThrower; bind returns null only if
    // that call comes back normally.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
