package com.videocompressor;

/**
 * Thrown when the device has no hardware video encoder that the accelerated compressor can use.
 */
public class HardwareAccelerationNotSupportedException extends Exception
{
    public HardwareAccelerationNotSupportedException(String message)
    {
        super(message);
    }
}
