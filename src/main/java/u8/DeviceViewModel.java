/*
 * loadDevices asks the camera service for its camera ids and the audio service for its input
 * devices, writes both id sets to the shared preferences, then posts devicesLoaded. Observers are
 * told only after the write. Without a context both sets stay empty and are still written,
 * replacing any earlier ids.
 */
package u8;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.core.ActivityInterfaceProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import r6.Preferences;

/**
 * Looks up the cameras and microphones of the device once, for camera puppets and recording, and keeps their ids in
 * the editor settings.
 */
public class DeviceViewModel extends ViewModel {
    public final MutableLiveData<Boolean> devicesLoaded = new MutableLiveData<>();

    public void loadDevices() {
        Context context = ActivityInterfaceProvider.getInstance().getContext();
        Set<String> cameraIds = new HashSet<>();
        Set<String> microphoneIds = new HashSet<>();
        if (context != null) {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                try {
                    // If getCameraIdList throws, nothing is added, so the camera set is saved
                    // empty while microphones are still read.
                    cameraIds.addAll(Arrays.asList(cameraManager.getCameraIdList()));
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                    // Audio device ids are ints; they are turned into strings because the
                    // preference holds a string set.
                    microphoneIds.add(String.valueOf(device.getId()));
                }
            }
        }
        // commit writes synchronously, so the sets are stored before devicesLoaded fires.
        Preferences.get().edit().putStringSet("CameraIds", cameraIds).putStringSet("MicrophoneIds", microphoneIds)
                .commit();
        // postValue, not setValue, lets loadDevices run off the main thread.
        devicesLoaded.postValue(true);
    }
}
