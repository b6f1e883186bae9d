/*
 * License states that are persisted; computeLicenseStatus never returns Unknown, and needsUpgrade
 * treats it like Freemium.
 */
package com.evnenor.cloudservices.licenseserver;

public enum LicenseStatus {

    Unknown,
    Freemium,
    Subscription,
    SubscriptionExpired,
    GracePeriod,
    Bytebot
}
