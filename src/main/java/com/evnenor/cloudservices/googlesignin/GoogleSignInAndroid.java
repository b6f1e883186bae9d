/*
 * Performs Google sign-in, sign-out, revocation and ID-token checks by combining two Play services
 * GoogleSignInClient objects, the Credential Manager and the google-api-client token verifier.
 * initialize stores the activity, builds signInClient (a scope plus email) and idTokenClient (an
 * ID token plus email), and creates the CredentialManager, which every sign-in path then uses. A
 * credential request that fails without being cancelled falls back to silent sign-in on
 * idTokenClient, then to the sign-in intent sent through the activity launcher, whose outcome
 * comes back in handleActivityResult through pendingListener. signOut signs out both clients and
 * clears Credential Manager state. onAccountsUpdated revokes access and notifies revokedListeners
 * once the stored account is gone from the device.
 */
package com.evnenor.cloudservices.googlesignin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.PrepareGetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import androidx.fragment.app.FragmentActivity;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

final class GoogleSignInAndroid implements IGoogleSignInBase {

    /**
     * Built in initialize with the extra scope. Used by silentSignIn and by sign-out and
     * revocation.
     */
    private GoogleSignInClient signInClient = null;
    /**
     * Requests an ID token for GOOGLE_TOKEN_HASH. It backs trySilentSignIn and the intent launched
     * by launchSignInIntent.
     */
    private GoogleSignInClient idTokenClient = null;

    /**
     * Null until initialize creates it; every credential request and clearCredentialState go
     * through it.
     */
    private CredentialManager credentialManager;

    /**
     * Shows the credential UI and supplies the main executor that the request callbacks run on.
     */
    private Activity activity;

    /**
     * Set from outside through setActivityLauncher. While it is null, launchSignInIntent reports
     * error 13 instead of launching.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    /**
     * A single slot, so only one launched intent can wait for its result. A second launch before
     * the result arrives replaces the first listener.
     */
    private IGoogleSignInListener pendingListener;

    /**
     * Insertion-ordered, so listeners are notified in the order they registered, each one once.
     */
    private final Set<IRevokedAccessListener> revokedListeners = new LinkedHashSet<>();

    /**
     * Used as the server client id for the ID-token client and for both credential options, and as
     * the audience that verifyToken accepts.
     */
    private final String GOOGLE_TOKEN_HASH = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Receives null when the silent sign-in failed with an ApiException.
     */
    public interface ISignAccountListener {
        void onAccountResult(GoogleSignInAccount account);
    }

