/*
 * Holds typed references to the views of a standard keyboard layout: 4 KeyboardCompoundButtons, 28
 * SquareButtons, 4 LatinModernButtons and 5 row LinearLayouts, plus the root LinearLayout. The
 * constructor copies each argument into the field of the same name, and getRoot returns the root.
 * The numbered names count within each widget type only, so a number says nothing about where the
 * view sits on the keyboard.
 */
package pl.norvodor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pl.norvodor.widget.KeyboardCompoundButton;
import pl.norvodor.widget.LatinModernButton;
import pl.norvodor.widget.SquareButton;

/**
 * Final with only final fields, so one binding stays tied to one set of views; a new layout
 * instance needs a new binding.
 */
public final class FragmentStandardKeyboardBinding implements ViewBinding {
  /**
   * The view getRoot returns; it is set apart from rowLayout1 to rowLayout5, which are separate
   * fields.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * keyboardButton1 is declared before the rows, and keyboardButton2 to 4 are spread later in the
   * list, so their numbers follow type, not position in the declaration order.
   */
  @NonNull
  public final KeyboardCompoundButton keyboardButton1;

  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final KeyboardCompoundButton keyboardButton2;

  /**
   * squareButton1 to 21 run in sequence here; the LatinModernButton fields then break the run
   * before squareButton22 and 23.
   */
  @NonNull
  public final SquareButton squareButton1;

  @NonNull
  public final SquareButton squareButton2;

  @NonNull
  public final SquareButton squareButton3;

  @NonNull
  public final SquareButton squareButton4;

  @NonNull
  public final SquareButton squareButton5;

  @NonNull
  public final SquareButton squareButton6;

  @NonNull
  public final SquareButton squareButton7;

  @NonNull
  public final SquareButton squareButton8;

  @NonNull
  public final SquareButton squareButton9;

  @NonNull
  public final SquareButton squareButton10;

  @NonNull
  public final SquareButton squareButton11;

  @NonNull
  public final SquareButton squareButton12;

  @NonNull
  public final SquareButton squareButton13;

  @NonNull
  public final SquareButton squareButton14;

  @NonNull
  public final SquareButton squareButton15;

  @NonNull
  public final SquareButton squareButton16;

  @NonNull
  public final SquareButton squareButton17;

  @NonNull
  public final SquareButton squareButton18;

  @NonNull
  public final SquareButton squareButton19;

  @NonNull
  public final SquareButton squareButton20;

  @NonNull
  public final SquareButton squareButton21;

  /**
   * The LatinModernButton fields are declared between SquareButtons, and latinModernButton4 comes
   * only after rowLayout3, so this type is not grouped in one block.
   */
  @NonNull
  public final LatinModernButton latinModernButton1;

  @NonNull
  public final LatinModernButton latinModernButton2;

  @NonNull
  public final SquareButton squareButton22;

  @NonNull
  public final LatinModernButton latinModernButton3;

  @NonNull
  public final SquareButton squareButton23;

  @NonNull
  public final SquareButton squareButton24;

  @NonNull
  public final SquareButton squareButton25;

  @NonNull
  public final SquareButton squareButton26;

  @NonNull
  public final SquareButton squareButton27;

  @NonNull
  public final SquareButton squareButton28;

  /**
   * Declared after squareButton28 and before rowLayout3, so the declaration order mixes buttons
   * and rows rather than grouping by row.
   */
  @NonNull
  public final KeyboardCompoundButton keyboardButton3;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final LatinModernButton latinModernButton4;

  @NonNull
  public final KeyboardCompoundButton keyboardButton4;

  @NonNull
  public final LinearLayout rowLayout4;

  /**
   * The last field and the last constructor parameter.
   */
  @NonNull
  public final LinearLayout rowLayout5;

