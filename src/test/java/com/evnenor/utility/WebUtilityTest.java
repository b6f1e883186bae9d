package com.evnenor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Send feedback" (learn page, limit dialogs, GDPR details, free plan screen): the user's mail app
 * opens addressed to support with the feedback subject and the device details; with no mail app
 * the user is told so instead.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUtilityTest {

    @Test
    public void feedbackOpensTheMailAppOrSaysThereIsNone() {
        FragmentActivity activity = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();

        // no mail app on the device: an error dialog, nothing started
        WebUtility.sendFeedbackEmail(activity);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());

        // a mail app is installed
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:")), mail);
        WebUtility.sendFeedbackEmail(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Uri.parse("mailto:"), started.getData());
        assertEquals(activity.getString(R.string.feedback_email_address), started.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.feedback_email_subject), started.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = started.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains(activity.getString(R.string.feedback_email_body)));
        assertTrue(body, body.contains(DeviceUtility.getDebugInfo(activity)));
    }
}
