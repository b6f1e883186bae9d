package com.weltaren.activpanel.panelcontrol;

import com.weltaren.activpanel.panelcontrol.command.IResponse;
import com.weltaren.activpanel.panelcontrol.command.entity.AllowedStatus;
import com.weltaren.activpanel.panelcontrol.command.entity.BezelError;
import com.weltaren.activpanel.panelcontrol.command.entity.BezelState;
import com.weltaren.activpanel.panelcontrol.command.entity.FirmwareError;
import com.weltaren.activpanel.panelcontrol.command.entity.FirmwareState;
import com.weltaren.activpanel.panelcontrol.command.entity.MCUError;
import com.weltaren.activpanel.panelcontrol.command.entity.MCUState;
import com.weltaren.activpanel.panelcontrol.command.entity.MT9800Error;
import com.weltaren.activpanel.panelcontrol.command.entity.MT9800State;
import com.weltaren.activpanel.panelcontrol.command.entity.MicArrayError;
import com.weltaren.activpanel.panelcontrol.command.entity.MicArrayState;
import com.weltaren.activpanel.panelcontrol.command.entity.PanelError;
import com.weltaren.activpanel.panelcontrol.command.entity.PanelState;
import com.weltaren.activpanel.panelcontrol.command.entity.USBCBError;
import com.weltaren.activpanel.panelcontrol.command.entity.USBCBState;
import com.weltaren.activpanel.panelcontrol.command.entity.USBCFError;
import com.weltaren.activpanel.panelcontrol.command.entity.USBCFState;
import com.weltaren.activpanel.panelcontrol.command.entity.VerificationState;

/**
 * Panel update module.
 */
@SuppressWarnings("ALL")
public final class PanelUpdate extends APanelControl {

    /**
     * Firmware verification state tag.
     */
    public static final IResponse<VerificationState> FirmwareVerificationState = null;

    /**
     * USB upgrade MT9800 state tag.
     */
    public static final IResponse<MT9800State> UpgradeMT9800State = null;

    /**
     * USB upgrade MT9800 error tag.
     */
    public static final IResponse<MT9800Error> UpgradeMT9800Error = null;

    /**
     * USB upgrade bezel state tag.
     */
    public static final IResponse<BezelState> UpgradeBezelState = null;

    /**
     * USB upgrade bezel error tag.
     */
    public static final IResponse<BezelError> UpgradeBezelError = null;

    /**
     * USB upgrade panel state tag.
     */
    public static final IResponse<PanelState> UpgradePanelState = null;

    /**
     * USB upgrade panel error tag.
     */
    public static final IResponse<PanelError> UpgradePanelError = null;

    /**
     * USB upgrade USBC-B state tag.
     */
    public static final IResponse<USBCBState> UpgradeUSBCBState = null;

    /**
     * USB upgrade USBC-B error tag.
     */
    public static final IResponse<USBCBError> UpgradeUSBCBError = null;

    /**
     * USB upgrade USBC-F state tag.
     */
    public static final IResponse<USBCFState> UpgradeUSBCFState = null;

    /**
     * USB upgrade USBC-F error tag.
     */
    public static final IResponse<USBCFError> UpgradeUSBCFError = null;

    /**
     * USB upgrade MCU state tag.
     */
    public static final IResponse<MCUState> UpgradeMCUState = null;

    /**
     * USB upgrade MCU error tag.
     */
    public static final IResponse<MCUError> UpgradeMCUError = null;

    /**
     * USB upgrade micarray state tag.
     */
    public static final IResponse<MicArrayState> UpgradeMicArrayState = null;

    /**
     * USB upgrade micarray error tag.
     */
    public static final IResponse<MicArrayError> UpgradeMicArrayError = null;

    /**
     * Allowed upgrade status tag.
     */
    public static final IResponse<AllowedStatus> UpgradeAllowedStatus = null;

    /**
     * USB upgrade firmware state tag.
     */
    public static final IResponse<FirmwareState> UpgradeFirmwareState = null;

    /**
     * USB upgrade firmware error tag.
     */
    public static final IResponse<FirmwareError> UpgradeFirmwareError = null;

    /**
     * Firmware version tag.
     */
    public static final IResponse<String> FirmwareVersion = null;

    /**
     * Mount panel drive.
     */
    public boolean mountPanelDrive() {

        // Always false, so callers cannot use the result to confirm that the panel drive was
        // mounted.
        return false;
    }

    /**
     * Unmount panel drive.
     */
    public boolean unmountPanelDrive() {

        // Always false, so callers cannot use the result to confirm that the panel drive was
        // unmounted.
        return false;
    }

    /**
     * Get upgrade allowed status.
     */
    public boolean getUpgradeAllowedStatus() {

        // Always false, so the result says nothing about whether an upgrade is allowed.
        return false;
    }

    /**
     * Get firmware version.
     */
    public boolean getFirmwareVersion() {

        // The version is not returned here; the result is only true or false, and this always
        // gives false.
        return false;
    }
}
