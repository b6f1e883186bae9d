/*
 * Runs a wrapped authorization intent inside an invisible activity and reports its outcome through
 * a local broadcast. The static launchAuth registers the caller's SimpleBroadcastReceiver, then
 * starts this activity with the request key, response action and auth intent as extras. onCreate
 * reads them and launches the auth intent through authLauncher. onAuthResult passes the result to
 * sendResult, which broadcasts the key, a success flag and the returned extras and data, then
 * finishes. The receiver checks the flag and key, calls one listener and unregisters itself.
 */
package com.evnenor.cloudservices.licenseserver.bytebot;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * helper for starting account chooser and possibly required consent text, for gathering token for bytebot
 */
public class DefaultGoogleAuthActivity extends AppCompatActivity {

    //Key of Request in which we identify operation
    public int requestKey = 0;
    /**
     * Read from the starting intent in onCreate; sendResult uses it as the action of the response
     * broadcast.
     */
    public String responseAction;
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    public final ActivityResultLauncher authLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAuthResult(result));

    private void onAuthResult(final ActivityResult result) {
        // Only RESULT_OK counts as success; any other code is sent as a failure, still carrying
        // whatever data came back.
        sendResult(result.getData(), result.getResultCode() == Activity.RESULT_OK);
    }

    /**
     * Serves one auth round: launchAuth registers it, and it removes itself after the first
     * broadcast its filter matches.
     */
    public static class SimpleBroadcastReceiver extends BroadcastReceiver {
        public ISuccesListener successListener;
        public IFailListener failListener;
        public final String responseAction;
        public final int requestKey;

        public SimpleBroadcastReceiver(final int requestKey, final String responseAction) {
            super();
            this.requestKey = requestKey;
            this.responseAction = responseAction;
        }

        public String getResponseAction() {
            return responseAction;
        }

        public int getRequestKey() {
            return requestKey;
        }

        public void setFailListener(DefaultGoogleAuthActivity.SimpleBroadcastReceiver.IFailListener failListener) {
            this.failListener = failListener;
        }

        public void setSuccessListener(DefaultGoogleAuthActivity.SimpleBroadcastReceiver.ISuccesListener successListener) {
            this.successListener = successListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean result = intent.getBooleanExtra(DefaultGoogleAuthActivity.ResultKey, false);
            int receivedRequestKey = intent.getIntExtra(DefaultGoogleAuthActivity.RequestKey, 0);
            // Success needs both the flag and a matching key. Example: with requestKey 7, a
            // broadcast carrying true and 7 goes to successListener, while true and 3, or a
            // missing flag read as false, goes to failListener.
            if (result && receivedRequestKey == requestKey) {
                if (successListener != null) {
                    successListener.onSuccess(intent);
                }
            } else {
                if (failListener != null) {
                    failListener.onFailure(intent);
                }
            }
            // Runs on either branch, so later broadcasts for the same action no longer reach this
            // receiver.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        public interface IFailListener {
            void onFailure(Intent intent);
        }

        public interface ISuccesListener {
            void onSuccess(Intent intent);
        }
    }

    private static final String RequestKey = "RequestKey";
    private static final String ResultKey = "ResultKey";
    private static final String AuthIntentKey = "AuthIntent";
    private static final String AuthGoogleScopes = "AuthGoogleScopes";
    private static final String ResponseActionFilterKey = "ResponseActionFilterKey";

    private static final String AuthStartedKey = "AuthStarted";

    /**
     * Starts google auth activity with google account intent and default action filter
     */
    public static void startAuth(final Context context, final Intent authIntent, final String activityAction, final DefaultGoogleAuthActivity.SimpleBroadcastReceiver resultBroadcastReceiver) {
        startAuthWithFilter(context, authIntent, activityAction, resultBroadcastReceiver, new IntentFilter(resultBroadcastReceiver.getResponseAction()));
    }

    public static void startAuthWithFilter(final Context context, final Intent authIntent, final String activityAction, final DefaultGoogleAuthActivity.SimpleBroadcastReceiver resultBroadcastReceiver, IntentFilter filter) {
        launchAuth(context, authIntent, null, activityAction, resultBroadcastReceiver, filter, DefaultGoogleAuthActivity.class);
    }

    public static void launchAuth(final Context context, final Intent authIntent, List<String> authScopes, final String activityAction, final DefaultGoogleAuthActivity.SimpleBroadcastReceiver resultBroadcastReceiver, IntentFilter filter, final Class<? extends DefaultGoogleAuthActivity> defaultGoogleAuthActivity) {
        Intent intent = new Intent(context, defaultGoogleAuthActivity);
        // Required because the given context may not be an Activity, and starting an activity from
        // outside one needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(activityAction);
        intent.putExtra(RequestKey, resultBroadcastReceiver.getRequestKey());
        intent.putExtra(ResponseActionFilterKey, resultBroadcastReceiver.getResponseAction());
        if (authIntent != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(AuthIntentKey, authIntent);
            intent.putExtras(bundle);
        }
        if (authScopes != null) {
            intent.putStringArrayListExtra(AuthGoogleScopes, new ArrayList<>(authScopes));
        }
        if (filter == null) {
            filter = new IntentFilter(resultBroadcastReceiver.getResponseAction());
        }
        // Added even to a caller's filter so the receiver always matches the response action; a
        // null filter was first replaced by one for that action.
        filter.addAction(resultBroadcastReceiver.getResponseAction());
        // Registering before startActivity puts the receiver in place before any response can be
        // broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(resultBroadcastReceiver, filter);
        context.startActivity(intent);
    }

    public void sendResult(final Intent intent, boolean result) {
        Intent responseIntent = new Intent(responseAction);
        responseIntent.putExtra(DefaultGoogleAuthActivity.RequestKey, requestKey);
        responseIntent.putExtra(DefaultGoogleAuthActivity.ResultKey, result);
        if (intent != null) {
            //send intent extras and data
            responseIntent.putExtras(intent);
            responseIntent.setData(intent.getData());
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(responseIntent);
        finish();
    }

    public void launchAuthIntent() {
        // Without an auth intent extra nothing is launched, so this instance broadcasts no
        // response.
        if (getIntent().hasExtra(AuthIntentKey)) {
            final Intent intent = (Intent) getIntent().getParcelableExtra(AuthIntentKey);
            authLauncher.launch(intent);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //FakeView
        View view = new View(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        setContentView(view);

        Intent intent = getIntent();
        if (intent != null) {
            responseAction = intent.getStringExtra(ResponseActionFilterKey);
        }

        boolean isAuthStarted = false;
        // Saved state means the auth intent was already launched before recreation; its result
        // still returns through authLauncher, so relaunching is skipped.
        if (savedInstanceState != null) {
            isAuthStarted = savedInstanceState.getBoolean(AuthStartedKey, false);
        }
        requestKey = getIntent().getIntExtra(RequestKey, 0);
        if (!isAuthStarted) {
            launchAuthIntent();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set unconditionally, which is what makes onCreate skip the relaunch after recreation.
        outState.putBoolean(AuthStartedKey, true);
    }

}
