package com.evnenor.gui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.evnenor.evnenor.R;

/**
 * A custom frame layout used by another views to draw them same like arrow popup
 */
public class CustomBaseDialogLayout extends FrameLayout {
	
	/**
	 * Possible arrow positions, can point on top of the view, bottom, right or left.
	 *
	 */
	public enum ArrowPosition {
	   LEFT,
	   RIGHT,
	   TOP,
	   BOTTOM,
	   NONE;

	   public static ArrowPosition[] all() {
		   return new ArrowPosition[] { LEFT, RIGHT, TOP, BOTTOM, NONE };
	   }

	   public boolean isHorizontal() {
		   return this == LEFT || this == RIGHT;
	   }

	   public boolean isVertical() {
		   return this == TOP || this == BOTTOM;
	   }
	}

	/**
	 * Possible arrow sides, can point on top/left, center or bottom/right.
	 *
	 */
	public enum ArrowSidePosition {
		/** Preferred can be LEFT or TOP. */
		START,
		/** Preferred can be RIGHT or BOTTOM. */
		END,
		/** Preferred is aligned in the center. */
		CENTER;

		public static ArrowSidePosition[] all() {
			return new ArrowSidePosition[] {START, END, CENTER};
		}
	}

	// sizes of gadgets
	public final int arrowHeight;

	public final int arrowWidth;

	public final int arrowMarginSize;

	public int customArrowMargin = 0;

	public final int cornerRadius;

	public final int strokeWidth;

	// paints
	public Paint fillPaint;

	public Paint strokePaint;

	// shapes used for drawing
	public ArrowPosition arrowPosition = ArrowPosition.TOP;

	public ArrowSidePosition arrowSidePosition = ArrowSidePosition.START;

	public final Path path = new Path();

	public final RectF cornerRect;

	// dirty indication
	public boolean dirty = true;

	public int lastHeight;

	public int lastWidth;

	public boolean positionLocked = false;

	public int contentPadding = 10;

	/**
	 * All sizes are read from resources once here, so later resource changes do not resize the
	 * arrow or corners of an existing view.
	 */
	public CustomBaseDialogLayout(Context context) {
		super(context);
		arrowHeight = getArrowHeightFromRes();
		arrowWidth = getArrowWidthFromRes();
		arrowMarginSize = getArrowMarginFromRes();
		cornerRadius = getCornerRadius();
		strokeWidth = getStrokeWidth();
		// The arc rectangle is one corner circle, two radii square, and is only moved (never
		// resized) by the corner helpers. A radius of 8 gives a 16 by 16 box.
		cornerRect = new RectF(0, 0, cornerRadius * 2, cornerRadius * 2);
		initialize();
	}

	private int getArrowHeightFromRes() {
		return getResources().getDimensionPixelSize(R.dimen.z);
	}

	private int getArrowMarginFromRes() {
		return getResources().getDimensionPixelSize(R.dimen.A);
	}

	private int getArrowWidthFromRes() {
		return getResources().getDimensionPixelSize(R.dimen.B);
	}

	private int getCornerRadius() {
		return getResources().getDimensionPixelSize(R.dimen.U0);
	}

	private int getStrokeWidth() {
		return getContext() != null ? getContext().getResources().getDimensionPixelSize(R.dimen.D) : 0;
	}

	/**
	 * Prepares path for the left bottom corner.
	 */
	public final void addBottomLeftCorner(int left, int bottom) {
		// Corners are inset by the stroke width so the stroke drawn centred on the path stays
		// inside the canvas.
		final int bottomEdge = bottom - strokeWidth;
		path.lineTo(left + cornerRadius, bottomEdge);
		cornerRect.offsetTo(left + strokeWidth, bottomEdge - cornerRect.height());
		path.arcTo(cornerRect, 90, 90);
	}

	/**
	 * Prepares path for the right bottom corner.
	 */
	public final void addBottomRightCorner(int right, int bottom) {
		final int rightEdge = right - strokeWidth;
		path.lineTo(rightEdge, bottom - cornerRadius);
		// Uses the width as the vertical offset too; this only works because the corner rectangle
		// is square.
		cornerRect.offsetTo(rightEdge - cornerRect.width(), bottom - strokeWidth - cornerRect.width());
		path.arcTo(cornerRect, 0, 90);
	}

	/**
	 * Prepares path for the left top corner.
	 */
	public final void addTopLeftCorner(int left, int top) {
		final int leftEdge = left + strokeWidth;
		path.lineTo(leftEdge, top + cornerRadius);
		cornerRect.offsetTo(leftEdge, top + strokeWidth);
		path.arcTo(cornerRect, 180, 90);
	}

