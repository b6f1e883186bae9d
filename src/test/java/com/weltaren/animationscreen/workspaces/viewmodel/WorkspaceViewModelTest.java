package com.weltaren.animationscreen.workspaces.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.workspaces.injection.WorkspaceManagerModule;
import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.common.Color;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.settings.ISettings;
import com.weltaren.whiteboard.sdk.api.tools.DrawToolConfiguration;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;
import com.weltaren.whiteboard.sdk.source.wrappers.DrawToolSplitMode;
import com.weltaren.whiteboard.sdk.source.wrappers.LineType;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool;
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor's pen, pencil and highlighter settings as the floating tool bars hand them to the workspace view model:
 * its manager (built by the app's Hilt module) sends them to the shared tool settings, or during split-screen drawing
 * to the drawing settings of the user whose bar it is (bar 1: the second user). The engine behind is a recording fake.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceViewModelTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T engine(Class<T> type, Object store) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, a) -> {
            if (method.getName().equals("getStore")) return store;
            if (method.getName().equals("getSettings")) return settings;
            calls.add(method.getName());
            args.add(a);
            return method.getReturnType() == boolean.class ? false : Unit.INSTANCE;
        });
    }

    private final ISettings settings = engine(ISettings.class,
            StateFlowKt.MutableStateFlow(ISettings.State.Companion.getDefault()));

    /** The data class with one field changed (Kotlin's copy, which Java can't call with names). */
    private static <T> T with(T state, String name, Object value) throws Exception {
        List<Object> values = new ArrayList<>();
        for (Field f : state.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            values.add(f.getName().equals(name) ? value : f.get(state));
        }
        for (Constructor<?> c : state.getClass().getConstructors()) {
            if (c.getParameterCount() == values.size()) return (T) c.newInstance(values.toArray());
        }
        throw new AssertionError("no constructor");
    }

    private WorkspaceViewModel viewModel(boolean splitScreen) throws Exception {
        IProjectEditor.State state = with(IProjectEditor.State.Companion.getDefault(), "isSplitScreenDrawActive", splitScreen);
        return new WorkspaceViewModel(new WorkspaceManagerModule().provideWorkspaceManager(
                engine(IWhiteboardSdk.class, null),
                engine(IProjectEditor.class, StateFlowKt.MutableStateFlow(state)),
                engine(IToolsConfigurator.class, StateFlowKt.MutableStateFlow(IToolsConfigurator.State.Companion.getDefault())),
                engine(IActions.class, null)));
    }

    private Object arg(String call) {
        int i = calls.indexOf(call);
        assertTrue(call + " in " + calls, i >= 0);
        return args.get(i)[0];
    }

    @After
    public void tearDown() {
        ApplicationPreferences.getInstance().setIsInSplitMode(false);
    }

    @Test
    public void inSplitScreenEachBarSetsItsOwnUsersTools() throws Exception {
        WorkspaceViewModel viewModel = viewModel(true);

        // the pen's colour on the second bar, as the bar's colour button sends it
        viewModel.setShapeColors(1, 0xFFFF0000, 0xFF0000FF);
        DrawToolConfiguration second = (DrawToolConfiguration) arg("setSecondUserDrawing");
        assertEquals(Color.make(0xFFFF0000), second.getPenColor());
        assertEquals(Color.make(0xFF0000FF), second.getFillColor());
        // the pencil's width on the first bar, as the width dialog sends it
        calls.clear();
        args.clear();
        viewModel.setHighlighterWidth(0, 7.0);
        assertEquals(List.of("setFirstUserDrawing"), calls);
        assertEquals(7.0, ((DrawToolConfiguration) arg("setFirstUserDrawing")).getPencilThickness(), 0);

        // a bar's line type is its user's: choosing it is taken here, not by the shared tool
        calls.clear();
        args.clear();
        assertTrue(viewModel.isLineTypeSupported(1, LineType.Highlighter));
        assertEquals(LineType.Highlighter, ((DrawToolConfiguration) arg("setSecondUserDrawing")).getLineType());
        // and resetting a bar clears its user's line type only
        viewModel.resetTool(0);
        assertEquals(List.of("setSecondUserDrawing", "setFirstUserDrawing"), calls);
        assertEquals(LineType.Unknown, ((DrawToolConfiguration) args.get(1)[0]).getLineType());

        // another workspace ends split-screen drawing first; the bars stay locked for the switch
        calls.clear();
        args.clear();
        ApplicationPreferences.getInstance().setIsInSplitMode(true);
        viewModel.setWorkspace(UserWorkspace.Presentation);
        assertEquals(List.of("setDrawToolSplitMode", "setUserWorkspace"), calls);
        assertEquals(DrawToolSplitMode.None, arg("setDrawToolSplitMode"));
        assertEquals(UserWorkspace.Presentation, arg("setUserWorkspace"));
        assertEquals(UserWorkspace.Presentation, viewModel.getWorkspace());
        assertTrue(viewModel.isLocked());
        assertFalse(ApplicationPreferences.getInstance().getIsInSplitMode());
    }

    @Test
    public void outsideSplitScreenTheToolsAreShared() throws Exception {
        WorkspaceViewModel viewModel = viewModel(false);

        viewModel.setShapeColors(1, 0xFFFF0000, 0xFF0000FF);
        viewModel.setPenWidth(1, 3.0);
        viewModel.setMarkerWidth(0, 20.0);
        assertEquals(List.of("setPenColor", "setDrawFillColor", "setHighlighterThickness", "setEraserThickness"), calls);
        assertEquals(Color.make(0xFF0000FF), args.get(1)[0]);
        assertEquals(3.0, args.get(2)[0]);
        assertEquals(20.0, args.get(3)[0]);

        // the bar picks the shared tool itself; reset clears the editor's tool
        calls.clear();
        args.clear();
        assertFalse(viewModel.isLineTypeSupported(0, LineType.Pen));
        viewModel.resetTool(1);
        assertEquals(List.of("setTool"), calls);
        assertEquals(ProjectEditionTool.None, arg("setTool"));
        assertFalse(viewModel.isLocked());
    }
}
