/*
 * Asks the license service whether a Google account holds an active license and reports a boolean
 * or an error string through a callback. run builds an OAuth2 credential for the named account,
 * queryLicenseStatus builds the ByteBot client and executes getLicenseStatus, and run forwards any
 * non-null answer to onResult. The call blocks on network I/O; ByteBotLicenseManager runs it on
 * its own thread.
 */
package com.evnenor.cloudservices.licenseserver.bytebot;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.cloudservices.licenseserver.bytebot.com.google.api.services.bytebot.v1.ByteBot;
import com.evnenor.cloudservices.licenseserver.bytebot.com.google.api.services.bytebot.v1.model.GetLicenseStatusResponse;
import com.evnenor.utility.SentryUtility;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GetByteBotResultRunnable implements Runnable {
    /**
     * Held weakly so the runnable does not keep the context alive; get() returns null once the
     * context is collected.
     */
    public final WeakReference<Context> contextRef;
    public final BytBotCallBack callback;
    public final String accountName;

    public interface BytBotCallBack {
        void onResult(final boolean results);

        void onError(final String s);
    }

    public GetByteBotResultRunnable(@NonNull final Context context, @Nullable final BytBotCallBack callback, @NonNull final String accountName) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.accountName = accountName;
    }

    public final Account getAccount(final String accountName) {
        if (accountName != null) {
            return new Account(accountName, "com.google");

        }
        return null;
    }

    public final Boolean queryLicenseStatus(final GoogleAccountCredential googleAccountCredential) {
        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        ByteBot service = new ByteBot.Builder(transport, jsonFactory, googleAccountCredential).setApplicationName("applications/Explain_Everything").build();
        try {
            // The name must match ^applications/[^/]+$, or the GetLicenseStatus constructor throws
            // an IllegalArgumentException, caught below.
            final GetLicenseStatusResponse response = service.applications().getLicenseStatus("applications/Explain_Everything").execute();
            if (response != null) {
                // A null response falls through to return null.
                return response.containsValue("ACTIVE");
            }
        } catch (Exception e) {
            // Returning null afterwards keeps run from also calling onResult.
            callback.onError("Exception: " + e);
        }
        return null;
    }

    @Override
    public void run() {
        try {
            List<String> gActionScopes = new ArrayList<>();
            gActionScopes.add("https://www.googleapis.com/auth/applicense.bytebot");
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(contextRef.get(), gActionScopes);
            credential.setSelectedAccount(getAccount(accountName));
            final Boolean response = queryLicenseStatus(credential);
            // A null answer means an error already went to onError or the response was null.
            if (callback != null && response != null) {
                callback.onResult(response);
            }
        } catch (Throwable t) {

            // Only IllegalAccessError also goes to SentryUtility; every caught throwable ends in
            // onError.
            if (t instanceof IllegalAccessError) {
                SentryUtility.captureException(t);
            }

            callback.onError("Bytebot license error: " + t);
        }
    }
}
