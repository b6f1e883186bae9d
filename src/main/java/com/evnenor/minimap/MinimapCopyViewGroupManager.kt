/*
 * Builds the minimap's copy views for the source views handed in by ChunkCopyViewGroupManager.
 * Eraser puppets get no copy. Every other source is wrapped in MiniMapCopyableView, which forwards
 * all members to the source except createCopyView. That method picks the copy view class from the
 * realistic-style preference and whether the source is a drawing puppet. The chosen view's source
 * is set to the unwrapped source, so the wrapper only serves that choice.
 */
package com.evnenor.minimap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect

import com.evnenor.gui.puppets.drawing.IDrawingPuppetView
import com.evnenor.gui.puppets.eraser.EraserPuppetView
import com.evnenor.gui.views.coping.ChunkCopyViewGroupManager
import com.evnenor.gui.views.coping.CopyContainer
import com.evnenor.gui.views.coping.CopyView
import com.evnenor.gui.views.coping.ICopyView
import com.evnenor.gui.views.coping.ICopyableView
import com.evnenor.gui.views.observableView.IViewObserver
import com.evnenor.minimap.views.DrawingMinimapRectCopyView
import com.evnenor.minimap.views.MinimapCopyView
import com.evnenor.minimap.views.MinimapRectCopyView
import com.evnenor.persistentparams.ApplicationPreferences

class MinimapCopyViewGroupManager(
  private val copyContainer: CopyContainer,
  applicationPreferences: ApplicationPreferences
) : ChunkCopyViewGroupManager(copyContainer) {
  /**
   * Passed to each wrapper so the style is read when a copy is created.
   */
  internal val applicationPreferences = applicationPreferences

  class MiniMapCopyableView(src: ICopyableView, private val preferences: ApplicationPreferences): ICopyableView {
    private val delegate = src

    override fun addObserver(o: IViewObserver) {
      delegate.addObserver(o)
    }

    override fun removeObserver(o: IViewObserver) {
      delegate.removeObserver(o)
    }

    override fun getObservers(): MutableSet<IViewObserver> {
      return delegate.observers
    }

    override fun getTransform(): Matrix {
      return delegate.transform
    }

    override fun getLayout(): Rect {
      return delegate.layout
    }

    override fun getVisible(): Boolean {
      return delegate.visible
    }

    override fun draw2(canvas: Canvas?) {
      delegate.draw2(canvas)
    }

    override fun createCopyView(context: Context): ICopyView {
      // Read on each call, so a changed preference affects copies created afterwards, while
      // existing copies keep their class.
      val styleIsRealistic = preferences.realisticMiniMapStyle()
      val view: CopyView = if (styleIsRealistic) {
        MinimapCopyView(context)
      } else {
        if (delegate is IDrawingPuppetView) {
          DrawingMinimapRectCopyView(context)
        } else {
          MinimapRectCopyView(context)
        }
      }
      // The original source, not this wrapper, becomes the view's source.
      view.setSrc(delegate)

      return view
    }
  }

  override fun createCopyView(src: ICopyableView): ICopyView? {
    if (src is EraserPuppetView) {
      // don't copy eraser puppets
      return null
    }

    // A new wrapper is built per source and used for this single call.
    return MiniMapCopyableView(src, applicationPreferences).createCopyView(copyContainer.context)
  }
}
