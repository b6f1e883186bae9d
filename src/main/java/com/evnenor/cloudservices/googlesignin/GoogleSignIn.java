/*
 * Keeps the app's record of the signed-in Google account and tells interested listeners when
 * sign-in state changes, doing the actual authentication through a GoogleSignInAndroid backend.
 * The one instance lives in the nested Singleton holder. Its constructor hooks the backend's
 * revoke callback to signOut(null), so a revoked account clears stored state like a normal
 * sign-out. Most sign-in variants wrap the caller's listener: errors and cancellations pass
 * straight through, while a success first writes the account name, login flag, encrypted domain
 * and device account, then calls the caller, then the status listeners. initialize hands the
 * backend the activity it builds its clients from, so it must come before any sign-in call.
 */
package com.evnenor.cloudservices.googlesignin;

import android.accounts.Account;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.AESSecUtility;
import com.evnenor.utility.AccountsUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.NWrapper;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignIn implements IGoogleSignIn {

    /**
     * Every call, listener registration included, is forwarded here; the backend is built together
     * with this instance.
     */
    private final IGoogleSignInBase base = new GoogleSignInAndroid();

    /**
     * A HashSet, so adding the same listener twice registers it once, and the order in which
     * listeners are notified is not defined.
     */
    private final Set<IGoogleSignStatusListener> statusListeners = new HashSet<>();

    /**
     * Holder for the single instance, created when the holder class is first used; the private
     * constructor leaves this as the only place one is made.
     */
    public static class Singleton {
        public static final IGoogleSignIn instance = new GoogleSignIn();

        public static IGoogleSignIn getInstance() {
            return instance;
        }
    }

    /**
     * Returns the same object as Singleton.getInstance().
     */
    public static IGoogleSignIn getSharedInstance() {
        return Singleton.getInstance();
    }

    @Override
    public void initialize(FragmentActivity activity) {
        base.initialize(activity);
    }

    private GoogleSignIn() {
        // Runs once per instance, so the backend's revoke list holds this callback exactly once.
        base.addRevokedAccessListener(this::onAccessRevoked);
    }

    /**
     * Stores the domain only when AccountsUtility finds one; for a name with no domain, the
     * previously stored encrypted domain stays as it was. The stored value is the output of
     * AESSecUtility.encrypt using the value from NWrapper.getNativeValue().
     */
    private void saveEncryptedAccount(String name) {
        String domain = AccountsUtility.getDomain(name);

        if (domain != null) {
            ApplicationPreferences.getInstance()
                    .setUserDomain(AESSecUtility.encrypt(domain, NWrapper.getNativeValue()));
        }
    }

    private void onAccessRevoked() {
        signOut(null);
    }

    /**
     * A non-empty email counts as signed in; null or "" counts as signed out, which is why signOut
     * passes null here.
     */
    private void notifyStatusListeners(String email) {
        if (email != null && !email.isEmpty()) {
            for (IGoogleSignStatusListener listener : statusListeners) {
                listener.onSignedIn(email);
            }
        } else {
            for (IGoogleSignStatusListener listener : statusListeners) {
                listener.onSignedOut();
            }
        }
    }

    private void clearStoredAccount() {
        ApplicationPreferences.getInstance().setUserDomain(null);
    }

    @Override
    public void addRevokedAccessListener(IRevokedAccessListener listener) {
        base.addRevokedAccessListener(listener);
    }

    /**
     * With useExistingAccount set, the stored state is replayed at once to this listener only. It
     * counts as signed in only when the login flag is true and the stored name is non-empty. For
     * example, the flag true with the name "" gives onSignedOut.
     */
    @Override
    public void addStatusListener(IGoogleSignStatusListener listener, boolean useExistingAccount) {
        statusListeners.add(listener);

        if (useExistingAccount) {
            String account = ApplicationPreferences.getInstance().getGoogleDriveAccountName();

            if (!ApplicationPreferences.getInstance().getAccountstGoogleDriveLogin()
                    || account == null
                    || account.isEmpty()) {
                listener.onSignedOut();
            } else {
                listener.onSignedIn(account);
            }
        }
    }

    @Override
    public void removeStatusListener(IGoogleSignStatusListener listener) {
        statusListeners.remove(listener);
    }

    @Override
    public void signIn(IGoogleSignInListener listener) {
        // The preferences are written before the caller's onSignedIn runs, so the caller can
        // already read the new account from them.
        base.signIn(new IGoogleSignInListener() {
            @Override
            public void onError(Integer code) {
                if (listener != null) {
                    listener.onError(code);
                }
            }

            @Override
            public void onCancelled(int flags) {
                if (listener != null) {
                    listener.onCancelled(flags);
                }
            }

            @Override
            public void onSignedIn(String email, String token) {
                ApplicationPreferences.getInstance().setGoogleDriveAccountName(email);
                ApplicationPreferences.getInstance().setAccountstGoogleDriveLogin(true);

                saveEncryptedAccount(email);

                DeviceUtility.setGoogleAccount(email);

                if (listener != null) {
                    listener.onSignedIn(email, token);
                }

                // Status listeners hear of the sign-in only after the caller's own listener has
                // returned.
                notifyStatusListeners(email);
            }
        });
    }

    @Override
    public void signInWithAccountPicker(IGoogleSignInListener listener) {
        base.signInWithAccountPicker(new IGoogleSignInListener() {
            @Override
            public void onError(Integer code) {
                if (listener != null) {
                    listener.onError(code);
                }
            }

            @Override
            public void onCancelled(int flags) {
                if (listener != null) {
                    listener.onCancelled(flags);
                }
            }

            @Override
            public void onSignedIn(String email, String token) {
                ApplicationPreferences.getInstance().setGoogleDriveAccountName(email);
                ApplicationPreferences.getInstance().setAccountstGoogleDriveLogin(true);

                saveEncryptedAccount(email);

                DeviceUtility.setGoogleAccount(email);

                if (listener != null) {
                    listener.onSignedIn(email, token);
                }

                notifyStatusListeners(email);
            }
        });
    }

    @Override
    public void signInWithGoogleId(IGoogleSignInListener listener) {
        // Unlike the other variants, a success here stores nothing. The account name, login flag
        // and domain keep their earlier values, and only the caller and the status listeners learn
        // of the email.
        base.signInWithGoogleId(new IGoogleSignInListener() {
            @Override
            public void onError(Integer code) {
                if (listener != null) {
                    listener.onError(code);
                }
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

                notifyStatusListeners(email);
            }
        });
    }

    @Override
    public void silentSignIn(IGoogleSignInListener listener) {
        // Stores the account like signIn does but does not notify status listeners, so they learn
        // of it only through a later replay in addStatusListener.
        base.silentSignIn(new IGoogleSignInListener() {
            @Override
            public void onError(Integer code) {
                if (listener != null) {
                    listener.onError(code);
                }
            }

            @Override
            public void onCancelled(int flags) {
                if (listener != null) {
                    listener.onCancelled(flags);
                }
            }

            @Override
            public void onSignedIn(String email, String token) {
                ApplicationPreferences.getInstance().setGoogleDriveAccountName(email);
                ApplicationPreferences.getInstance().setAccountstGoogleDriveLogin(true);

                saveEncryptedAccount(email);

                DeviceUtility.setGoogleAccount(email);

                if (listener != null) {
                    listener.onSignedIn(email, token);
                }
            }
        });
    }

    @Override
    public void setActivityLauncher(ActivityResultLauncher<Intent> launcher) {
        base.setActivityLauncher(launcher);
    }

    @Override
    public void handleActivityResult(ActivityResult result) {
        base.handleActivityResult(result);
    }

    @Override
    public void verifyToken(String token, ITokenVerifyListener listener) {
        base.verifyToken(token, listener);
    }

    @Override
    public void signOut(IGoogleSignOutListener listener) {
        // Stored state is cleared only after the backend reports success. On onSignOutFailed the
        // account name, flag and domain stay intact.
        base.signOut(new IGoogleSignOutListener() {
            @Override
            public void onSignOutFailed() {
                if (listener != null) {
                    listener.onSignOutFailed();
                }
            }

            @Override
            public void onSignedOut() {
                ApplicationPreferences.getInstance().setGoogleDriveAccountName(null);
                ApplicationPreferences.getInstance().setAccountstGoogleDriveLogin(false);

                clearStoredAccount();

                DeviceUtility.clearGoogleAccount();

                // Status listeners are told before the caller's listener, the reverse of the order
                // used when signing in.
                notifyStatusListeners(null);

                if (listener != null) {
                    listener.onSignedOut();
                }
            }
        });
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // The backend may revoke access here, and that reaches signOut(null) through the callback
        // registered in the constructor.
        base.onAccountsUpdated(accounts);
    }
}
