/*
 * Binds LmsController to an activity whose LmsViewModel already holds an LMS deep link. It feeds
 * the controller an SDK and a collaboration object that each expose only a state flow. The test
 * checks that binding shows the project dialog and leaves the start-dialog flag off.
 */
package com.weltaren.animationscreen.lms.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.deeplinking.DeepLinkCodeObject;
import com.evnenor.deeplinking.ExternalCodeType;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.lms.LmsViewModel;
import com.evnenor.lms.model.LmsAssignmentParams;
import com.evnenor.lms.model.enums.LmsType;
import com.evnenor.lms.views.LmsProjectDialog;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The editor's LMS controller bound again (the activity recreated) while a project is loaded in a
 * collaboration session: the kept assignment's start dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LmsControllerTest {
    /**
     * Proxy for an engine interface: getStore returns a MutableStateFlow holding the given state,
     * and any other call returns null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T engine(Class<T> type, Object state) {
        Object store = StateFlowKt.MutableStateFlow(state);
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, a) -> method.getName().equals("getStore") ? store : null);
    }

    @Test
    public void bindOverALoadedSessionShowsTheAssignment() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // Taken from the activity's store with the app's factory; the assertions read this same
        // instance, so the controller has to reach it through the host.
        LmsViewModel viewModel = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(LmsViewModel.class);
        viewModel.setDeepLinkObject(new DeepLinkCodeObject(ExternalCodeType.Lms,
                new LmsAssignmentParams("canvas", "ext-42", "consumer-key", LmsType.RecordVideo, true)));
        ICollaboration.State idle = ICollaboration.State.Companion.getDefault();
        // The state is built through its 22-argument constructor, found by parameter count; if
        // that count changes, get() throws NoSuchElementException.
        Constructor<?> make = Arrays.stream(ICollaboration.State.class.getDeclaredConstructors())
                .filter(c -> c.getParameterCount() == 22).findFirst().get();
        // Suspension reason, permission and client list are copied from the default state; the
        // other arguments are set directly.
        Object session = make.newInstance(true, false, false, false, idle.getSuspensionReason(), true,
                idle.getPermission(), null, null, null, null, null, false, false, false, null,
                idle.getAllClients(), null, null, false, false, null);

        // The SDK state is built with true as its first argument and null as its second.
        new LmsController(engine(IWhiteboardSdk.class, new IWhiteboardSdk.State(true, null)),
                engine(ICollaboration.class, session)).bind(host);
        // Runs the work that bind posts to the main looper before the checks.
        ShadowLooper.idleMainLooper();

        // Showing the dialog leaves the start-dialog flag false.
        assertFalse(viewModel.isStartDialogRequired());
        assertTrue(host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LmsProjectDialog));
    }
}
