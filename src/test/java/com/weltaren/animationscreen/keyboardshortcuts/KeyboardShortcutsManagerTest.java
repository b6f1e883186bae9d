/*
 * Builds the shortcut manager from the keyboard and project editor that the app's Hilt component
 * provides, and registers the animation screen's shortcuts through ShortcutsViewModel. It then
 * presses keys and reads back the tool the view model reports in its help event. The second test
 * shares one manager between two view models. It shows how a key that is already registered is
 * treated and what clearing a view model removes.
 */
package com.weltaren.animationscreen.keyboardshortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.KeyboardShortcutInfo;
import androidx.test.core.app.ApplicationProvider;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.keyboardshortcuts.commands.AnimationScreenKeyboardShortcutRegistrar;
import com.weltaren.animationscreen.keyboardshortcuts.commands.TextToolShortcutCommand;
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel;
import com.weltaren.animationscreen.tools.EditorToolType;
import com.weltaren.common.ExplainApplication;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool;
import dagger.hilt.android.EntryPointAccessors;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor's shortcuts as the Hilt module and the animation screen wire them (the SDK's keyboard
 * and project editor, on the engine's stand-in): a key picks its tool, and the shortcut list the
 * system shows names every registered key once.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardShortcutsManagerTest {
    @Test
    public void registeredShortcutsPickToolsAndAreListed() {
        ExplainApplication app = ApplicationProvider.getApplicationContext();
        // Entry point on the application's Hilt component; the test takes its keyboard and project
        // editor from it instead of building them.
        InjectionEntryPoint sdk = EntryPointAccessors.fromApplication(app, InjectionEntryPoint.class);
        KeyboardShortcutsManager manager = new KeyboardShortcutsManager(sdk.getKeyboard(), sdk.getProjectEditor());
        // The registrar receives the same manager, so registerShortcuts adds its commands there.
        ShortcutsViewModel viewModel = new ShortcutsViewModel(manager, new AnimationScreenKeyboardShortcutRegistrar(manager));
        viewModel.registerShortcuts();

        // Passing true marks the press as made in the project view; a handled key returns true and
        // puts the chosen tool in the help event.
        assertTrue(viewModel.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_T), true));
        assertEquals(new EditorToolType.SdkEditionTool(ProjectEditionTool.Text), viewModel.getHelpEvent().getValue());
        // The 3 key selects the math tool, a single shared tool type rather than an SDK edition
        // tool.
        assertTrue(viewModel.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3), true));
        assertEquals(EditorToolType.MathTool.INSTANCE, viewModel.getHelpEvent().getValue());
        // outside the project view arrows stay with the focused view
        assertFalse(viewModel.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT), false));

        List<KeyboardShortcutGroup> groups = new ArrayList<>();
        viewModel.populateShortcutList(groups);
        // All registered shortcuts are listed in one group.
        assertEquals(1, groups.size());
        boolean undo = false, math = false;
        for (KeyboardShortcutInfo info : groups.get(0).getItems()) {
            // Undo must be listed as Ctrl+Z with the label from the ug string resource, so the
            // key, the modifier and the label are checked together.
            undo |= info.getKeycode() == KeyEvent.KEYCODE_Z && info.getModifiers() == KeyEvent.META_CTRL_ON
                    && info.getLabel().toString().equals(app.getString(com.evnenor.evnenor.R.string.ug));
            // Modifiers of 0 mean M is listed as a plain key.
            math |= info.getKeycode() == KeyEvent.KEYCODE_M && info.getModifiers() == 0;
        }
        assertTrue(undo);
        assertTrue(math);
    }

    @Test
    public void aKeyAlreadyTakenStaysWithItsFirstCommandUntilCleared() {
        ExplainApplication app = ApplicationProvider.getApplicationContext();
        InjectionEntryPoint sdk = EntryPointAccessors.fromApplication(app, InjectionEntryPoint.class);
        KeyboardShortcutsManager manager = new KeyboardShortcutsManager(sdk.getKeyboard(), sdk.getProjectEditor());
        ShortcutsViewModel first = new ShortcutsViewModel(manager, new AnimationScreenKeyboardShortcutRegistrar(manager));
        // Both view models use the same manager, so their commands compete for the same keys.
        ShortcutsViewModel second = new ShortcutsViewModel(manager, new AnimationScreenKeyboardShortcutRegistrar(manager));
        first.registerShortcuts();
        // Adds a T command for the second view model although the first has already registered T.
        manager.addCommand(new TextToolShortcutCommand(second));
        KeyEvent t = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_T);

        assertTrue(manager.handleKeyEvent(t, true));
        assertEquals(new EditorToolType.SdkEditionTool(ProjectEditionTool.Text), first.getHelpEvent().getValue());
        // The press reached only the first view model's command.
        assertNull(second.getHelpEvent().getValue());

        first.clear();
        // Resets the event so the null check below sees only what the next press does.
        first.getHelpEvent().setValue(null);
        // After clear nothing handles T, so the second command did not take over the key when the
        // first was removed.
        assertFalse(manager.handleKeyEvent(t, true));
        assertNull(first.getHelpEvent().getValue());
        List<KeyboardShortcutGroup> groups = new ArrayList<>();
        // The empty list shows that clear removed the first view model's shortcuts and that the
        // rejected T command was never kept.
        manager.populateShortcutList(groups);
        assertTrue(groups.isEmpty());
    }
}
