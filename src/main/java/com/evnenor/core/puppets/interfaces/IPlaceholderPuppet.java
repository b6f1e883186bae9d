/*
 * Declares a placeholder puppet, using plain graphic observers and the placeholder track manager,
 * that reports its placeholder type.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.puppets.observers.IGraphicPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCPlaceholderTrackManager;
import com.evnenor.core.types.MCPlaceholderType;

public interface IPlaceholderPuppet extends INewGraphicPuppet<IGraphicPuppetObserver, IMCPlaceholderTrackManager>
{
    public MCPlaceholderType getPlaceholderType();
}
