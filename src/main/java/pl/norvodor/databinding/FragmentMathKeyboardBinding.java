package pl.norvodor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pl.norvodor.widget.KeyboardCompoundButton;

/**
 * View binding for the math keyboard layout: holds the root LinearLayout, five row layouts, a
 * divider and 38 KeyboardCompoundButton views.
 */
public final class FragmentMathKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KeyboardCompoundButton keyboardButton1;

  @NonNull
  public final KeyboardCompoundButton keyboardButton2;

  @NonNull
  public final KeyboardCompoundButton keyboardButton3;

  @NonNull
  public final KeyboardCompoundButton keyboardButton4;

  @NonNull
  public final KeyboardCompoundButton keyboardButton5;

  @NonNull
  public final KeyboardCompoundButton keyboardButton6;

  @NonNull
  public final KeyboardCompoundButton keyboardButton7;

  @NonNull
  public final KeyboardCompoundButton keyboardButton8;

  @NonNull
  public final KeyboardCompoundButton keyboardButton9;

  @NonNull
  public final KeyboardCompoundButton keyboardButton10;

  @NonNull
  public final KeyboardCompoundButton keyboardButton11;

  @NonNull
  public final View dividerView;

  @NonNull
  public final KeyboardCompoundButton keyboardButton12;

  @NonNull
  public final KeyboardCompoundButton keyboardButton13;

  @NonNull
  public final KeyboardCompoundButton keyboardButton14;

  @NonNull
  public final KeyboardCompoundButton keyboardButton15;

  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final KeyboardCompoundButton keyboardButton16;

  @NonNull
  public final KeyboardCompoundButton keyboardButton17;

  @NonNull
  public final KeyboardCompoundButton keyboardButton18;

  @NonNull
  public final KeyboardCompoundButton keyboardButton19;

  @NonNull
  public final KeyboardCompoundButton keyboardButton20;

  @NonNull
  public final KeyboardCompoundButton keyboardButton21;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final KeyboardCompoundButton keyboardButton22;

  @NonNull
  public final KeyboardCompoundButton keyboardButton23;

  @NonNull
  public final KeyboardCompoundButton keyboardButton24;

  @NonNull
  public final KeyboardCompoundButton keyboardButton25;

  @NonNull
  public final KeyboardCompoundButton keyboardButton26;

  @NonNull
  public final KeyboardCompoundButton keyboardButton27;

  @NonNull
  public final KeyboardCompoundButton keyboardButton28;

  @NonNull
  public final KeyboardCompoundButton keyboardButton29;

  @NonNull
  public final KeyboardCompoundButton keyboardButton30;

  @NonNull
  public final LinearLayout rowLayout4;

  @NonNull
  public final KeyboardCompoundButton keyboardButton31;

  @NonNull
  public final KeyboardCompoundButton keyboardButton32;

  @NonNull
  public final KeyboardCompoundButton keyboardButton33;

  @NonNull
  public final KeyboardCompoundButton keyboardButton34;

  @NonNull
  public final KeyboardCompoundButton keyboardButton35;

  @NonNull
  public final KeyboardCompoundButton keyboardButton36;

  @NonNull
  public final LinearLayout rowLayout5;

  @NonNull
  public final KeyboardCompoundButton keyboardButton37;

  @NonNull
  public final KeyboardCompoundButton keyboardButton38;

  /**
   * Every argument is marked NonNull and only stored, so callers must have resolved each view
   * beforehand; nothing here looks views up or checks them.
   */
  public FragmentMathKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardCompoundButton keyboardButton1,
      @NonNull KeyboardCompoundButton keyboardButton2,
      @NonNull KeyboardCompoundButton keyboardButton3,
      @NonNull KeyboardCompoundButton keyboardButton4,
      @NonNull KeyboardCompoundButton keyboardButton5,
      @NonNull KeyboardCompoundButton keyboardButton6,
      @NonNull KeyboardCompoundButton keyboardButton7,
      @NonNull KeyboardCompoundButton keyboardButton8,
      @NonNull KeyboardCompoundButton keyboardButton9,
      @NonNull KeyboardCompoundButton keyboardButton10,
      @NonNull KeyboardCompoundButton keyboardButton11, @NonNull View dividerView,
      @NonNull KeyboardCompoundButton keyboardButton12,
      @NonNull KeyboardCompoundButton keyboardButton13,
      @NonNull KeyboardCompoundButton keyboardButton14,
      @NonNull KeyboardCompoundButton keyboardButton15, @NonNull LinearLayout rowLayout1,
      @NonNull LinearLayout rowLayout2, @NonNull KeyboardCompoundButton keyboardButton16,
      @NonNull KeyboardCompoundButton keyboardButton17,
      @NonNull KeyboardCompoundButton keyboardButton18,
      @NonNull KeyboardCompoundButton keyboardButton19,
      @NonNull KeyboardCompoundButton keyboardButton20,
      @NonNull KeyboardCompoundButton keyboardButton21, @NonNull LinearLayout rowLayout3,
      @NonNull KeyboardCompoundButton keyboardButton22,
      @NonNull KeyboardCompoundButton keyboardButton23,
      @NonNull KeyboardCompoundButton keyboardButton24,
      @NonNull KeyboardCompoundButton keyboardButton25,
      @NonNull KeyboardCompoundButton keyboardButton26,
      @NonNull KeyboardCompoundButton keyboardButton27,
      @NonNull KeyboardCompoundButton keyboardButton28,
      @NonNull KeyboardCompoundButton keyboardButton29,
      @NonNull KeyboardCompoundButton keyboardButton30, @NonNull LinearLayout rowLayout4,
      @NonNull KeyboardCompoundButton keyboardButton31,
      @NonNull KeyboardCompoundButton keyboardButton32,
      @NonNull KeyboardCompoundButton keyboardButton33,
      @NonNull KeyboardCompoundButton keyboardButton34,
      @NonNull KeyboardCompoundButton keyboardButton35,
      @NonNull KeyboardCompoundButton keyboardButton36, @NonNull LinearLayout rowLayout5,
      @NonNull KeyboardCompoundButton keyboardButton37,
      @NonNull KeyboardCompoundButton keyboardButton38) {
    // Fields are final and set once here, so the binding keeps the same view instances for its
    // whole life.
    this.rootView = rootView;
    this.keyboardButton1 = keyboardButton1;
    this.keyboardButton2 = keyboardButton2;
    this.keyboardButton3 = keyboardButton3;
    this.keyboardButton4 = keyboardButton4;
    this.keyboardButton5 = keyboardButton5;
    this.keyboardButton6 = keyboardButton6;
    this.keyboardButton7 = keyboardButton7;
    this.keyboardButton8 = keyboardButton8;
    this.keyboardButton9 = keyboardButton9;
    this.keyboardButton10 = keyboardButton10;
    this.keyboardButton11 = keyboardButton11;
    this.dividerView = dividerView;
    this.keyboardButton12 = keyboardButton12;
    this.keyboardButton13 = keyboardButton13;
    this.keyboardButton14 = keyboardButton14;
    this.keyboardButton15 = keyboardButton15;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.keyboardButton16 = keyboardButton16;
    this.keyboardButton17 = keyboardButton17;
    this.keyboardButton18 = keyboardButton18;
    this.keyboardButton19 = keyboardButton19;
    this.keyboardButton20 = keyboardButton20;
    this.keyboardButton21 = keyboardButton21;
    this.rowLayout3 = rowLayout3;
    this.keyboardButton22 = keyboardButton22;
    this.keyboardButton23 = keyboardButton23;
    this.keyboardButton24 = keyboardButton24;
    this.keyboardButton25 = keyboardButton25;
    this.keyboardButton26 = keyboardButton26;
    this.keyboardButton27 = keyboardButton27;
    this.keyboardButton28 = keyboardButton28;
    this.keyboardButton29 = keyboardButton29;
    this.keyboardButton30 = keyboardButton30;
    this.rowLayout4 = rowLayout4;
    this.keyboardButton31 = keyboardButton31;
    this.keyboardButton32 = keyboardButton32;
    this.keyboardButton33 = keyboardButton33;
    this.keyboardButton34 = keyboardButton34;
    this.keyboardButton35 = keyboardButton35;
    this.keyboardButton36 = keyboardButton36;
    this.rowLayout5 = rowLayout5;
    this.keyboardButton37 = keyboardButton37;
    this.keyboardButton38 = keyboardButton38;
  }

  /**
   * Returns the LinearLayout passed as rootView, which callers attach as the keyboard's content
   * view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
