/*
 * Part of the panel library's stand-in (com.weltaren.activpanel): the panel hardware isn't on
 * these machines, so its calls report "unknown" or do nothing. Backlight mode, as Display reports it.
 */
package com.weltaren.activpanel;

public enum BacklightMode {
    UNKNOWN
}
