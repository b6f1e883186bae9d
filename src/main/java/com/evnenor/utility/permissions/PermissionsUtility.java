/*
 * Coordinates runtime permission requests through shared static state. requestPermissionsInternal
 * sorts each permission into granted, denied, or denied before with no rationale. It queues a
 * PermissionsRequest in pendingRequests and, unless silent, either opens the system prompt with
 * request code 123 or shows a dialog leading to app settings. onRequestPermissionsResult splits
 * the system answer and passes it to handleGrantedPermissions and handleDeniedPermissions, which
 * notify and prune the queue. The flags requestPending, explanationShowing and settingsOpened hold
 * back new prompts while one is open; resumePendingRequests re-checks the queue after the settings
 * screen.
 */
package com.evnenor.utility.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.PermissionsExplanationDialog;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.common.ExplainApplication;
import com.evnenor.gui.dialogs.DialogFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionsUtility {

    public interface OnPermissionDecisionListener {
        void onPermissionsGranted(List grantedPermissions);
        void onPermissionsDenied(List deniedPermissions);
    }

    public interface GoToPermissionsDialogListener {
        void onGoToSettings();
    }
    /**
     * Queue of requests still waiting for an answer. Entries are matched with
     * PermissionsRequest.equals, so a repeat call with the same list and listener updates the
     * queued entry instead of adding another.
     */
    public static final List pendingRequests = new ArrayList<PermissionsRequest>();
    /**
     * Set while a system prompt or rationale dialog is expected to answer; resumePendingRequests
     * does nothing while it is true.
     */
    public static boolean requestPending = false;
    public static boolean explanationShowing = false;
    /**
     * Set when app settings are opened; processPendingRequests returns early until
     * resumePendingRequests clears it.
     */
    public static boolean settingsOpened = false;

    public static void setExplanationShowing(boolean isShowing){
        explanationShowing = isShowing;
    }

    public static void setRequestPending(boolean isPending){
        requestPending = isPending;
    }

    public static void goToSettings(Activity context){
        PermissionsUtility.openAppSettings(context);
    }

    /**
     * Returns true only when settings had been opened and the last queued request with something
     * to explain was fully granted on re-check. Each such request overwrites gotSome, so earlier
     * results do not count.
     */
    public static boolean resumePendingRequests(Activity activity){
        if(!requestPending){
            processPendingRequests(activity);
            if(settingsOpened)
            {
                settingsOpened = false;
                // Iterates a copy because handleGrantedPermissions removes entries from
                // pendingRequests.
                ArrayList pendingRequestsCopy = new ArrayList(pendingRequests);
                boolean gotSome = false;
                for(Object req : pendingRequestsCopy){
                    PermissionsRequest request = (PermissionsRequest)req;
                    if(request.getPermissionsToExplain() == null || request.getPermissionsToExplain().isEmpty())
                    {
                        continue;
                    }
                    // We try to get as much permissions as we can. If some fail, just repeat requests.
                    List permissions = new ArrayList(request.getPermissions());
                    // Silent re-check. The new request equals the queued one, so its fresh waiting
                    // lists replace the old ones; true means every permission is now granted.
                    boolean given = requestPermissionsSilently(activity, permissions, request.getListener());
                    if(given){
                        handleGrantedPermissions(permissions);
                        gotSome = true;
                    }
                    else{
                        gotSome = false;
                    }
                }
                // Runs again now that settingsOpened is false, so the queue prompts for whatever
                // is still missing.
                processPendingRequests(activity);
                return gotSome;
            }
        }
        return false;
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for the application's current grant.
     */
    public static int checkPermission(String permission){
        return ContextCompat.checkSelfPermission(ExplainApplication.getInstance(), permission);
    }

    /**
     * Returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). It returns -2 when
     * savePermissionsAsked recorded the permission as denied before and either no activity is
     * given or the system suggests no rationale. A -2 sends the permission to the settings dialog
     * instead of the system prompt.
     */
    public static int checkPermissionState(Activity activity, String permission){
        if(ContextCompat.checkSelfPermission(ExplainApplication.getInstance(), permission) == PackageManager.PERMISSION_DENIED){
            Set once = ApplicationPreferences.getInstance().getPermissionsOnceDenied();
            if(once != null && once.contains(permission)) {

                if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return PackageManager.PERMISSION_DENIED;
                }else{
                    return -2;
                }
            }
            return PackageManager.PERMISSION_DENIED;
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Clears requestPending because no system prompt will answer. Sets settingsOpened so queued
     * requests wait for resumePendingRequests.
     */
    public static void openAppSettings(Activity activity){
        setRequestPending(false);
        Intent app_settings_intent = new Intent();
        app_settings_intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        app_settings_intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(app_settings_intent);
        settingsOpened = true;
    }

    public static boolean hasRecordAudioPermission(FragmentActivity activity) {
        return checkPermissionState(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Records the denials first so the next checkPermissionState can return -2, then shows one
     * rationale dialog per permission. Walks the queue from the end so removing index i does not
     * skip an entry. Every notified request whose list overlaps the denials is dropped.
     */
    public static void handleDeniedPermissions(Activity activity, List permissionsDenied) {
        savePermissionsAsked(permissionsDenied);
        showPermissionRationales(activity, permissionsDenied);
        int i = pendingRequests.size() - 1;
        while(i >= 0){
            PermissionsRequest request = (PermissionsRequest)pendingRequests.get(i);
            boolean handled = request.notifyDenied(permissionsDenied);
            if(handled)
                pendingRequests.remove(i);
            i--;
        }
        requestPending = false;
    }

    /**
     * A request leaves the queue only when it was notified and has nothing left to request or
     * explain. A partly granted request stays queued for the rest.
     */
    public static void handleGrantedPermissions(List permissionsGranted){
        int i = pendingRequests.size() -1;
        while(i >= 0) {
            PermissionsRequest request = (PermissionsRequest)pendingRequests.get(i);
            boolean handled = request.notifyGranted(permissionsGranted);
            if(handled && request.getPermissionsToRequest().isEmpty() && request.getPermissionsToExplain().isEmpty())
                pendingRequests.remove(i);
            i--;
        }
        requestPending = false;
    }

    public static boolean requestSinglePermission(Activity activity, String permission, OnPermissionDecisionListener listener){
        return requestSinglePermissionWithFlag(activity, permission, listener, false);
    }

    public static boolean requestSinglePermissionWithFlag(Activity activity, String permission, OnPermissionDecisionListener listener, boolean silent){
        List permissions = new ArrayList();
        permissions.add(permission);
        return requestPermissionsInternal(activity, permissions, listener, silent);
    }

    public static boolean requestPermissions(Activity activity, List permissions, OnPermissionDecisionListener listener){
        return requestPermissionsInternal(activity, permissions, listener, false);
    }

    /**
     * Returns true only when every permission is already granted; then nothing is queued, no
     * dialog appears and the listener is not called. Example: [CAMERA, RECORD_AUDIO], with CAMERA
     * granted and RECORD_AUDIO never denied, queues to-request [RECORD_AUDIO] and, unless silent,
     * opens the system prompt; returns false.
     */
    public static boolean requestPermissionsInternal(Activity activity, List permissions, OnPermissionDecisionListener listener, boolean silent){
        boolean showDialog = true;
        PermissionsRequest permissionsRequest = new PermissionsRequest(permissions);
        permissionsRequest.setListener(listener);
        int permissionState = 0;
        // The case labels match checkPermissionState: -1 is PERMISSION_DENIED and 0 is
        // PERMISSION_GRANTED. Looping from the end stores the waiting lists in reverse order.
        for(int i = permissions.size() - 1; i >= 0;i--){
            permissionState = checkPermissionState(activity, (String)permissions.get(i));
            switch (permissionState){
                case -2:
                    permissionsRequest.addPermissionToExplain((String) permissions.get(i));
                    break;
                case -1:
                    permissionsRequest.addPermissionToRequest((String) permissions.get(i));
                    break;
                case 0:
                    // Permission is granted, won't do anything

                    break;
            }
        }

        ArrayList explainAndRequest = new ArrayList();

        if(!permissionsRequest.getPermissionsToRequest().isEmpty()){
            showDialog = false;
            // When an equal request is already queued, that entry is kept and only its to-request
            // list is replaced.
            if(!pendingRequests.contains(permissionsRequest))
                pendingRequests.add(permissionsRequest);
            else
                ((PermissionsRequest)pendingRequests.get(pendingRequests.indexOf(permissionsRequest))).setPermissionsToRequest(permissionsRequest.getPermissionsToRequest());
            explainAndRequest.addAll(permissionsRequest.getPermissionsToRequest());
        }

        if(!permissionsRequest.getPermissionsToExplain().isEmpty()){
            showDialog = false;
            // If the block above queued this request, contains now finds it and the set call
            // writes to the same object.
            if(!pendingRequests.contains(permissionsRequest))
                pendingRequests.add(permissionsRequest);
            else
                ((PermissionsRequest)pendingRequests.get(pendingRequests.indexOf(permissionsRequest))).setPermissionsToExplain(permissionsRequest.getPermissionsToExplain());
            explainAndRequest.addAll(permissionsRequest.getPermissionsToExplain());
        }

        // If any permission needs explaining, the whole combined list goes to the settings dialog
        // instead of the system prompt.
        if((permissionsRequest.getPermissionsToRequest().isEmpty() == false || permissionsRequest.getPermissionsToExplain().isEmpty() == false) && !silent){
            if(!permissionsRequest.getPermissionsToExplain().isEmpty())
                showRationaleDialog(explainAndRequest, activity);
            else
                showExplanationAndRequest(explainAndRequest, activity);
        }
        return showDialog;
    }

    /**
     * Requests the permissions not yet granted, on the current activity; true when all are already
     * granted, in which case the listener is not called.
     */
    public static boolean requestPermissionsIfNeeded(List permissions, OnPermissionDecisionListener listener, boolean silent){
        return requestPermissionsInternal(ActivityInterfaceProvider.getInstance().getActivity(), permissions, listener, silent);
    }

    public static boolean requestSinglePermissionSilently(Activity activity, String permission, OnPermissionDecisionListener listener){
        return requestSinglePermissionWithFlag(activity, permission, listener, true);
    }

    public static boolean requestPermissionsSilently(Activity activity, List permissions, OnPermissionDecisionListener listener){
        return requestPermissionsInternal(activity, permissions, listener, true);
    }

    /**
     * Does nothing while an explanation dialog is showing. For lists with GET_ACCOUNTS or
     * WRITE_EXTERNAL_STORAGE, an explanation dialog comes first and the system prompt opens only
     * from its settings button; otherwise the prompt opens at once. Request code 123 must match
     * the check in onRequestPermissionsResult.
     */
    public static void showExplanationAndRequest(List permissions, final Activity activity){

        final String[] permissionsArray = new String[permissions.size()];
        permissions.toArray(permissionsArray);

        boolean isReadWriteRequestedOnLollipop = permissions.contains(Manifest.permission.GET_ACCOUNTS) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(explanationShowing == false && isReadWriteRequestedOnLollipop ) {
            explanationShowing = true;
            PermissionsExplanationDialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager(), null, new GoToPermissionsDialogListener() {
                @Override
                public void onGoToSettings() {
                    ActivityCompat.requestPermissions(activity, permissionsArray, 123);
                    setRequestPending(true);
                    setExplanationShowing(false);
                }
            }, false);
        }
        else if(explanationShowing == false) {
            ActivityCompat.requestPermissions(activity, permissionsArray, 123);
            requestPending = true;
        }
    }

    public static void showRationaleDialog(List permissions, Activity activity){
       showPermissionDialog(permissions, activity);
    }

    /**
     * Merges every queued list into one prompt. Calling removeAll before addAll keeps each
     * permission once, at its latest position. If any permission needs explaining, the whole set
     * goes to the settings dialog; requestPending is set here because that dialog path does not
     * set it.
     */
    public static void processPendingRequests(Activity activity){
        if(settingsOpened)
        {
            return;
        }
        if(!pendingRequests.isEmpty())
        {
            List<String> requestRequestedPermissions = new ArrayList<String>();
            List<String> requestExplenationPermissions = new ArrayList<String>();
            for(Object o : pendingRequests)
            {
                PermissionsRequest req = (PermissionsRequest)o;
                requestRequestedPermissions.removeAll(req.getPermissionsToRequest());
                requestRequestedPermissions.addAll(req.getPermissionsToRequest());
                requestExplenationPermissions.removeAll(req.getPermissionsToExplain());
                requestExplenationPermissions.addAll(req.getPermissionsToExplain());
            }

            ArrayList both = new ArrayList<String>();
            both.addAll(requestRequestedPermissions);
            both.addAll(requestExplenationPermissions);

            if(!requestExplenationPermissions.isEmpty())
            {
                showRationaleDialog(both, activity);
                requestPending = true;
            }
            else if(!requestRequestedPermissions.isEmpty())
            {
                showExplanationAndRequest(both, activity);
            }
        }
    }

    /**
     * The first option opens app settings. The second clears the explanation state and treats
     * every listed permission as denied, which notifies and drops the matching queued requests.
     */
    public static void showPermissionDialog(final List permissions, final Activity activity) {

        IOnTwoStateDecisionListener callback = new IOnTwoStateDecisionListener() {
            @Override
            public void onFirstOption() {
                goToSettings(activity);
            }

            @Override
            public void onSecondOption() {
                setExplanationShowing(false);
                handleDeniedPermissions(activity, permissions);
            }
        };

        boolean isReadWriteRequestedOnLollipop = permissions.contains(Manifest.permission.GET_ACCOUNTS) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(isReadWriteRequestedOnLollipop){
            final String[] permissionsArray = new String[permissions.size()];
            permissions.toArray(permissionsArray);

            if(explanationShowing == false) {
                explanationShowing = true;
                PermissionsExplanationDialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager(), callback, new GoToPermissionsDialogListener() {
                    @Override
                    public void onGoToSettings() {
                        explanationShowing = false;
                    }
                }, true);
            }
        }
        else {
            // Without an activity there are no resources, so no dialog is shown.
            final Resources res = activity != null ? activity.getResources() : null;
            if (res != null) {
                // The message is the denial text followed by each permission name on its own line.
                StringBuilder message = new StringBuilder(res.getString(R.string.permissions_denied_message));
                for (Object permission1 : permissions) {
                    message.append('\n').append((String) permission1);
                }
                String openSettings = res.getString(R.string.open_settings);
                String cancel = res.getString(R.string.cancel);

                DialogFactory.showDecisionDialog(activity, null, message.toString(), openSettings, cancel, false, callback);
            }
        }
    }

    public static void showPermissionRationale(Activity activity, String permission) {
        Resources res = activity != null ? activity.getResources() : null;
        if(res != null){
            // The message is prefix, raw permission name and suffix, plus extra text for CAMERA,
            // RECORD_AUDIO, WRITE_EXTERNAL_STORAGE or GET_ACCOUNTS; other permissions get no extra
            // text.
            String message = res.getString(R.string.permission_rationale_prefix) + permission + res.getString(R.string.permission_rationale_suffix);
            switch(permission){
                case Manifest.permission.CAMERA:
                    message += res.getString(R.string.permission_rationale_camera);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    message += res.getString(R.string.permission_rationale_audio);
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    message += res.getString(R.string.permission_rationale_storage);
                    break;
                case Manifest.permission.GET_ACCOUNTS:
                    message += res.getString(R.string.permission_rationale_accounts);
                    break;
            }
            DialogFactory.showPositiveDialog(activity, null, message, null);
        }

    }

    public static void showPermissionRationales(Activity activity, List permissions) {
        for(Object permissionObject : permissions){
            showPermissionRationale(activity, (String)permissionObject);
        }
    }

    /**
     * Results for other request codes are ignored. grantResults is read at the same index as
     * permissions, so it must be at least as long. Grants are handled before denials, so a request
     * covering both gets the grant report before the denial notice removes it.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 123){
            // Received request response
            List granted = new ArrayList();
            List denied = new ArrayList();
            for(int i = 0; i < permissions.length; i++){
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    granted.add(permissions[i]);
                }
                else{
                    denied.add(permissions[i]);
                }
            }
            if(!granted.isEmpty()){
                handleGrantedPermissions(granted);
            }
            if(!denied.isEmpty()){
                handleDeniedPermissions(activity, denied);
            }
        }
    }

    /**
     * Adds to the stored once-denied set, or starts a new set when none is stored yet; a
     * permission already in the set is kept once.
     */
    public static void savePermissionsAsked(List permissions) {
        ApplicationPreferences pref = ApplicationPreferences.getInstance();
        Set prevSet = pref.getPermissionsOnceDenied();
        if(prevSet == null)
            prevSet = new HashSet();
        prevSet.addAll(permissions);
        pref.setPermissionsOnceDenied(prevSet);
    }
}
