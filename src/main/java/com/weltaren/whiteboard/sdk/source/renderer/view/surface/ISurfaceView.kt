/*
 * Surface abstraction where callers suspend until a surface object is ready and register an
 * observer for its lifecycle, and where the factory wraps a TextureView.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.surface

import android.view.TextureView
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.impl.SurfaceViewImpl

interface ISurfaceView {
    suspend fun awaitSurface(): Any
    fun addObserver(observer: IObserver?)

    interface IObserver {
        // Empty defaults let an observer override only the events it needs.
        fun onSurfaceSizeChanged(width: Int, height: Int) {}
        fun onSurfaceCreated(contextHandle: Long) {}
        fun onSurfaceAttached() {}
        fun onSurfaceUpdated() {}
        fun onSurfaceDestroyed() {}
    }

    companion object {
        fun createSurfaceView(textureView: TextureView): ISurfaceView =
            SurfaceViewImpl(textureView)
    }
}
