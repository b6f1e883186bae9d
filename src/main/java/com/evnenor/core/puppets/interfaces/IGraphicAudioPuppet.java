/*
 * Declares a multimedia graphic puppet on a graphic audio track manager; it adds no methods of its
 * own.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IGraphicAudioPuppetTrackManager;

public interface IGraphicAudioPuppet extends IMultimediaGraphicPuppet<IGraphicAudioPuppetTrackManager>
{

}
