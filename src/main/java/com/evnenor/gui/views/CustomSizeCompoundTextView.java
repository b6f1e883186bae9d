package com.evnenor.gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

import com.evnenor.evnenor.R;

/**
 * Text view whose compound drawables can be forced to a fixed size, either by bounds or by
 * centring them in a padded layer.
 */
public class CustomSizeCompoundTextView extends TintableTextView {
	/**
	 * Flag which says if we want to use custom sizing.
	 */
	public boolean customSizing = false;

	/**
	 * Width size for button's drawables
	 */
	public int drawableWidth;

	/**
	 * Height size for button's drawables
	 */
	public int drawableHeight;

	/**
	 * Flag to use exact bounds, otherwise, icons width and height are used inside new drawable with bounds.
	 */
	public boolean useExactBounds;

	public CustomSizeCompoundTextView(Context context) {
		super(context);
		initTint(context, null, 0);
	}

	private void initTint(Context context, AttributeSet attrs, int defStyle) {
		// Must be set before setDrawableSize, because the overridden setter falls back to the
		// plain behaviour while this is false.
		customSizing = true;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.h, defStyle, 0);
		try {
			int width = a.getDimensionPixelSize(R.styleable.h_drawableWidth, 0);
			int height = a.getDimensionPixelSize(R.styleable.h_drawableHeight, 0);
			boolean useExactBounds = a.getBoolean(R.styleable.h_drawableUseExactBounds, true);

			// Both sizes zero means keep the drawables as they are, so no re-layout is done.
			if (width > 0 || height > 0) {
				setDrawableSize(width, height, useExactBounds);
			}
		} finally {
			a.recycle();
		}
	}

	/**
	 * Reapplies the current compound drawables under the new size settings.
	 */
	public void setDrawableSize(int width, int height, boolean useExactBounds) {
		applyDrawableSize(width, height, useExactBounds, getCompoundDrawables()[0], getCompoundDrawables()[1],
				getCompoundDrawables()[2], getCompoundDrawables()[3]);
	}

	/**
	 * Sets a compound drawable with custom size.
	 * @param width maximum width for the created drawable
	 * @param height maximum height for the created drawable
	 * @param useExactBounds width and height have to be non-empty. Sets exact bounds for provided drawable
	 *                          (width and height) or provided width and height is used in new drawable with bounds, altough
	 *                          given drawable would keep its original width and height.
	 * @param leftDrawableRes   left drawable, set 0 if you don't want to use it
	 * @param topDrawableRes    top drawable, set 0 if you don't want to use it
	 * @param rightDrawableRes  right drawable, set 0 if you don't want to use it
	 * @param bottomDrawableRes bottom drawable, set 0 if you don't want to use it
	 */
	public void setDrawableSizeAndResources(int width, int height, boolean useExactBounds,
											int leftDrawableRes, int topDrawableRes, int rightDrawableRes, int bottomDrawableRes) {
		applyDrawableSize(width, height, useExactBounds,
				leftDrawableRes != 0 ? AppCompatResources.getDrawable(getContext(), leftDrawableRes) : null,
				topDrawableRes != 0 ? AppCompatResources.getDrawable(getContext(), topDrawableRes) : null,
				rightDrawableRes != 0 ? AppCompatResources.getDrawable(getContext(), rightDrawableRes) : null,
				bottomDrawableRes != 0 ? AppCompatResources.getDrawable(getContext(), bottomDrawableRes) : null
		);
	}

	/**
	 * The fields must be stored before the drawables are set, because the overridden setter reads
	 * them.
	 */
	public void applyDrawableSize(int width, int height, boolean useExactBounds, Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
		drawableWidth = width;
		drawableHeight = height;
		this.useExactBounds = useExactBounds;
		setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}

	public int getDrawableHeight() {
		return drawableHeight;
	}

	public int getDrawableWidth() {
		return drawableWidth;
	}

	/**
	 * @param left left drawable, or null if you don't want to use it
	 * @param top top drawable, or null if you don't want to use it
	 * @param right right drawable, or null if you don't want to use it
	 * @param bottom bottom drawable, or null if you don't want to use it
	 */
	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// During super construction this flag is still false, so the framework path is used until
		// initTint runs.
		if (customSizing) {
			Drawable[] drawables = new Drawable[4];

			if (left != null) {
				// Sets exact bounds for provided drawable (width and height)
				if (useExactBounds) {
					// A non-positive size falls back to the intrinsic size along that axis only,
					// so width and height can come from different sources.
					int widthResult = drawableWidth > 0 ? drawableWidth : left.getIntrinsicWidth();
					int heightResult = drawableHeight > 0 ? drawableHeight : left.getIntrinsicHeight();
					left.setBounds(0, 0, widthResult, heightResult);
					drawables[0] = left;
				} else {
					drawables[0] = createSizedDrawable(left, drawableWidth, drawableHeight);
				}
			}

			if (top != null) {
				if (useExactBounds) {
					int widthResult = drawableWidth > 0 ? drawableWidth : top.getIntrinsicWidth();
					int heightResult = drawableHeight > 0 ? drawableHeight : top.getIntrinsicHeight();
					top.setBounds(0, 0, widthResult, heightResult);
					drawables[1] = top;
				} else {
					drawables[1] = createSizedDrawable(top, drawableWidth, drawableHeight);
				}
			}

			if (right != null) {
				if (useExactBounds) {
					int widthResult = drawableWidth > 0 ? drawableWidth : right.getIntrinsicWidth();
					int heightResult = drawableHeight > 0 ? drawableHeight : right.getIntrinsicHeight();
					right.setBounds(0, 0, widthResult, heightResult);
					drawables[2] = right;
				} else {
					drawables[2] = createSizedDrawable(right, drawableWidth, drawableHeight);
				}
			}

			if (bottom != null) {
				if (useExactBounds) {
					int widthResult = drawableWidth > 0 ? drawableWidth : bottom.getIntrinsicWidth();
					int heightResult = drawableHeight > 0 ? drawableHeight : bottom.getIntrinsicHeight();
					bottom.setBounds(0, 0, widthResult, heightResult);
					drawables[3] = bottom;
				} else {
					drawables[3] = createSizedDrawable(bottom, drawableWidth, drawableHeight);
				}
			}

			// Bounds are already set above, so the non-intrinsic setter keeps them.
			setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
		} else {
			super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		}
	}

	/**
	 * The result always measures finalWidth by finalHeight; the source keeps its intrinsic size
	 * and is centred inside.
	 */
	public final Drawable createSizedDrawable(Drawable source, int maxWidth, int maxHeight) {
		int finalWidth = maxWidth > 0 ? maxWidth : source.getIntrinsicWidth();
		int finalHeight = maxHeight > 0 ? maxHeight : source.getIntrinsicHeight();

		// Transparent base so our final width and height is independent on final drawable
		Drawable wrapper = new GradientDrawable();
		// An empty GradientDrawable draws nothing but fixes the layer size.
		wrapper.setBounds(0, 0, finalWidth, finalHeight);

		LayerDrawable drawable = new LayerDrawable(new Drawable[] { wrapper, source });
		drawable.setBounds(0, 0, finalWidth, finalHeight);

		// Central insetting
		int paddingWidth = maxWidth > 0 ? Math.round((maxWidth - (float) source.getIntrinsicWidth()) * 0.5f) : 0;
		// A 48 px box around a 24 px icon gives an inset of 12 on each side. A source bigger than
		// the box gives a negative inset.
		int paddingHeight = maxHeight > 0 ? Math.round((maxHeight - (float) source.getIntrinsicHeight()) * 0.5f) : 0;

		drawable.setLayerInset(1, paddingWidth, paddingHeight, paddingWidth, paddingHeight);

		// Optical bounds (corrects drawable inset to real bounds, not leaving margins)
		drawable.getDrawable(1).setBounds(paddingWidth, paddingHeight, source.getIntrinsicWidth() + paddingWidth,
				source.getIntrinsicHeight() + paddingHeight);

		return drawable;
	}
}
