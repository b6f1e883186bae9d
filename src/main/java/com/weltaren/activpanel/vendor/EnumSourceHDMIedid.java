/*
 * Part of the panel library's stand-in (com.weltaren.activpanel): the panel hardware isn't on
 * these machines, so its calls report "unknown" or do nothing. HDMI EDID type, as Source takes and reports it.
 */
package com.weltaren.activpanel.vendor;

public enum EnumSourceHDMIedid {
}
