/*
 * Holds a rectangular crop selection and turns touch input into moving or resizing it. It also
 * draws the rectangle, its eight handles and a crop mask. selectHandleAtTouch and updateOffsets
 * read touchX and touchY, so those must be set first. Drags then go to resizeCrop, moveCrop or
 * normalizeRect, after which updateHandles rebuilds the handle rects. The left and top fields
 * track cropRect's top-left corner, and moveCrop and updateHandles measure from them.
 */
package com.weltaren.animationscreen.tools.imageeditor.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import com.evnenor.legacytypes.EE4AMatrix

class CropUtils {
    var cropRect = RectF()
        private set
    /**
     * Updated together with cropRect by moveCrop, normalizeRect and resizeCrop; updateHandles
     * places handles from these rather than from cropRect.
     */
    var left = 0f
        private set
    var top = 0f
        private set
    /**
     * normalizeRect uses the touch point as its fixed anchor corner, and selectHandleAtTouch and
     * updateOffsets measure against it.
     */
    var touchX = 0f
        set
    var touchY = 0f
        set
    /**
     * Index into handles, 0 to 7, clockwise from TopLeft as laid out in updateHandles; resizeCrop
     * may swap it to the mirrored handle.
     */
    var activeHandle = 0
        private set
    /**
     * Distance from the rect's corner to the grab point, kept so moveCrop does not make the rect
     * jump.
     */
    var offsetX = 0f
        private set

    var offsetY = 0f
        private set

    private val handles: Array<RectF> = Array(HANDLE_COUNT) { RectF() }

    /**
     * Example: left 10 and touchX 30 give offsetX 20, so a later moveCrop with x 50 puts left at
     * 30.
     */
    fun updateOffsets() {
        offsetX = touchX - left
        offsetY = touchY - top
    }

    fun resetRect() {
        cropRect = RectF()
    }

    fun isInsideCrop(x: Float, y: Float): Boolean {
        return cropRect.contains(x, y)
    }

    fun moveCrop(x: Float, y: Float) {
        left = x - offsetX
        top = y - offsetY
        cropRect.offsetTo(left, top)
    }

    /**
     * Spans the rect between the anchor and (x, y) in any direction: anchor (100, 80) and point
     * (40, 120) give left 40, top 80, right 100 and bottom 120.
     */
    fun normalizeRect(x: Float, y: Float) {
        left = Math.min(x, touchX)
        top = Math.min(y, touchY)
        var right = Math.max(x, touchX)
        var bottom = Math.max(y, touchY)
        cropRect[left, top, right] = bottom
    }

