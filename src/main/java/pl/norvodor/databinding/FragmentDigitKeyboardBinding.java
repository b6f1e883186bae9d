/*
 * Binds the inflated digit keyboard layout to typed fields: its root, four rows and the key
 * buttons. inflate creates the view tree and hands it to bind. bind looks up each required view by
 * id and either builds the binding or reports the first id it could not find. Because the private
 * constructor is reached only from bind, once every lookup has succeeded, none of the fields of a
 * binding is ever null.
 */
package pl.norvodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norvodor.R;
import pl.norvodor.widget.KeyboardCompoundButton;
import unnamed.NullPointerStringThrower;

/**
 * Binds fragment_digit_keyboard.xml: its root and the views its callers use, each found by id.
 */
public final class FragmentDigitKeyboardBinding implements ViewBinding {
  /**
   * The view given to bind, which must itself be a LinearLayout. Every other field is found inside
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KeyboardCompoundButton newLineButton;

  /**
   * Found by its own id inside rootView. It is a different view from rootView, which is the top of
   * the inflated tree.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final KeyboardCompoundButton backspaceButton;

  @NonNull
  public final KeyboardCompoundButton moveCursorLeftButton;

  @NonNull
  public final KeyboardCompoundButton moveCursorRightButton;

  @NonNull
  public final KeyboardCompoundButton closedParenthesisButton;

  @NonNull
  public final KeyboardCompoundButton moreThanButton;

  @NonNull
  public final KeyboardCompoundButton openParenthesisButton;

  @NonNull
  public final KeyboardCompoundButton closeParenthesisButton;

  @NonNull
  public final KeyboardCompoundButton equalsButton;

  @NonNull
  public final KeyboardCompoundButton xiButton;

  @NonNull
  public final KeyboardCompoundButton chiButton;

  @NonNull
  public final KeyboardCompoundButton absoluteButton;

  @NonNull
  public final KeyboardCompoundButton fractionButton;

  @NonNull
  public final KeyboardCompoundButton closedRoundParenthesisButton;

  @NonNull
  public final KeyboardCompoundButton enterClickButton;

  @NonNull
  public final KeyboardCompoundButton hideKeyboard;

  /**
   * The four row fields hold the LinearLayouts with the first_row to fourth_row ids. They are
   * looked up and checked exactly like the buttons.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  /**
   * The argument order matches the order of the lookups in bind, so a new view has to be added in
   * the same place in both.
   */
  private FragmentDigitKeyboardBinding(@NonNull LinearLayout rootView, @NonNull KeyboardCompoundButton newLineButton, @NonNull LinearLayout rootLayout, @NonNull KeyboardCompoundButton backspaceButton, @NonNull KeyboardCompoundButton moveCursorLeftButton, @NonNull KeyboardCompoundButton moveCursorRightButton, @NonNull KeyboardCompoundButton closedParenthesisButton, @NonNull KeyboardCompoundButton moreThanButton, @NonNull KeyboardCompoundButton openParenthesisButton, @NonNull KeyboardCompoundButton closeParenthesisButton, @NonNull KeyboardCompoundButton equalsButton, @NonNull KeyboardCompoundButton xiButton, @NonNull KeyboardCompoundButton chiButton, @NonNull KeyboardCompoundButton absoluteButton, @NonNull KeyboardCompoundButton fractionButton, @NonNull KeyboardCompoundButton closedRoundParenthesisButton, @NonNull KeyboardCompoundButton enterClickButton, @NonNull KeyboardCompoundButton hideKeyboard, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow) {
    this.rootView = rootView;
    this.newLineButton = newLineButton;
    this.rootLayout = rootLayout;
    this.backspaceButton = backspaceButton;
    this.moveCursorLeftButton = moveCursorLeftButton;
    this.moveCursorRightButton = moveCursorRightButton;
    this.closedParenthesisButton = closedParenthesisButton;
    this.moreThanButton = moreThanButton;
    this.openParenthesisButton = openParenthesisButton;
    this.closeParenthesisButton = closeParenthesisButton;
    this.equalsButton = equalsButton;
    this.xiButton = xiButton;
    this.chiButton = chiButton;
    this.absoluteButton = absoluteButton;
    this.fractionButton = fractionButton;
    this.closedRoundParenthesisButton = closedRoundParenthesisButton;
    this.enterClickButton = enterClickButton;
    this.hideKeyboard = hideKeyboard;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
  }

