/*
 * Probes the device's OpenGL ES support with a GLTextureView whose renderer reads the driver
 * strings once the GL context and surface exist. The constructor installs SupportProbeRenderer and
 * starts the render thread at once, so the probe runs when the view's SurfaceTexture becomes
 * available with a non-zero size. Results go into static fields shared by every instance, are
 * written to AppSettings and the log by reportSupport, and the listener is then notified through a
 * SupportCheckResultTask posted via AppContextHolder.
 */
package com.evnenor.core.opengl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.View;

import java.nio.IntBuffer;

import app.AppContextHolder;
import gl.DrawingSupport;
import gl.GLRenderer;
import settings.AppSettings;
import support.SupportCheckHandler;
import support.SupportCheckListener;
import support.SupportCheckResultTask;
import utils.TextUtils2;

/**
 * The OpenGLESSupportChecker class queries the OpenGL ES capabilities of the device
 * on its rendering thread, stores the drawing support flags in {@link AppSettings}
 * and notifies the listener.
 */
@SuppressLint("ViewConstructor")
public class OpenGLESSupportChecker
        extends GLTextureView
        implements View.OnTouchListener
{
    public SupportCheckListener _listener;
    /**
     * Stays at 2.0 until a probe finds a 3.x version string; the value carries over between
     * probes.
     */
    public static double openGLVersion = 2.0f;
    public static String gpuRenderer = "", glDriverVersion = "",
                          glDriverVendor = "", openGLExtensions;
    /**
     * Written on the render thread by the probe; other threads may read the defaults until it has
     * run.
     */
    public static boolean blendMinMaxSupported = false;
    public static boolean framebufferFetchSupported = false;
    public static boolean highPrecisionFloatSupported = false;

    public OpenGLESSupportChecker(Context context, SupportCheckListener listener)
    {
        super(context);
        _listener = listener;
        // Starting immediately lets the probe run as soon as the view gets a sized surface.
        setRenderer(new SupportProbeRenderer(), true);
    }

    @android.annotation.SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Never consumes a touch.
        return false;
    }

    static public String getGpuRenderer()
    {
        return gpuRenderer;
    }

    static public String getGLDriverVersion()
    {
        return glDriverVersion;
    }

    static public String getGLDriverVendor()
    {
        return glDriverVendor;
    }

    static public String getOpenGLExtensions()
    {
        // Null until a probe reads the extension string, and also when the driver returned null.
        if (openGLExtensions == null)
        {
            return "";
        }
        else
        {
            return openGLExtensions;
        }
    }

    static public double getOpenGLVersion()
    {
        return openGLVersion;
    }

    /**
     * Drawing counts as supported when min/max blending or framebuffer fetch is available; pencil
     * support also needs high-precision fragment floats. Example: blending yes, fetch no, high
     * precision no gives Supported drawing and IsPencilSupported false. Each setting is committed
     * separately, then the collected values are logged.
     */
    public final void reportSupport()
    {
        boolean drawingSupported = blendMinMaxSupported || framebufferFetchSupported;

        AppSettings.getInstance().edit()
                .putInt("OpenGLDrawingSupport", (drawingSupported ? DrawingSupport.Supported : DrawingSupport.NotSupported).value)
                .commit();
        AppSettings.getInstance().edit()
                .putBoolean("IsPencilSupported", highPrecisionFloatSupported && drawingSupported)
                .commit();

        String info = "\n\nOpenGL ES information:";
        info += "\nVersion: " + getOpenGLVersion() + "\n";
        info += "Vendor: " + getGLDriverVendor() + "\n";
        info += "Renderer: " + getGpuRenderer() + "\n";
        info += "Driver version: " + getGLDriverVersion() + "\n";
        info += "Min/max blending supported: " + blendMinMaxSupported + "\n";
        info += "Programmable blending supported: " + framebufferFetchSupported + "\n";
        info += "High precision for floats in fragment shader supported: " + highPrecisionFloatSupported + "\n";

        TextUtils2.logInfo("OpenGLDrawingInfo", info);
    }

    /**
     * The {@link SupportProbeRenderer} reads the driver information once the GL context of the
     * {@link OpenGLESSupportChecker} has been created.
     */
    public class SupportProbeRenderer
            implements
                GLRenderer
    {
        @Override
        public void release() { }

        @Override
        public void setStopping(boolean stopping) {}

        @Override
        public void onSurfaceCreated()
        {
            // Each matching check overwrites the one before, so the last listed 3.x match wins; a
            // string naming none keeps the current value.
            String openGLVersion = GLES20.glGetString(GLES20.GL_VERSION);

            if (openGLVersion != null)
            {
                if (openGLVersion.contains("OpenGL ES 3.0"))
                {
                    OpenGLESSupportChecker.openGLVersion = 3.0;
                }
                if (openGLVersion.contains("OpenGL ES 3.1"))
                {
                    OpenGLESSupportChecker.openGLVersion = 3.1;
                }
                if (openGLVersion.contains("OpenGL ES 3.2"))
                {
                    OpenGLESSupportChecker.openGLVersion = 3.2;
                }

                openGLExtensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
                if (openGLExtensions != null)
                {
                    // Min/max blending is core in OpenGL ES 3.0, so either the version or the
                    // extension is enough.
                    OpenGLESSupportChecker.blendMinMaxSupported =
                       (OpenGLESSupportChecker.openGLVersion >= 3.0) ||
                       OpenGLESSupportChecker.openGLExtensions.contains("GL_EXT_blend_minmax");
                    OpenGLESSupportChecker.framebufferFetchSupported =
                            OpenGLESSupportChecker.openGLExtensions.contains("GL_ARM_shader_framebuffer_fetch") ||
                            OpenGLESSupportChecker.openGLExtensions.contains("GL_EXT_shader_framebuffer_fetch") ||
                            OpenGLESSupportChecker.openGLExtensions.contains("GL_NV_shader_framebuffer_fetch");
                }
                // Driver strings are read only when GL_VERSION is non-null; otherwise they keep
                // their previous values.
                gpuRenderer = GLES20.glGetString(GLES20.GL_RENDERER);
                glDriverVersion = GLES20.glGetString(GLES20.GL_VERSION);
                glDriverVendor = GLES20.glGetString(GLES20.GL_VENDOR);
            }
            else
            {
                OpenGLESSupportChecker.blendMinMaxSupported = false;
                OpenGLESSupportChecker.framebufferFetchSupported = false;
            }

            int[] range = { 0, 0};
            int[] precision = { 0 } ;
            // The query gives zero range and precision when fragment shaders lack high-precision
            // floats.
            GLES20.glGetShaderPrecisionFormat(GLES20.GL_FRAGMENT_SHADER, GLES20.GL_HIGH_FLOAT,
                                              IntBuffer.wrap(range), IntBuffer.wrap(precision));
            OpenGLESSupportChecker.highPrecisionFloatSupported =
                    range[0] != 0 && range[1] != 0 && precision[0] != 0;

            reportSupport();

            SupportCheckListener listener = _listener;
            if (listener != null)
            {
                // The listener has to be a SupportCheckHandler as well, or this cast throws on the
                // render thread.
                SupportCheckHandler handler = (SupportCheckHandler) listener;
                // The result task is posted rather than run on this thread.
                AppContextHolder.getInstance().post(new SupportCheckResultTask(handler));
            }
        }

        @Override
        public void onDrawFrame()
        {
        }

        @Override
        public void onFrameSwapped()
        {
        }

        @Override
        public void setClearColor(float r, float g, float b, float a)
        {
        }

		@Override
		public void onSurfaceChanged(int width, int height, float density, int eglConfigId) {
			
		}
    }
}
