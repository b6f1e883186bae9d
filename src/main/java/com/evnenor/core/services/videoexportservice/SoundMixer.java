/*
 * Holds the state SoundMixTask shares: the cancelled flag it polls, the trackModel it builds and a
 * map it clears.
 */
package com.evnenor.core.services.videoexportservice;

import com.evnenor.core.services.videoexportservice.types.AudioPuppetsTrackModel;

import java.util.HashMap;

public class SoundMixer implements ISoundMixer
{
    public final HashMap subtrackModels = new HashMap<>();

    public boolean cancelled = false;

    public AudioPuppetsTrackModel trackModel = null;
}
