/*
 * Runs the licence check for the account name stored in application preferences and turns its two
 * listener outcomes into one-shot events. A confirmed licence refreshes the content provider and
 * then posts successEvent, and a missing device posts failureEvent. The other event fields are
 * only exposed through getters for observers.
 */
package com.evnenor.gui.ViewModels;

import androidx.lifecycle.ViewModel;

import com.evnenor.cloudservices.licenseserver.ILicenseValidityChecker;
import com.evnenor.cloudservices.licenseserver.OnServerLicenseCheckStatusListener;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.sources.acp.AcpContentProvider;

public abstract class MainLicenseViewModel extends ViewModel
{
    public final LiveEvent<Boolean> successEvent = new LiveEvent<>();

    public final LiveEvent<Boolean> refreshEvent = new LiveEvent<>();

    public final LiveEvent<Boolean> offlineEvent = new LiveEvent<>();

    public final LiveEvent<Boolean> failureEvent = new LiveEvent<>();

    public final LiveEvent<BytebotLicenseStatus> retryEvent = new LiveEvent<>();

    /**
     * For the home screen: a failed check of the licence's validity date, and a licence message to
     * show. Nothing in this version's licence check posts them yet.
     */
    public final LiveEvent<Boolean> dateValidityCheckFailed = new LiveEvent<>();

    public final LiveEvent<Boolean> licenseMessage = new LiveEvent<>();

    /**
     * Checker that performs the actual licence status request, supplied through the constructor.
     */
    public final ILicenseValidityChecker validityChecker;

    public MainLicenseViewModel(ILicenseValidityChecker validityChecker)
    {
        super();

        this.validityChecker = validityChecker;
    }

    public LiveEvent<BytebotLicenseStatus> getRetryEvent()
    {
        return retryEvent;
    }

    public LiveEvent<Boolean> getOfflineEvent()
    {
        return offlineEvent;
    }

    public LiveEvent<Boolean> getSuccessEvent()
    {
        return successEvent;
    }

    public LiveEvent<Boolean> getFailureEvent()
    {
        return failureEvent;
    }

    public LiveEvent<Boolean> getRefreshEvent()
    {
        return refreshEvent;
    }

    public LiveEvent<Boolean> getDateValidityCheckFailed()
    {
        return dateValidityCheckFailed;
    }

    public LiveEvent<Boolean> getLicenseMessage()
    {
        return licenseMessage;
    }

    public void checkLicense()
    {
        checkLicenseWith(false);
    }

    /**
     * Reads the stored account name at call time and always asks for offline mode; checkToken is
     * passed on as verifyLicense's last argument.
     */
    public void checkLicenseWith(boolean checkToken)
    {
        final String googleDriveAccountName = ApplicationPreferences.getInstance().getGoogleDriveAccountName();
        verifyLicense(googleDriveAccountName, true, checkToken);
    }

    /**
     * Hands the account and both flags to the checker. The listener posts with postValue, so its
     * callbacks may arrive on any thread.
     */
    public void verifyLicense(final String driveAccount, final boolean offline, final boolean checkLicense)
    {
        validityChecker.checkLicenseStatus(driveAccount, new OnServerLicenseCheckStatusListener()
        {
            @Override
            public void onLicenseChecked()
            {
                // The content provider is refreshed for the current user id before success is
                // posted.
                AcpContentProvider.getInstance().refresh(null, true, DiscoverUserManager.getUserId());
                successEvent.postValue(true);
            }

            @Override
            public void onDeviceMissing() { failureEvent.postValue(true); }
        }, offline, checkLicense);
    }
}
