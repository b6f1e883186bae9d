/*
 * Part of the panel library's stand-in (com.weltaren.activpanel): the panel hardware isn't on
 * these machines, so its calls report "unknown" or do nothing. A panel telemetry event, as ITelemetryCallback passes it.
 */
package com.weltaren.activpanel;

public final class TelemetryEvent {
}