    /**
     * Starts from DEFAULT_SIGN_IN and adds an ID-token request and email, which is why the account
     * results from idTokenClient carry a token.
     */
    private void buildSignInClient(FragmentActivity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(GOOGLE_TOKEN_HASH)
                .requestEmail()
                .build();

        idTokenClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, options);
    }

    /**
     * Skips null clients. The returned Task is not awaited, so this does not wait for the sign-out
     * to finish.
     */
    private void signOutClient(GoogleSignInClient client) {
        if (client != null) {
            client.signOut();
        }
    }

    private void revokeClient(GoogleSignInClient client) {
        if (client != null) {
            client.revokeAccess();
        }
    }

    /**
     * Listeners are notified once per non-null client. With both clients present, each revoke
     * listener therefore runs twice.
     */
    private void revokeClientAndNotify(GoogleSignInClient client) {
        if (client != null) {
            client.revokeAccess();

            for (IRevokedAccessListener listener : revokedListeners) {
                listener.onAccessRevoked();
            }
        }
    }

    /**
     * Revokes both clients without notifying anyone and then nulls them, so later calls that need
     * a client find none until initialize runs again.
     */
    private void revokeAllAccess() {
        revokeClient(signInClient);
        revokeClient(idTokenClient);

        signInClient = idTokenClient = null;
    }

    /**
     * Unlike revokeAllAccess, this keeps both clients. It clears credential state with no
     * listener, so the outcome of that clear is not reported.
     */
    private void revokeAllAndClear() {
        revokeClientAndNotify(signInClient);
        revokeClientAndNotify(idTokenClient);

        clearCredentialState(null);
    }

    /**
     * A match needs the type "com.google" and exactly the same name. An empty array or a null name
     * gives false.
     */
    private boolean containsGoogleAccount(Account[] accounts, String account) {
        if (accounts.length > 0 && account != null) {
            for (Account acc : accounts) {
                if (acc.type.equals("com.google") && acc.name.equals(account)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void revokeIfAccountMissing(Account[] accounts, String account) {
        if (account != null && !containsGoogleAccount(accounts, account)) {
            revokeAllAndClear();
        }
    }

    /**
     * A task that has already succeeded is answered right away on the calling thread. Otherwise
     * the answer comes when the task completes, and an ApiException is turned into a null account.
     */
    private void silentSignInWithCallback(GoogleSignInClient client, ISignAccountListener listener) {
        Task<GoogleSignInAccount> task = client.silentSignIn();

        if (task.isSuccessful()) {
            listener.onAccountResult(task.getResult());
        } else {
            task.addOnCompleteListener(silent -> {
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);

                    listener.onAccountResult(account);
                } catch (ApiException e) {
                    listener.onAccountResult(null);
                }
            });
        }
    }

    private void launchSignInIntent(IGoogleSignInListener listener) {
        if (activityLauncher == null) {
            if (listener != null) {
                listener.onError(13); // CommonStatusCodes.ERROR
            }

            return;
        }

        // Stored before launching so that handleActivityResult, which runs later from outside,
        // knows whom to answer.
        pendingListener = listener;

        // Relies on idTokenClient having been built by initialize.
        activityLauncher.launch(idTokenClient.getSignInIntent());
    }

    /**
     * A failed silent sign-in is not reported as an error. It moves on to the interactive sign-in
     * intent.
     */
    private void handleSignInTask(IGoogleSignInListener listener, Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            if (listener != null) {
                listener.onSignedIn(account.getEmail(), account.getIdToken());
            }
        } catch (ApiException e) {
            launchSignInIntent(listener);
        }
    }

    /**
     * A silent sign-in that has already succeeded answers synchronously. A pending or failed one
     * is handed to handleSignInTask when it completes.
     */
    private void trySilentSignIn(IGoogleSignInListener listener) {
        if (idTokenClient == null) {
            if (listener != null) {
                listener.onError(13); // CommonStatusCodes.ERROR
            }
        } else {
            Task<GoogleSignInAccount> task = idTokenClient.silentSignIn();

            if (task.isSuccessful()) {
                GoogleSignInAccount account = task.getResult();

                if (listener != null) {
                    listener.onSignedIn(account.getEmail(), account.getIdToken());
                }
            } else {
                task.addOnCompleteListener(silent -> handleSignInTask(listener, task));
            }
        }
    }

    /**
     * With no listener, nothing happens and no fallback runs. Cancellation stops the chain with
     * onCancelled(16). Any other failure, parse errors and unsupported types included, falls back
     * to trySilentSignIn.
     */
    private void handleCredentialFailure(IGoogleSignInListener listener, Exception e) {
        if (listener == null) {
            return;
        }

        if (e instanceof GetCredentialCancellationException) {
            listener.onCancelled(16); // CommonStatusCodes.CANCELED

            return;
        }

        trySilentSignIn(listener);
    }

    /**
     * Only a Google ID token credential is accepted. Its id is reported as the email, together
     * with the raw ID token.
     */
    private void parseCredentialResponse(GetCredentialResponse result, IGoogleSignInListener listener) {
        Credential credential = result.getCredential();

        if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
            try {
                GoogleIdTokenCredential token = GoogleIdTokenCredential.createFrom(credential.getData());

                if (listener != null) {
                    listener.onSignedIn(token.getId(), token.getIdToken());
                }
            } catch (Exception e) {
                handleCredentialFailure(listener, e);
            }
        } else {
            handleCredentialFailure(listener, new GetCredentialUnsupportedException("Unexpected credential type."));
        }
    }

    /**
     * Second step of the prepared flow: the handle from prepareGetCredentialAsync is turned into a
     * credential, with the UI shown over the stored activity.
     */
    private void getCredentialFromHandle(
            PrepareGetCredentialResponse.PendingGetCredentialHandle handle,
            IGoogleSignInListener listener
    ) {
        credentialManager.getCredentialAsync(
                activity,
                handle,
                new CancellationSignal(),
                activity.getMainExecutor(),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onError(GetCredentialException e) {
                        handleCredentialFailure(listener, e);
                    }

                    @Override
                    public void onResult(GetCredentialResponse result) {
                        parseCredentialResponse(result, listener);
                    }
                }
        );
    }

    private void requestPreparedCredential(GetCredentialRequest request, IGoogleSignInListener listener) {
        // On success, the flow continues in getCredentialFromHandle; a null handle is treated as
        // an unsupported credential, which ends in the silent sign-in fallback.
        credentialManager.prepareGetCredentialAsync(
                request,
                new CancellationSignal(),
                activity.getMainExecutor(),
                new CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onError(GetCredentialException e) {
                        handleCredentialFailure(listener, e);
                    }

                    @Override
                    public void onResult(PrepareGetCredentialResponse result) {
                        PrepareGetCredentialResponse.PendingGetCredentialHandle handle = result.getPendingGetCredentialHandle();

                        if (handle != null) {
                            getCredentialFromHandle(handle, listener);
                        } else {
                            handleCredentialFailure(listener, new GetCredentialUnsupportedException("No pending handle from prepare."));
                        }
                    }
                }
        );
    }

    private void requestLegacyCredential(GetCredentialRequest request, IGoogleSignInListener listener) {
        credentialManager.getCredentialAsync(
                activity,
                request,
                new CancellationSignal(),
                activity.getMainExecutor(),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onError(GetCredentialException e) {
                        handleCredentialFailure(listener, e);
                    }

                    @Override
                    public void onResult(GetCredentialResponse result) {
                        parseCredentialResponse(result, listener);
                    }
                }
        );
    }

    /**
     * Wraps a single option in a request. API 34 (UPSIDE_DOWN_CAKE) and later take the two-step
     * prepare path; earlier versions make one direct call.
     */
    private void requestCredential(
            CredentialOption option,
            IGoogleSignInListener listener
    ) {
        GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(option)
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requestPreparedCredential(request, listener);
        } else {
            requestLegacyCredential(request, listener);
        }
    }

    /**
     * The Sign in with Google option, which does not limit the choice to previously authorized
     * accounts.
     */
    private void requestSignInWithGoogle(IGoogleSignInListener listener) {
        GetSignInWithGoogleOption signInWithGoogleOption = new GetSignInWithGoogleOption.Builder(GOOGLE_TOKEN_HASH)
                .build();

        requestCredential(signInWithGoogleOption, listener);
    }

    private void signInWithGoogleIdOption(IGoogleSignInListener listener) {
        // Offers only accounts that have already authorized this client and lets the system pick
        // one without asking when it can.
        GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                .setServerClientId(GOOGLE_TOKEN_HASH)
                .setAutoSelectEnabled(true)
                .setFilterByAuthorizedAccounts(true)
                .build();

        requestCredential(googleIdOption, listener);
    }

    private void clearCredentialState(IGoogleSignOutListener listener) {
        ClearCredentialStateRequest request = new ClearCredentialStateRequest();

        // With a null cancellation signal and Runnable::run, the callback runs on whatever thread
        // delivers it, not on the main thread.
        credentialManager.clearCredentialStateAsync(
                request,
                null,
                Runnable::run,
                new CredentialManagerCallback<Void, ClearCredentialException>() {
                    @Override
                    public void onError(ClearCredentialException e) {
                        if (listener != null) {
                            listener.onSignOutFailed();
                        }
                    }

                    @Override
                    public void onResult(Void result) {
                        if (listener != null) {
                            listener.onSignedOut();
                        }
                    }
                }
        );
    }

    @Override
    public void signIn(IGoogleSignInListener listener) {
        // Tries the Google ID option first, with its own fallback to silent sign-in and the
        // intent. Only an error reported by that chain moves on to the Sign in with Google option,
        // whose errors end in trySilentSignIn with the caller's listener.
        signInWithGoogleIdOption(new IGoogleSignInListener() {
            @Override
            public void onError(Integer code) {
                requestSignInWithGoogle(new IGoogleSignInListener() {
                    @Override
                    public void onError(Integer code) {
                        trySilentSignIn(listener);
                    }

                    @Override
                    public void onCancelled(int flags) {
                        if (listener != null) {
                            listener.onCancelled(flags);
                        }
                    }

                    @Override
                    public void onSignedIn(String email, String token) {
                        if (listener != null) {
                            listener.onSignedIn(email, token);
                        }
                    }
                });
            }

            @Override
            public void onCancelled(int flags) {
                if (listener != null) {
                    listener.onCancelled(flags);
                }
            }

            @Override
            public void onSignedIn(String email, String token) {
                if (listener != null) {
                    listener.onSignedIn(email, token);
                }
            }
        });
    }

    @Override
    public void initialize(FragmentActivity activity) {
        this.activity = activity;

        // Existing clients are dropped before new ones replace them, so initializing again keeps
        // the previous grants.
        signInClient = idTokenClient = null;

        // Unlike buildSignInClient, this builder does not start from DEFAULT_SIGN_IN. It asks for
        // one scope and the email.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder()
                .requestScopes(new Scope("https://www.googleapis.com/auth/applicense.bytebot"))
                .requestEmail()
                .build();

        signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, options);

        credentialManager = CredentialManager.create(activity);

        buildSignInClient(activity);
    }

    @Override
    public void addRevokedAccessListener(IRevokedAccessListener listener) {
        // Registration is all this does; the set is only ever added to.
        revokedListeners.add(listener);
    }

    @Override
    public void signInWithAccountPicker(IGoogleSignInListener listener) {
        requestSignInWithGoogle(listener);
    }

    @Override
    public void signInWithGoogleId(IGoogleSignInListener listener) {
        signInWithGoogleIdOption(listener);
    }

    @Override
    public void silentSignIn(IGoogleSignInListener listener) {
        // Goes through signInClient, not idTokenClient, so the token passed on is whatever
        // getIdToken() returns for an account from the scope client.
        silentSignInWithCallback(signInClient, account -> {
            if (account != null) {
                if (listener != null) {
                    listener.onSignedIn(account.getEmail(), account.getIdToken());
                }
            } else {
                listener.onError(-1);
            }
        });
    }

    @Override
    public void setActivityLauncher(ActivityResultLauncher<Intent> launcher) {
        activityLauncher = launcher;
    }

    @Override
    public void handleActivityResult(ActivityResult result) {
        // Results that arrive while no intent is waiting are ignored.
        if (pendingListener == null) {
            return;
        }

        GoogleSignInAccount account;

        try {
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(result.getData());

            account = task.getResult(ApiException.class);

            pendingListener.onSignedIn(account.getEmail(), account.getIdToken());
        } catch (ApiException e) {
            // Reports the status code carried by the ApiException.
            pendingListener.onError(e.getStatusCode());
        }

        // Cleared after either outcome, so a repeated result for the same launch is ignored.
        pendingListener = null;
    }

    @Override
    public void verifyToken(String idToken, ITokenVerifyListener listener) {
        // A null token gives false synchronously, before any thread is started.
        if (idToken == null) {
            if (listener != null) {
                listener.onResult(false);
            }

            return;
        }

        final Handler handler = new Handler(Looper.getMainLooper());

        // Verification runs on a worker thread because the verifier needs network access. The
        // result is posted to the main looper, so the listener runs on the main thread.
        new Thread(() -> {
            GoogleIdToken idTokenV = null;

            try {
                GoogleIdTokenVerifier verifier = new GoogleIdTokenVerifier.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance())
                        .setAudience(Collections.singletonList(GOOGLE_TOKEN_HASH))
                        .setIssuer("https://accounts.google.com")
                        .build();

                // verify returns null for a token that fails its checks, and any exception is
                // swallowed; both cases give false.
                idTokenV = verifier.verify(idToken);
            } catch (Exception ignored) {
            }

            final boolean result = (idTokenV != null) ? true : false;

            handler.post(() -> {
                if (listener != null) {
                    listener.onResult(result);
                }
            });
        }).start();
    }

    @Override
    public void signOut(IGoogleSignOutListener listener) {
        // Both sign-outs are started without waiting. The listener hears only the result of
        // clearing credential state.
        signOutClient(signInClient);
        signOutClient(idTokenClient);

        clearCredentialState(listener);
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // Compares against the account name GoogleSignIn stored in ApplicationPreferences, not
        // against the clients' own state.
        String account = ApplicationPreferences.getInstance()
                .getGoogleDriveAccountName();

        if (account == null) {
            return;
        }

        revokeIfAccountMissing(accounts, account);
    }
}
