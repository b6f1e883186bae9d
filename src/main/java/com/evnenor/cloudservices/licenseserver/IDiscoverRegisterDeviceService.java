/*
 * Device registration contract: loadDevice reloads a stored registration, checkDevice validates a
 * code, and registerDevice registers, optionally checking the code first.
 */
package com.evnenor.cloudservices.licenseserver;

public interface IDiscoverRegisterDeviceService
{
    void loadDevice(DiscoverRegisterDeviceService.OnRegisterDeviceListener listener);
    void checkDevice(String code, DiscoverRegisterDeviceService.OnRegisterDeviceSupervisorListener supervisor);
    void registerDevice(final String code, boolean checkCode, final DiscoverRegisterDeviceService.OnRegisterDeviceListener listener);
}
