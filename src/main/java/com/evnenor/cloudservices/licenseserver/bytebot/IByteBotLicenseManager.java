/*
 * Marker interface with no members; ByteBotLicenseManager implements it.
 */
package com.evnenor.cloudservices.licenseserver.bytebot;

public interface IByteBotLicenseManager {
}
