/*
 * Empty interface that declares no callbacks or methods.
 */
package com.evnenor.cloudservices.licenseserver;

public interface ICheckDeviceListener {
}
