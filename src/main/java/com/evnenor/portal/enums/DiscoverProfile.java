/*
 * Two profile kinds, one for a user and one for a device.
 */
package com.evnenor.portal.enums;

public enum DiscoverProfile {
    DiscoverProfileUser,
    DiscoverProfileDevice
}
