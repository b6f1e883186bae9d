package com.weltaren.activpanel.panelcontrol;

import com.weltaren.activpanel.panelcontrol.command.IResponse;

/**
 * Touch panel module
 */
@SuppressWarnings("ALL")
public final class PanelTouch extends APanelControl {

    /**
     * Touch lock status tag.
     */
    public static final IResponse<Boolean> TouchLockStatus = null;

    /**
     * Palm reject tag.
     */
    public static final IResponse<Boolean> PalmRejectStatus = null;

    /**
     * Pen report type tag.
     */
    public static final IResponse<Integer> PenReportType = null;

    /**
     * Pen type tag.
     */
    public static final IResponse<Integer> PenType = null;

    /**
     * Panel touch description tag.
     */
    public static final IResponse<String> TouchDescription = null;

    /**
     * Panel touch hardware revision tag.
     */
    public static final IResponse<String> TouchHardwareRevision = null;

    /**
     * Panel vendor id tag.
     */
    public static final IResponse<Integer> VendorId = null;

    /**
     * Product id tag.
     */
    public static final IResponse<Integer> ProductId = null;

    /**
     * Screen size tag.
     */
    public static final IResponse<Integer> PanelSize = null;

    /**
     * Touch conut tag.
     */
    public static final IResponse<Integer> TouchCount = null;

    /**
     * Erase count tag.
     */
    public static final IResponse<Integer> EraseCount = null;

    /**
     * Max pen count tag.
     */
    public static final IResponse<Integer> MaxPenCount = null;


    /**
     * Block erase count tag.
     */
    public static final IResponse<Integer> BlockEraseCount = null;

    /**
     * Set touch lock status.
     *
     * @param lock true if touch to be locked, false otherwise.
     */
    public boolean setTouchLockStatus(final boolean lock) {

		// Every method here returns false, so false alone does not show whether the request
		// reached the panel.
		return false;
    }

    /**
     * Get touch lock status.
     */
    public boolean getTouchLockStatus() {

        return false;
    }

    /**
     * Get panel palm reject.
     */
    public boolean getPalmRejectStatus() {

        return false;
    }

    /**
     * Get pen report type.
     */
    public boolean getPenReportType() {

        return false;
    }

    /**
     * Get pen type.
     */
    public boolean getPenType() {

        return false;
    }

    /**
     * Get touch description.
     */
    public boolean getTouchDescription() {

        return false;
    }

    /**
     * Get touch hardware revision.
     */
    public boolean getTouchHardwareRevision() {

        return false;
    }

    /**
     * Get Vendor id.
     */
    public boolean getVendorId() {

        // The vendor id is not returned here; the result is only true or false, and this always
        // gives false.
        return false;
    }

    /**
     * Get product id.
     */
    public boolean getProductId() {

        return false;
    }

    /**
     * Get panel size.
     */
    public boolean getPanelSize() {

        return false;
    }

    /**
     * Get touch count.
     */
    public boolean getTouchCount() {

        return false;
    }

    /**
     * Get erase count.
     */
    public boolean getEraseCount() {

        return false;
    }

    /**
     * Get max pen count.
     */
    public boolean getMaxPenCount() {

        return false;
    }

    /**
     * Get block erase count.
     */
    public boolean getBlockEraseCount() {

        // Always false.
        return false;
    }
}
