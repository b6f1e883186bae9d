/*
 * Empty interface with no methods; DiscoverLicenseManager implements it.
 */
package com.evnenor.cloudservices.licenseserver;

public interface IDiscoverTrailLicenseManager {
}
