/*
 * Registers this device with the portal under an activation code, keyed by the device serial
 * number, and keeps the code encrypted in ApplicationPreferences. registerDevice optionally checks
 * the code, then registerNewDevice sends the code and serial. If the returned user lacks an
 * account type, checkCodeAndRegister fills it from a code lookup. loadDevice reloads the stored
 * registration from the server. Successful paths end in completeRegistration; a 403 clears the
 * stored registration and logs the user out.
 */
package com.evnenor.cloudservices.licenseserver;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.CodeClient;
import com.evnenor.portal.webservice.api.RegisterDeviceClient;
import com.evnenor.portal.webservice.model.CodeObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.utility.AESSecUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.NWrapper;
import com.weltaren.telemetry.DeviceProperties;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoverRegisterDeviceService implements IDiscoverRegisterDeviceService
{
    public final static String CLASS_NAME = DiscoverRegisterDeviceService.class.getCanonicalName();

    public final RegisterDeviceClient registerDeviceClient = new RegisterDeviceClient();

    @Override
    public void loadDevice(final OnRegisterDeviceListener listener)
    {
        fetchDevice(listener);
    }

    /**
     * On a fail or a network error, the supervisor gets the matching error callback and then
     * onCheckResult(false).
     */
    @Override
    public void checkDevice(final String code, final OnRegisterDeviceSupervisorListener supervisor)
    {
        CodeClient codeClient = new CodeClient();
        final ErrorFriendlyRestCallback<CodeObject> cb = new ErrorFriendlyRestCallback<CodeObject>()
        {
            @Override
            public void onSuccess(Call<CodeObject> call, Response<CodeObject> response)
            {
                CodeObject object = response.body();
                handleCode(object);
            }

            @Override
            public void onFail(int code, String error)
            {
                supervisor.onFail2(code, error);
                supervisor.onCheckResult(false);
            }

            @Override
            public void onNetworkError(String error)
            {
                supervisor.onNetworkError2(error);
                supervisor.onCheckResult(false);
            }

            // The success result depends only on whether a device identifier can be saved; any
            // exception, including one from saving, becomes false.
            public void handleCode(CodeObject codeObject)
            {
                try {
                    if (DeviceUtility.canSaveDeviceIdentifier()) {
                        String deviceIdentifier = DeviceUtility.getDeviceIdentifier();
                        DeviceUtility.saveDeviceIdentifier(deviceIdentifier);
                        supervisor.onCheckResult(true);
                    }
                    else {
                        supervisor.onCheckResult(false);
                    }
                }
                catch (Exception e)
                {
                    supervisor.onCheckResult(false);
                }
            }
        };
        codeClient.getCode(cb, code);
    }

    @Override
    public void registerDevice(final String code, boolean checkCode, final OnRegisterDeviceListener listener)
    {
        // A null code returns without calling the listener.
        if (code != null) {
            // With checkCode set, the code is first validated through checkDevice and registration
            // follows from onCheckResult; errors from the check are forwarded to the listener.
            if (checkCode) {
                checkDevice(code, new OnRegisterDeviceSupervisorListener() {
                    @Override
                    public void onNetworkError2(String error) {
                        listener.onNetworkError2(error);
                    }

                    @Override
                    public void onFail2(int code, String error) {
                        listener.onFail2(code, error);
                    }

                    @Override
                    public void onCheckResult(boolean status) {
                        registerNewDevice(code, listener);
                    }
                });
            } else {
                registerNewDevice(code, listener);
            }
        }
    }

    public final void fetchDevice(final OnRegisterDeviceListener listener)
    {
        // Both a serial number and a stored non-empty code are needed; otherwise the listener gets
        // onMissingDevice and no request is made.
        String deviceId = DeviceProperties.getSerialNumber();
        final RegisterDevicePersistentObject registerObject = loadRegisterObject();
        if (deviceId == null || registerObject == null || registerObject.getCode().isEmpty()) {
            listener.onMissingDevice();
            return;
        }

        final ErrorFriendlyRestCallback<UserObject> cb = new ErrorFriendlyRestCallback<UserObject>()
        {
            @Override
            public void onSuccess(Call<UserObject> call, Response<UserObject> response)
            {
                // Re-saves the registration with the current serial before completing.
                saveRegisterObject(new RegisterDevicePersistentObject(registerObject.getCode(), deviceId));

                UserObject userObject = response.body();
                completeRegistration(userObject, registerObject.getCode(), deviceId, listener);
            }

            @Override
            public void onFail(int code, String error)
            {
                // A 403 clears the stored registration and logs out before the listener hears of
                // the failure.
                handleErrorCode(code);
                listener.onFail2(code, error);
            }

            @Override
            public void onNetworkError(String error)
            {
                // Calls the base handler first, then informs the listener.
                super.onNetworkError(error);
                listener.onNetworkError2(error);
            }
        };
        registerDeviceClient.getDevice(cb, registerObject.getCode(), deviceId);
    }

    public final void registerNewDevice(final String code, final OnRegisterDeviceListener listener)
    {
        // Dashes are removed only for the code lookup and the completed registration, for example
        // "AB-12" becomes "AB12"; the server request and the first save use the code as typed.
        final String normalizedCode = code.replace("-", "");
        final String deviceId = DeviceProperties.getSerialNumber();
        if (deviceId == null) {
            listener.onMissingDevice();
            return;
        }

        final ErrorFriendlyRestCallback<UserObject> cb = new ErrorFriendlyRestCallback<UserObject>()
        {
            @Override
            public void onSuccess(Call<UserObject> call, Response<UserObject> response)
            {
                // Saved as typed; completeRegistration later overwrites it with the dash-free
                // code.
                saveRegisterObject(new RegisterDevicePersistentObject(code, deviceId));
                final UserObject user = response.body();

                // A response without an account type is completed through a code lookup that
                // supplies one.
                if (user == null || user.getAccountType() == null) {
                    checkCodeAndRegister(normalizedCode, deviceId, user, listener);
                }
                else {
                    completeRegistration(user,  normalizedCode, deviceId, listener);
                }
            }

            @Override
            public void onFail(int code, String error)
            {
                listener.onFail2(code, error);
                // Here the listener is told before handleErrorCode runs, the reverse of the order
                // in fetchDevice.
                handleErrorCode(code);
            }

            @Override
            public void onNetworkError(String error)
            {
                super.onNetworkError(error);
                listener.onNetworkError2(error);
            }
        };
        registerDeviceClient.registerDevice(cb, code, deviceId);
    }

    public final void checkCodeAndRegister(final String code, final String serialNumber, final UserObject user, final OnRegisterDeviceListener listener)
    {
        CodeClient codeClient = new CodeClient();
        final ErrorFriendlyRestCallback<CodeObject> cb = new ErrorFriendlyRestCallback<CodeObject>()
        {
            @Override
            public void onSuccess(Call<CodeObject> call, Response<CodeObject> response)
            {
                CodeObject object = response.body();
                // Copies the code's account type onto the registered user before caching it.
                user.setAccountType(object.getAccountType());
                completeRegistration(user, code, serialNumber, listener);
            }

            @Override
            public void onFail(int code, String error)
            {
                listener.onFail2(code, error);
            }

            @Override
            public void onNetworkError(String error)
            {
                listener.onNetworkError2(error);
            }
        };
        codeClient.getCode(cb, code);
    }

    public final void notifyRegistered(final boolean activated, final OnRegisterDeviceListener listener)
    {
        // A null listener is skipped; the only caller here passes true.
        if (listener != null)
            listener.onActivated(activated);
    }

    public final void handleErrorCode(int code)
    {
        // Only 403 has an effect: logout and removal of the stored registration; other codes leave
        // state unchanged.
        if (code == 403)
        {
            DiscoverUserManager.setLoggedOut();
            saveRegisterObject(null);
        }
    }

    /**
     * Final step of each successful registration or reload: store the code and serial, cache the
     * user, then report onActivated(true).
     */
    public final void completeRegistration(final UserObject user, final String code, final String serialNumber, final OnRegisterDeviceListener listener) {
        saveRegisterObject(new RegisterDevicePersistentObject(code, serialNumber));
        DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(user);
        notifyRegistered(true, listener);
    }

    /**
     * The stored code is ciphertext and is decrypted in place on the returned object; an absent
     * record or an empty stored code both give null.
     */
    public static RegisterDevicePersistentObject loadRegisterObject()
    {
        RegisterDevicePersistentObject rdo = ApplicationPreferences.getInstance().getDeviceRegistrationCode();
        if (rdo != null) {
            if (!rdo.getCode().isEmpty()) {
                final String decryptedCode = AESSecUtility.decrypt(rdo.getCode(), NWrapper.getNativeValue());
                rdo.setCode(decryptedCode);
                return rdo;
            }
        }
        return null;
    }

    /**
     * Encrypts the code in place, so the passed object holds ciphertext afterwards. Null is stored
     * as-is and clears the record, and an empty code is stored unencrypted.
     */
    public static void saveRegisterObject(RegisterDevicePersistentObject rdo)
    {
        if (rdo != null && !rdo.getCode().isEmpty()) {
            String encryptedCode = AESSecUtility.encrypt(rdo.getCode(), NWrapper.getNativeValue());
            rdo.setCode(encryptedCode);
        }
        ApplicationPreferences.getInstance().setDeviceRegistrationCode(rdo);
    }

    /**
     * onNetworkError2 mirrors the callback's onNetworkError, and onFail2 carries its onFail code
     * and message.
     */
    public interface OnNetworkRequestErrorListener {
        void onNetworkError2(String error);
        void onFail2(int code, String error);
    }

    public interface OnRegisterDeviceSupervisorListener extends OnNetworkRequestErrorListener {
        void onCheckResult(boolean status);
    }

    /**
     * onMissingDevice means there is no serial number, or, for loadDevice, no stored registration;
     * onActivated reports completion.
     */
    public interface OnRegisterDeviceListener extends OnNetworkRequestErrorListener {
        void onMissingDevice();
        void onActivated(boolean status);
    }
}
