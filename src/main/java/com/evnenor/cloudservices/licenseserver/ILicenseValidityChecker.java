package com.evnenor.cloudservices.licenseserver;

/**
 * Both checks report asynchronously through the supplied listeners.
 */
public interface ILicenseValidityChecker {

    void checkBytebotLicense(final String _licenseCode, final OnBytebotLicenseCheckStatusListener listener);

    void checkServerLicense(String code, final OnServerLicenseCheckStatusListener listener, boolean byUser, boolean reportOnlyValid);
}
