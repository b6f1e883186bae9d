package com.evnenor.utility.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import android.content.pm.PackageManager;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.persistentparams.ApplicationPreferences;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Asking for a permission (camera for a photo, microphone for recording): the system asks the user,
 * the activity hands the answer back (as the home screen and editor do) and the asking feature is
 * told; a refused permission is remembered, and asking again sends the user to the app's settings
 * instead of to a system prompt that would no longer show.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilityTest {

    @After
    public void reset() {
        PermissionsUtility.pendingRequests.clear();
        PermissionsUtility.requestPending = false;
        PermissionsUtility.explanationShowing = false;
        PermissionsUtility.settingsOpened = false;
        ApplicationPreferences.getInstance().setPermissionsOnceDenied(null);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class Answers implements PermissionsUtility.OnPermissionDecisionListener {
        final List<Object> granted = new ArrayList<>();
        final List<Object> denied = new ArrayList<>();
        @Override public void onPermissionsGranted(List permissions) { granted.addAll(permissions); }
        @Override public void onPermissionsDenied(List permissions) { denied.addAll(permissions); }
    }

    @Test
    public void grantedAndRefusedPermissionsReachTheAskingFeature() {
        IntentFilterHelperActivity activity = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // camera: the system asks, the user allows
        Answers camera = new Answers();
        assertFalse(PermissionsUtility.requestSinglePermission(activity, Manifest.permission.CAMERA, camera));
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        PermissionsUtility.onRequestPermissionsResult(activity, asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(Manifest.permission.CAMERA), camera.granted);
        assertTrue(PermissionsUtility.pendingRequests.isEmpty());

        // microphone: the user refuses; the feature hears it and the refusal is kept
        Answers mic = new Answers();
        assertFalse(PermissionsUtility.requestSinglePermission(activity, Manifest.permission.RECORD_AUDIO, mic));
        asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        PermissionsUtility.onRequestPermissionsResult(activity, asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), mic.denied);
        assertTrue(ApplicationPreferences.getInstance().getPermissionsOnceDenied().contains(Manifest.permission.RECORD_AUDIO));

        // asking again: no system prompt, the settings dialog instead
        assertFalse(PermissionsUtility.requestSinglePermission(activity, Manifest.permission.RECORD_AUDIO, new Answers()));
        ShadowLooper.idleMainLooper();
        assertSame(asked, shadow.getLastRequestedPermission());
        assertEquals(1, PermissionsUtility.pendingRequests.size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
