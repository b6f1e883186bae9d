/*
 * Wraps a track getter and setter as a Modifier, which getProperties uses to expose the size and
 * camera tracks.
 */
package com.evnenor.core.recording.mcie2.trackmanagers

import com.evnenor.core.Modifier
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.utility.LambdaP

class TrackModifier(
    valueProvider: () -> MCITrack?,
    modifier: LambdaP<MCITrack?>
) : Modifier<MCITrack?> (
    valueProvider,
    modifier
)
