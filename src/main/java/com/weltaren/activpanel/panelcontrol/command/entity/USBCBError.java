/*
 * Twenty-two USBCBError values: generic upgrade, parsing and timeout errors, file open, size,
 * read, missing and zero-size errors, then IIC, I2C, MTP, recovery and read-compare failures;
 * names and order match USBCFError, though the two types are not interchangeable.
 */
package com.weltaren.activpanel.panelcontrol.command.entity;

import org.json.JSONException;

public enum USBCBError {
    UPGRADE_ERROR,
    PARSING_FILE_ERROR,
    UPGRADE_TIMEOUT,
    FILE_OPEN_ERROR,
    FILE_SIZE_ERROR,
    FILE_READ_ERROR,
    FILE_NOT_FOUND,
    FILE_SIZE_ZERO,
    IIC_ERROR,
    MTP_POWER_SAVING_MODE_DISABLE_FAILED,
    MTP_WRITE_UNLOCK_FAILED,
    MTP_PAGE_SETUP_OFFSET_FAILED,
    I2C_EX_WRITE_ADDRESS_OF_MTP_FAILED,
    FIRMWARE_RECOVERY_FAILED,
    MTP_CHECK_STATUS_FAILED,
    /**
     * The _2 and _3 suffixes keep each repeated power-saving failure a distinct constant with its
     * own ordinal.
     */
    MTP_POWER_SAVING_MODE_DISABLE_FAILED_2,
    MTP_WRITE_LOCK_FAILED,
    MTP_PAGE_SETUP_FAILED,
    READ_AND_COMPARE_FAILED,
    READ_AND_COMPARE_FW_COMPARE_FAILED,
    MTP_POWER_SAVING_MODE_DISABLE_FAILED_3,
    WRITE_INFORMATION_BLOCK_MTP_WRITE_UNLOCK_FAILED;

    public String toJson() {
        return "";
    }

    public static USBCBError fromJson(final String json) throws JSONException {
        return null;
    }
}
