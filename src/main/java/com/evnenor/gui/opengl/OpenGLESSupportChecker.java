/*
 * Probes the device's OpenGL ES capabilities with a GLTextureView whose renderer draws nothing and
 * runs a single query pass when the EGL surface is created on the render thread. The results go
 * into static fields read through the static getters and are persisted through PreferencesManager
 * as a drawing support state, a pencil flag and a text summary, after which the optional
 * SupportListener is notified on the UI thread. The render thread starts in the constructor, but
 * the probe runs only once the view has a SurfaceTexture with a non-zero size.
 */
package com.evnenor.gui.opengl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.View;

import gl.GlRenderer;
import gl.GlSupportState;

import java.nio.IntBuffer;

import prefs.PreferencesManager;

import support.SupportListener;

import tasks.UiThreadPoster;

@SuppressLint("ViewConstructor")
public class OpenGLESSupportChecker extends GLTextureView implements View.OnTouchListener {

    /**
     * May be null, in which case results are only stored.
     */
    public final SupportListener supportListener;

    /**
     * Stays 2.0 unless the version string names ES 3.0, 3.1 or 3.2; being static, it keeps the
     * value from an earlier probe.
     */
    public static double openGlVersion = 2.0;
    public static String gpuRenderer = "";
    /**
     * Null until a probe reads it; getOpenGLExtensions maps null to an empty string.
     */
    public static String openGlExtensions;
    public static String glDriverVersion = "";
    public static String glDriverVendor = "";
    public static boolean blendMinMaxSupported = false;
    public static boolean framebufferFetchSupported = false;

    public static boolean highpFloatSupported = false;

    public static double getOpenGLVersion() {
        return openGlVersion;
    }

    public static String getOpenGLExtensions() {
        return openGlExtensions != null ? openGlExtensions : "";
    }

    public static String getGpuRenderer() {
        return gpuRenderer;
    }

    public static String getGLDriverVersion() {
        return glDriverVersion;
    }

    public static String getGLDriverVendor() {
        return glDriverVendor;
    }

    public OpenGLESSupportChecker(Context context, SupportListener supportListener) {
        super(context);

        this.supportListener = supportListener;

        // Renderer that probes the GL capabilities once the surface is created
        final GlRenderer supportCheckRenderer = new GlRenderer() {

            @Override
            public void onVisibilityChanged(boolean visible) {

            }

            @Override
            public void onSurfaceCreated() {
                // Runs on the render thread with the new context current, so the GLES20 queries
                // work here.
                final String version = GLES20.glGetString(GLES20.GL_VERSION);
                if (version != null)
                {
                    // Checked in ascending order so the highest match wins, e.g. a string
                    // containing OpenGL ES 3.2 ends at 3.2; any other string leaves the previous
                    // value.
                    if (version.contains("OpenGL ES 3.0")) {
                        openGlVersion = 3.0;
                    }
                    if (version.contains("OpenGL ES 3.1")) {
                        openGlVersion = 3.1;
                    }
                    if (version.contains("OpenGL ES 3.2")) {
                        openGlVersion = 3.2;
                    }

                    openGlExtensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
                    if (openGlExtensions != null)
                    {
                        // Min max blending works for OpenGL ES 3.0+ or GL_EXT_blend_minmax extension
                        blendMinMaxSupported = openGlVersion >= 3.0 || openGlExtensions.contains("GL_EXT_blend_minmax");
                        // Any one of the three framebuffer fetch extensions counts.
                        framebufferFetchSupported = openGlExtensions.contains("GL_ARM_shader_framebuffer_fetch") || openGlExtensions.contains("GL_EXT_shader_framebuffer_fetch") || openGlExtensions.contains("GL_NV_shader_framebuffer_fetch");
                    }

                    gpuRenderer = GLES20.glGetString(GLES20.GL_RENDERER);
                    // The driver version is the same GL_VERSION string that was parsed above.
                    glDriverVersion = GLES20.glGetString(GLES20.GL_VERSION);
                    glDriverVendor = GLES20.glGetString(GLES20.GL_VENDOR);
                }
                else
                {
                    // Without a version string only the two blend flags are reset; the other
                    // statics keep earlier values.
                    blendMinMaxSupported = false;
                    framebufferFetchSupported = false;
                }

                final int[] floatRange = new int[2];
                final int[] floatPrecision = new int[1];

                // For GL_HIGH_FLOAT the driver writes the log2 range bounds and the precision
                // bits; per the GLES 2 spec all three come back as zero when fragment shaders lack
                // high precision.
                GLES20.glGetShaderPrecisionFormat(GLES20.GL_FRAGMENT_SHADER, GLES20.GL_HIGH_FLOAT,
                        IntBuffer.wrap(floatRange), IntBuffer.wrap(floatPrecision));
                int highFloatRangeMin = floatRange[0];
                int highFloatRangeMax = floatRange[1];
                int highFloatPrecision = floatPrecision[0];

                // High precision floats count as supported only when range and precision are all non-zero
                highpFloatSupported = ((highFloatRangeMin != 0 && highFloatRangeMax != 0 && highFloatPrecision != 0));

                // Drawing counts as supported with either min/max blending or framebuffer fetch,
                // and the pencil flag also needs highp floats. Example: ES 3.0 with no fetch
                // extension and zero highp precision stores Supported with pencil false.
                final int glSupported = (blendMinMaxSupported || framebufferFetchSupported) ? 1 : 0;
                PreferencesManager.getInstance().edit().putInt("OpenGLDrawingSupport", (glSupported != 0) ? GlSupportState.Supported.getValue() : GlSupportState.NotSupported.getValue()).commit();
                PreferencesManager.getInstance().edit().putBoolean("IsPencilSupported", (glSupported != 0) && (highpFloatSupported)).commit();

                StringBuilder infoBuilder = new StringBuilder();
                infoBuilder.append("\n\nOpenGL ES information:");
                infoBuilder.append("\n").append("Version: ").append(getOpenGLVersion()).append("\n");
                infoBuilder.append("Vendor: ").append(getGLDriverVendor()).append("\n");
                infoBuilder.append("Renderer: ").append(getGpuRenderer()).append("\n");
                infoBuilder.append("Driver version: ").append(getGLDriverVersion()).append("\n");
                infoBuilder.append("Min/max blending supported: ").append(blendMinMaxSupported).append("\n");
                infoBuilder.append("Programmable blending supported: ").append(framebufferFetchSupported).append("\n");
                infoBuilder.append("High precision for floats in fragment shader supported: ").append(highpFloatSupported).append("\n");
                final String infoMsg = infoBuilder.toString();

                PreferencesManager.getInstance().edit().putString("OpenGLDrawingInfo", infoMsg).commit();

                if (supportListener != null) {
                    // Posted to the UI thread because this callback runs on the render thread; it
                    // is sent only after all three preferences are committed.
                    UiThreadPoster.getInstance().post(() -> supportListener.onSupportResult());
                }
            }

            @Override
            public void onSurfaceChanged(final int width, final int height, final float scale, final int glProgramId) {

            }

            @Override
            public void onDrawFrame() {
                // no-op
            }

            @Override
            public void onSurfaceDestroyed() {

            }

            @Override
            public void onPause() {
                // no-op
            }

            @Override
            public void onTransformChanged(float left, float top, float scale, float orientation) {
                // no-op
            }
        };

        // attachOnStart true starts the render thread at once; it waits until a surface arrives.
        setRenderer(supportCheckRenderer, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch unconsumed.
        return false;
    }
}
