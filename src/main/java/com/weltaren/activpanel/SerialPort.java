/*
 * Part of the panel library's stand-in (com.weltaren.activpanel): the panel hardware isn't on
 * these machines, so its calls report "unknown" or do nothing. A serial port of the panel, as Comms and ICommsCallback pass it.
 */
package com.weltaren.activpanel;

public final class SerialPort {
}
