/*
 * Opens WhiteboardActivity on a newly created project, with portal calls sent to a local
 * HttpServer that answers every request with 404. The test then drives GoldenPlayViewModel's
 * result LiveData and looks among the workspace's direct children for a GoldenPlayView. Setting
 * result to true must add the overlay as the last child, and a touch-down on it must set result
 * back to false and remove it. startPortal sets the data-residency endpoint and tearDown clears
 * it, along with the saved project paths.
 */
package com.weltaren.animationscreen.goldenplay.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Presenting the project (golden play) in the editor: starting it lays a touch-catching overlay
 * over the workspace, and a tap on the overlay stops the presentation and takes the overlay away.
 * The slides' recordings themselves would play in the native engine (a stand-in here).
 */
@RunWith(RobolectricTestRunner.class)
public class GoldenPlayViewTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Created in startPortal and stopped in tearDown for each test.
     */
    private HttpServer server;

    @Before
    public void startPortal() throws Exception {
        // the editor's background portal calls (limits, user) go to a local portal that knows nothing
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Each reply is a 404 with length -1, which means no body is sent.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            // No body stream is opened, so close() is what ends the exchange.
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both data-residency URLs point to the local base, so every portal call the editor makes
        // reaches this server.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Setting the endpoint to null keeps later tests from calling the server that was just
        // stopped.
        DiscoverServerManager.InitServerForDataRepository(null);
        // Clears the project save paths preference so the next test starts without it.
        ApplicationPreferences.getInstance().setProjectSavePaths(null);
    }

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
        // idle() runs only tasks that are already due, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches only the direct children of the workspace and returns the first GoldenPlayView it
     * finds, or null.
     */
    private static GoldenPlayView overlay(ViewGroup workspace) {
        for (int i = 0; i < workspace.getChildCount(); i++) {
            View child = workspace.getChildAt(i);
            if (child instanceof GoldenPlayView) {
                return (GoldenPlayView) child;
            }
        }
        return null;
    }

    @Test
    public void presentingAddsTheOverlayAndATapOnItStops() {
        WhiteboardActivity activity = openEditor();
        GoldenPlayViewModel viewModel = new ViewModelProvider(activity).get(GoldenPlayViewModel.class);
        ViewGroup workspace = activity.findViewById(R.id.jw);
        assertNotNull(workspace);
        // There is no overlay before the presentation starts, so the later non-null result comes
        // from setting result.
        assertNull(overlay(workspace));

        // Setting result to true is what the editor reacts to by laying the overlay.
        viewModel.getResult().setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        GoldenPlayView overlay = overlay(workspace);
        assertNotNull(overlay);
        // The last child index means the overlay is drawn on top of the workspace and is the first
        // to get touches.
        assertEquals(workspace.getChildCount() - 1, workspace.indexOfChild(overlay));

        // obtain takes the same time as both down time and event time; the final 0 is the meta
        // state.
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent, with no ACTION_UP, so a single down is enough to stop the
        // presentation.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The tap turns result back to false, and the overlay is no longer a child of the
        // workspace.
        assertFalse(viewModel.getResult().getValue());
        assertNull(overlay(workspace));
    }
}
