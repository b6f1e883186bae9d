/*
 * A text view styled as a keyboard button: black, centered, not capitalized, clickable, with text
 * size chosen by orientation and the large_font attribute. The typeface comes from getFontResId,
 * which subclasses override; -1 keeps the default typeface.
 */
package pl.norvodor.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.widget.Button;

import androidx.annotation.FontRes;
import androidx.appcompat.widget.AppCompatTextView;

import pl.norvodor.R;
import pl.norvodor.extras.FontCache;

public class LatinModernButton extends AppCompatTextView
{
	public LatinModernButton(Context context)
	{
		super(context);
		applyAttributes(context, null, 0);
	}

	public LatinModernButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		applyAttributes(context, attrs, 0);
	}

	public LatinModernButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		applyAttributes(context, attrs, defStyleAttr);
	}

	/**
	 * Called from the constructor through applyAttributes, so an override cannot rely on subclass
	 * instance fields being set yet.
	 */
	public @FontRes int getFontResId()
	{
		return -1;
	}

	@Override
	public CharSequence getAccessibilityClassName()
	{
		return Button.class.getName();
	}

	@Override
	public final PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex)
	{
		// A hand pointer appears only when there is text; empty buttons use the default pointer.
		if (getText() != null && getText().length() > 0)
		{
			return PointerIcon.getSystemIcon
							(getContext(), PointerIcon.TYPE_HAND);
		}
		else
		{
			return super.onResolvePointerIcon(event, pointerIndex);
		}
	}

	public final void applyAttributes(Context context, AttributeSet attrs, int defStyle)
	{
		int orientation = context.getResources().getConfiguration().orientation;
		boolean isLandscapeMode = orientation == Configuration.ORIENTATION_LANDSCAPE;
		{
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LatinModernButton, defStyle, 0);
			boolean largeFont;
			try
			{
				// Defaults to true, so buttons use the large sizes unless the attribute says
				// otherwise.
				largeFont = a.getBoolean(R.styleable.LatinModernButton_large_font, true);
			}
			finally
			{
				a.recycle();
			}
			setAllCaps(false);
			setClickable(true);
			setTextColor(Color.BLACK);
			setGravity(Gravity.CENTER);
			setPadding(0, 0, 0, isLandscapeMode ? 6 : 4);
			// Sizes are in sp: large text is 32 in landscape and 20 in portrait, small text is 20
			// and 17.
			if (largeFont)
			{
				setTextSize(isLandscapeMode ? 32 : 20);
			}
			else
			{
				setTextSize(isLandscapeMode ? 20 : 17);
			}
		}
		int fontResId = getFontResId();
		Typeface typeface;
		if (fontResId == -1)
		{
			return;
		}

		// A null result from FontCache keeps the default typeface.
		if ((typeface = FontCache.loadTypeface(fontResId, context)) != null)
		{
			setTypeface(typeface);
		}
	}
}