  /**
   * Returns the view the binding was made from, which is the view a caller attaches or returns as
   * the fragment's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent container and is
   * not attached.
   */
  @NonNull
  public static FragmentDigitKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException
   * after the layout has already been inflated.
   */
  @NonNull
  public static FragmentDigitKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always refused here, although a parent may be given, so the root can take its
    // layout params from that parent. Attaching is then done by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_digit_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing one of the required ids makes bind report it, so inflate fails the same way
    // bind does.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view that is not found. An error therefore
   * names only the first missing id, even when several are absent.
   */
  @NonNull
  public static FragmentDigitKeyboardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it
    // searched for. Only the return at the end of the block leaves bind with a binding.
    missingId: {
      id = R.id.new_line_button;
      // ViewBindings.findChildViewById searches the views inside rootView and returns null when
      // none has the id. The null check turns that into the break.
      KeyboardCompoundButton newLineButton = ViewBindings.findChildViewById(rootView, id);
      if (newLineButton == null) {
        break missingId;
      }
      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.backspace_button;
      KeyboardCompoundButton backspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (backspaceButton == null) {
        break missingId;
      }
      id = R.id.move_cursor_left_button;
      KeyboardCompoundButton moveCursorLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (moveCursorLeftButton == null) {
        break missingId;
      }
      id = R.id.move_cursor_right_button;
      KeyboardCompoundButton moveCursorRightButton = ViewBindings.findChildViewById(rootView, id);
      if (moveCursorRightButton == null) {
        break missingId;
      }
      id = R.id.closed_parenthesis_button;
      KeyboardCompoundButton closedParenthesisButton = ViewBindings.findChildViewById(rootView, id);
      if (closedParenthesisButton == null) {
        break missingId;
      }
      id = R.id.more_than_button;
      KeyboardCompoundButton moreThanButton = ViewBindings.findChildViewById(rootView, id);
      if (moreThanButton == null) {
        break missingId;
      }
      id = R.id.open_parenthesis_button;
      KeyboardCompoundButton openParenthesisButton = ViewBindings.findChildViewById(rootView, id);
      if (openParenthesisButton == null) {
        break missingId;
      }
      id = R.id.close_parenthesis_button;
      KeyboardCompoundButton closeParenthesisButton = ViewBindings.findChildViewById(rootView, id);
      if (closeParenthesisButton == null) {
        break missingId;
      }
      id = R.id.equals_button;
      KeyboardCompoundButton equalsButton = ViewBindings.findChildViewById(rootView, id);
      if (equalsButton == null) {
        break missingId;
      }
      id = R.id.xi_button;
      KeyboardCompoundButton xiButton = ViewBindings.findChildViewById(rootView, id);
      if (xiButton == null) {
        break missingId;
      }
      id = R.id.chi_button;
      KeyboardCompoundButton chiButton = ViewBindings.findChildViewById(rootView, id);
      if (chiButton == null) {
        break missingId;
      }
      id = R.id.absolute_button;
      KeyboardCompoundButton absoluteButton = ViewBindings.findChildViewById(rootView, id);
      if (absoluteButton == null) {
        break missingId;
      }
      id = R.id.fraction_button;
      KeyboardCompoundButton fractionButton = ViewBindings.findChildViewById(rootView, id);
      if (fractionButton == null) {
        break missingId;
      }
      id = R.id.closed_round_parenthesis_button;
      KeyboardCompoundButton closedRoundParenthesisButton = ViewBindings.findChildViewById(rootView, id);
      if (closedRoundParenthesisButton == null) {
        break missingId;
      }
      id = R.id.enter_click_button;
      KeyboardCompoundButton enterClickButton = ViewBindings.findChildViewById(rootView, id);
      if (enterClickButton == null) {
        break missingId;
      }
      id = R.id.hide_keyboard;
      KeyboardCompoundButton hideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboard == null) {
        break missingId;
      }
      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }
      id = R.id.fourth_row;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a LinearLayout, even after every
      // child view was found.
      return new FragmentDigitKeyboardBinding((LinearLayout) rootView, newLineButton, rootLayout, backspaceButton, moveCursorLeftButton, moveCursorRightButton, closedParenthesisButton, moreThanButton, openParenthesisButton, closeParenthesisButton, equalsButton, xiButton, chiButton, absoluteButton, fractionButton, closedRoundParenthesisButton, enterClickButton, hideKeyboard, firstRow, secondRow, thirdRow, fourthRow);
    }
    // getResourceName gives the id's full resource name, in the package:type/entry form, so the
    // message names the view rather than a bare integer. The local variable shares its name with
    // the block label, which Java allows because labels have a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built only after a lookup has failed. The return null after this call is
    // reached only if it returns normally.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
