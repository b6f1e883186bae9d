/*
 * Holds one native breadcrumb: a timestamp in milliseconds and its message text.
 */
package com.weltaren.common.sentry

data class NativeBreadcrumbEntry(val timestampMs: Long, val message: String)
