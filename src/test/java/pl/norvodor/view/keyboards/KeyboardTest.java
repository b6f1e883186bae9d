/*
 * Runs under Robolectric so that a MathView can be built with an application context, then checks
 * what Keyboard edits report to the view's TextChangeCallback. The native editor wrapper is
 * replaced by a subclass backed by a StringBuilder. Inserting puts the symbol right after the
 * opening brace, any action deletes the character there, and serializing returns the text, so each
 * report can be predicted exactly.
 */
package pl.norvodor.view.keyboards;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pl.norvodor.callback.TextChangeCallback;
import pl.norvodor.nativeapi.MathEditorWrapper;
import pl.norvodor.nativeapi.types.MCActionType;
import pl.norvodor.types.TextDelta;
import pl.norvodor.view.MathView;

/**
 * Each keyboard edit is reported to the equation's owner: first beforeTextChange, then the new
 * serialized equation with the length it had before that key (the native editor is recorded here).
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    @Test
    public void everyEditReportsTheNewEquationAgainstTheLengthBeforeTheKey() {
        MathView mathView = new MathView(ApplicationProvider.getApplicationContext());
        StringBuilder equation = new StringBuilder("{}");
        mathView.editorWrapper = new MathEditorWrapper(mathView.symbolDrawer) {
            @Override public String getSerializedEquationJSON() { return equation.toString(); }
            @Override public void insertLatexSymbol(String symbol) { equation.insert(1, symbol); }
            @Override public void handleAction(MCActionType action) { equation.deleteCharAt(1); }
        };
        List<String> reports = new ArrayList<>();
        mathView.setTextChangeCallback(new TextChangeCallback() {
            @Override public void beforeTextChange() { reports.add("before"); }
            @Override public void onTextChange(TextDelta delta) { reports.add(delta.previousLength + ":" + delta.newText); }
        });
        Keyboard keyboard = new Keyboard();
        // The keyboard reaches the view only through this field; no layout or attachment is
        // involved.
        keyboard.mathView = mathView;

        keyboard.insertLatexString("xy");
        keyboard.handleAction(MCActionType.MCSupportedActionTypeDeleteBackward);

        // "{}" has length 2, so inserting "xy" reports 2 with "{xy}"; the delete then drops the
        // 'x' and reports the length 4 of "{xy}" with "{y}".
        assertEquals(List.of("before", "2:{xy}", "before", "4:{y}"), reports);
    }
}
