/*
 * Creates a single package-level EngagementAppPointerManager, reachable as pointerManager.
 */
package com.evnenor.tools.engagementapps

import com.evnenor.tools.engagementapps.helper.EngagementAppPointerManager

val pointerManager = EngagementAppPointerManager()
