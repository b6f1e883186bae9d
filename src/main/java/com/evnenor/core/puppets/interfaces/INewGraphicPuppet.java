/*
 * Declares a graphic puppet, typed by an observer kind and a graphic track manager. It adds
 * attachView, which connects a GraphicPuppetBaseView to the puppet.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.observers.IGraphicPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.gui.puppets.GraphicPuppetBaseView;

public interface INewGraphicPuppet<T extends IGraphicPuppetObserver, N extends IMCGraphicTrackManager> extends IGraphicPuppet<N>
{
    void attachView(GraphicPuppetBaseView view);
}
