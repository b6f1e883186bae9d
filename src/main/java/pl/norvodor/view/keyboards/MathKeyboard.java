/*
 * Builds an on-screen math keyboard as a fragment whose lifecycle callbacks run in a fixed order.
 * onCreate derives one spacing value from the display size. onCreateView picks up the parent
 * fragment's callback and inflates the button layout into a view binding. onViewCreated then wires
 * every button through ClickHandler codes, KeyboardCompoundButton callbacks and spacing. The
 * binding field stays null until onCreateView has run, so getMainButton and every wiring method
 * depend on that order, while dispatchAction and dispatchStructure forward to the callback only
 * when one is set.
 */
package pl.norvodor.view.keyboards;

import listeners.EnterKeyTouchListener;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import handlers.ClickHandler;

import pl.norvodor.R;
import pl.norvodor.callback.DrawingCallback;
import pl.norvodor.databinding.FragmentMathKeyboardBinding;
import pl.norvodor.nativeapi.types.MCActionType;
import pl.norvodor.nativeapi.types.MCStructureType;
import pl.norvodor.widget.KeyboardCompoundButton;

/**
 * Fragment that holds the keyboard view; its public fields are state written during lifecycle
 * callbacks and read later by the wiring and dispatch methods.
 */
public class MathKeyboard extends Fragment {

    /**
     * Assigned in onCreateView only when the parent fragment implements DrawingCallback; otherwise
     * it keeps its current value, null by default, and both dispatch methods then do nothing.
     */
    public DrawingCallback callback;

    /**
     * Null until createKeyboardView succeeds; optional buttons inside it can be null, which is why
     * code touching them checks first.
     */
    public FragmentMathKeyboardBinding binding;

    /**
     * Only usable after onCreateView, because binding is dereferenced directly and a null binding
     * throws a NullPointerException.
     */
    public KeyboardCompoundButton getMainButton() { return binding.newLineButton; };

    /**
     * Computed once in onCreate from the display size; used for row children in applyChildMargins
     * and for the two buttons in applyMargins.
     */
    public int margin;

    /**
     * Always equal to margin, since onCreate assigns both in one chained statement; applied to all
     * four sides of the main layout.
     */
    public int padding;

