/*
 * Applies a playback state and rate to one puppet through a PlaybackOperation, and returns whether
 * preparing and executing both succeeded.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.MCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.operations.PlaybackOperation;

public class PlaybackOperationWrapper implements IAtomicOperationWrapper {
    public final IGraphicPuppet puppet;
    public final PlaybackOperation.PlaybackState playbackState;
    public final float rate;

    public PlaybackOperationWrapper(IGraphicPuppet puppet, PlaybackOperation.PlaybackState playbackState, float rate) {
        this.puppet = puppet;
        this.playbackState = playbackState;
        this.rate = rate;
    }

    @Override
    public final boolean canApply() {
        IGraphicPuppet effectPuppet = puppet;

        PlaybackOperation effect = new PlaybackOperation((MCObject) effectPuppet, true);
        PlaybackOperation.Payload payload = new PlaybackOperation.Payload(0);
        payload.state = playbackState;
        // The rate travels in the payload's time field.
        payload.time = rate;
        // Short-circuits: the payload is executed only when prepare returns true.
        return effect.prepare() && effect.executeWithPayload(payload);
    }
}
