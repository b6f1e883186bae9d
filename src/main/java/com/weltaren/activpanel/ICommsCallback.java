package com.weltaren.activpanel;

/**
 * Interface to define the details of the callback for serial port messages.
 *
 */
public interface ICommsCallback {

    /**
     * Notify of a serial port message received.
     *
     * @param serialPort USB serial port message was received on.
     * @param packet     Serial message received.
     */
    void receive(SerialPort serialPort, byte[] packet);
}
