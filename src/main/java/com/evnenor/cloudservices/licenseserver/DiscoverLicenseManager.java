/*
 * Works out the Discover license status and persists it. refreshStatus loads the cached user, then
 * goes one of two ways. Online, it refreshes the user from the server and stores the user's
 * encrypted subscription end date. Offline, it reuses the stored date. Both paths end in
 * validateLicense on a worker thread, which picks the status with computeLicenseStatus and saves
 * it through DiscoverLicenseUtility. The user field and the encrypted date in
 * ApplicationPreferences are the state shared between these steps.
 */
package com.evnenor.cloudservices.licenseserver;

import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.UsersClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.AccountType;
import com.evnenor.utility.AESSecUtility;
import com.evnenor.utility.NWrapper;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.utility.TimeUtility;
import com.weltaren.common.featureaccess.FeatureAccess;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoverLicenseManager implements IDiscoverTrailLicenseManager {

    public static DiscoverLicenseManager instance = null;

    public UserObject user = null;

    /**
     * Creates the shared instance lazily on first call; after reset, the next call builds a fresh
     * one with no user loaded.
     */
    public static DiscoverLicenseManager getInstance() {
        if (instance == null) {
            instance = new DiscoverLicenseManager();
        }
        return instance;
    }

    /**
     * Reverses storeSubscriptionEnd: the decrypted text is epoch milliseconds, so a stored
     * encryption of "1700000000000" yields that instant. Null input or a failed decryption gives
     * null, and decrypted text that is not a decimal long makes Long.valueOf throw
     * NumberFormatException.
     */
    public final Date decryptDate(final String serialized) {
        if (serialized != null) {
            final String decrypted = AESSecUtility.decrypt(serialized, NWrapper.getNativeValue());
            if (decrypted != null) {
                return new Date(Long.valueOf(decrypted));
            }
        }
        return null;
    }

    public void refreshStatus(final boolean forceRefresh, final IOnActivationManagerListener listener) {
        // Loading the cached user first means the offline path still has an account to judge.
        loadCachedUser();
        final boolean networkAvailable = NetworkConnectionStatus.INSTANCE.isConnectedToNetwork();
        activateOrCheck(networkAvailable, listener, forceRefresh);
    }

    public final void activateOrCheck(final boolean connected, final IOnActivationManagerListener listener,
                                 final boolean forceRefresh) {
        if (connected) {
            refreshUserAndActivate(listener, forceRefresh);
        } else {
            // Offline, the previously stored end date is validated, and the listener runs on the
            // check's worker thread after the status is saved.
            startLicenseCheck(() -> {
                if (listener != null) {
                    listener.onFinished();
                }
            });
        }
    }

    /**
     * Checks run in priority order: an active Bytebot license wins, then a missing user, an FA
     * account or a missing date gives Freemium. Because before is strict, validTo equal to now
     * still counts as Subscription. Example: validTo day 10, now day 12 and grace end day 15 give
     * GracePeriod; now day 16, or no grace end, gives SubscriptionExpired.
     */
    public LicenseStatus computeLicenseStatus(final UserObject user, final Date now, final Date validTo) {
        if (BytebotUtility.INSTANCE.isActiveLicense()) {
            return LicenseStatus.Bytebot;
        }
        if (user == null || user.getAccountType() == AccountType.FA) {
            return LicenseStatus.Freemium;
        }
        if (validTo == null || now == null) {
            return LicenseStatus.Freemium;
        }
        if (validTo.before(now)) {
            final Date end = user.getEndOfGracePeriodDate();
            return end != null && now.before(end) ? LicenseStatus.GracePeriod : LicenseStatus.SubscriptionExpired;
        }
        return LicenseStatus.Subscription;
    }

    public final void refreshUserAndActivate(final IOnActivationManagerListener listener,
                                        final boolean forceRefresh) {
        fetchUser(() -> updateLicense(listener), forceRefresh);
    }

    public final void waitForActivation() {
        // Blocks the caller until the worker has saved the status; an interrupt ends the wait
        // early without stopping the worker.
        final Thread worker = startLicenseCheck(null);
        try {
            worker.join();
        } catch (InterruptedException ignored) {
        }
    }

    public Thread startLicenseCheck(final Runnable onFinished) {
        // The stored date is read on the calling thread, so it reflects any storeSubscriptionEnd
        // that ran before this call.
        final Date storedDate = decryptDate(ApplicationPreferences.getInstance().getDiscoverSubscriptionValidToDate());
        final Thread worker = new Thread(() -> validateLicense(storedDate, onFinished));
        worker.start();
        return worker;
    }

    public void reset() {
        instance = null;
    }

    public final void fetchUser(final Runnable onFinished, final boolean forceRefresh) {
        // The server is queried only when logged in, forced and a cached user exists. Every other
        // branch still runs onFinished on a new thread. A failed call reports the error and keeps
        // the user already loaded.
        if (isLoggedIn() && forceRefresh) {
            if (DiscoverUserManager.getCachedUser() != null) {
                new UsersClient().getUser(new ErrorFriendlyRestCallback<UserObject>() {
                    @Override
                    public void onFail(int code, String error) {
                        ErrorData errorData = new ErrorData(null, null, null, error);
                        new UserErrorService().reportError(errorData);
                        runInBackground(onFinished);
                    }

                    @Override
                    public void onSuccess(Call<UserObject> call, Response<UserObject> response) {
                        user = response.body();
                        DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(user);
                        runInBackground(onFinished);
                    }
                });
            } else {
                runInBackground(onFinished);
            }
        } else {
            runInBackground(onFinished);
        }
    }

    public final void runInBackground(final Runnable onFinished) {
        if (onFinished != null) {
            new Thread(onFinished).start();
        }
    }

    public final boolean isLoggedIn() {
        return DiscoverUserManager.isLogged();
    }

    public final void updateLicense(final IOnActivationManagerListener listener) {
        // The end date must be stored or cleared before waitForActivation, because
        // startLicenseCheck reads it back from preferences. A user without an end date clears it,
        // so the check yields Freemium unless Bytebot is active.
        final Date validToDate = user != null ? user.getSubscriptionEndDate() : null;
        if (validToDate != null) {
            storeSubscriptionEnd(validToDate);
        } else {
            clearStoredLicense();
        }
        // Blocks until the status is saved, so the listener sees the new status; when reached
        // through fetchUser, this runs on the thread started by runInBackground.
        waitForActivation();
        if (listener != null) {
            listener.onFinished();
        }
    }

    public final void validateLicense(final Date storedDate, final Runnable onFinished) {
        // Network time is preferred; the device clock is used only when it is unavailable.
        Date now = TimeUtility.getNetworkTime();
        if (now == null) {
            now = TimeUtility.getCurrentDate();
        }
        applyStatus(now, storedDate);
        if (onFinished != null) {
            onFinished.run();
        }
    }

    public final void clearStoredLicense() {
        ApplicationPreferences.getInstance().setDiscoverSubscriptionValidToDate(null);
    }

    public final void applyStatus(final Date now, final Date validTo) {
        // Reads the user field, so the user loaded or fetched earlier decides the account type and
        // the grace end.
        final LicenseStatus updatedStatus = computeLicenseStatus(user, now, validTo);

        DiscoverLicenseUtility.saveStatus(updatedStatus);

        if (updatedStatus == LicenseStatus.Subscription) {
            AnalyticsUtility.getInstance().notifyShutdown();
        }
        // Invalidated after every save so that feature checks pick up the new status.
        FeatureAccess.invalidateFeatures();
    }

    public final void storeSubscriptionEnd(final Date validToDate) {
        // Stores epoch milliseconds as decimal text, encrypted with the same key that decryptDate
        // uses.
        final String encrypted = AESSecUtility.encrypt(String.valueOf(validToDate.getTime()), NWrapper.getNativeValue());
        ApplicationPreferences.getInstance().setDiscoverSubscriptionValidToDate(encrypted);
    }

    public final void loadCachedUser() {
        user = DiscoverUserManager.getCachedUser();
    }
}
