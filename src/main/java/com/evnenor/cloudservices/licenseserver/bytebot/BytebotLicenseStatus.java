/*
 * Three license states as plain enum constants, with no fields or behavior.
 */
package com.evnenor.cloudservices.licenseserver.bytebot;

public enum BytebotLicenseStatus {
    Unknown,
    BytebotActiveLicense,
    BytebotInactiveLicense,
}
