package r6;

import android.content.SharedPreferences;

import com.evnenor.core.puppets.drawingpuppet.DrawingType;
import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.globalerasertool.enums.EraserMode;

import java.util.Set;

import cf.ToolbarMode;

/**
 * The editor settings of the older editor com.evnenor.core.activities.MainActivity, kept in the app's preferences
 * (the same store as ApplicationPreferences, which holds MicrophoneIsMuted and STShadowPresence there too).
 */
public final class Preferences {
    /**
     * Widths used until the user picks one, in pixels.
     */
    public static final float DEFAULT_DRAWING_WIDTH = 3f;
    public static final float DEFAULT_ERASER_WIDTH = 10f;

    private static final Preferences INSTANCE = new Preferences();

    private Preferences() {
    }

    public static Preferences get() {
        return INSTANCE;
    }

    public SharedPreferences getSharedPreferences() {
        return ApplicationPreferences.getInstance().getPreferences();
    }

    public SharedPreferences.Editor edit() {
        return getSharedPreferences().edit();
    }

    public float getDrawingWidth() {
        return getSharedPreferences().getFloat("DrawingWidth", DEFAULT_DRAWING_WIDTH);
    }

    public float getEraserWidth() {
        return getSharedPreferences().getFloat("EraserWidth", DEFAULT_ERASER_WIDTH);
    }

    /**
     * The line type of the drawing tool; pen until another is stored.
     */
    public DrawingType getLineType() {
        return DrawingType.valueOf(getSharedPreferences().getString("LineType", DrawingType.Pen.name()));
    }

    /**
     * The stored global eraser mode, or null when none was stored yet.
     */
    public EraserMode getEraserMode() {
        String name = getSharedPreferences().getString("EraserMode", null);
        return name != null ? EraserMode.valueOf(name) : null;
    }

    public ToolbarMode getToolbarMode() {
        return ToolbarMode.valueOf(getSharedPreferences().getString("ToolbarMode", ToolbarMode.Full.name()));
    }

    public boolean isStaticToolbarExpanded() {
        return getSharedPreferences().getBoolean("StaticToolbarExpanded", true);
    }

    public boolean isFloatingToolbarExpanded() {
        return getSharedPreferences().getBoolean("FloatingToolbarExpanded", true);
    }

    public boolean isOfflineCreationEnabled() {
        return getSharedPreferences().getBoolean("OfflineCreation", false);
    }

    public boolean isOfflineMode() {
        return getSharedPreferences().getBoolean("OfflineMode", false);
    }

    /**
     * The ids of the cameras found on the device, or null before they were looked up.
     */
    public Set<String> getCameraIds() {
        return getSharedPreferences().getStringSet("CameraIds", null);
    }

    /**
     * The ids of the microphones found on the device, or null before they were looked up.
     */
    public Set<String> getMicrophoneIds() {
        return getSharedPreferences().getStringSet("MicrophoneIds", null);
    }

    public MCCRecordingMode getRecordingMode() {
        return MCCRecordingMode.valueOf(getSharedPreferences().getString("RecordingMode", MCCRecordingMode.Mix.name()));
    }

    public void setRecordingMode(MCCRecordingMode mode) {
        edit().putString("RecordingMode", mode.name()).commit();
    }

    public void setPreviewMode(boolean previewMode) {
        edit().putBoolean("PreviewMode", previewMode).commit();
    }

    public void setAutoScroll(boolean autoScroll) {
        edit().putBoolean("AutoScroll", autoScroll).commit();
    }

    /**
     * Whether recording over existing tracks replaces their graphics.
     */
    public boolean isOverwriteGraphics() {
        return getSharedPreferences().getBoolean("OverwriteGraphics", false);
    }

    /**
     * Whether recording over existing tracks replaces their sound.
     */
    public boolean isOverwriteSound() {
        return getSharedPreferences().getBoolean("OverwriteSound", false);
    }
}
