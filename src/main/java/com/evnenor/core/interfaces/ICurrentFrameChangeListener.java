package com.evnenor.core.interfaces;

/**
 Interface implemented by objects interested in current frame change
 */
public interface ICurrentFrameChangeListener {
    /**
     Method called when current frame of project was changed.
     */
    public void onCurrentFrameChanged();
}
