/*
 * Opens WhiteboardActivity on a board project whose intent extras come from ProjectLoadingService,
 * picks the drawing tool, and swaps the workspace's tools configurator for a recording proxy. Two
 * taps on the floating bar's colour button open the pen's picker, and a palette colour is clicked.
 * The test expects exactly one setPenColor call, carrying the picked RGB with the pen's old alpha,
 * and the dialog's stroke settings to hold the same value. recordPenColors has to run after
 * openEditor, because it reaches the workspace manager through the activity's view models.
 */
package com.evnenor.gui.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.FloatingToolbarLayoutBinding;
import com.evnenor.evnenor.databinding.StaticToolbarLayoutBinding;
import com.evnenor.gui.colorpicker.fragments.ColorPickerMainPage;
import com.evnenor.gui.colorpicker.model.ToolColorMode;
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;
import com.evnenor.gui.views.ColorPickerDefinedColorButton;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.animationscreen.workspaces.manager.WorkspaceManager;
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Color;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pen's colour picker, opened from the editor's floating bar by a second tap on the selected colour button:
 * a colour picked on its main page reaches the pen's settings as the workspace hands them to the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class PenColorPickerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * A one-element array lets the callback lambda hand the bundle out, since a lambda can only
     * capture effectively final locals; extras[0] is read as soon as the call returns.
     */
    private WhiteboardActivity openEditor() {
        File folder = new File(context.getFilesDir(), "projects");
        folder.mkdirs();
        Bundle[] extras = new Bundle[1];
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Landscape, new Size(1280, 800), null,
                new StartCollaborationData(false, null),
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        Intent intent = new Intent(context, WhiteboardActivity.class).putExtras(extras[0]);
        WhiteboardActivity activity = Robolectric.buildActivity(WhiteboardActivity.class, intent).setup().get();
        // Advances the main looper in 50 ms steps, at most 100 times, so about 5 seconds of looper
        // time, until the project save paths are set. If they never are, the method still returns
        // and the assertions that follow fail.
        for (int i = 0; i < 100 && ApplicationPreferences.getInstance().getProjectSavePaths() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return activity;
    }

    /**
     * Idles the main looper first so pending fragment transactions commit, then returns the
     * manager's first fragment of the type, or null.
     */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Records the pen colours the workspace hands to the engine's tools configurator, passing every call on. */
    private static List<Color> recordPenColors(WhiteboardActivity activity) throws Exception {
        // ViewModelProvider with the activity as owner returns the WorkspaceViewModel already held
        // in the activity's store, so this is the manager the editor itself uses.
        WorkspaceManager manager = (WorkspaceManager) new ViewModelProvider(activity).get(WorkspaceViewModel.class).getWorkspaceManager();
        Field field = WorkspaceManager.class.getDeclaredField("toolsConfigurator");
        field.setAccessible(true);
        IToolsConfigurator engine = (IToolsConfigurator) field.get(manager);
        List<Color> penColors = new ArrayList<>();
        // The proxy records only the argument of setPenColor and forwards every call, setPenColor
        // included, to the original configurator, returning its result so the engine still behaves
        // as before.
        field.set(manager, Proxy.newProxyInstance(IToolsConfigurator.class.getClassLoader(),
                new Class<?>[] {IToolsConfigurator.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setPenColor")) penColors.add((Color) args[0]);
                    try {
                        return method.invoke(engine, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the configurator's own exception rather than the reflective
                        // wrapper; otherwise a checked exception the interface does not declare
                        // would reach callers as UndeclaredThrowableException.
                        throw e.getCause();
                    }
                }));
        // The list is shared with the proxy and keeps growing as setPenColor calls arrive, so
        // callers clear it before the step they want to observe.
        return penColors;
    }

    @Test
    public void aColourPickedForThePenReachesThePenSettings() throws Exception {
        WhiteboardActivity activity = openEditor();
        ViewGroup container = activity.findViewById(R.id.o9);
        FloatingToolbarLayoutBinding bar = FloatingToolbarLayoutBinding.bind(container.getChildAt(0));
        // the main bar's drawing tool puts the floating bar's pen (its default) into the editor
        StaticToolbarLayoutBinding.bind(activity.findViewById(R.id.Xq)).drawingToolButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recording starts only after the drawing tool is chosen, so colours set while the tool is
        // being chosen are left out.
        List<Color> penColors = recordPenColors(activity);

        // the first tap selects the colour button, the second opens its picker
        ColorPickerButton colorButton = bar.colorPickerButton2;
        // A tap on an unselected button only selects it, so it gets an extra tap first; a button
        // that is already selected opens the picker on its next tap.
        if (!colorButton.isSelected()) colorButton.performClick();
        colorButton.performClick();
        ColorPickerDialog dialog = shown(activity.getSupportFragmentManager(), ColorPickerDialog.class);
        assertNotNull(dialog);
        // The picker opened for the pen edits its stroke colour.
        assertEquals(ToolColorMode.STROKE, dialog.getColorMode());
        ColorPickerMainPage page = shown(dialog.getChildFragmentManager(), ColorPickerMainPage.class);
        assertNotNull(page);

        // a palette colour other than the pen's: its RGB with the pen's opacity is the pen's new colour
        int before = dialog.strokeSettings.getColor();
        GridLayout palette = page.requireView().findViewById(R.id.c6);
        ColorPickerDefinedColorButton picked = (ColorPickerDefinedColorButton) palette.getChildAt(0);
        // The 0xFFFFFF mask compares RGB only: a pen at 0x80FF0000 and a swatch at 0xFFFF0000
        // share 0xFF0000, so picking that swatch would not change the colour, and the second
        // swatch is used instead.
        if ((picked.getColor() & 0xFFFFFF) == (before & 0xFFFFFF)) {
            picked = (ColorPickerDefinedColorButton) palette.getChildAt(1);
        }
        // Cleared so that only the calls caused by the palette click are compared.
        penColors.clear();
        picked.performClick();
        // The pen keeps its alpha and takes the swatch's RGB: with a pen alpha of 0x80 and swatch
        // 0xFF2196F3, the expected colour is 0x802196F3.
        int expected = android.graphics.Color.argb(android.graphics.Color.alpha(before),
                android.graphics.Color.red(picked.getColor()), android.graphics.Color.green(picked.getColor()),
                android.graphics.Color.blue(picked.getColor()));
        assertNotEquals(before, expected);
        // A one-element list: exactly one setPenColor call, and it must equal the engine Color
        // made from the expected int.
        assertEquals(List.of(Color.Companion.make(expected)), penColors);
        assertEquals(expected, dialog.strokeSettings.getColor());
    }
}
