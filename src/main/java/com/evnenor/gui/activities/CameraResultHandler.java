package com.evnenor.gui.activities;

import java.io.File;

/**
* CameraResultHandler is a utility class for handling the result of a camera invocation.
* It holds a File for the camera image and a listener to be notified of the result.
*
*/
public class CameraResultHandler
{
    /**
     * The file that receives the image taken by the camera.
     */
    public File file;

    /**
     * Listener notified with the camera result.
     */
    public ICameraResultListener listener;

    /**
     * A listener interface for receiving camera results.
     */
    public interface ICameraResultListener
    {
        /**
         * Triggered when a result is received from the camera. file is the resulting camera image.
         */
        void onCameraResult(File file);
    }
}
