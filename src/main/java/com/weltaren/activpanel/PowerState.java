/*
 * Part of the panel library's stand-in (com.weltaren.activpanel): the panel hardware isn't on
 * these machines, so its calls report "unknown" or do nothing. Panel power state, as Power sets and reports it.
 */
package com.weltaren.activpanel;

public enum PowerState {
    ON
}
