/*
 * Account helpers: take the domain from an email address, return a fixed expired-user address, and
 * attach or detach the shared sign-in instance as a listener for device account changes.
 */
package com.evnenor.utility;

import android.accounts.AccountManager;
import android.app.Activity;

import com.evnenor.cloudservices.googlesignin.GoogleSignIn;

public class AccountsUtility
{

    public static String getDomain(String email)
    {
        String accountDomain = null;
        if (email != null)
        {
            String arr[] = email.split("@");
            accountDomain = arr[1];
        }
        return accountDomain;
    }

    public static String getExpiredUserEmail()
    {
        return "expired_user_1@license_server.com";
    }

    public static void addAccountListener(Activity activity) {
        if (DeviceUtility.isGoogleSignInAvailable()) {
            try {
                // A null handler delivers updates on the main thread, and false skips an immediate
                // callback with the current accounts; removeAccountListener unregisters the same
                // shared instance.
                AccountManager.get(activity).addOnAccountsUpdatedListener(
                        GoogleSignIn.getSharedInstance(),
                        null,
                        false,
                        null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    public static void removeAccountListener(Activity activity) {
        if (DeviceUtility.isGoogleSignInAvailable()) {
            try {
                AccountManager.get(activity).removeOnAccountsUpdatedListener(
                    GoogleSignIn.getSharedInstance());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