    /**
     * Inflates with attachToRoot false, so the returned root is left for the fragment system to
     * attach. Lookups followed by a null check are required and jump out of the labeled block when
     * missing; lookups without a check are optional and may pass null into the binding.
     */
    public LinearLayout createKeyboardView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_math_keyboard, container, false);

        // Declared outside the block so that after a break it still holds the id of the lookup
        // that failed, which the exception message then names.
        int id;
        missingId: {
            // Optional view with no null check: a layout without it still loads, and
            // binding.absoluteButton is then null, which bindButtonListeners guards against.
            id = R.id.absolute_button;
            KeyboardCompoundButton absoluteButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.add_button;
            KeyboardCompoundButton addButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            // First required view; a null here breaks out, and the exception below reports
            // add_button.
            if (addButton == null) {
                break missingId;
            }

            id = R.id.alpha_button;
            KeyboardCompoundButton alphaButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (alphaButton == null) {
                break missingId;
            }

            id = R.id.backspace_button;
            KeyboardCompoundButton backspaceButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (backspaceButton == null) {
                break missingId;
            }

            id = R.id.chi_button;
            KeyboardCompoundButton chiButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.close_parenthesis_button;
            KeyboardCompoundButton closeParenthesisButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.closed_parenthesis_button;
            KeyboardCompoundButton closedParenthesisButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.closed_round_parenthesis_button;
            KeyboardCompoundButton closedRoundParenthesisButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.cos_button;
            KeyboardCompoundButton cosButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (cosButton == null) {
                break missingId;
            }

            id = R.id.decimal_separator_button;
            KeyboardCompoundButton decimalSeparatorButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.degree_button;
            KeyboardCompoundButton degreeButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (degreeButton == null) {
                break missingId;
            }

            id = R.id.delta_button;
            KeyboardCompoundButton deltaButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (deltaButton == null) {
                break missingId;
            }

            id = R.id.derivative_button;
            KeyboardCompoundButton derivativeButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (derivativeButton == null) {
                break missingId;
            }

            id = R.id.divide_button;
            KeyboardCompoundButton divideButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (divideButton == null) {
                break missingId;
            }

            id = R.id.eight_button;
            KeyboardCompoundButton eightButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            // Kept as a plain View without a cast, so any view type with this id satisfies the
            // lookup; only click and touch listeners are set on it later.
            id = R.id.enter_click_button;
            View enterClickButton = ViewBindings.findChildViewById(v, id);
            if (enterClickButton == null) {
                break missingId;
            }

            id = R.id.equals_button;
            KeyboardCompoundButton equalsButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (equalsButton == null) {
                break missingId;
            }

            id = R.id.equation_1x2_button;
            KeyboardCompoundButton equation1x2Button = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (equation1x2Button == null) {
                break missingId;
            }

            id = R.id.equation_2x2_button;
            KeyboardCompoundButton equation2x2Button = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (equation2x2Button == null) {
                break missingId;
            }

            id = R.id.exponentiation_button;
            KeyboardCompoundButton exponentiationButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (exponentiationButton == null) {
                break missingId;
            }

            // The four rows are required because applyPadding passes each of them to
            // applyChildMargins, which calls getChildCount on them without a null check.
            id = R.id.first_row;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(v, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.five_button;
            KeyboardCompoundButton fiveButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.four_button;
            KeyboardCompoundButton fourButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.fourth_row;
            LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(v, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.fraction_button;
            KeyboardCompoundButton fractionButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.hide_keyboard;
            KeyboardCompoundButton hideKeyboard = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (hideKeyboard == null) {
                break missingId;
            }

            id = R.id.integral_button;
            KeyboardCompoundButton integralButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (integralButton == null) {
                break missingId;
            }

            id = R.id.left_top_bottom_subscript;
            KeyboardCompoundButton leftTopBottomSubscript = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (leftTopBottomSubscript == null) {
                break missingId;
            }

            id = R.id.limit_button;
            KeyboardCompoundButton limitButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (limitButton == null) {
                break missingId;
            }

            id = R.id.logarith_natural_button;
            KeyboardCompoundButton logarithNaturalButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (logarithNaturalButton == null) {
                break missingId;
            }

            id = R.id.logarithm_custom_button;
            KeyboardCompoundButton logarithmCustomButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (logarithmCustomButton == null) {
                break missingId;
            }

            // Cast of the inflated root; a layout whose root is not a LinearLayout throws
            // ClassCastException here instead of the missing-id exception.
            LinearLayout rootView = (LinearLayout) v;

            id = R.id.matrix_2x2_button;
            KeyboardCompoundButton matrix2x2Button = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (matrix2x2Button == null) {
                break missingId;
            }

            id = R.id.more_than_button;
            KeyboardCompoundButton moreThanButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.move_cursor_left_button;
            KeyboardCompoundButton moveCursorLeftButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (moveCursorLeftButton == null) {
                break missingId;
            }

            id = R.id.move_cursor_right_button;
            KeyboardCompoundButton moveCursorRightButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (moveCursorRightButton == null) {
                break missingId;
            }

            id = R.id.multiply_button;
            KeyboardCompoundButton multiplyButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (multiplyButton == null) {
                break missingId;
            }

            id = R.id.new_line_button;
            KeyboardCompoundButton newLineButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (newLineButton == null) {
                break missingId;
            }

            id = R.id.nine_button;
            KeyboardCompoundButton nineButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.nth_root_button;
            KeyboardCompoundButton nthRootButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (nthRootButton == null) {
                break missingId;
            }

            id = R.id.one_button;
            KeyboardCompoundButton oneButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.open_parenthesis_button;
            KeyboardCompoundButton openParenthesisButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.right_subscript_button;
            KeyboardCompoundButton rightSubscriptButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (rightSubscriptButton == null) {
                break missingId;
            }

            id = R.id.right_top_bottom_subscript;
            KeyboardCompoundButton rightTopBottomSubscript = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (rightTopBottomSubscript == null) {
                break missingId;
            }

            id = R.id.second_row;
            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(v, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.seven_button;
            KeyboardCompoundButton sevenButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.sin_button;
            KeyboardCompoundButton sinButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (sinButton == null) {
                break missingId;
            }

            id = R.id.six_button;
            KeyboardCompoundButton sixButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.slash_button;
            KeyboardCompoundButton slashButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (slashButton == null) {
                break missingId;
            }

            id = R.id.square_root_button;
            KeyboardCompoundButton squareRootButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (squareRootButton == null) {
                break missingId;
            }

            id = R.id.substract_button;
            KeyboardCompoundButton substractButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (substractButton == null) {
                break missingId;
            }

            id = R.id.sum_button;
            KeyboardCompoundButton sumButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (sumButton == null) {
                break missingId;
            }

            id = R.id.tan_button;
            KeyboardCompoundButton tanButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (tanButton == null) {
                break missingId;
            }

            id = R.id.theta_button;
            KeyboardCompoundButton thetaButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (thetaButton == null) {
                break missingId;
            }

            id = R.id.third_row;
            LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(v, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.three_button;
            KeyboardCompoundButton threeButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.two_button;
            KeyboardCompoundButton twoButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.x_button;
            KeyboardCompoundButton xButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);
            if (xButton == null) {
                break missingId;
            }

            id = R.id.xi_button;
            KeyboardCompoundButton xiButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            id = R.id.zero_button;
            KeyboardCompoundButton zeroButton = (KeyboardCompoundButton) ViewBindings.findChildViewById(v, id);

            // Reached only when every required lookup found its view, so the required binding
            // fields are non-null from here on.
            binding = new FragmentMathKeyboardBinding((LinearLayout) v,
                    absoluteButton, alphaButton, backspaceButton, chiButton,
                    closeParenthesisButton, closedParenthesisButton,
                    closedRoundParenthesisButton, cosButton,
                    degreeButton, deltaButton, derivativeButton, enterClickButton,
                    equalsButton, equation1x2Button, equation2x2Button,
                    exponentiationButton,
                    firstRow,
                    fourthRow,
                    fractionButton, hideKeyboard, integralButton,
                    leftTopBottomSubscript,
                    limitButton,
                    logarithmCustomButton, rootView, matrix2x2Button, moreThanButton,
                    moveCursorLeftButton, moveCursorRightButton, newLineButton, nthRootButton,
                    openParenthesisButton, rightSubscriptButton, rightTopBottomSubscript, secondRow,
                    sinButton, slashButton, squareRootButton, sumButton,
                    tanButton, thetaButton, thirdRow, xButton, xiButton);
            // Returning the root lets onCreateView hand it back to the fragment system, with
            // binding already set as a side effect.
            return rootView;
        }
        // Reached only through a break. getResourceName turns the numeric id into its readable
        // resource name: if degree_button is absent, id still equals R.id.degree_button and the
        // message ends with that name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(v.getResources().getResourceName(id)));
    }

    /**
     * Forwards to the callback when one exists; with no DrawingCallback parent, the action is
     * dropped without error.
     */
    public final void dispatchAction(MCActionType actionType) {

        if (callback != null) callback.handleAction(actionType);

    }

    /**
     * Same null-guarded forwarding as dispatchAction, but for inserting a structure rather than
     * running an action.
     */
    public final void dispatchStructure(MCStructureType structureType) {

        if (callback != null) callback.insertStructure(structureType);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Resources r = getResources();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // requireActivity succeeds here because onCreate runs after the fragment is attached;
        // metrics are filled into the local object for the default display.
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Landscape uses a larger coefficient, applied to the height below; portrait uses a
        // smaller one, applied to the width.
        float coe = Configuration.ORIENTATION_LANDSCAPE == r.getConfiguration().orientation
                ? 0.003f : 0.002f;

        // Example: portrait with widthPixels 1080 gives 1080 × 0.002 = 2.16, and ceil rounds up to
        // 3 pixels; landscape with heightPixels 1080 gives 3.24, rounded up to 4. Ceil keeps any
        // nonzero dimension at 1 pixel or more.
        padding = margin = (int) Math.ceil((Configuration.ORIENTATION_LANDSCAPE
                == r.getConfiguration().orientation
                ? displayMetrics.heightPixels : displayMetrics.widthPixels) * coe);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // instanceof is false for a null parent, so a fragment hosted directly by an activity
        // leaves callback unchanged.
        if(getParentFragment() instanceof DrawingCallback) {
            callback = (DrawingCallback) this.getParentFragment();
        }

        // binding is assigned inside this call, so onViewCreated can rely on it.
        return createKeyboardView(inflater, container);

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters. applyPadding gives every tagged button a code-20 ClickHandler through
        // applyChildMargins, and the three bind*Listeners calls after it replace that listener on
        // any button they also target, because a view keeps only one click listener. Moving
        // applyPadding later would overwrite those specific handlers instead.
        bindCallbacks();
        applyPadding();
        applyMargins();
        bindButtonListeners();
        bindClickListeners();
        bindTouchListeners();

    }

    /**
     * Wires the editing controls; each ClickHandler pairs this fragment with an integer code, and
     * the meaning of each code lives in ClickHandler.
     */
    public void bindClickListeners() {
        binding.backspaceButton.setOnClickListener(new ClickHandler(this, 0));

        binding.newLineButton.setOnClickListener(new ClickHandler(this, 11));

        binding.moveCursorLeftButton.setOnClickListener(new ClickHandler(this, 18));

        binding.moveCursorRightButton.setOnClickListener(new ClickHandler(this, 19));
    }

    /**
     * Registers this fragment on each button through KeyboardCompoundButton's static helper. The
     * buttons before the existing comment are required and called unguarded; the ones after it are
     * optional in the binding.
     */
    public void bindCallbacks() {
        KeyboardCompoundButton.setCallbackXML(binding.slashButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.equation2x2Button, this);

        KeyboardCompoundButton.setCallbackXML(binding.sinButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.cosButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.tanButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.degreeButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.equation1x2Button, this);

        KeyboardCompoundButton.setCallbackXML(binding.matrix2x2Button, this);

        KeyboardCompoundButton.setCallbackXML(binding.equalsButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.sumButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.integralButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.xButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.alphaButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.deltaButton, this);

        KeyboardCompoundButton.setCallbackXML(binding.thetaButton, this);

        // These buttons are not present in every layout variant
        if (binding.closedParenthesisButton != null) KeyboardCompoundButton.setCallbackXML(binding.closedParenthesisButton, this);

        if (binding.moreThanButton != null) KeyboardCompoundButton.setCallbackXML(binding.moreThanButton, this);

        if (binding.openParenthesisButton != null) KeyboardCompoundButton.setCallbackXML(binding.openParenthesisButton, this);

        if (binding.closeParenthesisButton != null) KeyboardCompoundButton.setCallbackXML(binding.closeParenthesisButton, this);

        if (binding.xiButton != null) KeyboardCompoundButton.setCallbackXML(binding.xiButton, this);

        if (binding.chiButton != null) KeyboardCompoundButton.setCallbackXML(binding.chiButton, this);
    }

    /**
     * Only these two buttons receive margin here through setCommonMargin; other row children get
     * theirs from applyChildMargins.
     */
    public void applyMargins() {

        binding.newLineButton.setCommonMargin(margin);
        binding.equalsButton.setCommonMargin(margin);

    }

    /**
     * The enter key gets both a click and a touch listener. Under Android's event rules, if the
     * touch listener reports a touch as consumed, the click handler does not fire for it, so the
     * two depend on EnterKeyTouchListener's return value.
     */
    public void bindTouchListeners() {
        binding.enterClickButton.setOnClickListener(new ClickHandler(this, 16));
        binding.enterClickButton.setOnTouchListener(new EnterKeyTouchListener(this, 5));

        binding.hideKeyboard.setOnClickListener(new ClickHandler(this, 17));
    }

    /**
     * Required buttons are wired directly; the last four are optional in the binding, so each is
     * null-checked before its listener is set.
     */
    public void bindButtonListeners() {
        binding.equation2x2Button.setOnClickListener(
                new ClickHandler(this, 21));

        binding.degreeButton.setOnClickListener(new ClickHandler(this, 6));

        binding.equation1x2Button.setOnClickListener(new ClickHandler(this, 7));

        binding.matrix2x2Button.setOnClickListener(new ClickHandler(this, 8));

        binding.exponentiationButton.setOnClickListener(new ClickHandler(this, 9));

        binding.rightSubscriptButton.setOnClickListener(new ClickHandler(this, 10));

        binding.rightTopBottomSubscript.setOnClickListener(new ClickHandler(this, 12));

        binding.leftTopBottomSubscript.setOnClickListener(new ClickHandler(this, 13));

        binding.limitButton.setOnClickListener(new ClickHandler(this, 14));

        binding.derivativeButton.setOnClickListener(new ClickHandler(this, 15));

        binding.squareRootButton.setOnClickListener(new ClickHandler(this, 22));

        binding.nthRootButton.setOnClickListener(new ClickHandler(this, 23));

        binding.logarithmCustomButton.setOnClickListener(new ClickHandler(this, 24));

        binding.sumButton.setOnClickListener(new ClickHandler(this, 25));

        binding.integralButton.setOnClickListener(new ClickHandler(this, 1));

        // Guarded because absoluteButton is an optional lookup and can be null when the layout
        // lacks it.
        if (binding.absoluteButton != null) {

            binding.absoluteButton.setOnClickListener(new ClickHandler(this, 2));

        }

        if (binding.fractionButton != null) {

            binding.fractionButton.setOnClickListener(new ClickHandler(this, 3));

        }

        if (binding.closedParenthesisButton != null) {

            binding.closedParenthesisButton.setOnClickListener(new ClickHandler(this, 4));

        }

        // Same optional-view guard; without it a layout missing this button would throw a
        // NullPointerException during onViewCreated.
        if (binding.closedRoundParenthesisButton != null) {

            binding.closedRoundParenthesisButton.setOnClickListener(new ClickHandler(this, 5));

        }

    }

    /**
     * Visits only the direct children of the given row; views nested deeper inside a child keep
     * their own layout parameters.
     */
    public final void applyChildMargins(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            View v = viewGroup.getChildAt(i);

            // Children without an id, such as unnamed spacers, keep the margins from the layout.
            if (v.getId() != View.NO_ID) {

                // Children of a LinearLayout carry LinearLayout.LayoutParams, a MarginLayoutParams
                // subclass, so the cast holds for the rows passed in by applyPadding. A child
                // whose params lack margins would throw here.
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) v.getLayoutParams();

                layoutParams.setMargins(margin, margin, margin, margin);

                // Setting the params back makes the view request a new layout, so the changed
                // margins take effect.
                v.setLayoutParams(layoutParams);

            }

            // Independent of the id check: any tagged KeyboardCompoundButton gets the code-20
            // handler, even one without an id, while untagged buttons get no listener from this
            // loop.
            if (v instanceof KeyboardCompoundButton && v.getTag() != null) v.setOnClickListener(
                    new ClickHandler(this, 20));

        }
    }

    /**
     * Despite the name, this also applies margin to each child of the four rows before padding the
     * main layout; the rows are required lookups, so they are non-null here.
     */
    public void applyPadding() {

        applyChildMargins(binding.firstRow);
        applyChildMargins(binding.secondRow);
        applyChildMargins(binding.thirdRow);
        applyChildMargins(binding.fourthRow);

        // Uses the same value as the margins. For example, a portrait screen 1080 pixels wide
        // gives 3 pixels on every side.
        binding.mainLayout.setPadding(padding, padding, padding, padding);

    }
}
