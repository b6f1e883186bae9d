/*
 * Builds an AudioSubtrackModel for one audio puppet's part of an audio mix: a fresh random UUID,
 * index 0, the puppet itself, localPath as its name, puppetPath as its file path, and a new
 * MCTimeRange constructed from the given range.
 */
package com.evnenor.core.services.videoexportservice;

import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.services.videoexportservice.types.AudioSubtrackModel;

import java.util.UUID;

public class AudioPuppetsMixerModelFactory
{
    public static AudioSubtrackModel createSubtrackModel(IAudioPuppet audioPuppet, String localPath,String puppetPath, MCTimeRange range)
    {
        MCTimeRange timeRange = new MCTimeRange(range);

        AudioSubtrackModel subtrackModel = new AudioSubtrackModel();
        subtrackModel.subtrackId = UUID.randomUUID();
        subtrackModel.index = 0;
        subtrackModel.puppet = audioPuppet;
        subtrackModel.name = localPath;
        subtrackModel.filePath = puppetPath;
        subtrackModel.timeRange = timeRange;

        return subtrackModel;
    }
}
