/*
 * Opens the real editor activity on a freshly created project and raises the microphone event on
 * the activity's MicrophoneControlViewModel. It expects the editor's controller to add the
 * audio-permission dialog with the editor's two-line message and button label. Portal calls made
 * while the editor runs go to a loopback server that answers 404 to everything. tearDown stops the
 * server and resets the portal address and the stored project save paths, which live in singletons
 * shared across tests.
 */
package com.weltaren.animationscreen.microphone.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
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
import com.evnenor.evnenor.databinding.CollaborationJoinAudioPermissionLayoutBinding;
import com.evnenor.gui.dialogs.CollaborationJoinAudioPermissionDialog;
import com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel;
import androidx.fragment.app.Fragment;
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
 * In the editor the microphone button, when the microphone can't be used yet (a collaboration
 * session joined without audio and no record-audio permission), raises the microphone event; the
 * editor's microphone controller answers it with the audio-permission dialog, worded for the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class MicrophoneControllerTest {

    /**
     * Robolectric's application context; its files directory holds the created project.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    private HttpServer server;

    @Before
    public void startPortal() throws Exception {
        // the editor's background portal calls (limits, user) go to a local portal that knows nothing
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets a 404 with no body (length -1); close ends the exchange.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // The base URL is built from the port the OS assigned.
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clears the portal address so later tests do not reach a stopped server.
        DiscoverServerManager.InitServerForDataRepository(null);
        // Project save paths are kept in the preferences singleton; they are reset here so they do
        // not carry into other tests.
        ApplicationPreferences.getInstance().setProjectSavePaths(null);
    }

    /**
     * Creates a landscape 1280x800 project from the board template, with the default background
     * and no collaboration. It then launches the editor with the extras the loading service
     * produced.
     */
    private WhiteboardActivity openEditor() {
        File folder = new File(context.getFilesDir(), "projects");
        folder.mkdirs();
        // A one-element array lets the lambda hand back the bundle; it is read right after the
        // call, so the callback must have run by then.
        Bundle[] extras = new Bundle[1];
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Landscape, new Size(1280, 800), null,
                new StartCollaborationData(false, null),
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        Intent intent = new Intent(context, WhiteboardActivity.class).putExtras(extras[0]);
        // setup drives the activity through create, start and resume.
        WhiteboardActivity activity = Robolectric.buildActivity(WhiteboardActivity.class, intent).setup().get();
        // Lets the work the editor posts during start-up run before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void microphoneEventShowsTheAudioPermissionDialog() {
        WhiteboardActivity activity = openEditor();
        // Activity-scoped, so this is the same instance the editor's controller observes.
        MicrophoneControlViewModel microphone = new ViewModelProvider(activity).get(MicrophoneControlViewModel.class);

        microphone.getMicrophoneEvent().setValue(true);
        // The observer runs, and the dialog transaction commits, only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        CollaborationJoinAudioPermissionDialog dialog = null;
        // Keeps the last matching fragment, or null if the controller added none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollaborationJoinAudioPermissionDialog) {
                dialog = (CollaborationJoinAudioPermissionDialog) fragment;
            }
        }
        assertNotNull(dialog);
        CollaborationJoinAudioPermissionLayoutBinding binding = (CollaborationJoinAudioPermissionLayoutBinding) dialog.getBinding();
        // The expected message is the two string resources joined by a newline.
        assertEquals(activity.getString(R.string.audio_permission_message_first_line) + "\n"
                + activity.getString(R.string.audio_permission_message_second_line), binding.firstTextView.getText().toString());
        assertEquals(activity.getString(R.string.audio_permission_dialog_button), binding.firstButton.getText().toString());
    }
}
