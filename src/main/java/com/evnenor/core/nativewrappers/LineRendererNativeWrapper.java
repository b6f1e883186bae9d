/*
 * Java face of a native line renderer, holding the native core as a long handle value. The static
 * block loads the native libraries before any native method can run. The constructor calls
 * initialize, and close calls clearLineRenderCore, so instances work with try-with-resources.
 * Every other public method except the two accessors is a native call.
 */
package com.evnenor.core.nativewrappers;

import rendering.Renderer;

import java.io.Closeable;

/**
 * Native wrapper for the C++ line renderer core.
 * Apart from the core handle accessors it only declares native calls.
 */

public class LineRendererNativeWrapper implements Renderer, Closeable {
    static {
        // Loaded before linerendering so the shared C++ runtime it links against is already in the
        // process.
        System.loadLibrary("c++_shared");
        System.loadLibrary("linerendering");
    }

    /**
     * Stays -1 until setLineRendererCore stores another value.
     */
    private long mLineRendererCore = -1;

    public long getLineRendererCore() {
        return mLineRendererCore;
    }

    public void setLineRendererCore(long lineRendererCore) {
        mLineRendererCore = lineRendererCore;
    }

    public LineRendererNativeWrapper() {
        // Native setup runs at construction, so the library must already be loaded by the static
        // block.
        initialize();
    }

    @Override
    public void close() {
        // Repeated close calls each reach the native clear; nothing here guards against that.
        clearLineRenderCore();
    }

    private native void initialize();

    private native void clearLineRenderCore();

    public native void initRenderer(int quality);

    public native void lineStarted(boolean usesShadow, boolean mForcedScreenRendering, boolean mUsesSmoothing);

    public native void lineMoved(float x1, float y1, float x2, float y2, float[] pressures);

    public native void lineEnded();

    public native void setColor(float r, float g, float b, float a);

    public native void setLineProperties(int style, float width);

    public native boolean getRenderFrameInProgress();

    @Override
    public native void cancelRendering(boolean clearRenderer);

    @Override
    public native void drawFrame();

    @Override
    public native void fillTexture(float r, float g, float b, float a);

    @Override
    public native void clearTexture();

    @Override
    public native void setupRenderingOptions(int width, int height, float contentScale, int redrawBehaiour);
}
