/*
 * Memberless type with no supertypes that names laser puppet visibility track managers.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces

interface ILaserPuppetVisibilityTrackManager
