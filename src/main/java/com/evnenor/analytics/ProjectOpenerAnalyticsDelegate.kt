/*
 * Declares ProjectOpenerAnalyticsDelegate as a class with no constructor parameters or members.
 */
package com.evnenor.analytics

class ProjectOpenerAnalyticsDelegate
