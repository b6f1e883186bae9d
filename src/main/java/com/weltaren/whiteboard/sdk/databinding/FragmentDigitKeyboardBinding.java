/*
 * Holds direct references to the views of the fragment_digit_keyboard layout, so callers reach
 * them without their own lookups. inflate creates the layout unattached, optionally adds it to a
 * parent, and passes its root to bind. bind looks up each required child by resource id in a fixed
 * order and, only if all are found, hands them to the constructor, which stores them in final
 * fields. A missing view stops the lookup at the first absent id, and that id's resource name goes
 * into an error message. The root LinearLayout is held twice, as rootView and as keyboardLayout.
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

import unnamed.NullPointerStringThrower;

/**
 * The field references are fixed once the constructor runs; the views they point to stay ordinary
 * mutable views.
 */
public final class FragmentDigitKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KeyboardCompoundButton btnBackspace;

  /**
   * Filled from R.id.btnCaret, so this field name and its layout id differ.
   */
  @NonNull
  public final KeyboardCompoundButton keyCaret;

  @NonNull
  public final KeyboardCompoundButton btnClear;

  @NonNull
  public final KeyboardCompoundButton btnComma;

  @NonNull
  public final KeyboardCompoundButton btnDecimal;

  @NonNull
  public final KeyboardCompoundButton btnDivide;

  @NonNull
  public final KeyboardCompoundButton btnE;

  @NonNull
  public final KeyboardCompoundButton btnEight;

  @NonNull
  public final KeyboardCompoundButton btnEnter;

  @NonNull
  public final KeyboardCompoundButton btnEquals;

  /**
   * Typed as plain View and filled from R.id.divider, so the layout may use any view class under
   * that id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final KeyboardCompoundButton btnFive;

  /**
   * congruent, geometry, layoutEdits and statLL are container LinearLayouts, not keys. bind
   * assigns the found view to a LinearLayout variable, so a different view class under these ids
   * throws ClassCastException instead of reaching the missing-view error.
   */
  @NonNull
  public final LinearLayout congruent;

  @NonNull
  public final KeyboardCompoundButton btnFour;

  @NonNull
  public final KeyboardCompoundButton btnMinus;

  @NonNull
  public final LinearLayout geometry;

  @NonNull
  public final KeyboardCompoundButton btnMultiply;

  @NonNull
  public final KeyboardCompoundButton btnNine;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout keyboardLayout;

  @NonNull
  public final KeyboardCompoundButton btnOne;

  @NonNull
  public final KeyboardCompoundButton btnParenLeft;

  @NonNull
  public final KeyboardCompoundButton btnParenRight;

  @NonNull
  public final KeyboardCompoundButton btnPercent;

  @NonNull
  public final KeyboardCompoundButton btnPi;

  @NonNull
  public final KeyboardCompoundButton btnPlus;

  @NonNull
  public final KeyboardCompoundButton btnSeven;

  @NonNull
  public final KeyboardCompoundButton btnSix;

  @NonNull
  public final LinearLayout layoutEdits;

  @NonNull
  public final KeyboardCompoundButton btnSqrt;

  @NonNull
  public final KeyboardCompoundButton btnTab;

  @NonNull
  public final KeyboardCompoundButton btnThree;

  @NonNull
  public final LinearLayout statLL;

  @NonNull
  public final KeyboardCompoundButton btnTwo;

  @NonNull
  public final KeyboardCompoundButton btnZero;

  /**
   * greater and less are bound from ids without the btn prefix, R.id.greater and R.id.less.
   */
  @NonNull
  public final KeyboardCompoundButton greater;

  @NonNull
  public final KeyboardCompoundButton less;

  /**
   * Parameters are positional and most share the type KeyboardCompoundButton. A swapped pair in
   * the call from bind would still compile and bind keys to the wrong fields, so keep this order
   * in step with that call.
   */
  public FragmentDigitKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardCompoundButton btnBackspace, @NonNull KeyboardCompoundButton keyCaret,
      @NonNull KeyboardCompoundButton btnClear, @NonNull KeyboardCompoundButton btnComma,
      @NonNull KeyboardCompoundButton btnDecimal, @NonNull KeyboardCompoundButton btnDivide,
      @NonNull KeyboardCompoundButton btnE, @NonNull KeyboardCompoundButton btnEight,
      @NonNull KeyboardCompoundButton btnEnter, @NonNull KeyboardCompoundButton btnEquals,
      @NonNull View separator, @NonNull KeyboardCompoundButton btnFive,
      @NonNull LinearLayout congruent, @NonNull KeyboardCompoundButton btnFour,
      @NonNull KeyboardCompoundButton btnMinus, @NonNull LinearLayout geometry,
      @NonNull KeyboardCompoundButton btnMultiply, @NonNull KeyboardCompoundButton btnNine,
      @NonNull LinearLayout keyboardLayout, @NonNull KeyboardCompoundButton btnOne,
      @NonNull KeyboardCompoundButton btnParenLeft, @NonNull KeyboardCompoundButton btnParenRight,
      @NonNull KeyboardCompoundButton btnPercent, @NonNull KeyboardCompoundButton btnPi,
      @NonNull KeyboardCompoundButton btnPlus, @NonNull KeyboardCompoundButton btnSeven,
      @NonNull KeyboardCompoundButton btnSix, @NonNull LinearLayout layoutEdits,
      @NonNull KeyboardCompoundButton btnSqrt, @NonNull KeyboardCompoundButton btnTab,
      @NonNull KeyboardCompoundButton btnThree, @NonNull LinearLayout statLL,
      @NonNull KeyboardCompoundButton btnTwo, @NonNull KeyboardCompoundButton btnZero,
      @NonNull KeyboardCompoundButton greater, @NonNull KeyboardCompoundButton less) {
    this.rootView = rootView;
    this.btnBackspace = btnBackspace;
    this.keyCaret = keyCaret;
    this.btnClear = btnClear;
    this.btnComma = btnComma;
    this.btnDecimal = btnDecimal;
    this.btnDivide = btnDivide;
    this.btnE = btnE;
    this.btnEight = btnEight;
    this.btnEnter = btnEnter;
    this.btnEquals = btnEquals;
    this.separator = separator;
    this.btnFive = btnFive;
    this.congruent = congruent;
    this.btnFour = btnFour;
    this.btnMinus = btnMinus;
    this.geometry = geometry;
    this.btnMultiply = btnMultiply;
    this.btnNine = btnNine;
    this.keyboardLayout = keyboardLayout;
    this.btnOne = btnOne;
    this.btnParenLeft = btnParenLeft;
    this.btnParenRight = btnParenRight;
    this.btnPercent = btnPercent;
    this.btnPi = btnPi;
    this.btnPlus = btnPlus;
    this.btnSeven = btnSeven;
    this.btnSix = btnSix;
    this.layoutEdits = layoutEdits;
    this.btnSqrt = btnSqrt;
    this.btnTab = btnTab;
    this.btnThree = btnThree;
    this.statLL = statLL;
    this.btnTwo = btnTwo;
    this.btnZero = btnZero;
    this.greater = greater;
    this.less = less;
  }

  /**
   * Returns the first constructor argument, which bind sets to the inflated root; it is the same
   * reference as keyboardLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores the id in id before searching. When a lookup returns null and breaks out of
   * the labeled block, id therefore names exactly that view. Success returns from inside the
   * block, so the statements after it run only on failure. Lookups run top to bottom: with both
   * btnClear and btnZero absent, only btnClear is reported.
   */
  public static FragmentDigitKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById returns null when no child under rootView has the id, and
      // that null drives each break.
      id = R.id.btnBackspace;
      KeyboardCompoundButton btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      // The id here is btnCaret, while the local variable and field are named keyCaret.
      id = R.id.btnCaret;
      KeyboardCompoundButton keyCaret = ViewBindings.findChildViewById(rootView, id);
      if (keyCaret == null) {
        break missingId;
      }

      id = R.id.btnClear;
      KeyboardCompoundButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnComma;
      KeyboardCompoundButton btnComma = ViewBindings.findChildViewById(rootView, id);
      if (btnComma == null) {
        break missingId;
      }

      id = R.id.btnDecimal;
      KeyboardCompoundButton btnDecimal = ViewBindings.findChildViewById(rootView, id);
      if (btnDecimal == null) {
        break missingId;
      }

      id = R.id.btnDivide;
      KeyboardCompoundButton btnDivide = ViewBindings.findChildViewById(rootView, id);
      if (btnDivide == null) {
        break missingId;
      }

      id = R.id.btnE;
      KeyboardCompoundButton btnE = ViewBindings.findChildViewById(rootView, id);
      if (btnE == null) {
        break missingId;
      }

      id = R.id.btnEight;
      KeyboardCompoundButton btnEight = ViewBindings.findChildViewById(rootView, id);
      if (btnEight == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      KeyboardCompoundButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnEquals;
      KeyboardCompoundButton btnEquals = ViewBindings.findChildViewById(rootView, id);
      if (btnEquals == null) {
        break missingId;
      }

      // The layout id R.id.divider is stored as the separator field.
      id = R.id.divider;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.btnFive;
      KeyboardCompoundButton btnFive = ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      // The generic result is cast to LinearLayout on assignment. A view of another class under
      // this id throws ClassCastException here rather than taking the missing-id path.
      id = R.id.congruent;
      LinearLayout congruent = ViewBindings.findChildViewById(rootView, id);
      if (congruent == null) {
        break missingId;
      }

      id = R.id.btnFour;
      KeyboardCompoundButton btnFour = ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      KeyboardCompoundButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.geometry;
      LinearLayout geometry = ViewBindings.findChildViewById(rootView, id);
      if (geometry == null) {
        break missingId;
      }

      id = R.id.btnMultiply;
      KeyboardCompoundButton btnMultiply = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiply == null) {
        break missingId;
      }

      id = R.id.btnNine;
      KeyboardCompoundButton btnNine = ViewBindings.findChildViewById(rootView, id);
      if (btnNine == null) {
        break missingId;
      }

      // The root layout is also bound as a named field
      LinearLayout keyboardLayout = (LinearLayout) rootView;

      id = R.id.btnOne;
      KeyboardCompoundButton btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnParenLeft;
      KeyboardCompoundButton btnParenLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnParenLeft == null) {
        break missingId;
      }

      id = R.id.btnParenRight;
      KeyboardCompoundButton btnParenRight = ViewBindings.findChildViewById(rootView, id);
      if (btnParenRight == null) {
        break missingId;
      }

      id = R.id.btnPercent;
      KeyboardCompoundButton btnPercent = ViewBindings.findChildViewById(rootView, id);
      if (btnPercent == null) {
        break missingId;
      }

      id = R.id.btnPi;
      KeyboardCompoundButton btnPi = ViewBindings.findChildViewById(rootView, id);
      if (btnPi == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      KeyboardCompoundButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnSeven;
      KeyboardCompoundButton btnSeven = ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btnSix;
      KeyboardCompoundButton btnSix = ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      // The layout id is layout_edits, with an underscore, and maps to the camel-case field
      // layoutEdits.
      id = R.id.layout_edits;
      LinearLayout layoutEdits = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdits == null) {
        break missingId;
      }

      id = R.id.btnSqrt;
      KeyboardCompoundButton btnSqrt = ViewBindings.findChildViewById(rootView, id);
      if (btnSqrt == null) {
        break missingId;
      }

      id = R.id.btnTab;
      KeyboardCompoundButton btnTab = ViewBindings.findChildViewById(rootView, id);
      if (btnTab == null) {
        break missingId;
      }

      id = R.id.btnThree;
      KeyboardCompoundButton btnThree = ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.statLL;
      LinearLayout statLL = ViewBindings.findChildViewById(rootView, id);
      if (statLL == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      KeyboardCompoundButton btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btnZero;
      KeyboardCompoundButton btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.greater;
      KeyboardCompoundButton greater = ViewBindings.findChildViewById(rootView, id);
      if (greater == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every lookup in the block returned a
      // view.
      id = R.id.less;
      KeyboardCompoundButton less = ViewBindings.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      // keyboardLayout, the root cast to LinearLayout, is passed both as rootView and as
      // keyboardLayout. If the root were another class, the earlier cast would already have thrown
      // ClassCastException. Argument order must match the constructor exactly.
      return new FragmentDigitKeyboardBinding(keyboardLayout, btnBackspace, keyCaret,
          btnClear, btnComma, btnDecimal, btnDivide, btnE, btnEight, btnEnter, btnEquals, separator,
          btnFive, congruent, btnFour, btnMinus, geometry, btnMultiply, btnNine, keyboardLayout,
          btnOne, btnParenLeft, btnParenRight, btnPercent, btnPi, btnPlus, btnSeven, btnSix,
          layoutEdits, btnSqrt, btnTab, btnThree, statLL, btnTwo, btnZero, greater, less);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message reads like "Missing required view with ID: ...:id/btnClear" rather than
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally; bind then returns null to its caller.
    return null;
  }

  /**
   * Inflating with attachToRoot false returns the layout's own root rather than parent, which is
   * what bind needs; a non-null parent still supplies layout params. When attachToParent is true,
   * parent must be non-null or addView throws NullPointerException.
   */
  public static FragmentDigitKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_digit_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported after the root has already been
    // added to parent.
    return bind(root);
  }
}
