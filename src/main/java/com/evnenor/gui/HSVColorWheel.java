package com.evnenor.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.evnenor.evnenor.R;

/***
 * Renders an HSV color wheel on screen to let users pick and adjust
 * custom colors.
 */
public class HSVColorWheel extends View
{
	public interface OnColorSelectedListener
	{
		void onColorSelected(Integer color);
	}

	private final Context context;
	private OnColorSelectedListener listener;
	/** Bitmap pixels as #aarrggbb values. */
	private int[] pixels;

	/** Colors of the wheel matrix cells as #aarrggbb values. */
	private int[] cellColors;

	private Paint paint;
	private Bitmap bitmap;
	private Rect colorRect;
	private Point thumbPosition;
	private LayerDrawable thumbLayer;
	private GradientDrawable thumbFill;

	/** Width of the thumb drawable, also used to inset the wheel.*/
	private int borderWidth;

	/** Scale to obtain HSB matrix.*/
	private float scale;

	/** Outer and inner circle radius.*/
	private float innerRadius, outerRadius;

	/** Offset smooth circle border. */
	private float fadeWidth;

	/** HSB matrix size. */
	private int cellCountX, cellCountY;

	/** Wheel radius and center on the view. */
	private float radius;
	private float center;

	private boolean redrawPending = false;

	/** Whether the thumb is drawn. */
	private boolean drawThumb = true;

	private float brightness = 1.0f;
	/** HSB current color hsb. */
	private float[] currentHsv = new float[] {0.0f, 0.0f, 1.0f};

	public HSVColorWheel(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		init(context);
	}

	public HSVColorWheel(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init(context);
	}

	public HSVColorWheel(final Context context)
	{
		super(context);
		this.context = context;
		init(context);
	}

	/** Rebuilds the wheel bitmap. */
	private void rebuildBitmap()
	{
		if (colorRect == null) return;

		// W and H are the inset wheel area in pixels; cells are density-scaled blocks mapped back
		// to these pixels below.
		int W = colorRect.width();
		int H = colorRect.height();
		float[] vecHSV = new float[] {0.0f, 0.0f, 1.0f};

		// S and V walk the cell grid centred on the wheel. V starts one below so that the first
		// row increment lands on -outerRadius.
		int S = (int) -outerRadius;
		int V = (int) -outerRadius;
		// Per color cells generation.
		for (int i = 0; i < cellColors.length; i++)
		{
			// Start cell coordinate.
			if ((i % cellCountX) == 0)
			{
				S = (int) -outerRadius;
				V++;
			}
			else
			{
				S++;
			}

			// Circle collision.
			double range = Math.sqrt(S * S + V * V);

			if (range <= outerRadius)
			{
				vecHSV[0] = (float) (Math.atan2(V, S) / Math.PI * 180) + 180f;
				// Saturation reaches 1 at innerRadius. In the fade ring beyond it the value
				// exceeds 1 while alpha falls towards 0 at outerRadius.
				vecHSV[1] = (float) (range / innerRadius);
				vecHSV[2] = brightness;

				// HSB Border fade.
				int alpha = 255;
				if (!(range <= innerRadius))
				{
					double alphaRange = (range - innerRadius);
					// Fades linearly across the ring. Halfway through fadeWidth, alpha is about
					// 255 - 127 = 128.
					alpha -= (int) (alphaRange / fadeWidth * 255);
				}

				cellColors[i] = Color.HSVToColor(alpha, vecHSV);
			}
			else
			{
				// Transparent.
				cellColors[i] = 0x00000000;
			}

		}

		// Fill in matrix color.
		for (int x = 0; x < W; x++)
		{
			int X = (int) (x / scale);
			// Clamps because the truncated cell count can be one short of W / scale at the right
			// and bottom edges.
			if (X >= cellCountX)
			{
				X = cellCountX - 1;
			}

			for (int y = 0; y < H; y++)
			{
				int Y = (int) (y / scale);
				if (Y >= cellCountY)
				{
					Y = cellCountY - 1;
				}

				// Retrieve and set the color.
				pixels[(x * H) + y] = cellColors[(X * cellCountY) + Y];
			}
		}

		// Copy the pixels into the bitmap.
		bitmap.setPixels(pixels, 0, W, 0, 0, W, H);

		// Redraw the view.
		invalidate();
	}

	/**
	 * The coordinates must already be relative to colorRect. Saturation is clamped to [0, 1], so
	 * touches outside the wheel snap to its edge. The result is written into outHSV as well as
	 * returned.
	 */
	public int colorAt(int x, int y, float[] outHSV)
	{
		// Touch coordinates, center relative.
		int S = (int) (x - center);
		int V = (int) (y - center);

		// Distance from the center.
		double range = Math.sqrt(S * S + V * V);

		/*
		 * Compute hue. values range from: [0, 360], Thence, the division by
		 * pi and multiply by 180.
		 */
		outHSV[0] = (float) (Math.atan2(V, S) / Math.PI * 180) + 180f;

		/*
		 * Compute saturation, values range from: [0, 1], where 1 corresponds to
		 * the radius of the drawn matrix.
		 */
		outHSV[1] = Math.max(0f, Math.min(1f, (float) (range / radius)));

		outHSV[2] = brightness;

		return Color.HSVToColor(outHSV);
	}

