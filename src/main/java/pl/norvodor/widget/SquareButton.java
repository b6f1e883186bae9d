/*
 * A text button whose height follows its width, at 0.8 of the content width but never less than
 * min_button_height. Empty text makes it invisible while keeping its space.
 */
package pl.norvodor.widget;

import android.content.Context;
import android.util.AttributeSet;

import pl.norvodor.R;

public class SquareButton extends LatinModernButton
{
	public final int minHeight;

	public SquareButton(Context context)
	{
		super(context);
		minHeight = context.getResources().getDimensionPixelSize(R.dimen.min_button_height);
	}

	public SquareButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		minHeight = context.getResources().getDimensionPixelSize(R.dimen.min_button_height);
	}

	public SquareButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		minHeight = context.getResources().getDimensionPixelSize(R.dimen.min_button_height);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		// With width 100, side padding 0, top 0 and bottom 4, the height is 80 + 4 = 84, then
		// raised to minHeight if that is larger.
		int height = (int) ((width - getPaddingLeft() - getPaddingRight()) * 0.8F) + getPaddingTop() + getPaddingBottom();
		if (height < minHeight)
		{
			height = minHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public void setText(CharSequence text, BufferType type)
	{
		// INVISIBLE, unlike GONE, keeps the button's space in the layout.
		if (text.length() == 0)
		{
			setVisibility(INVISIBLE);
		}
		else
		{
			setVisibility(VISIBLE);
		}
		super.setText(text, type);
	}
}
