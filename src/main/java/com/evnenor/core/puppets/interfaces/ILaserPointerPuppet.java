/*
 * Declares a laser pointer puppet, tracked by the laser pointer track manager, that reports which
 * pointer type it shows.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCLaserPointerPuppetTrackManager;
import com.evnenor.tools.lasertool.LaserPointerType;

public interface ILaserPointerPuppet extends IGraphicPuppet<IMCLaserPointerPuppetTrackManager>
{
    LaserPointerType getPointerType();
}
