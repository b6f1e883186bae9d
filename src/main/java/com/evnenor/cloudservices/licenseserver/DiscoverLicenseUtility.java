/*
 * Gives static access to the persisted license status and the encrypted subscription end date. It
 * also holds a single static listener, which saveStatus notifies on the main thread after each
 * write.
 */
package com.evnenor.cloudservices.licenseserver;

import android.os.Handler;
import android.os.Looper;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.AESSecUtility;
import com.evnenor.utility.NWrapper;

import java.util.Date;

public class DiscoverLicenseUtility {

    public static ILicenseStatusListener statusListener;

    /**
     * Uses the same format as DiscoverLicenseManager.decryptDate: null input or a failed
     * decryption gives null, otherwise the text is parsed as epoch milliseconds.
     */
    public static Date decryptDate(final String serialized)
    {
        if (serialized != null)
        {
            final String iSDecrypted = AESSecUtility.decrypt(serialized, NWrapper.getNativeValue());
            if (iSDecrypted != null)
            {
                return new Date(Long.valueOf(iSDecrypted));
            }
        }
        return null;
    }

    public static Date getStoredDate() {
        final String iSSerialized = ApplicationPreferences.getInstance().getDiscoverSubscriptionValidToDate();
        return decryptDate(iSSerialized);
    }

    public static boolean isInGracePeriod() {
        return getLicenseStatus() == LicenseStatus.GracePeriod;
    }

    /**
     * GracePeriod, Subscription and Bytebot are the statuses that need no upgrade.
     */
    public static boolean needsUpgrade() {
        LicenseStatus status = DiscoverLicenseUtility.getLicenseStatus();
        return status == LicenseStatus.Freemium ||
                status == LicenseStatus.SubscriptionExpired ||
                status == LicenseStatus.Unknown;
    }

    public static LicenseStatus getLicenseStatus() {
        return ApplicationPreferences.getInstance().getLicenseStatus();
    }

    /**
     * Stores status in a persistent param.
     * Notifies the registered ILicenseStatusListener about changes.
     */
    public static void saveStatus (final LicenseStatus status) {
        // First save the status to persistent parameter.
        ApplicationPreferences.getInstance().setLicenseStatus(status);
        // Then notify listener on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The listener field is read when the posted task runs, so a listener set or cleared
        // between the save and delivery decides who is notified. The main-looper Handler lets
        // worker threads call saveStatus.
        handler.post(() -> {
            final ILicenseStatusListener listener = statusListener;
            if (listener != null) {
                listener.onStatusChanged();
            }
        });
    }

    /**
     * Only one listener is held; a later call replaces it and null unregisters it.
     */
    public static void setStatusListener(ILicenseStatusListener listener) {
        statusListener = listener;
    }

    /**
     * The callback carries no value; read getLicenseStatus for the new status.
     */
    public interface ILicenseStatusListener {
        void onStatusChanged();
    }
}
