/*
 * Holds a typed reference to each view of the math keyboard layout, so code reaches buttons and
 * rows through fields instead of looking them up. Each reference is final and is set once by the
 * constructor, which copies each argument into the field of the same name. getRoot returns the
 * outer LinearLayout that contains the rest.
 */
package pl.norvodor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pl.norvodor.widget.KeyboardCompoundButton;

/**
 * Final and with only final fields, so a binding keeps the same views for its whole life; a new
 * layout instance needs a new binding.
 */
public final class FragmentMathKeyboardBinding implements ViewBinding {
  /**
   * The only field getRoot returns. It is a LinearLayout like the row fields but is set separately
   * from mainLayout and the rows.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KeyboardCompoundButton absoluteButton;

  @NonNull
  public final KeyboardCompoundButton alphaButton;

  @NonNull
  public final KeyboardCompoundButton backspaceButton;

  @NonNull
  public final KeyboardCompoundButton chiButton;

  /**
   * This field and the next two have similar parenthesis names but are distinct fields, each set
   * from its own constructor argument, so changing one leaves the others untouched.
   */
  @NonNull
  public final KeyboardCompoundButton closeParenthesisButton;

  @NonNull
  public final KeyboardCompoundButton closedParenthesisButton;

  @NonNull
  public final KeyboardCompoundButton closedRoundParenthesisButton;

  @NonNull
  public final KeyboardCompoundButton cosButton;

  @NonNull
  public final KeyboardCompoundButton degreeButton;

  @NonNull
  public final KeyboardCompoundButton deltaButton;

  @NonNull
  public final KeyboardCompoundButton derivativeButton;

  /**
   * Typed as a plain View rather than KeyboardCompoundButton like its neighbours, so
   * KeyboardCompoundButton methods need a cast here.
   */
  @NonNull
  public final View enterClickButton;

  @NonNull
  public final KeyboardCompoundButton equalsButton;

  @NonNull
  public final KeyboardCompoundButton equation1x2Button;

  @NonNull
  public final KeyboardCompoundButton equation2x2Button;

  @NonNull
  public final KeyboardCompoundButton exponentiationButton;

  /**
   * The row containers are kept beside their buttons, so a whole row and each button in it can
   * both be reached from the same binding.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final KeyboardCompoundButton fractionButton;

  /**
   * Named without the Button suffix that most sibling fields carry; code that refers to it must
   * use this exact name.
   */
  @NonNull
  public final KeyboardCompoundButton hideKeyboard;

  @NonNull
  public final KeyboardCompoundButton integralButton;

  @NonNull
  public final KeyboardCompoundButton leftTopBottomSubscript;

  @NonNull
  public final KeyboardCompoundButton limitButton;

  @NonNull
  public final KeyboardCompoundButton logarithmCustomButton;

