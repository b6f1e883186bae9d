/*
 * Runs a license check for an account name on a new background thread and hands the outcome to a
 * listener on the main thread. checkLicense stores the listener, then either starts a thread
 * running GetByteBotResultRunnable or, for a null account, posts an unavailable status. Each
 * listener call is posted through mainHandler, so listeners run on the main looper.
 */
package com.evnenor.cloudservices.licenseserver.bytebot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class ByteBotLicenseManager implements IByteBotLicenseManager {
    //Context
    public final Context context;
    //Main Looper Handler
    public final Handler mainHandler;
    //License Listener
    public IOnBytebotLicenseStatusListener listener;

    public ByteBotLicenseManager(@NonNull final Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    public void checkLicense(String accountId, final IOnBytebotLicenseStatusListener listener) {
        // The field is read only when the answer arrives, so a second call before the first
        // finishes sends both outcomes to the newer listener.
        this.listener = listener;
        // without an account the license check cannot be made
        if (accountId != null) {
            final Thread byteBotThread = new Thread(new GetByteBotResultRunnable(context, new GetByteBotResultRunnable.BytBotCallBack() {
                @Override
                public void onResult(final boolean result) {
                    mainHandler.post(() -> reportResult(result));
                }

                private void reportResult(final boolean result) {
                    ByteBotLicenseManager.this.listener.onLicenseStatusChanged(result);
                }

                @Override
                public void onError(final String errorMessage) {
                    mainHandler.post(() -> reportError(errorMessage));
                }

                private void reportError(final String errorMessage) {
                    // The error text is not passed on; any error becomes an unavailable status.
                    ByteBotLicenseManager.this.listener.onLicenseStatusUnavailable();
                }
            }, accountId));
            byteBotThread.start();
        } else {
            mainHandler.post(() -> notifyNoAccount());
        }
    }

    public final void notifyNoAccount() {
        listener.onLicenseStatusUnavailable();
    }
}