	public void setupSize(int width, int height)
	{
		// Display density.
		float density = context.getResources().getDisplayMetrics().density;

		// Matrix render scale.
		scale = 1 * density;

		paint.setStrokeWidth((int) (density * 2));
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);

		// Insets the wheel by half the thumb width on each side so the thumb is not clipped at the
		// rim.
		colorRect = new Rect(borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2);

		bitmap = Bitmap.createBitmap(width - borderWidth / 2 * 2, height - borderWidth / 2 * 2, Bitmap.Config.ARGB_8888);

		// Determine interface values.
		int size = Math.min(colorRect.width(), colorRect.height());
		// Shrinks the radius to 97% so picked colours line up with the opaque part of the wheel
		// inside the fade ring.
		radius = (center = size / 2) * 0.97f;

		// Matrix size.
		cellCountX = (int) (colorRect.width() / scale);
		cellCountY = (int) (colorRect.height() / scale);

		// Integer division happens before widening to float, so an odd cell count loses half a
		// cell.
		outerRadius = Math.min(cellCountX, cellCountY) / 2;
		innerRadius = outerRadius * 0.97f;

		fadeWidth = (outerRadius - innerRadius);

		// Create pixels array.
		cellColors = new int[cellCountX * cellCountY];
		pixels = new int[colorRect.width() * colorRect.height()];

		// Delegate re-build.
		rebuildBitmap();
	}

	private void init(Context context)
	{
		paint = new Paint();

		int w = context.getResources().getDimensionPixelSize(R.dimen.T0);
		int h = w;

		thumbPosition = new Point();
		thumbLayer = (LayerDrawable) AppCompatResources.getDrawable(context, R.drawable.o);
		thumbFill = (GradientDrawable) thumbLayer.findDrawableByLayerId(R.id.F4);
		borderWidth = thumbLayer.getIntrinsicWidth();

		// Generate texture.
		setupSize(w, h);
	}

	/***
	 * Get HSV current color
	 * @return currentHsv selected color as int
	 */
	public int getCurrentColor()
	{
		return Color.HSVToColor(currentHsv);
	}

	/**
	 * Get HSV current color as floats
	 * @return currentHsv HSV float color values
	 */
	public float[] getCurrentColorHSV()
	{
		// Returns the internal array itself, so changes made by the caller alter the wheel's
		// state.
		return currentHsv;
	}

	/** Render the view onto the canvas. */
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (bitmap == null) return;

		// Draw color matrix.
		canvas.drawBitmap(bitmap, null, colorRect, null);

		if (drawThumb)
		{
			// Thumb position.
			double angle = (currentHsv[0] / 180f * (float) Math.PI);

			// Negating cos and sin reverses the +180 degree offset used in colorAt, so the thumb
			// sits where that hue was picked.
			thumbPosition.x = colorRect.left + (int) (-Math.cos(angle) * currentHsv[1] * radius + center);
			thumbPosition.y = colorRect.top + (int) (-Math.sin(angle) * currentHsv[1] * radius + center);

			thumbLayer.setBounds(thumbPosition.x - borderWidth / 2, thumbPosition.y - borderWidth / 2, thumbPosition.x + borderWidth / 2, thumbPosition.y + borderWidth / 2);

			thumbFill.setColor(Color.HSVToColor(currentHsv));

			thumbLayer.draw(canvas);
		}
	}

	/** Handle the touch event, via dragging or single point UI event. */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			// Drag event or single-event.
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			{
				// Touch position relative to the color rect.
				int x_Pos = ((int) event.getX()) - colorRect.left;
				int y_Pos = ((int) event.getY()) - colorRect.top;

				if (listener != null)
				{
					// Compute the color at the touch point.
					listener.onColorSelected(colorAt(x_Pos, y_Pos, currentHsv));
				}

				// Invalidate the HSVColorWheel.
				invalidate();
				break;
			}

			default:
				return super.onTouchEvent(event);
		}

		return true;
	}

	/** Setting brightness float value. */
	public void setBrightness(float brightness)
	{
		// Consistency check.
		if (brightness < 0f || brightness > 1f)
		{
			brightness = 1f;
		}

		this.brightness = brightness;
		currentHsv[2] = brightness;

		// Re-build the matrix.
		rebuildBitmap();
		invalidate();
	}

	public void setColor(final int color)
	{
		Color.colorToHSV(color, currentHsv);
		invalidate();
	}

	public void setListener(OnColorSelectedListener listener)
	{
		this.listener = listener;
	}
}
