/*
 * Opens the editor on a new project, takes the activity's ObjectInspectorViewModel and posts links
 * to its copy event, then checks what the editor does with each. A web link shows
 * OpenObjectLinkDialog and is sent to ACTION_VIEW from the dialog's button. Tel and sms links
 * start their activities at once, without a dialog. Started activities are read from the
 * ShadowActivity. Handlers for dial and send-to are registered with the shadow package manager
 * just before those links are posted.
 */
package com.weltaren.animationscreen.objectcontextmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.databinding.OpenObjectLinkDialogLayoutBinding;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.OpenObjectLinkDialog;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import java.time.Duration;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A link on a slide object, opened by the user in the editor: the engine's "link opened" notification reaches the
 * object inspector's view model (as its notifications helper passes it on), and the editor's object context menu
 * opens it: web links in the link dialog, then the browser; phone and message links in the dialler and messages app.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectContextMenuControllerTest {

    /**
     * Robolectric's application context; its files directory holds the created project.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Creates a landscape 1280x800 board with the default background and no collaboration, then
     * launches WhiteboardActivity with the extras the loading service produced.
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
        // Advances the looper clock by 100 ms, so tasks the editor posts with a short delay also
        // run, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Registers an activity for the action, the default category and the scheme, so an implicit
     * intent such as ACTION_DIAL with tel data resolves to a handler.
     */
    private static void handles(String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ComponentName app = new ComponentName("com.example." + scheme, "com.example." + scheme + ".Main");
        // The activity must exist in the package manager before an intent filter can be attached
        // to it.
        shadowOf(ApplicationProvider.<Context>getApplicationContext().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(ApplicationProvider.<Context>getApplicationContext().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /**
     * Idles the looper so pending fragment transactions commit, then returns the first link
     * dialog, or null when none is shown.
     */
    private static OpenObjectLinkDialog linkDialog(WhiteboardActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OpenObjectLinkDialog) return (OpenObjectLinkDialog) f;
        }
        return null;
    }

    @Test
    public void openedLinksGoToTheLinkDialogTheDiallerOrMessages() {
        WhiteboardActivity activity = openEditor();
        ObjectInspectorViewModel inspector = new ViewModelProvider(activity).get(ObjectInspectorViewModel.class);
        ShadowActivity shadow = shadowOf(activity);

        // a web link without scheme is shown as an https link in the link dialog
        inspector.getCopyEvent().setValue("  example.com/page ");
        OpenObjectLinkDialog dialog = linkDialog(activity);
        assertNotNull(dialog);
        OpenObjectLinkDialogLayoutBinding links = (OpenObjectLinkDialogLayoutBinding) dialog.getBinding();
        assertEquals("https://example.com/page", links.secondText.getText().toString());
        // Nothing is started until the user confirms in the dialog.
        assertNull(shadow.getNextStartedActivity());

        // opened from the dialog: no browser password is set, so the browser gets the link
        links.thirdButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the button dismisses the dialog.
        assertNull(linkDialog(activity));
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/page", browser.getDataString());

        // a phone number goes to the dialler
        handles(Intent.ACTION_DIAL, "tel");
        inspector.getCopyEvent().setValue("tel:5550100");
        // The tel link starts the dialler right away, with the link unchanged as its data.
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        // a message link: its body becomes the message text, the number the address
        handles(Intent.ACTION_SENDTO, "sms");
        inspector.getCopyEvent().setValue("sms:5550100?body=see you");
        Intent sms = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The query part is removed from the data, leaving the scheme and the number.
        assertEquals("sms:5550100", sms.getDataString());
        // The body parameter travels in the sms_body extra, with its space kept.
        assertEquals("see you", sms.getStringExtra("sms_body"));
        // Neither phone nor message links open the link dialog.
        assertNull(linkDialog(activity));
    }
}
