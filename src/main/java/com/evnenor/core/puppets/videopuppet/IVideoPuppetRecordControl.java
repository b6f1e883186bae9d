/*
 * Recording control with preview and camera views, an enable switch, start, pause, stop and toggle
 * of recording, and state listeners.
 */
package com.evnenor.core.puppets.videopuppet;

import com.evnenor.gui.VideoPuppetCameraControlView;

public interface IVideoPuppetRecordControl
{
    void setPreviewView(VideoPuppetCameraControlView previewView);

    void setCameraView(VideoPuppetCameraControlView cameraView);

    void setRecordingEnabled(boolean enabled);

    void toggleRecording();

    void pauseRecording();

    void startRecording();

    void stopRecording();

    void addRecordStateListener(IOnVideoPuppetStateChangedListener listener);
}
