/*
 * Receives one reported value per call: text values such as description, IDs, serial, revision and
 * firmware as strings, counts and pen settings as ints, and palm rejection as a boolean.
 */
package com.weltaren.activpanel;

public interface ITouchCallback {
    void onDescription(String description);

    void onVendorId(String vendorId);

    void onProductId(String productId);

    void onSerialNumber(String serialNumber);

    void onHardwareRevision(String revision);

    void onFirmwareVersion(String version);

    void onTouchCount(int touchCount);

    void onEraseCount(int eraseCount);

    void onBlockEraseCount(int blockEraseCount);

    void onSize(int size);

    void onPenTypes(int penTypes);

    void onPenReportType(int reportType);

    void onPalmReject(boolean palmReject);

    void onMaxPenCount(int maxPenCount);
}
