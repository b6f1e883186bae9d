/*
 * Registers a device with a licence code and reports the result as one-shot events. registerDevice
 * posts registeredEvent on activation and doneEvent after activation or an error. checkSupervisor
 * checks the device first, then either registers or passes the licence code to the subclass
 * through onSupervisorRequired. Errors are reported to the error service and posted on errorEvent.
 */
package com.evnenor.gui.ViewModels;

import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService;
import com.evnenor.cloudservices.licenseserver.IDiscoverRegisterDeviceService;
import com.evnenor.gui.activities.LiveEvent;

public abstract class MainRegisterDeviceViewModel extends  ViewModel
{
    public final LiveEvent<Boolean> doneEvent = new LiveEvent<>();

    public final LiveEvent<Boolean> registeredEvent = new LiveEvent<>();

    public final LiveEvent<Boolean> pendingEvent = new LiveEvent<>();

    public final LiveEvent<ErrorData> errorEvent = new LiveEvent<>();

    public final IDiscoverRegisterDeviceService registerService;

    public final UserErrorService errorService;

    public MainRegisterDeviceViewModel(IDiscoverRegisterDeviceService registerService, UserErrorService errorService)
    {
        super();
        this.registerService = registerService;
        this.errorService = errorService;
    }

    public void registerDevice(final String licenseCode)
    {
        // doneEvent marks the end of the attempt for every outcome except onMissingDevice, which
        // posts nothing at all.
        final DiscoverRegisterDeviceService.OnRegisterDeviceListener listener = (new DiscoverRegisterDeviceService.OnRegisterDeviceListener()
        {
            @Override
            public void onActivated(boolean notify)
            {
                registeredEvent.postValue(true);
                doneEvent.postValue(true);
            }

            @Override
            public void onMissingDevice() {}

            @Override
            public void onNetworkError2(String msg) { postNoInternet(msg);
                doneEvent.postValue(true); }

            @Override
            public void onFail2(final int code, final String msg)
            {
                postDeviceError(code, msg);
                doneEvent.postValue(true);
            }
        });

        registerService.registerDevice(licenseCode, false, listener);
    }

    public void checkSupervisor(final String licenseCode)
    {
        // Unlike registerDevice, errors on this path post only errorEvent and never doneEvent.
        registerService.checkDevice(licenseCode, new DiscoverRegisterDeviceService.OnRegisterDeviceSupervisorListener()
        {
            @Override
            public void onNetworkError2(final String msg)
            {
                postNoInternet(msg);
            }

            @Override
            public void onFail2(final int code, final String msg)
            {
                postDeviceError(code, msg);
            }

            @Override
            public void onCheckResult(boolean isSupervisor)
            {
                if (isSupervisor)
                {
                    finishRegistration(licenseCode);
                }
                else
                {
                    onSupervisorRequired(licenseCode);
                }
            }
        });
    }

    /**
     * Subclass hook for a check result that is not a supervisor; it receives the licence code so
     * it can register later.
     */
    public abstract void onSupervisorRequired(final String licenseCode);

    public LiveEvent<Boolean> getRegisteredEvent()
    {
        return registeredEvent;
    }

    public LiveEvent<Boolean> getPendingEvent()
    {
        return pendingEvent;
    }

    public LiveEvent<ErrorData> getErrorEvent()
    {
        return errorEvent;
    }

    public LiveEvent<Boolean> getDoneEvent()
    {
        return doneEvent;
    }

    /**
     * Unknown error: the message is used as both debug and user text, and the code is stored as
     * text, so (403, "denied") gives code "403".
     */
    public final void postDeviceError(int code, String msg)
    {
        final ErrorData ed = new ErrorData(null, null, null, msg, msg, String.valueOf(code));
        errorService.reportError(ed);
        errorEvent.postValue(ed);
    }

    /**
     * Tagged NoInternetConnection with an empty debug message. Like postDeviceError, it reports
     * first and posts with postValue, so it can run on callback threads.
     */
    public final void postNoInternet(String msg)
    {
        final ErrorData ed = new ErrorData(KnownError.NoInternetConnection, null, null, "", msg);
        errorService.reportError(ed);
        errorEvent.postValue(ed);
    }

    /**
     * Starts registration and posts registeredEvent right away without waiting for its callbacks;
     * if activation follows, registeredEvent is posted a second time.
     */
    public final void finishRegistration(String licenseCode)
    {
        registerDevice(licenseCode);
        registeredEvent.postValue(true);
    }
}
