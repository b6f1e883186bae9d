package com.weltaren.activpanel.panelcontrol;

import com.weltaren.activpanel.panelcontrol.command.IResponse;
import com.weltaren.activpanel.panelcontrol.command.entity.EthernetConfig;
import com.weltaren.activpanel.panelcontrol.command.entity.IPv4Address;

/**
 * Panel network module.
 */
@SuppressWarnings("ALL")
public final class PanelNetwork extends APanelControl {

    /**
     * Ethernet config tag.
     */
    public static final IResponse<EthernetConfig> EthernetConfig = null;

    /**
     * Current IP address tag.
     */
    public static final IResponse<IPv4Address> CurrentIpAddress = null;

    /**
     * Current gateway address tag.
     */
    public static final IResponse<IPv4Address> CurrentGatewayAddress = null;

    /**
     * Current subnet mask tag.
     */
    public static final IResponse<IPv4Address> CurrentSubnetMask = null;

    /**
     * Static IP address tag.
     */
    public static final IResponse<IPv4Address> StaticIpAddress = null;

    /**
     * Static gateway address tag.
     */
    public static final IResponse<IPv4Address> StaticGatewayAddress = null;

    /**
     * Static subnet mask tag.
     */
    public static final IResponse<IPv4Address> StaticSubnetMask = null;

    /**
     * Mac address tag.
     */
    public static final IResponse<String> MacAddress = null;

    /**
     * Set ethernet config.
     * @param config
     */
    public boolean setEthernetConfig(final EthernetConfig config) {

		// Every method here returns false, including for a null config or address.
		return false;
    }

    /**
     * Get ethernet config.
     */
    public boolean getEthernetConfig() {

        return false;
    }

    /**
     * Get current IP address.
     */
    public boolean getCurrentIpAddress() {

        return false;
    }

    /**
     * Get current gateway address.
     */
    public boolean getCurrentGatewayAddress() {

        return false;
    }

    /**
     * Get current subnet mask.
     */
    public boolean getCurrentSubnetMask() {

        return false;
    }

    /**
     * Restart panel network.
     */
    public boolean restartNetwork() {

        // Always false, so callers cannot use the result to confirm that the network restarted.
        return false;
    }

    /**
     * Set IP address.
     * @param address
     */
    public boolean setStaticIpAddress(final IPv4Address address) {

		// The address is not checked; any IPv4Address, or null, gives false.
		return false;
    }

    /**
     * Get panel IP address.
     */
    public boolean getStaticIpAddress() {

        return false;
    }


    /**
     * Set gateway address.
     *
     * @param address gateway address as defined by IPv4Address.
     */
    public boolean setStaticGatewayAddress(final IPv4Address address) {

		return false;
    }

    /**
     * Get static gateway address.
     */
    public boolean getStaticGatewayAddress() {

        return false;
    }

    /**
     * Set subnet mask address.
     * @param address
     */
    public boolean setStaticSubnetMask(final IPv4Address address) {

		return false;
    }

    /**
     * Get subnet mask address.
     */
    public boolean getStaticSubnetMask() {

        return false;
    }

    /**
     * Get panel Mac address.
     */
    public boolean getMacAddress() {

        // Always false.
        return false;
    }
}