	/**
	 * Prepares path for the right top corner.
	 */
	public final void addTopRightCorner(int right, int top) {
		final int topEdge = top + strokeWidth;
		path.lineTo(right - cornerRadius, topEdge);
		cornerRect.offsetTo(right - strokeWidth - cornerRect.width(), topEdge);
		path.arcTo(cornerRect, 270, 90);
	}

	/**
	 * Sets padding according to the arrow position.
	 */
	public final void updatePadding() {
		// With NONE all padding is zero, including contentPadding, so content reaches the edges.
		int left = contentPadding;
		int top = contentPadding;
		int right = contentPadding;
		int bottom = contentPadding;
		
		switch (arrowPosition) {
			case TOP:
				top += arrowHeight;
				// Keeps the view wide enough for the arrow plus a margin on each side. With a
				// margin of 10 and an arrow width of 20 this gives 40.
				setMinimumWidth(arrowMarginSize * 2 + arrowWidth);
				break;
			case RIGHT:
				right += arrowHeight;
				setMinimumHeight(arrowMarginSize * 2 + arrowWidth);
				break;
			case BOTTOM:
				bottom += arrowHeight;
				setMinimumWidth(arrowMarginSize * 2 + arrowWidth);
				break;
			case LEFT:
				left += arrowHeight;
				setMinimumHeight(arrowMarginSize * 2 + arrowWidth);
				break;
			case NONE:
				left = 0;
				top = 0;
				right = 0;
				bottom = 0;
				break;
		}

		setPadding(left, top, right, bottom);
	}

	/**
	 * setWillNotDraw(false) is needed because a FrameLayout skips onDraw by default, and then no
	 * bubble would be drawn.
	 */
	public final void initialize() {
		setWillNotDraw(false);
		updatePadding();
		dirty = true;
	}

