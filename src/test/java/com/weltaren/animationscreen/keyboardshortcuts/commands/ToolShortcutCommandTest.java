package com.weltaren.animationscreen.keyboardshortcuts.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager;
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel;
import com.weltaren.animationscreen.tools.EditorToolType;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tool key, wrapped as the shortcut manager registers it, picks its tool through the view model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolShortcutCommandTest {
    // the manager and registrar are not reached on this path
    static <T> T unused(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> { throw new AssertionError(method.getName()); }));
    }

    static KeyEvent key(int action, int keyCode, int repeat, int metaState) {
        return new KeyEvent(0, 0, action, keyCode, repeat, metaState);
    }

    @Test
    public void toolKeyPicksItsToolOnceAndOnlyWithoutModifiers() {
        ShortcutsViewModel viewModel = new ShortcutsViewModel(
                unused(IKeyboardShortcutsManager.class), unused(IAnimationScreenKeyboardShortcutRegistrar.class));
        KeyboardShortcutCommandWrapper command =
                new KeyboardShortcutCommandWrapper(new DrawToolShortcutCommand(viewModel));
        EditorToolType pen = new EditorToolType.SdkEditionTool(ProjectEditionTool.Pen);

        assertTrue(command.onKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D, 0, 0)));
        assertEquals(pen, viewModel.getHelpEvent().getValue());

        // held key repeats and the release are consumed without picking the tool again
        viewModel.getHelpEvent().setValue(null);
        assertTrue(command.onKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D, 1, 0)));
        assertTrue(command.onKeyEvent(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_D, 0, 0)));
        assertNull(viewModel.getHelpEvent().getValue());

        // Ctrl+D and other keys are left to other handlers
        assertFalse(command.onKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D, 0,
                KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON)));
        assertFalse(command.onKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_E, 0, 0)));
        assertNull(viewModel.getHelpEvent().getValue());

        // the second key works too, and Caps Lock does not count as a modifier
        assertTrue(command.onKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2, 0, KeyEvent.META_CAPS_LOCK_ON)));
        assertEquals(pen, viewModel.getHelpEvent().getValue());
    }
}