  /**
   * A separate LinearLayout from rootView, so code that works on the root and code that works on
   * mainLayout reach different views.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final KeyboardCompoundButton matrix2x2Button;

  @NonNull
  public final KeyboardCompoundButton moreThanButton;

  @NonNull
  public final KeyboardCompoundButton moveCursorLeftButton;

  @NonNull
  public final KeyboardCompoundButton moveCursorRightButton;

  @NonNull
  public final KeyboardCompoundButton newLineButton;

  @NonNull
  public final KeyboardCompoundButton nthRootButton;

  @NonNull
  public final KeyboardCompoundButton openParenthesisButton;

  @NonNull
  public final KeyboardCompoundButton rightSubscriptButton;

  @NonNull
  public final KeyboardCompoundButton rightTopBottomSubscript;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final KeyboardCompoundButton sinButton;

  @NonNull
  public final KeyboardCompoundButton slashButton;

  @NonNull
  public final KeyboardCompoundButton squareRootButton;

  @NonNull
  public final KeyboardCompoundButton sumButton;

  @NonNull
  public final KeyboardCompoundButton tanButton;

  @NonNull
  public final KeyboardCompoundButton thetaButton;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final KeyboardCompoundButton xButton;

  @NonNull
  public final KeyboardCompoundButton xiButton;

  /**
   * Takes 45 arguments by position: rootView first, then the rest in the same order as the field
   * declarations. Most arguments share the KeyboardCompoundButton type, so two swapped arguments
   * still compile and quietly bind each field to the wrong view; a new view needs a field, a
   * parameter and an assignment, all at matching points.
   */
  public FragmentMathKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardCompoundButton absoluteButton,
      @NonNull KeyboardCompoundButton alphaButton,
      @NonNull KeyboardCompoundButton backspaceButton,
      @NonNull KeyboardCompoundButton chiButton,
      @NonNull KeyboardCompoundButton closeParenthesisButton,
      @NonNull KeyboardCompoundButton closedParenthesisButton,
      @NonNull KeyboardCompoundButton closedRoundParenthesisButton,
      @NonNull KeyboardCompoundButton cosButton,
      @NonNull KeyboardCompoundButton degreeButton,
      @NonNull KeyboardCompoundButton deltaButton,
      @NonNull KeyboardCompoundButton derivativeButton, @NonNull View enterClickButton,
      @NonNull KeyboardCompoundButton equalsButton,
      @NonNull KeyboardCompoundButton equation1x2Button,
      @NonNull KeyboardCompoundButton equation2x2Button,
      @NonNull KeyboardCompoundButton exponentiationButton, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout fourthRow, @NonNull KeyboardCompoundButton fractionButton,
      @NonNull KeyboardCompoundButton hideKeyboard,
      @NonNull KeyboardCompoundButton integralButton,
      @NonNull KeyboardCompoundButton leftTopBottomSubscript,
      @NonNull KeyboardCompoundButton limitButton,
      @NonNull KeyboardCompoundButton logarithmCustomButton, @NonNull LinearLayout mainLayout,
      @NonNull KeyboardCompoundButton matrix2x2Button,
      @NonNull KeyboardCompoundButton moreThanButton,
      @NonNull KeyboardCompoundButton moveCursorLeftButton,
      @NonNull KeyboardCompoundButton moveCursorRightButton,
      @NonNull KeyboardCompoundButton newLineButton,
      @NonNull KeyboardCompoundButton nthRootButton,
      @NonNull KeyboardCompoundButton openParenthesisButton,
      @NonNull KeyboardCompoundButton rightSubscriptButton,
      @NonNull KeyboardCompoundButton rightTopBottomSubscript, @NonNull LinearLayout secondRow,
      @NonNull KeyboardCompoundButton sinButton,
      @NonNull KeyboardCompoundButton slashButton,
      @NonNull KeyboardCompoundButton squareRootButton,
      @NonNull KeyboardCompoundButton sumButton,
      @NonNull KeyboardCompoundButton tanButton,
      @NonNull KeyboardCompoundButton thetaButton, @NonNull LinearLayout thirdRow,
      @NonNull KeyboardCompoundButton xButton,
      @NonNull KeyboardCompoundButton xiButton) {
    // Each argument is stored as given; @NonNull is an annotation for tools and is not checked at
    // run time here.
    this.rootView = rootView;
    this.absoluteButton = absoluteButton;
    this.alphaButton = alphaButton;
    this.backspaceButton = backspaceButton;
    this.chiButton = chiButton;
    this.closeParenthesisButton = closeParenthesisButton;
    this.closedParenthesisButton = closedParenthesisButton;
    this.closedRoundParenthesisButton = closedRoundParenthesisButton;
    this.cosButton = cosButton;
    this.degreeButton = degreeButton;
    this.deltaButton = deltaButton;
    this.derivativeButton = derivativeButton;
    this.enterClickButton = enterClickButton;
    this.equalsButton = equalsButton;
    this.equation1x2Button = equation1x2Button;
    this.equation2x2Button = equation2x2Button;
    this.exponentiationButton = exponentiationButton;
    this.firstRow = firstRow;
    this.fourthRow = fourthRow;
    this.fractionButton = fractionButton;
    this.hideKeyboard = hideKeyboard;
    this.integralButton = integralButton;
    this.leftTopBottomSubscript = leftTopBottomSubscript;
    this.limitButton = limitButton;
    this.logarithmCustomButton = logarithmCustomButton;
    this.mainLayout = mainLayout;
    this.matrix2x2Button = matrix2x2Button;
    this.moreThanButton = moreThanButton;
    this.moveCursorLeftButton = moveCursorLeftButton;
    this.moveCursorRightButton = moveCursorRightButton;
    this.newLineButton = newLineButton;
    this.nthRootButton = nthRootButton;
    this.openParenthesisButton = openParenthesisButton;
    this.rightSubscriptButton = rightSubscriptButton;
    this.rightTopBottomSubscript = rightTopBottomSubscript;
    this.secondRow = secondRow;
    this.sinButton = sinButton;
    this.slashButton = slashButton;
    this.squareRootButton = squareRootButton;
    this.sumButton = sumButton;
    this.tanButton = tanButton;
    this.thetaButton = thetaButton;
    this.thirdRow = thirdRow;
    this.xButton = xButton;
    this.xiButton = xiButton;
  }

  /**
   * Returns the same rootView instance on every call; being final, no subclass can change it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
