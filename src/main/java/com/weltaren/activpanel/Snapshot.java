package com.weltaren.activpanel;

import android.graphics.Bitmap;

/**
 * Provides access to source snap shots.
 *
 */
public class Snapshot {

    private static final String TAG = "Snapshot";

    /**
     * Create a bitmap of the current frame for a source.
     *
     * @param sourceID -   snapshot new screen shot  0=HDMI1, 1=HDMI2, 2=Android, 3=HDMI3, 4=PC, 5=ops, 6=USB-C.
     * @return a bitmap of the current image from the requested source.
     */
    public static Bitmap create(int sourceID) {
        // Null for every sourceID, whether in the documented 0..6 or not, so null-check before
        // drawing.
        return null;
    }

    /**
     * Create a bitmap of the current screen image of the active source.
     *
     * @return a bitmap of the current active screen image.
     */
    public static Bitmap screenShot() {
        // Also null, so callers must handle a missing screenshot.
        return null;
    }
}
