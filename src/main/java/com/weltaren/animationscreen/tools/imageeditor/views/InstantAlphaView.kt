/*
 * Lets the user flood-fill a bitmap by pressing and dragging on it, with a circle drawn at the
 * press as feedback. Every touch is mapped into bitmap coordinates; a press samples the pixel
 * there for the circle color and asks viewModel to flood-fill from that point, and each move
 * repeats the fill from the same point on a fresh copy of initialBitmap, with a tolerance set by
 * how far the finger has moved. lastFillingData carries the result so the next press builds on it,
 * and touches do nothing until initialBitmap is set.
 */
package com.weltaren.animationscreen.tools.imageeditor.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evnenor.evnenor.R
import com.evnenor.legacytypes.EE4AMatrix
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.PointInPolygon
import com.evnenor.utility.ViewExtension
import com.weltaren.animationscreen.tools.imageeditor.FillingData
import com.weltaren.animationscreen.tools.imageeditor.ImageEditorViewModel
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class InstantAlphaView : View {
  private var minRadius = 0
  private var maxRadius = 0
  private var radius = 0
  private val downPoint = PointF(0f, 0f)
  private val mappedDownPoint = PointF(0f, 0f)
  private val mappedMovePoint = PointF(0f, 0f)
  private var pointerId = 0
  private val fillPaint = Paint()
  private val strokePaint = Paint()
  /**
   * When null, touches still move the circle but produce no fill, and lastFillingData becomes
   * null.
   */
  var viewModel: ImageEditorViewModel? = null
  var bitmapMatrix: EE4AMatrix? = null
  /**
   * When null, touches stay in view coordinates; otherwise its first two values feed the matrix
   * built in mapTouchToBitmap.
   */
  var bitmapPoints: FloatArray? = null

  var initialBitmap: Bitmap? = null
  var lastFillingData: FillingData? = null

  // Corners of the bitmap mapped to view coordinates, closed back to the first corner
  private val bitmapCorners: ArrayList<PointF>
    get() {
      val list = ArrayList<PointF>()
      val topLeft = PointF(0f, 0f)
      bitmapMatrix!!.mapPoint(topLeft)
      list.add(topLeft)
      val topRight = PointF(initialBitmap!!.width.toFloat(), 0f)
      bitmapMatrix!!.mapPoint(topRight)
      list.add(topRight)
      val bottomRight = PointF(initialBitmap!!.width.toFloat(), initialBitmap!!.height.toFloat())
      bitmapMatrix!!.mapPoint(bottomRight)
      list.add(bottomRight)
      val bottomLeft = PointF(0f, initialBitmap!!.height.toFloat())
      bitmapMatrix!!.mapPoint(bottomLeft)
      list.add(bottomLeft)
      val closingCorner = PointF(0f, 0f)
      bitmapMatrix!!.mapPoint(closingCorner)
      list.add(closingCorner)
      return list
    }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    initialize(context)
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    super(context, attrs, defStyleAttr) {
    initialize(context)
  }

  constructor(context: Context?) : super(context) {
    initialize(context)
  }

  private fun initialize(context: Context?) {
    fillPaint.isAntiAlias = true
    fillPaint.style = Paint.Style.FILL

    strokePaint.isAntiAlias = true
    strokePaint.style = Paint.Style.STROKE
    strokePaint.strokeWidth = 2f
    strokePaint.color = Color.BLACK

    setWillNotDraw(false)

    ViewExtension.onDetach(this) { clearState(it) }

    loadDimensions(context)
  }

  private fun loadDimensions(context: Context?) {
    // Without a context both radii are 0, so the circle always has zero size.
    minRadius = context?.resources?.getDimensionPixelOffset(R.dimen.instant_alpha_min_radius) ?: 0

    maxRadius = context?.resources?.getDimensionPixelOffset(R.dimen.instant_alpha_max_radius) ?: 0
  }

  private fun getActionPointerId(event: MotionEvent): Int {
    // Stays -1 when the lookup throws; move and up events with that id are then ignored unless the
    // press also got -1.
    var actionPointId = -1

    try {
      actionPointId = event.getPointerId(event.actionIndex)
    } catch (exp: Exception) {
    }

    return actionPointId
  }

  private fun updateRadius(x: Float, y: Float) {
    val dx: Float = Math.abs(x - downPoint.x)
    val dy: Float = Math.abs(y - downPoint.y)
    // The view-space drag distance from the press, clamped to minRadius..maxRadius; e.g. a drag 30
    // right and 40 down gives 50, which a maxRadius of 40 would cut to 40.
    radius = kotlin.math.sqrt(dx * dx + dy * dy).toInt()

    if (radius > maxRadius) radius = maxRadius else if (radius < minRadius) radius = minRadius
  }

  private fun isPointInBitmap(x: Float, y: Float): Boolean {
    if (initialBitmap == null || bitmapMatrix == null) return false

    val point = PointF(x, y)
    val bitmapCorners = bitmapCorners
    return PointInPolygon.containsPoint(point, bitmapCorners)
  }

  private fun mapTouchToBitmap(point: PointF, event: MotionEvent) {
    point.set(event.x, event.y)

    // Without bitmapPoints the point keeps its view coordinates.
    if (bitmapPoints != null) {
      val transform = MatrixUtility.toMCTransform(bitmapMatrix)
      val matrix =
        MatrixUtility.buildMatrix(
          bitmapPoints!![0],
          bitmapPoints!![1],
          transform.scaleX,
          transform.scaleY,
          transform.rotation,
          0f, 0f, 0f
        )

      MatrixUtility.mapPoint(MatrixUtility.copyMatrix(matrix), point)

      // Besides mapping the point, this overwrites bitmapMatrix with the built matrix, so later
      // corner checks use it.
      bitmapMatrix?.set(matrix)
    }
  }

  private fun clearState(view: View) {
    initialBitmap = null
    lastFillingData = null
  }

  private fun onActionDown(event: MotionEvent): Boolean {
    pointerId = getActionPointerId(event)

    downPoint.set(event.x, event.y)
    // The circle appears at its smallest size at once, before any move.
    radius = minRadius

    mapTouchToBitmap(mappedDownPoint, event)
    // Rounding can map a press at the edge to width or height, outside the pixels.
    initialBitmap?.let {
      mappedDownPoint.set(mappedDownPoint.x.coerceIn(0f, it.width - 1f), mappedDownPoint.y.coerceIn(0f, it.height - 1f))
    }

    updateFillColor()

    // The previous fill result becomes the new base, so successive presses build on each other
    // while moves within one press restart from this base.
    lastFillingData?.let { initialBitmap = it.bitmap }
    // The fill receives a copy, so initialBitmap is not the object handed to the fill for any move
    // of the press.
    lastFillingData =
      viewModel?.applyFloodFill(
        FillingData(copyBitmap(initialBitmap), this.bitmapMatrix),
        mappedDownPoint.x,
        mappedDownPoint.y,
        computeTolerance()
      )

    return true
  }

  private fun onActionMove(event: MotionEvent): Boolean {
    // Only the pointer that started the press drives the radius and the fill.
    if (getActionPointerId(event) != pointerId) return false

    updateRadius(event.x, event.y)

    lastFillingData =
      viewModel?.applyFloodFill(
        FillingData(copyBitmap(initialBitmap), this.bitmapMatrix),
        mappedDownPoint.x,
        mappedDownPoint.y,
        computeTolerance()
      )

    return true
  }

  private fun onActionUp(event: MotionEvent): Boolean {
    if (getActionPointerId(event) != pointerId) return false

    // A zero radius hides the circle on the next draw.
    radius = 0

    return true
  }

  private fun updateFillColor() {
    val color: Int? =
      initialBitmap?.getPixel(mappedDownPoint.x.toInt(), mappedDownPoint.y.toInt())

    if (color != null) {
      // A fully transparent pixel would give an invisible circle, so black is used instead.
      fillPaint.color = if (color == Color.TRANSPARENT) Color.BLACK else color
    }
  }

  // Tolerance grows with the drag distance, clamped to 12..100
  private fun computeTolerance(): Float {
    val norm =
      hypot(
          (mappedDownPoint.x - mappedMovePoint.x).toDouble(),
          (mappedDownPoint.y - mappedMovePoint.y).toDouble()
        )
        .toFloat()
    // The distance is between press and current touch in mapped coordinates; e.g. 5 gives 0.05,
    // raised to 0.12 for a tolerance of 12, 50 gives 50, and 250 is capped at 1 for 100.
    val multiplier = min(1f, norm / 100f)
    return max(0.12f, multiplier) * 100f
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    canvas.drawCircle(downPoint.x, downPoint.y, radius.toFloat(), fillPaint)
    canvas.drawCircle(downPoint.x, downPoint.y, radius.toFloat(), strokePaint)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    if (event != null && initialBitmap != null) {
      var result = true

      // Updated on every event before dispatch, so computeTolerance measures to the current finger
      // position.
      mapTouchToBitmap(mappedMovePoint, event)

      // Touches outside the mapped bitmap are consumed without acting, so move events outside it
      // are ignored; a release or cancel there still ends the press.
      if (!isPointInBitmap(event.x, event.y) && event.actionMasked != MotionEvent.ACTION_UP &&
        event.actionMasked != MotionEvent.ACTION_CANCEL) return true

      when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> result = onActionDown(event)
        MotionEvent.ACTION_MOVE -> result = onActionMove(event)
        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> result = onActionUp(event)
      }

      // Events from another pointer are consumed without a redraw.
      if (!result) return true

      invalidate()
    }

    super.onTouchEvent(event)

    // Claiming every event keeps the rest of the gesture coming to this view, even when no bitmap
    // is set.
    return true
  }

  companion object {}

  private fun copyBitmap(bitmap: Bitmap?): Bitmap? {
    val bitmapConfig: Bitmap.Config? = bitmap?.config
    // Returns null when there is no bitmap or its config is unknown; the copy keeps the source's
    // mutability.
    return if (bitmap != null && bitmapConfig != null) bitmap.copy(bitmapConfig, bitmap.isMutable) else null
  }
}
