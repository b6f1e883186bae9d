/*
 * Declares a document puppet: a vector graphic puppet on the graphic track manager that also
 * reports its page count.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.puppets.observers.IVectorGraphicPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;

public interface IDocumentPuppet extends INewGraphicPuppet<IVectorGraphicPuppetObserver, IMCGraphicTrackManager>, IVectorGraphicPuppet
{
  int getPageCount();
}
