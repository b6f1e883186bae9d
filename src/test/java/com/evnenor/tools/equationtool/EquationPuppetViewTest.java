/*
 * Builds an EquationPuppetView in an activity whose content is a container with the keyboard
 * container id. Its editor wrapper is replaced by one that records each inserted structure and
 * action in the shared typed list. Each test focuses the equation and idles the main looper, so
 * the keyboard fragment is attached before its buttons are clicked.
 */
package com.evnenor.tools.equationtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.evnenor.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import pl.norvodor.nativeapi.MathEditorWrapper;
import pl.norvodor.nativeapi.types.MCActionType;
import pl.norvodor.nativeapi.types.MCStructureType;
import pl.norvodor.view.keyboards.Keyboard;
import pl.norvodor.view.keyboards.MathKeyboard;
import pl.norvodor.widget.KeyboardCompoundButton;

/**
 * Typing an equation: focusing an equation object opens the math keyboard in the editor's keyboard
 * container, and its keys reach the equation's editor. The editor itself is native (the engine's
 * stand-in gives no markup), so the test records what the keys hand to it.
 */
@RunWith(RobolectricTestRunner.class)
public class EquationPuppetViewTest {
    /**
     * Set by equationInEditor; tests use it for the fragment manager, resources and popup windows.
     */
    private FragmentActivity activity;
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty list.
     */
    private final List<Object> typed = new ArrayList<>();

    private EquationPuppetView<?> equationInEditor() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The keyboard is placed in the view with this id, so the container must exist before
        // focusing.
        container.setId(R.id.keyboard_container);
        activity.setContentView(container);

        EquationPuppetView<?> equation = new EquationPuppetView<>(activity);
        // The subclass records the calls instead of passing them on; its other methods are left as
        // inherited.
        equation.mathView.editorWrapper = new MathEditorWrapper(equation.mathView.symbolDrawer) {
            @Override public void insertStructure(MCStructureType structure) { typed.add(structure); }
            @Override public void handleAction(MCActionType action) { typed.add(action); }
        };
        return equation;
    }

    @Test
    public void mathKeyboardKeysReachTheEquationEditorAndHideKeyCloses() {
        EquationPuppetView<?> equation = equationInEditor();
        equation.onFocusChanged(true);
        // Runs the fragment transaction that focusing queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(equation.keyboard.mathActive);
        MathKeyboard keys = equation.keyboard.mathKeyboard;
        keys.binding.squareRootButton.performClick();
        keys.binding.fractionButton.performClick();
        keys.binding.moveCursorLeftButton.performClick();
        keys.binding.backspaceButton.performClick();
        // Two structures then two actions, in click order.
        assertEquals(List.of(MCStructureType.MCMathStructureTypeSquareRoot, MCStructureType.MCMathStructureTypeFraction,
                MCActionType.MCSupportedActionTypeMoveCursorLeft, MCActionType.MCSupportedActionTypeDeleteBackward), typed);

        keys.binding.hideKeyboard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hiding drops the keyboard reference and removes its fragment.
        assertNull(equation.keyboard);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void keyboardRebuiltAfterAConfigurationChangeStillTypesIntoTheEquation() {
        EquationPuppetView<?> equation = equationInEditor();
        equation.onFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        Keyboard first = equation.keyboard;

        // A copy of the current configuration is enough to trigger the rebuild.
        first.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, equation.keyboard);
        equation.keyboard.mathKeyboard.binding.sumButton.performClick();
        // Only the sum, so the new keyboard still reaches the same recording wrapper.
        assertEquals(List.of(MCStructureType.MCMathStructureTypeSum), typed);
    }

    @Test
    public void aConfigurationChangeLeavesOneKeyboardOpen() {
        EquationPuppetView<?> equation = equationInEditor();
        equation.onFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        equation.keyboard.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        shadowOf(Looper.getMainLooper()).idle();
        // A single fragment remains, and it is the keyboard the equation now references.
        assertEquals(List.of(equation.keyboard), activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void longPressOnAKeyShowsItsAlternatives() {
        EquationPuppetView<?> equation = equationInEditor();
        equation.onFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        KeyboardCompoundButton alpha = equation.keyboard.mathKeyboard.binding.alphaButton;
        alpha.onLongClick(alpha);
        // The alternatives appear in the most recent popup window, in the linear_layout of its
        // content view.
        ViewGroup items = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(pl.norvodor.R.id.linear_layout);
        // The first two alternatives of the alpha key are checked by their exact text.
        assertEquals("\u03B2", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("\u03B3", ((TextView) items.getChildAt(1)).getText().toString());
    }
}
