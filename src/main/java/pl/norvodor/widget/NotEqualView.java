package pl.norvodor.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;

import pl.norvodor.R;

public class NotEqualView extends AppCompatImageView
{
	/**
	 * Orientation is read once when the view is built, so the chosen image stays the same for the
	 * life of the view.
	 */
	public final void updateImage()
	{
		int orientation = getContext().getResources().getConfiguration().orientation;
		setImageResource(
						orientation == Configuration.ORIENTATION_LANDSCAPE ?
										R.drawable.notequal :
										R.drawable.notequal_small
		);
	}

	public NotEqualView(Context context)
	{
		super(context);
		updateImage();
	}

	public NotEqualView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		updateImage();
	}

	public NotEqualView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		updateImage();
	}

	@Override
	public CharSequence getAccessibilityClassName()
	{
		return Button.class.getName();
	}

	@Override
	public final PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex)
	{
		// A hand pointer is shown when no icon is set and the view is clickable and enabled.
		if (getPointerIcon() == null && isClickable() && isEnabled())
		{
			return PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND);
		}
		else
		{
			return super.onResolvePointerIcon(event, pointerIndex);
		}
	}
}
