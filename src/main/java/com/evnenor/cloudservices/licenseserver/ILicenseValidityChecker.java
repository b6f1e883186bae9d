/*
 * Declares Bytebot and server license checks by account email, each reporting through its own
 * listener.
 */
package com.evnenor.cloudservices.licenseserver;

public interface ILicenseValidityChecker {

    void checkBytebotLicenseStatus(final String accountMail, final OnBytebotLicenseCheckStatusListener listener);

    void checkLicenseStatus(String accountMail, final OnServerLicenseCheckStatusListener listener, boolean registerDevice, boolean fullRecalculate);
}