	/**
	 * Must be called before the first draw, because onDraw uses both paints without null checks.
	 */
	public void initPaints(int fillColor, int strokeColor) {
		fillPaint = new Paint();
		fillPaint.setColor(fillColor);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		strokePaint = new Paint();
		strokePaint.setColor(strokeColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStrokeWidth(strokeWidth);
	}

	public int getArrowMargin() {
		// Zero or negative means no custom margin; the default then puts the arrow centre half an
		// arrow width past the edge margin.
		return customArrowMargin <= 0 ? getDefaultArrowMargin() : customArrowMargin;
	}

	public ArrowPosition getArrowPosition() {
		return arrowPosition;
	}

	public int getDefaultArrowMargin() {
		return arrowMarginSize + (arrowWidth / 2);
	}

	/**
	 * Locks the position so later setArrowPosition calls cannot bring the arrow back. Padding is
	 * updated, but the path is not marked dirty here.
	 */
	public void hideArrow() {
		arrowPosition = ArrowPosition.NONE;
		positionLocked = true;
		updatePadding();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int canvasHeight = canvas.getHeight();
		final int canvasWidth = canvas.getWidth();

		// The path is rebuilt only when flagged dirty or the canvas size changed; otherwise the
		// cached path is drawn again.
		if (dirty || canvasHeight != lastHeight || canvasWidth != lastWidth) {
			lastHeight = canvasHeight;
			lastWidth = canvasWidth;

			final float arrowMargin;
			path.reset();

			switch (arrowPosition) {
				case BOTTOM:
					if (arrowSidePosition == ArrowSidePosition.START) {
						arrowMargin = getArrowMargin();
					} else if (arrowSidePosition == ArrowSidePosition.CENTER) {
						arrowMargin = canvasWidth / 2;
					} else {
						// END measures from the far edge, so a margin of 20 on a 300 px wide
						// canvas puts the arrow tip at x = 280.
						arrowMargin = canvasWidth - getArrowMargin();
					}
					// arrow
					path.moveTo(arrowMargin, canvasHeight);
					// Each arrow case draws the tip on the outer edge first, then the base on the
					// body edge, then goes round the corners and comes back to the tip.
					path.lineTo(arrowMargin - (arrowWidth / 2f), canvasHeight - arrowHeight);
					// bottom left corner
					addBottomLeftCorner(0, canvasHeight - arrowHeight);
					// top left corner
					addTopLeftCorner(0, 0);
					// top right corner
					addTopRightCorner(canvasWidth, 0);
					// right bottom corner
					addBottomRightCorner(canvasWidth, canvasHeight - arrowHeight);
					// connect it with the arrow and finish
					path.lineTo(arrowMargin + (arrowWidth / 2f), canvasHeight - arrowHeight);
					path.lineTo(arrowMargin, canvasHeight);
					break;
				case LEFT:
					if (arrowSidePosition == ArrowSidePosition.START) {
						arrowMargin = getArrowMargin();
					} else if (arrowSidePosition == ArrowSidePosition.CENTER) {
						arrowMargin = canvasHeight / 2;
					} else {
						arrowMargin = canvasHeight - getArrowMargin();
					}
					// arrow
					path.moveTo(0, arrowMargin);
					path.lineTo(arrowHeight, arrowMargin - (arrowWidth / 2f));
					// top left corner
					addTopLeftCorner(arrowHeight, 0);
					// top right corner
					addTopRightCorner(canvasWidth, 0);
					// right bottom corner
					addBottomRightCorner(canvasWidth, canvasHeight);
					// bottom left corner
					addBottomLeftCorner(arrowHeight, canvasHeight);
					// connect it with the arrow and finish
					path.lineTo(arrowHeight, arrowMargin + (arrowWidth / 2f));
					path.lineTo(0, arrowMargin);
					break;
				// The path starts and ends at the left edge midpoint, so it closes without an
				// arrow.
				case NONE:
					// first point
					path.moveTo(0, canvasHeight / 2);
					// top left corner
					addTopLeftCorner(0, 0);
					// top right corner
					addTopRightCorner(canvasWidth, 0);
					// right bottom corner
					addBottomRightCorner(canvasWidth, canvasHeight);
					// bottom left corner
					addBottomLeftCorner(0, canvasHeight);
					// connect with the first point
					path.lineTo(0, canvasHeight / 2);
					break;
				case RIGHT:
					if (arrowSidePosition == ArrowSidePosition.START) {
						arrowMargin = getArrowMargin();
					} else if (arrowSidePosition == ArrowSidePosition.CENTER) {
						arrowMargin = canvasHeight / 2;
					} else {
						arrowMargin = canvasHeight - getArrowMargin();
					}
					// arrow
					path.moveTo(canvasWidth, arrowMargin);
					path.lineTo(canvasWidth - arrowHeight, arrowMargin + (arrowWidth / 2f));
					// bottom right corner
					addBottomRightCorner(canvasWidth - arrowHeight, canvasHeight);
					// bottom left corner
					addBottomLeftCorner(0, canvasHeight);
					// top left corner
					addTopLeftCorner(0, 0);
					// top right corner
					addTopRightCorner(canvasWidth - arrowHeight, 0);
					// connect it with the arrow and finish
					path.lineTo(canvasWidth - arrowHeight, arrowMargin - (arrowWidth / 2f));
					path.lineTo(canvasWidth, arrowMargin);
					break;
				case TOP:
					if (arrowSidePosition == ArrowSidePosition.START) {
						arrowMargin = getArrowMargin();
					} else if (arrowSidePosition == ArrowSidePosition.CENTER) {
						arrowMargin = canvasWidth / 2;
					} else {
						arrowMargin = canvasWidth - getArrowMargin();
					}
					// arrow
					path.moveTo(arrowMargin, 0);
					path.lineTo(arrowMargin + (arrowWidth / 2f), arrowHeight);
					// top right corner
					addTopRightCorner(canvasWidth, arrowHeight);
					// right bottom corner
					addBottomRightCorner(canvasWidth, canvasHeight);
					// bottom left corner
					addBottomLeftCorner(0, canvasHeight);
					// top left corner
					addTopLeftCorner(0, arrowHeight);
					// connect it with the arrow and finish
					path.lineTo(arrowMargin - (arrowWidth / 2f), arrowHeight);
					path.lineTo(arrowMargin, 0);
					break;
			}
			// Cleared only after a full rebuild, so any flag set during drawing is not lost.
			dirty = false;
		}
		canvas.drawPath(path, fillPaint);

		// A stroke colour of 0, fully transparent, skips the outline pass.
		if (strokePaint.getColor() != 0) {
			canvas.drawPath(path, strokePaint);
		}
	}

	/**
	 * Sets if the arrow should appear at start or end of its position.
	 */
	public void setArrowSidePosition(ArrowSidePosition arrowSidePosition) {
		this.arrowSidePosition = arrowSidePosition;
		dirty = true;
		invalidate();
	}

	public void setArrowPosition(ArrowPosition arrowPosition, boolean refresh) {
		if (!positionLocked) {
			this.arrowPosition = arrowPosition;
			updatePadding();
			// Without refresh the padding still changes, but the cached path keeps the old arrow
			// until something else marks it dirty.
			if (refresh) {
				dirty = true;
				invalidate();
			}
		}
	}

	/**
	 * Does not invalidate, so the new margin shows up on the next redraw from elsewhere.
	 */
	public void setCustomArrowMargin(int arrowMargin) {
		customArrowMargin = arrowMargin;
		dirty = true;
	}

	/**
	 * Only stores the value; it takes effect on the next updatePadding call and does not touch the
	 * View padding directly.
	 */
	public void setPadding(int padding) {
		contentPadding = padding;
	}
}
