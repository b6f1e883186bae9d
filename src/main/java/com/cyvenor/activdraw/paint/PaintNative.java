/*
 * Wraps native drawing entry points in one shared object. getInstance creates it on first use,
 * init runs native_init on it and keeps the result, and resetActivDraw forces the surface to
 * resume. The other calls hand GL, canvas, paint, touch and surface work straight to native code.
 */
package com.cyvenor.activdraw.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class PaintNative
  {
    private long mFbVa;
    /**
     * Result of the latest native_init, as stored and returned by init.
     */
    private boolean mInit;
    public static PaintNative mInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return the
     * same object.
     */
    public static synchronized PaintNative getInstance()
    {
      if (mInstance == null) {
        mInstance = new PaintNative();
      }
      return mInstance;
    }

    /**
     * Works on the static mInstance rather than on this, so getInstance must have run first;
     * before that mInstance is null and this call throws NullPointerException.
     */
    public boolean init()
    {
      mInstance.mInit = mInstance.native_init();
      return mInstance.mInit;
    }

    /**
     * Delegates straight to native_force_resume_surface without checking mInit.
     */
    public void resetActivDraw() {
        native_force_resume_surface();
    }

    public native boolean native_init();

    public native void native_destroy();

    public native void native_gl_init();

    public native void native_gl_init_with_size(int TopLeftX, int TopLeftY, int Width, int Height);

    public native void native_gl_capture(Object tgtScreenBmp);

    public native void native_gl_show();

    public native void native_gl_hide();

    public native void native_gl_destroy();

    public native void native_set_paint_color(int type, int color);

    public native void native_set_paint_width(int type, float width);

    public native void native_fresh();

    public native void native_fresh_rect(Bitmap bitmap, int type, int width, int height, int posx);

    public native void native_touch_down(int type, Rect rect, float width, float height);

    public native void native_touch_move(int type, float[] rect);

    public native void native_touch_up(int type);

    public native void native_update_region(Rect rect);

    public native void native_force_resume_surface();

    public native void native_suspend_SurfaceFlinger(boolean suspend);

    public native void native_triger_surface_flip();

    public native void native_canvas_init_with_size(int topLeftX, int topLeftY, int Width, int Height);

    public native void native_canvas_clear();

    public native Canvas native_canvas_get();

    public native void native_canvas_show();

    public native void native_canvas_hide();

    public native void native_canvas_destroy();
  }