  /**
   * Takes 42 arguments by position, in the same order as the field declarations, starting with
   * rootView. Many arguments share the SquareButton type, so swapping two of them still compiles
   * but binds each field to the wrong view; adding a view means adding a field, a parameter and an
   * assignment at matching points.
   */
  public FragmentStandardKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardCompoundButton keyboardButton1, @NonNull LinearLayout rowLayout1,
      @NonNull LinearLayout rowLayout2, @NonNull KeyboardCompoundButton keyboardButton2,
      @NonNull SquareButton squareButton1, @NonNull SquareButton squareButton2,
      @NonNull SquareButton squareButton3, @NonNull SquareButton squareButton4,
      @NonNull SquareButton squareButton5, @NonNull SquareButton squareButton6,
      @NonNull SquareButton squareButton7, @NonNull SquareButton squareButton8,
      @NonNull SquareButton squareButton9, @NonNull SquareButton squareButton10,
      @NonNull SquareButton squareButton11, @NonNull SquareButton squareButton12,
      @NonNull SquareButton squareButton13, @NonNull SquareButton squareButton14,
      @NonNull SquareButton squareButton15, @NonNull SquareButton squareButton16,
      @NonNull SquareButton squareButton17, @NonNull SquareButton squareButton18,
      @NonNull SquareButton squareButton19, @NonNull SquareButton squareButton20,
      @NonNull SquareButton squareButton21, @NonNull LatinModernButton latinModernButton1,
      @NonNull LatinModernButton latinModernButton2, @NonNull SquareButton squareButton22,
      @NonNull LatinModernButton latinModernButton3, @NonNull SquareButton squareButton23,
      @NonNull SquareButton squareButton24, @NonNull SquareButton squareButton25,
      @NonNull SquareButton squareButton26, @NonNull SquareButton squareButton27,
      @NonNull SquareButton squareButton28, @NonNull KeyboardCompoundButton keyboardButton3,
      @NonNull LinearLayout rowLayout3, @NonNull LatinModernButton latinModernButton4,
      @NonNull KeyboardCompoundButton keyboardButton4, @NonNull LinearLayout rowLayout4,
      @NonNull LinearLayout rowLayout5) {
    // Each argument is stored as given; @NonNull is not checked at run time in this constructor.
    this.rootView = rootView;
    this.keyboardButton1 = keyboardButton1;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.keyboardButton2 = keyboardButton2;
    this.squareButton1 = squareButton1;
    this.squareButton2 = squareButton2;
    this.squareButton3 = squareButton3;
    this.squareButton4 = squareButton4;
    this.squareButton5 = squareButton5;
    this.squareButton6 = squareButton6;
    this.squareButton7 = squareButton7;
    this.squareButton8 = squareButton8;
    this.squareButton9 = squareButton9;
    this.squareButton10 = squareButton10;
    this.squareButton11 = squareButton11;
    this.squareButton12 = squareButton12;
    this.squareButton13 = squareButton13;
    this.squareButton14 = squareButton14;
    this.squareButton15 = squareButton15;
    this.squareButton16 = squareButton16;
    this.squareButton17 = squareButton17;
    this.squareButton18 = squareButton18;
    this.squareButton19 = squareButton19;
    this.squareButton20 = squareButton20;
    this.squareButton21 = squareButton21;
    this.latinModernButton1 = latinModernButton1;
    this.latinModernButton2 = latinModernButton2;
    this.squareButton22 = squareButton22;
    this.latinModernButton3 = latinModernButton3;
    this.squareButton23 = squareButton23;
    this.squareButton24 = squareButton24;
    this.squareButton25 = squareButton25;
    this.squareButton26 = squareButton26;
    this.squareButton27 = squareButton27;
    this.squareButton28 = squareButton28;
    this.keyboardButton3 = keyboardButton3;
    this.rowLayout3 = rowLayout3;
    this.latinModernButton4 = latinModernButton4;
    this.keyboardButton4 = keyboardButton4;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
  }

  /**
   * Returns the same rootView instance on every call; the method is final.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
