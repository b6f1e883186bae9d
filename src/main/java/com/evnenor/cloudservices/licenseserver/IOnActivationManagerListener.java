/*
 * Callback that DiscoverLicenseManager runs once a license refresh has finished.
 */
package com.evnenor.cloudservices.licenseserver;

public interface IOnActivationManagerListener {
    void onFinished();
}
