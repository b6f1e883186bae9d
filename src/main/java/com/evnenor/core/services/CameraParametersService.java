/*
 * Reads the video resolutions a device camera supports and stores them as "WxH" strings in the
 * application preferences: camera 0 under CameraBackRes and camera 1 under CameraFrontRes. Each
 * store method also checks that the stored current resolution is among the supported ones. When it
 * is missing or unsupported, it is replaced with the first entry of the sorted list. The camera is
 * opened for the query and released after the writes.
 */
package com.evnenor.core.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.hardware.Camera;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.persistentparams.CustomEditor;

import comparators.SizeComparator;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class CameraParametersService implements ICameraParametersService
{
    public       Function1<Object, Unit> parametersSetListener;
    public final ApplicationPreferences preferences;

    public CameraParametersService(ApplicationPreferences preferences)
    {
        this.preferences = preferences;
    }

   /**
    * Uses video sizes, or preview sizes when the camera reports none. The linked set keeps the
    * comparator's order and drops repeated strings, so 1920x1080 listed twice gives one entry.
    */
   public static LinkedHashSet<String> getSupportedResolutions(Camera camera) {
      Camera.Parameters parameters = camera.getParameters();
      List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
      if (sizes == null || sizes.isEmpty()) {
         sizes = parameters.getSupportedPreviewSizes();
      }
      Collections.sort(sizes, new SizeComparator(9));
      LinkedHashSet<String> strings = new LinkedHashSet<>();
      for (Camera.Size size : sizes) {
         strings.add(String.valueOf(size.width) + "x" + size.height);
      }
      return strings;
   }

   public final void storeBackCameraResolutions(int camera) {
      // Returns at once when given 0; any other value opens camera 0.
      if (camera == 0)
         return;
      Camera cameraInstance = Camera.open(0);
      if (cameraInstance != null) {
         LinkedHashSet<String> supportedResolutions = getSupportedResolutions(cameraInstance);

         CustomEditor editor = ApplicationPreferences.editor;
         // Each write is committed immediately through the shared static editor.
         editor.putStringSet("CameraBackRes", supportedResolutions).commit();

         String currentResolution = preferences.getCameraBackCurrentResolution();
         if (currentResolution == null || !supportedResolutions.contains(currentResolution)) {
            // The first entry of the sorted set becomes the current resolution. For example, a
            // stored 640x480 that is no longer supported is replaced.
            String newResolution = supportedResolutions.toArray()[0].toString();
            editor.putString("CameraBackCurrRes", newResolution).commit();
         }
         cameraInstance.release();
      }
   }

    public final void storeFrontCameraResolutions(int camera)
    {
        // Returns at once when given 1; any other value opens camera 1.
        if (camera == 1)
        {
            return;
        }
        Camera cameraInstance = Camera.open(1);
        if (cameraInstance != null)
        {
            LinkedHashSet<String> supportedResolutions = getSupportedResolutions(cameraInstance);
            CustomEditor  editor               = ApplicationPreferences.editor;
            editor.putStringSet("CameraFrontRes", supportedResolutions).commit();
            String currentResolution = preferences.getCameraFrontCurrentResolution();
            if ((currentResolution == null) || (!supportedResolutions.contains(currentResolution)))
            {
                // Same fallback as for camera 0: the first sorted entry replaces a null or
                // unsupported current value.
                String newResolution = supportedResolutions.toArray()[0].toString();
                editor.putString("CameraFrontCurrRes", newResolution).commit();
            }
            cameraInstance.release();
        }
    }

    public interface OnParametersSetListener
    {
    }
}
