package r7;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evnenor.core.ActivityInterfaceProvider;

/**
 * State of the app that the older editor reads at start and while recording.
 */
public final class AppState {
    /**
     * Set when the editor is created again from a saved state.
     */
    public static boolean restoredFromState;

    private AppState() {
    }

    /**
     * Audio cannot be recorded on a device without a microphone.
     */
    public static boolean isAudioRecordingDisabled() {
        Context context = ActivityInterfaceProvider.getInstance().getContext();
        return context == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
}
