/*
 * A LatinModernButton that renders in the lmroman5_regular font by overriding getFontResId.
 */
package pl.norvodor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.FontRes;

import pl.norvodor.R;

public class RomanModernRegularButton extends LatinModernButton
{
	/**
	 * Static, so the value is already set when the superclass constructor calls getFontResId.
	 */
	public static final @FontRes int fontResId = R.font.lmroman5_regular;

	public RomanModernRegularButton(Context context)
	{
		super(context);
	}

	public RomanModernRegularButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RomanModernRegularButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public @FontRes int getFontResId()
	{
		return fontResId;
	}
}
