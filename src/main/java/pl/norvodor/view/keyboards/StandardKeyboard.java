/*
 * Shows an on-screen text keyboard as a child fragment and sends the text of each pressed key to
 * the parent fragment when the parent implements DrawingCallback. Every key carries a string tag
 * that gives its 1-based position in four parallel 30-entry label arrays, and the current
 * INPUT_TYPE chooses which array supplies the labels and the inserted text. Key margins are
 * computed once in onCreate and applied in onViewCreated while the rows are labelled. A mode
 * change from a shift tap, a long press or a one-shot capital updates the shift key and then
 * detaches and re-attaches the fragment, so the view is rebuilt with labels for the new mode.
 */
package pl.norvodor.view.keyboards;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import listeners.CallbackWrapper;

import java.util.HashMap;

import pl.norvodor.R;
import pl.norvodor.callback.DrawingCallback;
import com.weltaren.whiteboard.sdk.databinding.FragmentStandardKeyboardBinding;
import com.weltaren.whiteboard.sdk.source.equation.keyboard.widget.LatinModernButton;

public class StandardKeyboard extends Fragment
        implements View.OnLongClickListener {

    /**
     * Keyboard modes: UPPERCASE_TEMP is a one-shot capital that falls back to LOWERCASE after one
     * key, while UPPERCASE stays until it is changed.
     */
    public enum INPUT_TYPE {
        LOWERCASE,
        UPPERCASE_TEMP,
        UPPERCASE,
        NUMBERS,
        SYMBOLS
    }

    /**
     * Set in onCreateView only when the parent fragment implements DrawingCallback; while it is
     * null, key presses insert nothing.
     */
    public DrawingCallback callback;
    public INPUT_TYPE inputType;

    /**
     * The four label arrays are indexed together, so one tag gives the same slot in each array;
     * tag 1 shows "q", "Q", "1" or "[", and tag 30 is the space key in every mode.
     */
    public static final String lowercaseKeys[] = {
            "q","w","e","r","t","y","u","i","o","p","a","s","d", "f", "g","h","j","k","l","z","x","c","v","b","n","m",",",".",".?123"," "
    };

    public static final String uppercaseKeys[] = {
            "Q","W","E","R","T","Y","U","I","O","P","A","S","D","F","G","H","J","K","L","Z","X","C","V","B","N","M","!","?",".?123"," "
    };

    public static final String numericKeys[] =   {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-", "/", ":", ";", "(", ")", "€", "&", "@", "", "", ".", ",", "?", "!", "'", "\"", "", "ABC", " "};

    public static final String symbolsKeys[] = {
            "[", "]", "{", "}", "#", "%", "^", "*", "+", "=", "_", "\\", "|", "~", "<", ">", "$", "£", "¥", "", "", ".", ",", "?", "!", "'", "\"", "", "ABC", " "
    };

    /**
     * Key texts found here are replaced by the mapped LaTeX command before insertion, and any
     * other text is inserted as it is.
     */
    public static final HashMap<String, String> LATEX_SUBSTITUTIONS = new HashMap<>();

    static {
        LATEX_SUBSTITUTIONS.put("£", "\\pound");
        LATEX_SUBSTITUTIONS.put("\\", "\\slash");
        LATEX_SUBSTITUTIONS.put("|", "\\bor");
        LATEX_SUBSTITUTIONS.put("€", "\\euro");
        LATEX_SUBSTITUTIONS.put("¥", "\\yen");
        LATEX_SUBSTITUTIONS.put("_", "\\under");
    }

    /**
     * Pixel sizes set in onCreate; setKeyLabels uses the two margins and onViewCreated uses the
     * padding on the root view.
     */
    public int horizontalMargin;
    public int verticalMargin;
    public int padding;

    /**
     * Valid only from onCreateView until onDestroyView, so the methods that touch key views must
     * run inside that window.
     */
    public FragmentStandardKeyboardBinding binding;


    /**
     * Runs once per fragment instance, not again on detach and attach, so the mode and margins
     * survive refreshFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputType = INPUT_TYPE.LOWERCASE;
        Resources resources = getResources();
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // This is the screen width in dp; widths under 500 halve every margin.
        int minDimen = resources.getConfiguration().screenWidthDp;
        float factor = (minDimen < 500)? 0.5f : 1;

        // Example: portrait, 400dp width, 1080 widthPixels gives 0.5 * 0.01 * 1080 = 5.4, so
        // horizontal 6, vertical floor(3.24) = 3 and padding (int)1.5 = 1. Landscape, 800dp width,
        // 1080 heightPixels gives 12.96, so 13, 7 and 3.
        float dimen = (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)?
                factor * 0.012f * metrics.heightPixels : factor * 0.01f * metrics.widthPixels;
        horizontalMargin = (int)Math.ceil(dimen);
        verticalMargin = (int)Math.floor(0.6f*dimen);
        padding = (int)(0.25f*horizontalMargin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentStandardKeyboardBinding.inflate(inflater, container, false);
        // Sets the shift key for the current mode before the listeners and labels are set in
        // onViewCreated.
        updateShiftKeyAppearance();
        if(getParentFragment() instanceof DrawingCallback) {
            callback = (DrawingCallback) getParentFragment();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone; refreshFragment's detach also comes through
        // here.
        binding = null;
    }

    /**
     * Long press on a shift key: LOWERCASE or UPPERCASE_TEMP locks capitals, and UPPERCASE,
     * NUMBERS or SYMBOLS return to LOWERCASE. Returning true consumes the press, so the key's
     * click listener does not also fire.
     */
    @Override
    public boolean onLongClick(View v) {
        if(inputType == INPUT_TYPE.LOWERCASE || inputType == INPUT_TYPE.UPPERCASE_TEMP) {
            inputType = INPUT_TYPE.UPPERCASE;
        } else {
            inputType = INPUT_TYPE.LOWERCASE;
        }
        updateShiftKeyAppearance();
        refreshFragment();
        return true;
    }

    /**
     * Redraws the shift key for the mode: an arrow icon for the three letter modes and a text
     * label with the icon cleared for NUMBERS and SYMBOLS.
     */
    public final void updateShiftKeyAppearance() {
        switch (inputType) {
            case LOWERCASE:
                binding.layoutK1.setText("");
                binding.layoutK1.setBackgroundResource(R.drawable.key_dark_background);
                binding.layoutK1.setCenterDrawableRes(R.drawable.up_arrow_drawable);
                // layoutM1 may be null in the inflated layout, so each change to it is guarded.
                if(binding.layoutM1 != null) {
                    binding.layoutM1.setText("");
                    binding.layoutM1.setBackgroundResource(R.drawable.key_dark_background);
                    binding.layoutM1.setCenterDrawableRes(R.drawable.up_arrow_drawable);
                }
                break;
            case UPPERCASE_TEMP:
                binding.layoutK1.setText("");
                binding.layoutK1.setBackgroundResource(R.drawable.key_light);
                binding.layoutK1.setCenterDrawableRes(R.drawable.arrow_up_black_editor);
                if(binding.layoutM1 != null) {
                    binding.layoutM1.setText("");
                    binding.layoutM1.setBackgroundResource(R.drawable.key_light);
                    binding.layoutM1.setCenterDrawableRes(R.drawable.arrow_up_black_editor);
                }
                break;
            case UPPERCASE:
                binding.layoutK1.setText("");
                binding.layoutK1.setBackgroundResource(R.drawable.key_light);
                binding.layoutK1.setCenterDrawableRes(R.drawable.arrow_up2);
                if(binding.layoutM1 != null) {
                    binding.layoutM1.setText("");
                    binding.layoutM1.setBackgroundResource(R.drawable.key_light);
                    binding.layoutM1.setCenterDrawableRes(R.drawable.arrow_up2);
                }
                break;
            case NUMBERS:
                binding.layoutK1.setCenterDrawableRes(0);
                binding.layoutK1.setText("#+=");
                binding.layoutK1.setBackgroundResource(R.drawable.key_dark);
                if(binding.layoutM1 != null) {
                    binding.layoutM1.setCenterDrawableRes(0);
                    binding.layoutM1.setText("#+=");
                    binding.layoutM1.setBackgroundResource(R.drawable.key_dark);
                }
                break;
            case SYMBOLS:
                binding.layoutK1.setCenterDrawableRes(0);
                binding.layoutK1.setText("123");
                binding.layoutK1.setBackgroundResource(R.drawable.key_dark);
                if(binding.layoutM1 != null) {
                    binding.layoutM1.setCenterDrawableRes(0);
                    binding.layoutM1.setText("123");
                    binding.layoutM1.setBackgroundResource(R.drawable.key_dark);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels the keys in these four rows and gives them the margins computed in onCreate.
        setKeyLabels(binding.layoutB);
        setKeyLabels(binding.layoutN1);
        setKeyLabels(binding.layoutO1);
        setKeyLabels(binding.layoutB3);
        //onClick action
        binding.layoutD.setOnClickListener(new CallbackWrapper(this, 0));
        // Most keys share code 0 with CallbackWrapper, while layoutA, layoutK1, layoutM1,
        // compoundButtonF, layoutL1 and layoutC each get their own code from 1 to 6.
        binding.layoutO.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutC1.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutE1.setOnClickListener(new CallbackWrapper(this, 0));
        binding.squareButtonF1.setOnClickListener(new CallbackWrapper(this, 0));
        binding.squareButtonG1.setOnClickListener(new CallbackWrapper(this, 0));
        binding.squareButtonH1.setOnClickListener(new CallbackWrapper(this, 0));
        binding.squareButtonI1.setOnClickListener(new CallbackWrapper(this, 0));
        binding.squareButtonJ1.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutE.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutF.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutG.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutH.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutI.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutJ.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutK.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutL.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutM.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutN.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutP.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutQ.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutR.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutS.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutT.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutU.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutV.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutW.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutX.setOnClickListener(new CallbackWrapper(this, 0));
        binding.layoutA.setOnClickListener(new CallbackWrapper(this, 1));
        if(binding.layoutB1 != null) {
            binding.layoutB1.setOnClickListener(new CallbackWrapper(this, 0));
        }

        binding.layoutD1.setOnClickListener(new CallbackWrapper(this, 0));
        // layoutK1 has both a tap handler with code 2 and this fragment's long-press handler.
        binding.layoutK1.setOnClickListener(new CallbackWrapper(this, 2));
        binding.layoutK1.setOnLongClickListener(this);
        if(binding.layoutM1 != null) {
            binding.layoutM1.setOnClickListener(new CallbackWrapper(this, 3));
            binding.layoutM1.setOnLongClickListener(this);
        }
        binding.compoundButtonF.setOnClickListener(new CallbackWrapper(this, 4));
        binding.layoutL1.setOnClickListener(new CallbackWrapper(this, 5));
        binding.layoutC.setOnClickListener(new CallbackWrapper(this, 6));
        //key padding
        binding.root.setPadding(padding, padding, padding, padding);
    }

    /**
     * Walks one row of keys, setting margins on each child with an id and setting the label of
     * each LatinModernButton from the array for the current mode.
     */
    public final void setKeyLabels(ViewGroup rowLayout) {
        for(int i=0; i<rowLayout.getChildCount(); i++) {
            View v = rowLayout.getChildAt(i);
            if(v.getId() != ViewGroup.NO_ID) {
                // Assumes the row gives its children margin-capable layout params; other params
                // would throw ClassCastException.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                params.leftMargin = horizontalMargin;
                params.rightMargin = horizontalMargin;
                params.topMargin = verticalMargin;
                params.bottomMargin = verticalMargin;
                v.setLayoutParams(params);
            }
            if(v instanceof LatinModernButton) {
                // layoutL1 keeps its label from the layout and is never relabelled.
                if(v.getId() == R.id.layoutL1) continue;
                TextView button = (TextView)v;
                // the tag holds the 1-based position of the key in the label arrays
                int index = Integer.parseInt((String) button.getTag()) - 1;
                switch (inputType) {
                    case LOWERCASE:
                        button.setText(lowercaseKeys[index]);
                        break;
                    case UPPERCASE_TEMP:
                    case UPPERCASE:
                        button.setText(uppercaseKeys[index]);
                        break;
                    case NUMBERS:
                        button.setText(numericKeys[index]);
                        break;
                    case SYMBOLS:
                        button.setText(symbolsKeys[index]);
                        break;
                    default:
                        button.setText("");
                        break;
                }
            }
        }
    }

    /**
     * Static entry point for a key press. It reads the key's text the same way setKeyLabels does,
     * so the tag must parse to an integer from 1 to 30. Example: in SYMBOLS, tag 18 gives index
     * 17, which is "£", and "\pound" is inserted.
     */
    public static void onKeyClick(StandardKeyboard keyboard, View button) {
        int tag = Integer.parseInt((String) button.getTag()) - 1;
        String keyText = "";
        switch (keyboard.inputType) {
            case LOWERCASE:
                keyText = lowercaseKeys[tag];
                break;
            case UPPERCASE_TEMP:
                keyText = uppercaseKeys[tag];
                // The text is read before this call, so a one-shot capital inserts the capital
                // letter and then returns the keyboard to lowercase.
                keyboard.toggleShift();
                break;
            case UPPERCASE:
                keyText = uppercaseKeys[tag];
                break;
            case NUMBERS:
                keyText = numericKeys[tag];
                break;
            case SYMBOLS:
                keyText = symbolsKeys[tag];
                break;
        }
        String substitution = LATEX_SUBSTITUTIONS.get(keyText);
        if(substitution != null) keyText = substitution;
        // Does nothing when no callback was set in onCreateView.
        if(keyboard.callback != null) keyboard.callback.insertLatexString(keyText);
    }

    /**
     * The shift tap: LOWERCASE goes to a one-shot capital, either capital mode goes back to
     * LOWERCASE, and NUMBERS and SYMBOLS swap with each other.
     */
    public final void toggleShift() {
        switch (inputType) {
            case LOWERCASE:
                inputType = INPUT_TYPE.UPPERCASE_TEMP;
                break;
            case UPPERCASE_TEMP:
            case UPPERCASE:
                inputType = INPUT_TYPE.LOWERCASE;
                break;
            case NUMBERS:
                inputType = INPUT_TYPE.SYMBOLS;
                break;
            case SYMBOLS:
                inputType = INPUT_TYPE.NUMBERS;
                break;
        }
        updateShiftKeyAppearance();
        refreshFragment();
    }

    // detaches and re-attaches the fragment so that its key labels are rebuilt
    public final void refreshFragment() {
        // Detaching destroys the view and attaching inflates it again through onCreateView and
        // onViewCreated, so the labels follow the new inputType while onCreate does not run again.
        getParentFragmentManager().beginTransaction().detach(this).commit();
        getParentFragmentManager().beginTransaction().attach(this).commit();
    }
}