    /**
     * Returns true only when it drew. maskCanvas wraps mask with the inverted image matrix and
     * serves only the quickReject test of cropRect. The drawing goes to canvas inside a saved
     * layer: it fills the mask's bounds black, then draws cropRect with maskPaint through the
     * inverted matrix.
     */
    fun drawCropMask(canvas: Canvas, mask: Bitmap, imageMatrix: EE4AMatrix, maskPaint: Paint): Boolean {

        val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pathPaint.color = Color.BLACK
        val maskCanvas = Canvas(mask)
        val ee4aImageMatrix = EE4AMatrix()
        imageMatrix.invert(ee4aImageMatrix)
        maskCanvas.setMatrix(ee4aImageMatrix.matrix)

        // From API level R, quickReject takes no EdgeType; older levels need the BW overload.
        val doesIntersect: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            !maskCanvas.quickReject(cropRect)
        } else {
            !maskCanvas.quickReject(cropRect, Canvas.EdgeType.BW)
        }
        if (doesIntersect) {
            val checkPoint = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), Paint())
            canvas.drawRect(0f, 0f, mask.width.toFloat(), mask.height.toFloat(), pathPaint)

            val invertedMatrix = EE4AMatrix()
            imageMatrix.invert(invertedMatrix)
            canvas.setMatrix(invertedMatrix.matrix)
            canvas.drawRect(cropRect, maskPaint)
            // Restoring to the checkpoint composites the layer and also drops the matrix set
            // above.
            canvas.restoreToCount(checkPoint)
            return true
        }

        return false
    }

    fun drawCropRect(canvas: Canvas, strokePaint: Paint, paint: Paint) {
        canvas.drawRect(cropRect, strokePaint)
        canvas.drawRect(cropRect, paint)
    }

    fun drawHandles(canvas: Canvas, paint: Paint, strokePaint: Paint) {
        for (handle in handles) {
            canvas.drawOval(handle, paint)
            canvas.drawOval(handle, strokePaint)
        }
    }

    /**
     * A drag across the opposite edge leaves the rect with zero or negative size. The next call
     * swaps the handle, sorts the rect and then moves the edges that handle controls. Example:
     * with the rect spanning 10..50, dragging handle 3 to x 5 gives 10..5. A call with x 4 then
     * sees width -5, swaps to handle 7, sorts to 5..10 and sets left to 4, giving 4..10.
     */
    fun resizeCrop(x: Float, y: Float) {
        val h  = cropRect.width().toString()
        // Mirror the active handle horizontally once the rect has collapsed in width.
        if (cropRect.width() <= 0f) {
            // Pairs swapped horizontally: 0 and 2, 3 and 7, 4 and 6; 1 and 5 stay.
            if (activeHandle != 0) {
                if (activeHandle != 2) {
                    if (activeHandle != 3) {
                        if (activeHandle != 4) {
                            if (activeHandle != 6) {
                                if (activeHandle == 7) {
                                    activeHandle = 3
                                }
                            } else {
                                activeHandle = 4
                            }
                        } else {
                            activeHandle = 6
                        }
                    } else {
                        activeHandle = 7
                    }
                } else {
                    activeHandle = 0
                }
            } else {
                activeHandle = 2
            }
        }

        // Mirror the active handle vertically once the rect has collapsed in height.
        if (cropRect.height() <= 0f) {
            // Pairs swapped vertically: 0 and 6, 1 and 5, 2 and 4; 3 and 7 stay.
            if (activeHandle != 0) {
                if (activeHandle != 1) {
                    if (activeHandle != 2) {
                        if (activeHandle != 4) {
                            if (activeHandle != 5) {
                                if (activeHandle == 6) {
                                    activeHandle = 0
                                }
                            } else {
                                activeHandle = 1
                            }
                        } else {
                            activeHandle = 2
                        }
                    } else {
                        activeHandle = 4
                    }
                } else {
                    activeHandle = 5
                }
            } else {
                activeHandle = 6
            }
        }
        if (cropRect.width() < 0f || cropRect.height() < 0f) {
            cropRect.sort()
            left = cropRect.left
            top = cropRect.top
        }
        var right = left + cropRect.width()
        var bottom = top + cropRect.height()
        // The left edge follows x for handles 0, 6 and 7, and the top follows y for 0, 1 and 2.
        // The right follows x for 2, 3 and 4, and the bottom follows y for 4, 5 and 6. Every other
        // edge keeps its place.
        cropRect.set(
            (if (activeHandle == 0 || activeHandle == 6 || activeHandle == 7) x else left).also {
                left = it
            },
            (if (activeHandle == 0 || activeHandle == 1 || activeHandle == 2) y else top).also {
                top = it
            },
            if (activeHandle == 2 || activeHandle == 3 || activeHandle == 4) x else right,
            if (activeHandle == 4 || activeHandle == 5 || activeHandle == 6) y else bottom)
    }

    /**
     * Checks handles in index order, so where handles overlap on a small rect the lower index
     * wins.
     */
    fun selectHandleAtTouch(): Boolean {
        for (i in handles.indices) {
            if (handles[i].contains(touchX, touchY)) {
                activeHandle = i
                return true
            }
        }
        return false
    }

    fun updateHandles() {
        // Half-size of a handle, making each a 40 by 40 square centred on a corner or edge
        // midpoint.
        val hs = 20f

        // TopLeft
        handles[0].set(left - hs, top - hs, left + hs, top + hs)
        // Top
        handles[1].set(
            left + (cropRect.width() / 2) - hs,
            top - hs,
            left + (cropRect.width() / 2) + hs,
            top + hs
        )
        // TopRight
        handles[2].set(
            left + cropRect.width() - hs,
            top - hs,
            left + cropRect.width() + hs,
            top + hs
        )
        // Right
        handles[3].set(
            left + cropRect.width() - hs,
            top + (cropRect.height() / 2) - hs,
            left + cropRect.width() + hs,
            top + (cropRect.height() / 2) + hs
        )
        // BottomRight
        handles[4].set(
            left + cropRect.width() - hs,
            top + cropRect.height() - hs,
            left + cropRect.width() + hs,
            top + cropRect.height() + hs
        )
        // Bottom
        handles[5].set(
            left + (cropRect.width() / 2) - hs,
            top + cropRect.height() - hs,
            left + (cropRect.width() / 2) + hs,
            top + cropRect.height() + hs
        )
        // BottomLeft
        handles[6].set(left - hs, top + cropRect.height() - hs, left + hs, top + cropRect.height() + hs)
        // Left
        handles[7].set(
            left - hs, top + (cropRect.height() / 2) - hs,
            left + hs, top + (cropRect.height() / 2) + hs
        )
    }

    companion object {
        private const val HANDLE_COUNT = 8
    }
}
