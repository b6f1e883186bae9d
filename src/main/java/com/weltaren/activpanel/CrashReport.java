/*
 * Part of the panel library's stand-in (com.weltaren.activpanel): the panel hardware isn't on
 * these machines, so its calls report "unknown" or do nothing. A panel crash report, as ICrashReportingCallback passes it.
 */
package com.weltaren.activpanel;

public final class CrashReport {
}
