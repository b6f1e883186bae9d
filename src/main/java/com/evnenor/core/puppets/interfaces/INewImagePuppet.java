/*
 * Declares an image puppet that joins the new graphic puppet contract, using vector observers,
 * with the vector graphic puppet contract.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.puppets.observers.IVectorGraphicPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;

public interface INewImagePuppet extends INewGraphicPuppet<IVectorGraphicPuppetObserver, IMCGraphicTrackManager>, IVectorGraphicPuppet
{
}
