package com.weltaren.activpanel;

import java.io.IOException;

/**
 * Provides access to device serial communications.
 *
 */
public final class Comms {

    /**
     * Enable/disable serial debugging.
     *
     * @param debug  Enable or disable serial debugging.
     */
    public static void setDebugEnabled(Boolean debug) {
    }

    /**
     * Get the current state of serial debugging.
     *
     * @return Returns current state of serial debugging.
     */
    public static boolean isDebugEnabled() {
        // Reads false whatever setDebugEnabled was given, since that setter stores nothing.
        return false;
    }

    private static final String TAG = "Comms";

    /**
     * Receive messages.
     *
     * @param callback Callback interface. If null, no messages are received, and any previous set callback is removed.
     * @return Returns id generated if callback registered, otherwise 0.
     */
    public static int registerListener(ICommsCallback callback) {
        // Returns 0, the documented value for no registration, for every callback including null.
        return 0;
    }

    /**
     * Stop receiving messages via callback.
     *
     * @param id Thread safe return id from original register call.
     */
    public static void unregisterListener(int id) {
    }

    /**
     * Sends a byte array to a serial port.
     *
     * @param serialPort Current serial port do send the bytes to.
     * @param data Bytes to be sent.
     * @return Returns number of bytes sent.
     * @throws IOException
     */
    public static int send(final SerialPort serialPort, final byte[] data) throws IOException {
        // Reports 0 bytes sent for any data and never throws the declared IOException.
        return 0;
    }
}
