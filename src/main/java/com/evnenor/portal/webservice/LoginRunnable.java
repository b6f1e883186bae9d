/*
 * Captures every argument of a credential login so the login can run later as a plain Runnable. It
 * can run right away or from a callback once the device-delete request returns. Calling run
 * forwards the stored values unchanged to EEDriveV2LoginWithGoogleClient.executeLogin, which
 * starts the enqueued login call. It lives in the same package because executeLogin is
 * package-private.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.model.ConsentsObject;

import terms.TermsListener;

import login.LoginCallback;

class LoginRunnable implements Runnable {

    private final EEDriveV2LoginWithGoogleClient client;
    private final LoginCallback callback;
    private final TermsListener termsListener;
    private final String login;
    private final String password;
    private final String deviceToken;
    private final LoginType loginType;
    private final String deviceName;
    private final ConsentsObject consents;

    /**
     * The deviceName may be the device registration code instead of the user's device name,
     * depending on which branch built the runnable.
     */
    public LoginRunnable(EEDriveV2LoginWithGoogleClient client, LoginCallback callback, TermsListener listener, String login, String password, String deviceToken, LoginType loginType, String deviceName, ConsentsObject consentsObject) {
        this.client = client;
        this.callback = callback;
        termsListener = listener;
        this.login = login;
        this.password = password;
        this.deviceToken = deviceToken;
        this.loginType = loginType;
        this.deviceName = deviceName;
        consents = consentsObject;
    }


    @Override
    public void run() {
        // Every run enqueues a fresh login call with the same arguments, so running it twice sends
        // two requests.
        client.executeLogin(callback, termsListener, login, password, deviceToken, loginType, deviceName, consents);
    }
}
